package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.authorize.ui.fragments.ConfirmMobileFragment;
import ir.dalrotor.authorize.ui.fragments.ForgetPassFragment;
import ir.dalrotor.authorize.ui.fragments.LoginFragment;
import ir.dalrotor.authorize.ui.fragments.SetNewPassFragment;
import ir.dalrotor.binding.FragmentConfirmMobileBinding;
import ir.dalrotor.binding.FragmentForgetPassBinding;
import ir.dalrotor.binding.FragmentLoginBinding;
import ir.dalrotor.binding.FragmentSetNewPassBinding;
import ir.dalrotor.fragments.ResetPassSuccessBottomSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Forgotten password: mobile (an unknown one refused in words), SMS code, new password (a wrong code is corrected by going back; a wrong captcha answer there is refused), the success sheet's login; the new password signs in; the code page's Resend after a wrong captcha answer sends the code again. */
public class PasswordResetTest extends AppTestBase {

    private static void newPassword(AuthorizeActivity auth) {
        newPassword(auth, null);
    }

    private static void newPassword(AuthorizeActivity auth, String captcha) {
        FragmentSetNewPassBinding reset = AuthSteps.shown(auth, SetNewPassFragment.class).getBinding();
        assertFalse("no code field: the code page's code is sent", reset.etCode.isShown());
        AuthSteps.type(reset.etPassword, "Newpass123");
        AuthSteps.type(reset.etPasswordConfirm, "Newpass123");
        Drive.tapOnScreen(reset.btnSubmit);
        AuthSteps.solveCaptcha(auth, captcha);
    }

    /** The sign-in page from the Trade tab's login button. */
    private static AuthorizeActivity openLogin() {
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        Drive.tapOnScreen(Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, f -> f.getView() != null)
                .requireView().findViewById(R.id.login_button));
        return Drive.next(AuthorizeActivity.class);
    }

    /** Signs in with these on the sign-in page shown. */
    private static void signIn(AuthorizeActivity auth, String mobile, String password) {
        FragmentLoginBinding login = FragmentLoginBinding.bind(AuthSteps.shown(auth, LoginFragment.class).requireView());
        AuthSteps.type(login.username, mobile);
        AuthSteps.type(login.password, password);
        Drive.tapOnScreen(login.loginButton);
        AuthSteps.solveCaptcha(auth);
        waitUntil("signed in", () -> auth.isFinishing());
        assertTrue(App.getInstance().getUserSession().isLoggedIn());
    }

    /** On the code page, Resend once its two minutes ran out: a wrong captcha answer asks for another, whose answer sends the recovery code again. */
    @Test
    public void resendAfterWrongCaptchaSendsCodeAgain() {
        String mobile = "0935" + (1000000 + System.nanoTime() % 8999999);
        backend.createUser(null, mobile, "Secret1234");
        AuthorizeActivity auth = openLogin();
        Drive.tap(AuthSteps.shown(auth, LoginFragment.class).requireView(), auth.getString(R.string.forget_pass_label));
        FragmentForgetPassBinding forget = FragmentForgetPassBinding.bind(AuthSteps.shown(auth, ForgetPassFragment.class).requireView());
        Drive.tapOnScreen(forget.tabMobile);
        AuthSteps.type(forget.inputMobile, mobile);
        Drive.tapOnScreen(forget.btnSubmit);
        AuthSteps.solveCaptcha(auth);
        FragmentConfirmMobileBinding confirm = FragmentConfirmMobileBinding.bind(AuthSteps.shown(auth, ConfirmMobileFragment.class).requireView());
        Drive.settle(121_000);
        Drive.tapOnScreen(confirm.btnResendOtp);
        AuthSteps.solveCaptcha(auth, "QQQQQ");
        AuthSteps.solveCaptcha(auth);
        waitUntil("code sent again", () -> auth.getString(R.string.sent_recovery_pass_to_mobile).equals(AuthSteps.snackbar(auth)));
    }

    @Test
    public void resetsPasswordBySmsCodeAndSignsIn() {
        String mobile = "0935" + (1000000 + System.nanoTime() % 8999999);
        backend.createUser(null, mobile, "Secret1234");
        AuthorizeActivity auth = openLogin();
        Drive.tap(AuthSteps.shown(auth, LoginFragment.class).requireView(), auth.getString(R.string.forget_pass_label));
        FragmentForgetPassBinding forget = FragmentForgetPassBinding.bind(AuthSteps.shown(auth, ForgetPassFragment.class).requireView());
        Drive.tapOnScreen(forget.tabMobile);
        // A number no account has is refused in words.
        AuthSteps.type(forget.inputMobile, mobile.replaceFirst("^0935", "0936"));
        Drive.tapOnScreen(forget.btnSubmit);
        AuthSteps.solveCaptcha(auth);
        waitUntil("unknown number refused", () -> "No account has this mobile number or e-mail.".equals(AuthSteps.snackbar(auth)));
        AuthSteps.type(forget.inputMobile, mobile);
        Drive.tapOnScreen(forget.btnSubmit);
        AuthSteps.solveCaptcha(auth);

        // A wrong SMS code is refused at the last step; back leads to the code step to correct it.
        FragmentConfirmMobileBinding confirm = FragmentConfirmMobileBinding.bind(AuthSteps.shown(auth, ConfirmMobileFragment.class).requireView());
        String code = backend.lastOtp(mobile);
        AuthSteps.type(confirm.edtVerificationCode, code.equals("111111") ? "222222" : "111111");
        Drive.tapOnScreen(confirm.btnVerifyCode);
        newPassword(auth);
        waitUntil("wrong code refused", () -> "The code is not valid.".equals(AuthSteps.snackbar(auth)));
        auth.onBackPressed();
        confirm = FragmentConfirmMobileBinding.bind(AuthSteps.shown(auth, ConfirmMobileFragment.class).requireView());
        assertFalse(auth.isFinishing());
        AuthSteps.type(confirm.edtVerificationCode, code);
        Drive.tapOnScreen(confirm.btnVerifyCode);
        // a wrong captcha answer there is refused in the app's words, with no success sheet
        newPassword(auth, "QQQQQ");
        waitUntil("wrong captcha refused", () -> auth.getString(R.string.invalid_captcha).equals(AuthSteps.snackbar(auth)));
        assertNull(Drive.fragment(auth.getSupportFragmentManager(), ResetPassSuccessBottomSheetFragment.class, f -> true));
        newPassword(auth);

        waitUntil("success sheet", () -> Drive.fragment(auth.getSupportFragmentManager(), ResetPassSuccessBottomSheetFragment.class, Fragment::isResumed) != null);
        View done = Drive.fragment(auth.getSupportFragmentManager(), ResetPassSuccessBottomSheetFragment.class, f -> true).requireView();
        // the handle, the tick, the words, then Login at the foot
        Drive.standsAbove(done.findViewById(R.id.view_toggle), done.findViewById(R.id.img_done));
        Drive.standsAbove(done.findViewById(R.id.img_done), done.findViewById(R.id.txt_change_suceess));
        Drive.standsAbove(done.findViewById(R.id.txt_change_suceess), done.findViewById(R.id.btn_login));
        Drive.tapOnScreen(done.findViewById(R.id.btn_login));
        signIn(Drive.next(AuthorizeActivity.class), mobile, "Newpass123");
        waitUntil("profile", () -> App.getInstance().getUserSession().getProfile() != null);
        assertEquals(mobile, App.getInstance().getUserSession().getProfile().getMobile());
    }
}
