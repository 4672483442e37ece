package ir.dalrotor.auth;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.ProfileActivity;
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep1Fragment;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep2Fragment;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep3Fragment;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileSuccessfulSheetFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Changing the mobile number from the profile: the process sheet, the new number, the code sent to the old one, the code sent to the new one, the success sheet. */
public class ChangeMobileTest extends AppTestBase {

    @Test
    public void changesMobileWithBothCodes() {
        String email = newUserEmail();
        String old = "0912" + (1000000 + System.nanoTime() % 8999999);
        String fresh = "0913" + (1000000 + System.nanoTime() % 8999999);
        AppPreferences session = App.getInstance().getUserSession();
        String token = backend.createUser(email, old, "Secret1234");
        session.login(email, token);
        waitUntil("profile", () -> session.getProfile() != null);
        MainActivity main = Drive.openTab(R.id.navigation_account);
        main.findViewById(R.id.profile).performClick();
        Drive.next(ProfileActivity.class).findViewById(R.id.btn_edit_mobile).performClick();
        Drive.settle(100);
        Drive.dialog().findViewById(R.id.btn_confirm).performClick();
        ChangeMobileActivity change = Drive.next(ChangeMobileActivity.class);

        ((EditText) AuthSteps.shown(change, ChangeMobileStep1Fragment.class).requireView().findViewById(R.id.edt_new_mobile)).setText(fresh);
        change.findViewById(R.id.btn_next_step).performClick();
        ChangeMobileStep2Fragment step2 = AuthSteps.shown(change, ChangeMobileStep2Fragment.class);
        ((EditText) step2.requireView().findViewById(R.id.edt_otp_old_mobile)).setText(backend.lastOtp(old));
        step2.requireView().findViewById(R.id.btn_next_step).performClick();
        ChangeMobileStep3Fragment step3 = AuthSteps.shown(change, ChangeMobileStep3Fragment.class);
        ((EditText) step3.requireView().findViewById(R.id.edt_otp_new_mobile)).setText(backend.lastOtp(fresh));
        step3.requireView().findViewById(R.id.btn_confirm).performClick();

        waitUntil("success sheet", () -> Drive.fragment(change.getSupportFragmentManager(), ChangeMobileSuccessfulSheetFragment.class, f -> f.isResumed()) != null);
        Drive.dialog().findViewById(R.id.btn_got_it).performClick();
        assertTrue(change.isFinishing());
        session.login(email, token);
        waitUntil("new number", () -> session.getProfile() != null && fresh.equals(session.getProfile().getMobile()));
    }
}
