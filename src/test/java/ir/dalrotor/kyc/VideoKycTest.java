/*
 * Drives the second authentication activity through its steps, reading the current step with
 * Kyc.step and each fragment's root view with the view helper. The first two tests press back from
 * the rules pages and straight after Continue. The third walks the whole path: type choice, both
 * rules pages, the serial form, the face-scan notice, the SDK results, the video notice and the
 * preview. The media helper writes small files into the per-test temporary folder, and those files
 * are what the tests hand to the liveness fragment's result listener.
 */
package ir.dalrotor.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alpha.livenesssdk.LivenessFragment;

import android.app.Instrumentation;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.nio.file.Files;

import ir.dalrotor.App;
import ir.dalrotor.activities.AuthenticationStepTwoActivity;
import ir.dalrotor.binding.AuthAdmotionBinding;
import ir.dalrotor.binding.AuthRulesBinding;
import ir.dalrotor.binding.AuthRulesFirstViewBinding;
import ir.dalrotor.binding.FragmentAuthVideoNoticeBinding;
import ir.dalrotor.binding.FragmentAuthVideoPreviewBinding;
import ir.dalrotor.binding.SelectAuthTypeBinding;
import ir.dalrotor.binding.SerialNumberAuthBinding;
import ir.dalrotor.fragments.authentication.AuthAdmotionFragment;
import ir.dalrotor.fragments.authentication.AuthFaceScanFragment;
import ir.dalrotor.fragments.authentication.AuthRulesFirstViewFragment;
import ir.dalrotor.fragments.authentication.AuthRulesFragment;
import ir.dalrotor.fragments.authentication.AuthSelectAuthTypeFragment;
import ir.dalrotor.fragments.authentication.AuthSerialNumberAuthFragment;
import ir.dalrotor.fragments.authentication.AuthVideoNoticeFragment;
import ir.dalrotor.fragments.authentication.AuthVideoPreviewFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Video KYC: rules, national card serial, the liveness SDK's image, GIF and video (fed to its listener, no camera here), preview and send submit auto_kyc for review. */
public class VideoKycTest extends AppTestBase {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so files written by
     * media never carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Continue lands on the first rules view, yet the first back goes to the full rules page, so
     * that page sits below it on the back stack with the type choice under both.
     */
    @Test
    public void backOnTheRulesReturnsToTheTypeChoice() {
        AuthenticationStepTwoActivity step = Level2Kyc.openTypeChoice(backend);
        SelectAuthTypeBinding choice = SelectAuthTypeBinding.bind(view(step, AuthSelectAuthTypeFragment.class));
        Drive.tapOnScreen(Drive.find(choice.getRoot(), step.getString(R.string.verify_with_national_card)));
        Drive.tapOnScreen(choice.btnConfirm);
        // The pause before asserting gives the navigation that Continue starts time to land;
        // without it the step may still read as the type choice.
        Drive.settle(600);
        assertEquals(R.id.authRulesFirstViewFragment, Kyc.step(step));
        step.getOnBackPressedDispatcher().onBackPressed();
        Drive.settle(100);
        assertEquals(R.id.authRulesFragment, Kyc.step(step));
        step.getOnBackPressedDispatcher().onBackPressed();
        Drive.settle(100);
        // A false isFinishing shows that the second back was handled by navigation rather than
        // closing the activity.
        assertFalse(step.isFinishing());
        assertEquals(R.id.authSelectAuthTypeFragment, Kyc.step(step));
    }

    /** Back right after Continue closes the choice, and Android takes it down before Continue's step is due: the app goes on. */
    @Test
    public void backRightAfterContinueClosesTheChoice() {
        AuthenticationStepTwoActivity step = Level2Kyc.openTypeChoice(backend);
        SelectAuthTypeBinding choice = SelectAuthTypeBinding.bind(view(step, AuthSelectAuthTypeFragment.class));
        Drive.tapOnScreen(Drive.find(choice.getRoot(), step.getString(R.string.verify_with_national_card)));
        Drive.tapOnScreen(choice.btnConfirm);
        // Back is pressed with no settle after Continue, so Continue's step is still pending while
        // the activity finishes.
        step.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(step.isFinishing());
        // The activity is taken through pause, stop and destroy by hand, in the order the platform
        // uses.
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        android.callActivityOnPause(step);
        android.callActivityOnStop(step);
        android.callActivityOnDestroy(step);
        // No assertion follows: the test fails only if the pending work throws once it runs after
        // the destroy.
        Drive.settle(600);
    }

    @Test
    public void livenessResultsAreUploadedAndSubmitted() throws Exception {
        AuthenticationStepTwoActivity step = Level2Kyc.openTypeChoice(backend);
        SelectAuthTypeBinding choice = SelectAuthTypeBinding.bind(view(step, AuthSelectAuthTypeFragment.class));
        Drive.tapOnScreen(Drive.find(choice.getRoot(), step.getString(R.string.verify_with_national_card)));
        // the two choices, then Continue at the foot: no unlabelled picture under it
        Drive.standsAbove(choice.card1, choice.btnConfirm);
        // isShown is false when the view or any of its ancestors is hidden, so this also passes if
        // a parent is gone.
        assertFalse(choice.getRoot().findViewById(R.id.appCompatImageView).isShown());
        Drive.tapOnScreen(choice.btnConfirm);
        Drive.settle(600);
        Drive.tapOnScreen(AuthRulesFirstViewBinding.bind(view(step, AuthRulesFirstViewFragment.class)).confirmButton);
        Drive.settle(300);
        // the rules say what the steps ask
        assertTrue(Drive.find(view(step, AuthRulesFragment.class), step.getString(R.string.video_rules_serial)) != null);
        Drive.tapOnScreen(AuthRulesBinding.bind(view(step, AuthRulesFragment.class)).gotButton);
        Drive.settle(100);
        assertEquals(R.id.authSerialNumberAuthFragment, Kyc.step(step));

        SerialNumberAuthBinding serial = SerialNumberAuthBinding.bind(view(step, AuthSerialNumberAuthFragment.class));
        Kyc.noEmptyText(serial.getRoot());
        Drive.standsAbove(serial.serialNumberInput, serial.sendButton);
        // An all-digit serial, 1234567890, must be refused with serial_number_invalid;
        // String.valueOf turns a null error into "null", so a missing error fails the assert
        // instead of throwing.
        serial.serialNumberInput.setText("1234567890");
        Drive.tapOnScreen(serial.sendButton);
        assertEquals(step.getString(R.string.serial_number_invalid), String.valueOf(serial.serialNumberInput.getError()));
        // Putting a letter in second place, 1A23456789, with the length still ten, is the input
        // accepted here, and it moves the flow on to the face-scan notice.
        serial.serialNumberInput.setText("1A23456789");
        Drive.tapOnScreen(serial.sendButton);
        Kyc.until("admotion", () -> Kyc.step(step) == R.id.authAdmotionFragment);
        // the face-scan notice: its tips, their pictures, then Got it at the foot
        View admotion = view(step, AuthAdmotionFragment.class);
        Drive.standsAbove(admotion.findViewById(R.id.appCompatTextView42), admotion.findViewById(R.id.appCompatImageView9));
        Drive.standsAbove(admotion.findViewById(R.id.appCompatImageView9), AuthAdmotionBinding.bind(admotion).gotButton);
        Drive.tapOnScreen(AuthAdmotionBinding.bind(admotion).gotButton);
        Drive.settle(100);
        assertEquals(R.id.authFaceScanFragment, Kyc.step(step));

        // The predicate accepts any LivenessFragment; its listener is then called directly, with
        // the image first and the GIF second.
        LivenessFragment sdk = Drive.fragment(step.getSupportFragmentManager(), LivenessFragment.class, f -> true);
        // Each media file holds only the bytes of its own name; face.jpg, for example, holds the
        // eight bytes of the text face.jpg.
        sdk.resultListener.onResultReady(media("face.jpg"), media("face.gif"));
        // The notice is matched only once it is visible, not merely added, so its views can be
        // measured for the layout checks that follow.
        Kyc.until("notice", () -> Drive.fragment(step.getSupportFragmentManager(), AuthVideoNoticeFragment.class, f -> f.isVisible()) != null);
        View notice = view(step, AuthVideoNoticeFragment.class);
        // handle, picture, title, what to do, then Got it
        Drive.standsAbove(notice.findViewById(R.id.iv_top_lnd), notice.findViewById(R.id.appCompatImageView));
        Drive.standsAbove(notice.findViewById(R.id.appCompatImageView), notice.findViewById(R.id.appCompatTextView));
        Drive.standsAbove(notice.findViewById(R.id.appCompatTextView), notice.findViewById(R.id.appCompatTextView4));
        Drive.standsAbove(notice.findViewById(R.id.appCompatTextView4), FragmentAuthVideoNoticeBinding.bind(notice).gotButton);
        Drive.tapOnScreen(FragmentAuthVideoNoticeBinding.bind(notice).gotButton);
        Drive.settle(300);
        AuthFaceScanFragment scan = Drive.fragment(step.getSupportFragmentManager(), AuthFaceScanFragment.class, f -> true);
        // The video is handed over only after the second file's upload result is set in the scan
        // fragment's view model, so the preview step follows both uploads.
        Kyc.until("GIF uploaded", () -> scan.getViewModel().getSecondFileUploadResult().getValue() != null); // while the video is recorded
        sdk.resultListener.onVideoSaved(media("consent.mp4"));
        Drive.settle(300);
        Kyc.noEmptyText(view(step, AuthVideoPreviewFragment.class));
        // handle, title, the video, then Cancel and Send at the foot
        FragmentAuthVideoPreviewBinding preview = FragmentAuthVideoPreviewBinding.bind(view(step, AuthVideoPreviewFragment.class));
        Drive.standsAbove(preview.getRoot().findViewById(R.id.iv_top_lnd), preview.getRoot().findViewById(R.id.title));
        Drive.standsAbove(preview.getRoot().findViewById(R.id.title), preview.videoView);
        Drive.standsAbove(preview.videoView, preview.btnSend);
        Drive.tapOnScreen(preview.btnSend);
        // The flow is over when the activity finishes; the profile then has to report a pending
        // auto_kyc verification.
        Kyc.until("submitted", step::isFinishing);
        assertTrue(App.getInstance().getUserSession().getProfileTestnet().getPendingVerifications().getAuto_kyc());
    }

    /**
     * Files.write creates the file or truncates an existing one, so calling this twice with the
     * same name leaves one file holding only the name's bytes.
     */
    private File media(String name) throws Exception {
        File file = new File(dir.getRoot(), name);
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    /**
     * Only a fragment whose view already exists is matched, so requireView on the match does not
     * throw. Being static and package-visible, it can also be used by other tests in this package.
     */
    static android.view.View view(AuthenticationStepTwoActivity step, Class<? extends androidx.fragment.app.Fragment> type) {
        return Drive.fragment(step.getSupportFragmentManager(), type, f -> f.getView() != null).requireView();
    }
}
