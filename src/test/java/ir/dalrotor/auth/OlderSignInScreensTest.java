/*
 * Drives the older sign-in screens, each reached from a button on the Dashboard tab's welcome
 * form. One test follows Google sign-in into the two-factor code sheet. Another shows that a
 * Google tap with no picked account fails, and that a wrong password is refused before the right
 * one signs in. The others cover registering by e-mail and asking for a reset link. In that last
 * test, the mailed link is opened through the system's intent resolution to set a new password,
 * which then signs in. Users, flags and codes are set up and read through the `backend` helper,
 * and every server call is preceded by solving a captcha.
 */
package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;



import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.PasswordRecovery2Activity;
import ir.dalrotor.activities.PasswordRecoveryActivity;
import ir.dalrotor.activities.RegisterActivity;
import ir.dalrotor.binding.ActivityRegisterBinding;
import ir.dalrotor.fragments.TFABottomSheetFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The older sign-in screens the Dashboard's guest card opens: sign in (Google sign-in, not to be had, and a wrong password refused), register by e-mail, ask for a reset link, whose second screen sets a new password that signs in. */
public class OlderSignInScreensTest extends AppTestBase {

    /**
     * Opens the Dashboard tab on each call and searches inside its welcome form, so it still works
     * after an earlier screen has finished, as in the second sign-in of `asksForResetLink`.
     */
    private static View dashboardButton(int id) {
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        return main.findViewById(R.id.welcome_form).findViewById(id);
    }

    /** Follows the link the stand-in mailed there, as a browser does: the system picks the screen that opens it. */
    private static PasswordRecovery2Activity followMailedLink(String email) {
        // For the recovery path, the last value `backend` holds for the address is the mailed
        // link. It is parsed as a URI and marked browsable so that only activities that accept
        // links from a browser can match.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(backend.lastOtp(email))).addCategory(Intent.CATEGORY_BROWSABLE);
        // With no flags, this returns the activity whose intent filters accept the link, or null
        // when none does. The assert message then names the unmatched URI.
        ActivityInfo opens = link.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        assertNotNull("no screen opens " + link.getData(), opens);
        // Pinning the class to the resolved activity starts exactly that screen. The new-task flag
        // is needed because the start comes from the application context, not from an activity.
        RuntimeEnvironment.getApplication().startActivity(link.setClassName(opens.packageName, opens.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return Drive.next(PasswordRecovery2Activity.class);
    }

    /** Google sign-in of an account with two-factor codes: the code sheet asks for the code, which signs in. */
    @Test
    public void googleSignInAsksTwoFactorCode() {
        String email = newUserEmail();
        // A null mobile makes this an e-mail-only account. Two-factor codes and the social-login
        // flag are then turned on for it.
        backend.createUser(email, null, "Secret1234");
        backend.enableTfa(email);
        backend.setFlag(email, "socialLoginEnabled", true);
        Drive.tapOnScreen(dashboardButton(R.id.login));
        LoginActivity login = Drive.next(LoginActivity.class);
        // The Google account must be picked before the sign-in button is tapped, so that the
        // sign-in returns this address.
        AuthSteps.pickGoogleAccount(email);
        AuthSteps.googleSignIn(login, login.findViewById(R.id.google_signin));
        // First waits for the sheet's view to exist, then fetches it with an always-true match,
        // since by then it is present.
        waitUntil("code sheet", () -> Drive.fragment(login.getSupportFragmentManager(), TFABottomSheetFragment.class, f -> f.getView() != null) != null);
        View sheet = Drive.fragment(login.getSupportFragmentManager(), TFABottomSheetFragment.class, f -> true).requireView();
        assertTrue(sheet.isShown());
        // No submit is tapped, so typing the code alone is what is expected to finish the sign-in.
        AuthSteps.type(sheet.findViewById(R.id.tfa_code), backend.tfaCode(email));
        waitUntil("signed in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
    }

    @Test
    public void recoveryNoticeNamesTheEmail() {
        Drive.tapOnScreen(dashboardButton(R.id.login));
        Drive.tapOnScreen(Drive.next(LoginActivity.class).findViewById(R.id.password_recovery));
        assertNotNull(Drive.find(Drive.next(PasswordRecoveryActivity.class).findViewById(R.id.coordinator), "A recovery link is sent to your email."));
    }

    @Test
    public void signsInWithPasswordAfterWrongOne() {
        String email = newUserEmail();
        backend.createUser(email, null, "Secret1234");
        Drive.tapOnScreen(dashboardButton(R.id.login));
        LoginActivity login = Drive.next(LoginActivity.class);
        // No Google account was picked beforehand, so this tap is expected to end in the failed
        // toast.
        AuthSteps.googleSignIn(login, login.findViewById(R.id.google_signin));
        assertEquals(login.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
        EditText password = login.findViewById(R.id.login_password);
        // the fields stand in the order they are filled: username, password, two-factor code, then Login
        assertTrue(AuthSteps.above(login.findViewById(R.id.login_username), password));
        assertTrue(AuthSteps.above(password, login.findViewById(R.id.et_otp)));
        assertTrue(AuthSteps.above(login.findViewById(R.id.et_otp), login.findViewById(R.id.login_btn)));
        ((EditText) login.findViewById(R.id.login_username)).setText(email);
        password.setText("Wrong12345");
        Drive.tapOnScreen(login.findViewById(R.id.login_btn));
        // A captcha follows each login tap, so each try needs its own solve.
        AuthSteps.solveCaptcha(login);
        waitUntil("refused", () -> login.getString(R.string.invalid_username_password).equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must leave the screen open, so the same fields can be filled again.
        assertFalse(login.isFinishing());

        password.setText("Secret1234");
        Drive.tapOnScreen(login.findViewById(R.id.login_btn));
        AuthSteps.solveCaptcha(login);
        waitUntil("signed in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
        AppPreferences session = App.getInstance().getUserSession();
        waitUntil("profile", () -> session.getProfile() != null);
        assertEquals(email, session.getProfile().getEmail());
    }

    @Test
    public void registersByEmail() {
        Drive.tapOnScreen(dashboardButton(R.id.register));
        RegisterActivity register = Drive.next(RegisterActivity.class);
        ActivityRegisterBinding form = register.getBinding();
        // the form reads top to bottom: toolbar with its title, logo, e-mail, password, the terms tick, Register
        assertNotNull(Drive.find(form.toolbar, register.getString(R.string.register)));
        Drive.standsAbove(form.toolbar, form.ivLogoRegister);
        Drive.standsAbove(form.ivLogoRegister, form.email);
        Drive.standsAbove(form.email, form.password);
        Drive.standsAbove(form.password, form.check);
        Drive.standsAbove(form.check, form.register);
        String email = newUserEmail();
        form.email.setText(email);
        // a password under 8 characters is refused, saying the rule
        form.password.setText("Secret1");
        Drive.tapOnScreen(form.register);
        assertEquals("The password is too short: an account password needs at least 8 characters, a gift card password at least 4", form.error.getText().toString());
        // A valid password alone is not enough: with the terms box still unticked, the error
        // switches to the rules notice, showing that the length check passed.
        form.password.setText("Secret1234");
        Drive.tapOnScreen(form.register);
        assertEquals(register.getString(R.string.accept_dalrotor_rules1), form.error.getText().toString());
        Drive.tapOnScreen(form.check);
        Drive.tapOnScreen(form.register);
        AuthSteps.solveCaptcha(register);
        waitUntil("registered", register::isFinishing);
        AppPreferences session = App.getInstance().getUserSession();
        // Waits until the session's profile is the newly registered address, not merely any loaded
        // profile.
        waitUntil("profile", () -> session.getProfile() != null && email.equals(session.getProfile().getEmail()));
    }

    @Test
    public void asksForResetLink() {
        String email = newUserEmail();
        backend.createUser(email, null, "Secret1234");
        Drive.tapOnScreen(dashboardButton(R.id.login));
        Drive.tapOnScreen(Drive.next(LoginActivity.class).findViewById(R.id.password_recovery));
        PasswordRecoveryActivity recovery = Drive.next(PasswordRecoveryActivity.class);
        // its title in the toolbar, then the e-mail and Submit
        assertEquals(recovery.findViewById(R.id.password_recovery_toolbar_title), Drive.find(recovery.findViewById(R.id.toolbar), recovery.getString(R.string.password_recovery)));
        Drive.standsAbove(recovery.findViewById(R.id.password_recovery_toolbar_title), recovery.findViewById(R.id.email));
        Drive.standsAbove(recovery.findViewById(R.id.email), recovery.findViewById(R.id.submit));
        ((EditText) recovery.findViewById(R.id.email)).setText(email);
        Drive.tapOnScreen(recovery.findViewById(R.id.submit));
        AuthSteps.solveCaptcha(recovery);
        waitUntil("link sent", recovery::isFinishing);
        assertEquals("A recovery link was sent to your email", ShadowToast.getTextOfLatestToast());
        // Something must have been stored for this address, because `followMailedLink` reads it as
        // the link.
        assertTrue(backend.lastOtp(email) != null);
        // the link opens the second recovery screen, whose new password then signs in
        PasswordRecovery2Activity reset = followMailedLink(email);
        // its title in the toolbar, over the form
        assertEquals(reset.findViewById(R.id.password_recovery2_toolbar_title), Drive.find(reset.findViewById(R.id.toolbar), reset.getString(R.string.set_new_password)));
        Drive.standsAbove(reset.findViewById(R.id.toolbar), reset.findViewById(R.id.password));
        ((EditText) reset.findViewById(R.id.password)).setText("Newer5678");
        ((EditText) reset.findViewById(R.id.confirm_password)).setText("Newer5678");
        Drive.tapOnScreen(reset.findViewById(R.id.submit));
        waitUntil("password reset", reset::isFinishing);
        assertEquals(reset.getString(R.string.update_successful), ShadowToast.getTextOfLatestToast());
        // The reset screen has finished, so the Dashboard is opened again to reach a fresh sign-in
        // screen.
        Drive.tapOnScreen(dashboardButton(R.id.login));
        LoginActivity login = Drive.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_username)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText("Newer5678");
        // Only the new password is tried, so a successful result proves the reset took effect.
        Drive.tapOnScreen(login.findViewById(R.id.login_btn));
        AuthSteps.solveCaptcha(login);
        waitUntil("signed in with the new password", login::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
    }
}
