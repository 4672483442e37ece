package ir.dalrotor.gift;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.GiftCardActivity;
import ir.dalrotor.activities.GiftCardReciveActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.fragments.bottom_sheets.RedeemSheet;
import ir.dalrotor.fragments.gift.ReceiveGiftCardFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Gift tests' start: a signed-in stand-in user (verified, funded, 2FA on or off) on the gift card hub. */
public abstract class GiftTestBase extends AppTestBase {
    protected String email;

    /** A new user with 2FA as given, level 44, 1 BTC; signed in as Drive.signIn does. */
    protected String signIn(boolean tfa) {
        email = newUserEmail();
        String token = backend.createUser(email, null, "Secret1234");
        if (tfa) {
            backend.enableTfa(email);
        }
        backend.setUserLevel(email, 44);
        backend.deposit(email, "btc", 1);
        AppPreferences session = App.getInstance().getUserSession();
        session.login(email, token);
        waitUntil("profile", () -> session.getProfile() != null);
        return email;
    }

    /** The hub from the account tab's gift-card row. */
    protected static GiftCardActivity openHub() {
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.giftCard));
        return Drive.next(GiftCardActivity.class);
    }

    /** Ticks the terms and taps the hub's confirm button. */
    protected static void acceptTerms(GiftCardActivity hub) {
        Drive.tapOnScreen(hub.findViewById(R.id.cb_dalrotor_rules));
        Drive.tapOnScreen(hub.findViewById(R.id.btn_confirm));
        Drive.settle(100);
    }

    /** A view of the first fragment of this class that has one. */
    protected static View view(FragmentManager fm, Class<? extends Fragment> type, int id) {
        Fragment fragment = Drive.fragment(fm, type, f -> f.getView() != null);
        return fragment.requireView().findViewById(id);
    }

    /** The hub's receive tab, its button, and the redeem sheet it opens. */
    protected static RedeemSheet openRedeemSheet(GiftCardActivity hub) {
        TabLayout tabs = hub.findViewById(R.id.tab_layout);
        Drive.tapOnScreen(tabs.getTabAt(1).view);
        Drive.settle(200);
        waitUntil("receive tab", () -> Drive.fragment(hub.getSupportFragmentManager(), ReceiveGiftCardFragment.class, f -> f.getView() != null) != null);
        Drive.tapOnScreen(view(hub.getSupportFragmentManager(), ReceiveGiftCardFragment.class, R.id.btn_got_it));
        Drive.settle(100);
        return Drive.fragment(hub.getSupportFragmentManager(), RedeemSheet.class, f -> f.isAdded());
    }

    /** The redeem sheet with this code typed and confirmed, then the gift's screen it opens. */
    protected static GiftCardReciveActivity open(GiftCardActivity hub, String code) {
        RedeemSheet sheet = openRedeemSheet(hub);
        sheet.getBinding().etGiftCode.setText(code);
        Drive.tapOnScreen(sheet.getBinding().btnConfirm);
        waitUntil("gift looked up", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Drive.next(GiftCardReciveActivity.class);
    }

    /** The gift's password and SMS code typed, confirmed, and the captcha solved. */
    protected static void confirm(GiftCardReciveActivity receive, String password, String otp) {
        confirm(receive, password, otp, null);
    }

    /** As above, with this captcha answer typed (null: the right one). */
    protected static void confirm(GiftCardReciveActivity receive, String password, String otp, String captcha) {
        receive.getBinding().etPassword.setText(password);
        receive.getBinding().etOtp.setText(otp);
        Drive.tapOnScreen(receive.getBinding().btnConfirm);
        solveCaptcha(receive, captcha);
    }

    /** Types the stand-in's answer into the captcha dialog the screen opened and confirms it. */
    protected static void solveCaptcha(FragmentActivity activity) {
        solveCaptcha(activity, null);
    }

    private static void solveCaptcha(FragmentActivity activity, String answer) {
        waitUntil("captcha", () -> captcha(activity) != null && captcha(activity).getCaptcha() != null);
        DalrotorCaptchaFragment dialog = captcha(activity);
        dialog.getBinding().captchaInput.setText(answer != null ? answer : backend.captchaAnswer(dialog.getCaptcha().getKey()));
        Drive.tapOnScreen(dialog.getBinding().confirmText);
        Drive.settle(100);
    }

    private static DalrotorCaptchaFragment captcha(FragmentActivity activity) {
        return Drive.fragment(activity.getSupportFragmentManager(), DalrotorCaptchaFragment.class, f -> f.isAdded());
    }

    /** The text of the snackbar the screen shows, or null. */
    protected static String snackbar(FragmentActivity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
