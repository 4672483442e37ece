/*
 * Drives three routes into verification from a user whose checks the backend sets before sign-in.
 * A mobileIdentity check neither verified nor pending makes the AUTHENTICATION shortcut show the
 * mismatch sheet, whose Edit opens the step-one wizard on its mobile page, where an SMS code
 * verifies a new number and closes it. Pending identity and bank checks turn the stepper into the
 * pending sheet, and upgrade walks the profile's Upgrade through each state, changing backend
 * checks between calls.
 */
package ir.dalrotor.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.ProfileActivity;
import ir.dalrotor.binding.FragmentAuthMismatchBinding;
import ir.dalrotor.binding.FragmentAuthOneMobileBinding;
import ir.dalrotor.fragments.authentication.AuthMismatchFragment;
import ir.dalrotor.fragments.authentication.AuthOneMobileFragment;
import ir.dalrotor.fragments.authentication.AuthSuccessFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The AUTHENTICATION shortcut with a mobile not in the owner's name: "edit" verifies a new number and closes; a submission under review shows the pending notice from the stepper; the profile's Upgrade leads as the shortcut does. */
public class MismatchAndPendingTest extends AppTestBase {

    @Test
    public void mismatchEditVerifiesNewMobile() {
        MainActivity main = Kyc.dashboard(backend, email -> {
            backend.setUserLevel(email, 44);
            // Neither verified nor pending: the state in which the shortcut shows the mismatch
            // sheet rather than opening a wizard.
            backend.setCheck(email, "mobileIdentity", false, false);
        });
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.authentication));
        AuthMismatchFragment sheet = Drive.fragment(main.getSupportFragmentManager(), AuthMismatchFragment.class, f -> true);
        // the sheet says what is wrong before its Edit button
        org.junit.Assert.assertNotNull(Drive.find(sheet.requireView(), main.getString(R.string.mobile_number_mismatch_body)));
        Drive.tapOnScreen(FragmentAuthMismatchBinding.bind(sheet.requireView()).editButton);
        AuthenticationStepOneActivity step = Drive.next(AuthenticationStepOneActivity.class);
        // Edit enters the wizard at the mobile page, not at the stepper's next step.
        assertEquals(R.id.authOneMobileFragment, Kyc.step(step));

        FragmentAuthOneMobileBinding form = FragmentAuthOneMobileBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthOneMobileFragment.class, f -> true).requireView());
        // Typed without its leading 0, as the field asks; the backend keys the code by the full
        // number with that 0.
        form.mobileInput.setText("9351112233");
        Drive.tapOnScreen(form.sendButton);
        Kyc.until("code area", () -> form.codeArea.isShown());
        form.codeInput.setText(backend.lastOtp("09351112233"));
        Drive.tapOnScreen(form.okButton);
        // Once the new number verifies, the wizard finishes instead of going on to the identity
        // step.
        Kyc.until("editing closes", step::isFinishing);
        assertEquals("09351112233", App.getInstance().getUserSession().getProfileTestnet().getMobile());
        assertTrue(App.getInstance().getUserSession().getProfileTestnet().getVerifications().getMobileIdentity());
    }

    @Test
    public void pendingReviewShowsNoticeFromStepper() {
        MainActivity main = Kyc.dashboard(backend, email -> {
            backend.setUserLevel(email, 40);
            // Each check is left unverified but pending, so the stepper's label reads pending and
            // its tap shows the pending sheet instead of the wizard.
            for (String check : new String[] {"identity", "bankCard", "bankAccount"}) {
                backend.setCheck(email, check, false, true);
            }
        });
        assertEquals(main.getString(R.string.pending), ((TextView) main.findViewById(R.id.stepper_btn)).getText().toString());
        Drive.tapOnScreen(main.findViewById(R.id.stepper_btn));
        Drive.settle(100);
        // Only a visible AuthSuccessFragment is taken as the sheet.
        View sheet = Drive.fragment(main.getSupportFragmentManager(), AuthSuccessFragment.class, f -> f.isVisible()).requireView();
        // handle, picture, Documents sent, what follows, then OK at the foot
        Drive.standsAbove(sheet.findViewById(R.id.iv_top_lnd), sheet.findViewById(R.id.imageView3));
        Drive.standsAbove(sheet.findViewById(R.id.imageView3), Drive.find(sheet, main.getString(R.string.documents_sent)));
        Drive.standsAbove(Drive.find(sheet, main.getString(R.string.documents_sent)), Drive.find(sheet, main.getString(R.string.documents_sent_desc)));
        Drive.standsAbove(Drive.find(sheet, main.getString(R.string.documents_sent_desc)), sheet.findViewById(R.id.btn_confirm));
    }

    @Test
    public void profileUpgradeLeadsAsShortcut() {
        String email = Drive.signIn(e -> {
            backend.setUserLevel(e, 40);
            for (String check : new String[] {"identity", "bankCard", "bankAccount"}) {
                backend.setCheck(e, check, false, true);
            }
        });
        MainActivity main = Drive.openTab(R.id.navigation_account);
        // identity and bank under review: the pending sheet, as the dashboard's stepper reads pending
        assertEquals(AuthSuccessFragment.class, upgrade(main));
        // Between upgrade calls only the backend changes; at level 44 an unverified, not pending
        // mobileIdentity gives the mismatch sheet, as the shortcut does.
        backend.setUserLevel(email, 44);
        backend.setCheck(email, "mobileIdentity", false, false);
        assertEquals(AuthMismatchFragment.class, upgrade(main));
        backend.setCheck(email, "mobileIdentity", true, false);
        // With the mobile fixed, a pending auto_kyc check brings back the pending sheet.
        backend.setCheck(email, "auto_kyc", false, true);
        assertEquals(AuthSuccessFragment.class, upgrade(main));
        // the video verified: nothing opens
        backend.setCheck(email, "auto_kyc", true, false);
        assertNull(upgrade(main));
        // No sheet and no started activity on the application: Upgrade leads nowhere once the
        // video check is verified.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    /** Opens the profile from the account tab, taps Upgrade; returns the sheet it shows (closing it and the profile), or null. */
    private static Class<?> upgrade(MainActivity main) {
        Drive.tapOnScreen(main.findViewById(R.id.profile));
        ProfileActivity profile = Drive.next(ProfileActivity.class);
        waitUntil("profile", () -> profile.findViewById(R.id.upgrade).isShown());
        Drive.tapOnScreen(profile.findViewById(R.id.upgrade));
        // Any visible DialogFragment counts, so the class returned tells which sheet showed; null
        // when none shows.
        DialogFragment sheet = Drive.fragment(profile.getSupportFragmentManager(), DialogFragment.class, DialogFragment::isVisible);
        // Back closes the sheet, then the profile, so the next call starts from the account tab
        // again; with no sheet the profile stays open, and in the test the null case comes last.
        if (sheet != null) {
            Drive.back();
            Drive.back();
        }
        return sheet == null ? null : sheet.getClass();
    }
}
