/*
 * Drives the security settings screen with a faked biometric service and reads the results from
 * the user session and SecurePrefs. openSecurity configures the shadow BiometricManager before it
 * opens the screen, and TwoFactorTest reuses it. Robolectric only records the PIN screens that the
 * settings start for a result, so pinScreen builds each one by hand and feeds its result code
 * back. Layout is checked pairwise with Drive.standsAbove.
 */
package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.PinActivity;
import ir.dalrotor.activities.SecurityActivity;
import ir.dalrotor.activities.WebViewActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.SecurePrefs;
import market.nobitex.testnet.R;

/** App-lock settings from the Account tab: a PIN is set (its change row shows) and changed, auto-lock minutes chosen, fingerprint switched on, then the PIN turned off; with no fingerprint enrolled the switch's sheet says so and opens the phone's settings; without fingerprint hardware the PIN switch and lock time still show; the lock-time sheet's OK works after the screen is recreated. */
public class SecuritySettingsTest extends AppTestBase {

    /**
     * Reports strong biometrics as available before the screen is created, so the fingerprint row
     * can show. It goes through the Account tab's security row and returns the SecurityActivity
     * that was started.
     */
    static SecurityActivity openSecurity() {
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.security));
        return Drive.next(SecurityActivity.class);
    }

    /** Opens the PIN screen the settings asked for, types the PIN (and confirms a new one), hands its result back. */
    private static void pinScreen(SecurityActivity security, String digits) {
        // Takes (consumes) the last start-for-result request, so each pinScreen call must follow
        // exactly one tap that asks for a PIN.
        ShadowActivity.IntentForResult asked = shadowOf(security).getNextStartedActivityForResult();
        PinActivity pin = org.robolectric.Robolectric.buildActivity(PinActivity.class, asked.intent).setup().get();
        AuthSteps.typePin(pin, digits);
        // When the intent marks a new PIN being set, child 9 of the keypad grid is tapped after
        // the digits; a PIN being checked skips this.
        if (asked.intent.getBooleanExtra("is_setting_pin", false)) {
            Drive.tapOnScreen(((GridLayout) pin.findViewById(R.id.grid_layout)).getChildAt(9));
        }
        // The PIN screen must have finished itself; if it has not, no result is delivered and the
        // assertion fails.
        assertTrue(pin.isFinishing());
        // Sends the PIN screen's result code back as onActivityResult would, with an empty data
        // intent; the settings screen reacts only to that code.
        shadowOf(security).receiveResult(asked.intent, shadowOf(pin).getResultCode(), new android.content.Intent());
    }

    @Test
    public void setsPinLockTimeAndFingerprint() {
        Drive.signIn();
        SecurityActivity security = openSecurity();
        AppPreferences session = App.getInstance().getUserSession();
        // Kept across steps: the same TextView is read after each change of PIN or minutes.
        TextView lockTime = security.findViewById(R.id.app_lock_status);
        // with no PIN or fingerprint, the lock time row says why it can't be set: handle, title, words, Got it
        Drive.tapOnScreen(security.findViewById(R.id.layout_app_lock), security.getString(R.string.app_lock));
        // Lets the sheet appear before its views are read through Drive.dialog.
        Drive.settle(100);
        Drive.standsAbove(Drive.dialog().findViewById(R.id.iv_top_lnd), Drive.dialog().findViewById(R.id.textView2));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.textView3), Drive.dialog().findViewById(R.id.ok));
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.ok));
        Drive.settle(100);

        Drive.tapOnScreen(security.findViewById(R.id.pincode_switch));
        // First PIN: the intent carries is_setting_pin, so pinScreen also taps the grid's child 9.
        pinScreen(security, "2580");
        assertTrue(session.isPinEnabled());
        assertEquals("2580", SecurePrefs.getPin());
        // Turning the PIN on sets the lock time to immediate until minutes are chosen.
        assertEquals(security.getString(R.string.lock_time_immediate), lockTime.getText().toString());
        assertTrue(security.findViewById(R.id.tv_change_pin).isShown());

        Drive.tapOnScreen(security.findViewById(R.id.tv_change_pin));
        // Changing the PIN first checks the old one through a start-for-result screen.
        pinScreen(security, "2580");
        // The screen for the new PIN is started normally, not for a result, so it is taken with
        // Drive.next and driven here rather than through pinScreen.
        PinActivity newPin = Drive.next(PinActivity.class);
        AuthSteps.typePin(newPin, "1470");
        Drive.tapOnScreen(((GridLayout) newPin.findViewById(R.id.grid_layout)).getChildAt(9));
        // The new PIN replaces 2580 in SecurePrefs once it is confirmed.
        assertEquals("1470", SecurePrefs.getPin());

        Drive.tapOnScreen(security.findViewById(R.id.layout_app_lock), security.getString(R.string.app_lock));
        // the handle on top, the minutes, then the buttons
        assertTrue(Drive.dialog().findViewById(R.id.iv_top_lnd).getHeight() > 0);
        Drive.standsAbove(Drive.dialog().findViewById(R.id.iv_top_lnd), Drive.dialog().findViewById(R.id.timer));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.timer), Drive.dialog().findViewById(R.id.ok_btn));
        // the minutes field takes digits only, no more than an int holds
        EditText minutes = Drive.dialog().findViewById(R.id.timer);
        AuthSteps.type(minutes, "ten");
        // The letters are rejected, so the field stays empty.
        assertEquals("", minutes.getText().toString());
        AuthSteps.type(minutes, "99999999999");
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.ok_btn));
        // Of the eleven nines typed, nine are kept: 999999999 is below the int limit of
        // 2147483647, while a tenth digit could exceed it.
        assertEquals(999999999, session.getLockTime());
        Drive.tapOnScreen(security.findViewById(R.id.layout_app_lock), security.getString(R.string.app_lock));
        // The sheet is a new dialog each time it opens, so the timer field is found again.
        minutes = Drive.dialog().findViewById(R.id.timer);
        AuthSteps.type(minutes, "5");
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.ok_btn));
        assertEquals(5, session.getLockTime());
        // The row shows the saved minutes followed by the minutes word, for example 5 and a space.
        assertEquals("5 " + security.getString(R.string.minutes), lockTime.getText().toString());

        // the title in the toolbar; account rows, then the PIN, its change row, fingerprint and lock time, each row's divider under it
        Rect bar = new Rect(), title = new Rect();
        // getGlobalVisibleRect returns false for a view that is not visible, so the && chain fails
        // before contains is reached.
        assertTrue(security.findViewById(R.id.toolbar).getGlobalVisibleRect(bar) && security.findViewById(R.id.security_toolbar_title).getGlobalVisibleRect(title) && bar.contains(title));
        int[] order = {R.id.tv_change_password, R.id.tfa_login, R.id.view_tfa, R.id.login_history, R.id.layout_pin, R.id.tv_change_pin, R.id.view_change_pin, R.id.layout_fingerprint, R.id.layout_app_lock, R.id.security, R.id.tv_emergency_cancellation_mode};
        // Compares neighbours only: the 11 ids give 10 standsAbove checks, from index 1 onward.
        for (int i = 1; i < order.length; i++) {
            Drive.standsAbove(security.findViewById(order[i - 1]), security.findViewById(order[i]));
        }

        Drive.tapOnScreen(security.findViewById(R.id.fingerprint_switch));
        assertTrue(session.isFingerprintEnabled());
        // Turning the PIN off must not reset the chosen lock time, which stays 5.
        Drive.tapOnScreen(security.findViewById(R.id.pincode_switch));
        assertFalse(session.isPinEnabled());
        assertEquals(5, session.getLockTime());
        // the tips row near the foot is reached and opens the security page
        Drive.tapOnScreen(security.findViewById(R.id.security));
        // The started activity is consumed here; the tips row opens the WebView screen.
        assertEquals(WebViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The lock-time sheet still open when Android recreates the screen (the phone turned): its OK closes it, the screen stays up. */
    @Test
    public void lockTimeSheetOkAfterScreenRecreated() {
        Drive.signIn();
        SecurityActivity security = openSecurity();
        Drive.tapOnScreen(security.findViewById(R.id.pincode_switch));
        pinScreen(security, "2580");
        Drive.tapOnScreen(security.findViewById(R.id.layout_app_lock), security.getString(R.string.app_lock));
        // The sheet is still open when the screen is recreated; the next lines rely on
        // Drive.dialog finding the sheet restored with the new screen.
        security.recreate();
        Drive.settle(100);
        AuthSteps.type(Drive.dialog().findViewById(R.id.timer), "5");
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.ok_btn));
        Drive.settle(100);
        // The latest dialog is the restored sheet, and its OK must have dismissed it.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fingerprintWithNoneEnrolledSaysWhyAndOpensSettings() throws Exception {
        Drive.signIn();
        SecurityActivity security = openSecurity();
        // the shadow answers the status it is given as its authenticator type
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        // Set after openSecurity, so the screen sees the not-enrolled status only when the switch
        // is tapped.
        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        Drive.tapOnScreen(security.findViewById(R.id.fingerprint_switch));
        View sheet = Drive.dialog();
        assertNotNull(Drive.find(sheet, security.getString(R.string.fingerprint_none_enrolled)));
        // The explanation must sit above the button that opens the phone's settings.
        Drive.standsAbove(Drive.find(sheet, security.getString(R.string.fingerprint_none_enrolled_message)), sheet.findViewById(R.id.settings_btn));
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.SecuritySettings");
        shadowOf(security.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter opens = new IntentFilter(Settings.ACTION_SECURITY_SETTINGS);
        // Implicit intents passed to startActivity match only filters that list CATEGORY_DEFAULT.
        opens.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(security.getPackageManager()).addIntentFilterForActivity(settings, opens);
        Drive.tapOnScreen(sheet.findViewById(R.id.settings_btn));
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Opening the phone's settings does not turn fingerprint on.
        assertFalse(App.getInstance().getUserSession().isFingerprintEnabled());
    }

    @Test
    public void withoutFingerprintHardwareThePinAndLockTimeShow() {
        Drive.signIn();
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        // Together with canAuthenticate false, this reports no biometric hardware before the
        // screen is created.
        biometrics.setAuthenticatorType(0);
        MainActivity main = Drive.openTab(R.id.navigation_account);
        AppPreferences session = App.getInstance().getUserSession();
        // The PIN, lock time and saved PIN are set before the security screen opens, so it reads
        // them when it is created.
        session.setPinEnabled(true);
        session.setLockTime(5);
        SecurePrefs.setPin("2580");
        Drive.tapOnScreen(main.findViewById(R.id.security));
        SecurityActivity security = Drive.next(SecurityActivity.class);

        // Both the fingerprint row and its switch must be hidden, while the PIN rows and the lock
        // time still show.
        assertFalse(security.findViewById(R.id.layout_fingerprint).isShown());
        assertFalse(security.findViewById(R.id.fingerprint_switch).isShown());
        assertTrue(((SwitchCompat) security.findViewById(R.id.pincode_switch)).isChecked());
        assertTrue(security.findViewById(R.id.tv_change_pin).isShown());
        // Expects 5 minutes, the lock time set above.
        assertEquals("5 " + security.getString(R.string.minutes), ((TextView) security.findViewById(R.id.app_lock_status)).getText().toString());
    }
}
