/*
 * Walks one freshly created user from the account tab through the profile's edit-mobile sheet and
 * the three-step change flow, then checks that the profile shows the new number. The session is
 * logged in with the backend's token first, and the profile is loaded before any screen opens.
 * Each one-time code is read back from `backend` by the number it was sent to. The profile's start
 * request is captured when the flow opens, and is replayed at the end with the flow's result so
 * the profile can refresh its number.
 */
package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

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

/** Changing the mobile number from the profile: the process sheet, the new number, the code sent to the old one, the code sent to the new one (a wrong one refused in words), the success sheet; the profile then shows the new number. */
public class ChangeMobileTest extends AppTestBase {

    @Test
    public void changesMobileWithBothCodes() {
        String email = newUserEmail();
        // When `nanoTime` is non-negative, the remainder lies in 0..8999998, so the suffix is a
        // seven-digit number from 1000000 to 9999998. For example, a remainder of 234567 gives
        // "09121234567", which keeps the number unique from run to run.
        String old = "0912" + (1000000 + System.nanoTime() % 8999999);
        // The "0913" prefix differs from the old number's "0912", so the new number can never
        // equal the old one even if both remainders match.
        String fresh = "0913" + (1000000 + System.nanoTime() % 8999999);
        AppPreferences session = App.getInstance().getUserSession();
        String token = backend.createUser(email, old, "Secret1234");
        session.login(email, token);
        // The profile screen reads the phone from the session's profile, so this waits for it to
        // load before that screen is opened.
        waitUntil("profile", () -> session.getProfile() != null);
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.profile));
        ProfileActivity profile = Drive.next(ProfileActivity.class);
        TextView shown = profile.findViewById(R.id.phone);
        // Seeing the old number first shows that the wait at the end passes only because of the
        // change, not because of stale text.
        waitUntil("old number", () -> old.equals(shown.getText().toString()));
        Drive.tapOnScreen(profile.findViewById(R.id.btn_edit_mobile));
        Drive.settle(100);
        // the process sheet: its title, the steps, then its buttons
        Drive.standsAbove(Drive.dialog().findViewById(R.id.tv_title), Drive.dialog().findViewById(R.id.tv_process));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.tv_process), Drive.dialog().findViewById(R.id.btn_confirm));
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.btn_confirm));
        // This is read right after the confirm tap, while the profile's request for a result is
        // the next started activity. The same request intent is later handed back through
        // `receiveResult`.
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        ChangeMobileActivity change = Drive.next(ChangeMobileActivity.class);

        // its title in the toolbar, over the first step
        assertEquals(change.findViewById(R.id.tv_title), Drive.find(change.findViewById(R.id.toolbar), change.getString(R.string.change_mobile_number)));
        Drive.standsAbove(change.findViewById(R.id.toolbar), AuthSteps.shown(change, ChangeMobileStep1Fragment.class).requireView().findViewById(R.id.edt_new_mobile));
        AuthSteps.type(AuthSteps.shown(change, ChangeMobileStep1Fragment.class).requireView().findViewById(R.id.edt_new_mobile), fresh);
        Drive.tapOnScreen(change.findViewById(R.id.btn_next_step));
        ChangeMobileStep2Fragment step2 = AuthSteps.shown(change, ChangeMobileStep2Fragment.class);
        // The first code goes to the old number, so it is looked up by `old`.
        AuthSteps.type(step2.requireView().findViewById(R.id.edt_otp_old_mobile), backend.lastOtp(old));
        Drive.tapOnScreen(step2.requireView().findViewById(R.id.btn_next_step));
        ChangeMobileStep3Fragment step3 = AuthSteps.shown(change, ChangeMobileStep3Fragment.class);
        // A wrong code is refused in words, not by the server's code.
        String code = backend.lastOtp(fresh);
        // Picks whichever of the two fixed codes differs from the real one, so the first try is
        // always wrong. For example, a real code of "111111" makes the wrong guess "222222".
        AuthSteps.type(step3.requireView().findViewById(R.id.edt_otp_new_mobile), code.equals("111111") ? "222222" : "111111");
        Drive.tapOnScreen(step3.requireView().findViewById(R.id.btn_confirm));
        TextInputLayout field = step3.requireView().findViewById(R.id.text_layout_input_message);
        waitUntil("wrong code refused", () -> field.getError() != null);
        assertEquals(change.getString(R.string.invalid_otp2), field.getError().toString());
        AuthSteps.type(step3.requireView().findViewById(R.id.edt_otp_new_mobile), code);
        Drive.tapOnScreen(step3.requireView().findViewById(R.id.btn_confirm));

        // The sheet counts as shown only once its fragment is resumed.
        waitUntil("success sheet", () -> Drive.fragment(change.getSupportFragmentManager(), ChangeMobileSuccessfulSheetFragment.class, f -> f.isResumed()) != null);
        Drive.standsAbove(Drive.dialog().findViewById(R.id.tv_title), Drive.dialog().findViewById(R.id.tv_notice));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.tv_notice), Drive.dialog().findViewById(R.id.btn_got_it));
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.btn_got_it));
        assertTrue(change.isFinishing());
        // The finished flow's result goes back to the profile, which shows the new number.
        shadowOf(profile).receiveResult(asked.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        waitUntil("new number", () -> fresh.equals(shown.getText().toString()));
    }
}
