package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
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

/** Forgotten password: mobile, SMS code, new password, the success sheet's login; the new password signs in. */
public class PasswordResetTest extends AppTestBase {

    @Test
    public void resetsPasswordBySmsCodeAndSignsIn() {
        String mobile = "0935" + (1000000 + System.nanoTime() % 8999999);
        backend.createUser(null, mobile, "Secret1234");
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, f -> f.getView() != null)
                .requireView().findViewById(R.id.login_button).performClick();
        AuthorizeActivity auth = Drive.next(AuthorizeActivity.class);
        FragmentLoginBinding.bind(AuthSteps.shown(auth, LoginFragment.class).requireView()).forgotPasswordText.performClick();
        FragmentForgetPassBinding forget = FragmentForgetPassBinding.bind(AuthSteps.shown(auth, ForgetPassFragment.class).requireView());
        forget.tabMobile.performClick();
        forget.inputMobile.setText(mobile);
        forget.btnSubmit.performClick();
        AuthSteps.solveCaptcha(auth);

        FragmentConfirmMobileBinding confirm = FragmentConfirmMobileBinding.bind(AuthSteps.shown(auth, ConfirmMobileFragment.class).requireView());
        confirm.edtVerificationCode.setText(backend.lastOtp(mobile));
        confirm.btnVerifyCode.performClick();
        FragmentSetNewPassBinding reset = AuthSteps.shown(auth, SetNewPassFragment.class).getBinding();
        reset.etPassword.setText("Newpass123");
        reset.etPasswordConfirm.setText("Newpass123");
        reset.btnSubmit.performClick();
        AuthSteps.solveCaptcha(auth);

        waitUntil("success sheet", () -> Drive.fragment(auth.getSupportFragmentManager(), ResetPassSuccessBottomSheetFragment.class, Fragment::isResumed) != null);
        Drive.fragment(auth.getSupportFragmentManager(), ResetPassSuccessBottomSheetFragment.class, f -> true)
                .requireView().findViewById(R.id.btn_login).performClick();
        AuthorizeActivity again = Drive.next(AuthorizeActivity.class);
        FragmentLoginBinding login = FragmentLoginBinding.bind(AuthSteps.shown(again, LoginFragment.class).requireView());
        login.username.setText(mobile);
        login.password.setText("Newpass123");
        login.loginButton.performClick();
        AuthSteps.solveCaptcha(again);
        waitUntil("signed in", () -> again.isFinishing());
        assertTrue(App.getInstance().getUserSession().isLoggedIn());
        waitUntil("profile", () -> App.getInstance().getUserSession().getProfile() != null);
        assertEquals(mobile, App.getInstance().getUserSession().getProfile().getMobile());
    }
}
