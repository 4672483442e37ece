/*
 * Walks a level-44 user through the selfie route of the step-two wizard: the type choice, two
 * guide pages, then the upload page. A photo answered to the gallery request uploads, is taken off
 * the form and picked again, then each of two content Uris whose bytes come from the resolver
 * uploads the same way. Submit finishes the wizard with the selfie pending and identity not
 * pending.
 */
package ir.dalrotor.kyc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;

import ir.dalrotor.App;
import ir.dalrotor.activities.AuthenticationStepTwoActivity;
import ir.dalrotor.binding.AuthSelfieOneBinding;
import ir.dalrotor.binding.AuthSelfieThreeBinding;
import ir.dalrotor.binding.AuthSelfieTwoBinding;
import ir.dalrotor.binding.SelectAuthTypeBinding;
import ir.dalrotor.fragments.authentication.AuthSelectAuthTypeFragment;
import ir.dalrotor.fragments.authentication.AuthSelfieOnePage;
import ir.dalrotor.fragments.authentication.AuthSelfieThreePage;
import ir.dalrotor.fragments.authentication.AuthSelfieTwoPage;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;

/** Selfie KYC: the three pages of the selfie guide, a photo from the gallery uploaded (taken off the form, it stays in the gallery), submit sends it for review (tp=selfie) and leaves the verified identity alone. */
public class SelfieKycTest extends AppTestBase {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void galleryPhotoIsUploadedAndSubmitted() {
        AuthenticationStepTwoActivity step = Level2Kyc.openTypeChoice(backend);
        // Granted up front so that nothing asks for the permission between the Select tap and the
        // gallery request that answerGallery answers.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectAuthTypeBinding choice = SelectAuthTypeBinding.bind(VideoKycTest.view(step, AuthSelectAuthTypeFragment.class));
        // the page opens (scrolled to its end) on its two choices
        Rect one = new Rect(), two = new Rect();
        // A visible rect as tall as its card means that card is drawn whole, not cut off at the
        // screen's edge.
        assertTrue(choice.card1.getGlobalVisibleRect(one) && choice.card2.getGlobalVisibleRect(two)
                && one.height() == choice.card1.getHeight() && two.height() == choice.card2.getHeight());
        Drive.tap(choice.getRoot(), step.getString(market.nobitex.testnet.R.string.selfie_authentication));
        Drive.tapOnScreen(choice.btnConfirm1);
        Drive.settle(600);
        Drive.tapOnScreen(AuthSelfieOneBinding.bind(VideoKycTest.view(step, AuthSelfieOnePage.class)).btnNext);
        Drive.settle(300);
        assertTrue(Drive.find(VideoKycTest.view(step, AuthSelfieTwoPage.class), step.getString(market.nobitex.testnet.R.string.selfie_tips_body)) != null);
        Drive.tapOnScreen(AuthSelfieTwoBinding.bind(VideoKycTest.view(step, AuthSelfieTwoPage.class)).btnNext);
        Drive.settle(300);

        AuthSelfieThreeBinding page = AuthSelfieThreeBinding.bind(VideoKycTest.view(step, AuthSelfieThreePage.class));
        Drive.tapOnScreen(page.btnSubmit);
        // Submit with no photo yet leaves the page on its picture chooser.
        assertTrue(page.selectImageLayout.isShown());
        Drive.tapOnScreen(page.btnSelectImage);
        Kyc.answerGallery(step, dir.getRoot(), "selfie.jpg");
        Kyc.until("uploaded", () -> page.successfullView.getVisibility() == View.VISIBLE);
        // taken off the form, the photo stays in the phone's gallery, and is picked again
        Drive.tapOnScreen(page.successfullView);
        // Tapping the success view takes the photo off the form; the file answerGallery wrote in
        // the temporary folder still exists.
        assertTrue(page.selectImageLayout.isShown() && new File(dir.getRoot(), "selfie.jpg").exists());
        Drive.tapOnScreen(page.btnSelectImage);
        Kyc.answerGallery(step, new File(dir.getRoot(), "selfie.jpg"));
        Kyc.until("uploaded again", () -> page.successfullView.getVisibility() == View.VISIBLE);
        // a photo from a provider that gives no path for it, or none the app can read (scoped storage)
        for (Uri photo : new Uri[] {Uri.parse("content://media.example/7"), Uri.parse("content://com.google.android.apps.photos.content/8")}) {
            // The resolver serves three bytes for this Uri, which has no file behind it; the tap
            // on the success view first clears the previous photo.
            shadowOf(step.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(new byte[] {1, 2, 3}));
            Drive.tapOnScreen(page.successfullView);
            Drive.tapOnScreen(page.btnSelectImage);
            Kyc.answerGallery(step, photo);
            // isShown, not just visibility, since the view must also sit in a shown parent.
            Kyc.until("uploaded " + photo, page.successfullView::isShown);
        }
        Drive.tapOnScreen(page.btnSubmit);
        // Submit finishes the activity; the profile then has the selfie pending and identity still
        // not pending.
        Kyc.until("submitted", step::isFinishing);
        assertTrue(App.getInstance().getUserSession().getProfileTestnet().getPendingVerifications().getSelfie());
        assertFalse(App.getInstance().getUserSession().getProfileTestnet().getPendingVerifications().getIdentity());
    }
}
