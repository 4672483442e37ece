package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** Forgotten password: mobile (an unknown one refused in words), SMS code, new password (a wrong code is corrected by going back), the success sheet's login; the new password signs in. */
public class PasswordResetTest extends AppTestBase {

    private static void newPassword(AuthorizeActivity auth) {
        FragmentSetNewPassBinding reset = AuthSteps.shown(auth, SetNewPassFragment.class).getBinding();
        assertFalse("no code field: the code page's code is sent", reset.etCode.isShown());
        AuthSteps.type(reset.etPassword, "Newpass123");
        AuthSteps.type(reset.etPasswordConfirm, "Newpass123");
        Drive.tapOnScreen(reset.btnSubmit);
        AuthSteps.solveCaptcha(auth);
    }

    @Test
    public void resetsPasswordBySmsCodeAndSignsIn() {
        String mobile = "0935" + (1000000 + System.nanoTime() % 8999999);
        backend.createUser(null, mobile, "Secret1234");
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        Drive.tapOnScreen(Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, f -> f.getView() != null)
                .requireView().findViewById(R.id.login_button));
        AuthorizeActivity auth = Drive.next(AuthorizeActivity.class);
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
        newPassword(auth);

        waitUntil("success sheet", () -> Drive.fragment(auth.getSupportFragmentManager(), ResetPassSuccessBottomSheetFragment.class, Fragment::isResumed) != null);
        Drive.tapOnScreen(Drive.fragment(auth.getSupportFragmentManager(), ResetPassSuccessBottomSheetFragment.class, f -> true)
                .requireView().findViewById(R.id.btn_login));
        AuthorizeActivity again = Drive.next(AuthorizeActivity.class);
        FragmentLoginBinding login = FragmentLoginBinding.bind(AuthSteps.shown(again, LoginFragment.class).requireView());
        AuthSteps.type(login.username, mobile);
        AuthSteps.type(login.password, "Newpass123");
        Drive.tapOnScreen(login.loginButton);
        AuthSteps.solveCaptcha(again);
        waitUntil("signed in", () -> again.isFinishing());
        assertTrue(App.getInstance().getUserSession().isLoggedIn());
        waitUntil("profile", () -> App.getInstance().getUserSession().getProfile() != null);
        assertEquals(mobile, App.getInstance().getUserSession().getProfile().getMobile());
    }
}
