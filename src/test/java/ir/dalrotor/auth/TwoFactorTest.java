package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SecurityActivity;
import ir.dalrotor.activities.TFASettingActivity;
import ir.dalrotor.fragments.bottom_sheets.QrCodeSheet;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Two-factor codes from the security screen: the key copied or shown as a QR code by its rows, turned on with the key's code and the SMS code (a wrong one of either refused, the screen kept), turned off with a code (a wrong one refused); the sheets that ask for it first enable or skip it by the words their buttons show. */
public class TwoFactorTest extends AppTestBase {

    private static void submit(TFASettingActivity setting, String keyCode, String smsCode) {
        AuthSteps.type((EditText) setting.findViewById(R.id.tfa_otp), keyCode);
        AuthSteps.type((EditText) setting.findViewById(R.id.tfa_sms), smsCode);
        Drive.tapOnScreen(setting.findViewById(R.id.tfa_submit));
    }

    @Test
    public void enablesWithKeyCodeAndSmsCode() {
        String email = Drive.signIn();
        SecurityActivity security = SecuritySettingsTest.openSecurity();
        Drive.tapOnScreen(security.findViewById(R.id.tfa_switch));
        TFASettingActivity setting = Drive.next(TFASettingActivity.class);
        TextView key = setting.findViewById(R.id.key);
        Drive.settle(400); // the screen asks for the key 400 ms after it opens
        waitUntil("key", () -> key.length() > 0);
        assertEquals(16, key.length());
        // toolbar with its title, the key with its rows, then the two codes and the button under them
        assertNotNull(Drive.find(setting.findViewById(R.id.toolbar), setting.getString(R.string.two_step_authentication)));
        Drive.standsAbove(setting.findViewById(R.id.toolbar), key);
        Drive.standsAbove(setting.findViewById(R.id.show_key_qr), setting.findViewById(R.id.tfa_otp));
        Drive.standsAbove(setting.findViewById(R.id.tfa_otp), setting.findViewById(R.id.tfa_sms));
        Drive.standsAbove(setting.findViewById(R.id.tfa_sms), setting.findViewById(R.id.tfa_submit));
        Drive.tapOnScreen(setting.findViewById(R.id.copy_key), setting.getString(R.string.copy_key));
        ClipboardManager clipboard = setting.getSystemService(ClipboardManager.class);
        assertEquals(key.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Drive.tapOnScreen(setting.findViewById(R.id.show_key_qr), setting.getString(R.string.show_qr_code));
        assertTrue(Drive.fragment(setting.getSupportFragmentManager(), QrCodeSheet.class, f -> true) != null);
        Drive.back();

        // A wrong key code is refused and the screen stays with its key; so is a wrong SMS code.
        String sms = backend.lastOtp(email);
        submit(setting, "000000".equals(backend.tfaCode(email)) ? "111111" : "000000", sms);
        waitUntil("wrong key code refused", () -> setting.getString(R.string.invalid_otp).equals(ShadowToast.getTextOfLatestToast()));
        submit(setting, backend.tfaCode(email), sms.equals("111111") ? "222222" : "111111");
        waitUntil("wrong SMS code refused", () -> "The SMS code is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setting.isFinishing());
        assertEquals(16, key.length());

        submit(setting, backend.tfaCode(email), sms);
        waitUntil("enabled", setting::isFinishing);
        assertTrue(App.getInstance().getUserSession().getProfile().getOptions().getTfa());
    }

    @Test
    public void disablesWithCodeAfterWrongOne() {
        String email = newUserEmail();
        String token = backend.createUser(email, null, "Secret1234");
        backend.enableTfa(email);
        App.getInstance().getUserSession().login(email, token);
        waitUntil("profile with 2FA", () -> App.getInstance().getUserSession().getProfile() != null);
        SecurityActivity security = SecuritySettingsTest.openSecurity();
        SwitchCompat tfa = security.findViewById(R.id.tfa_switch);
        assertTrue(tfa.isChecked());

        Drive.tapOnScreen(tfa);
        Drive.settle(100);
        assertTrue(tfa.isChecked());
        ((EditText) Drive.dialog().findViewById(R.id.tfa_code)).setText("000000".equals(backend.tfaCode(email)) ? "111111" : "000000");
        waitUntil("refused", () -> security.getString(R.string.invalid_otp).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(tfa.isChecked());

        Drive.tapOnScreen(tfa);
        Drive.settle(100);
        // the field is drawn in its box on the sheet, and typed into there
        EditText code = Drive.dialog().findViewById(R.id.text_input_layout).findViewById(R.id.tfa_code);
        Drive.tapOnScreen(code);
        assertTrue(code.hasFocus());
        Drive.type(code, backend.tfaCode(email));
        waitUntil("disabled", () -> !tfa.isChecked());
        assertEquals(security.getString(R.string.disable_tfa_Successful), ShadowToast.getTextOfLatestToast());
        assertFalse(App.getInstance().getUserSession().getProfile().getOptions().getTfa());
    }

    @Test
    public void askSheetsEnableOrSkipByTheirWords() {
        Drive.signIn(email -> backend.setUserLevel(email, 44)); // verified: the dashboard's next step is 2FA
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        View ask = main.findViewById(R.id.stepper_btn_2);
        // the 2FA button slides open 400 ms after the step shows: the clock runs as the user waits
        waitUntil("2FA step", () -> { Drive.settle(100); return ask.isShown() && ask.hasOnClickListeners(); });
        // the step's button says what its tap does, and opens the 2FA settings
        Drive.tapOnScreen(main.findViewById(R.id.stepper_btn), "Enable 2FA");
        assertEquals(TFASettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Drive.tapOnScreen(ask);
        Drive.settle(100);
        Drive.tap(Drive.dialog(), main.getString(R.string.enable_tfa));
        assertEquals(TFASettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Drive.tapOnScreen(ask);
        Drive.settle(100);
        Drive.tap(Drive.dialog(), main.getString(R.string.skip_tfa));
        Drive.settle(1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(ask.isShown()); // the 2FA step counts as done

        // The wallet tab's security card asks the same with its own sheet.
        Drive.tapOnScreen(main.findViewById(R.id.navigation_funds));
        Drive.settle(100);
        View card = main.findViewById(R.id.cl_security_wallet);
        waitUntil("security card", card::isShown);
        Drive.tapOnScreen(card);
        Drive.settle(100);
        Drive.tap(Drive.dialog(), main.getString(R.string.enable_tfa));
        assertEquals(TFASettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
