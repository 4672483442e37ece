package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.authorize.ui.fragments.LoginFragment;
import ir.dalrotor.binding.FragmentLoginBinding;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Sign-in from the Trade tab's guest button: password and captcha; a wrong password and a missing or wrong two-factor code are refused. */
public class SignInTest extends AppTestBase {

    private static FragmentLoginBinding openLogin(AuthorizeActivity[] screen) {
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        TradesFragment trades = Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, f -> f.getView() != null);
        trades.requireView().findViewById(R.id.login_button).performClick();
        screen[0] = Drive.next(AuthorizeActivity.class);
        return FragmentLoginBinding.bind(AuthSteps.shown(screen[0], LoginFragment.class).requireView());
    }

    private static void submit(AuthorizeActivity auth, FragmentLoginBinding login, String user, String password, String code) {
        AuthSteps.type(login.username, user);
        AuthSteps.type(login.password, password);
        AuthSteps.type(login.tfaCode, code);
        login.loginButton.performClick();
        AuthSteps.solveCaptcha(auth);
    }

    private static void waitForMessage(AuthorizeActivity auth, int text) {
        View root = auth.getWindow().getDecorView();
        waitUntil(auth.getString(text), () -> Drive.find(root, auth.getString(text)) != null);
    }

    @Test
    public void guestSignsInFromTradeTab() {
        String email = newUserEmail();
        backend.createUser(email, null, "Secret1234");
        AuthorizeActivity[] auth = new AuthorizeActivity[1];
        FragmentLoginBinding login = openLogin(auth);
        submit(auth[0], login, email.toUpperCase(), "Secret1234", "");

        waitUntil("signed in", () -> auth[0].isFinishing());
        AppPreferences session = App.getInstance().getUserSession();
        assertTrue(session.isLoggedIn());
        waitUntil("profile", () -> session.getProfile() != null);
        assertEquals(email, session.getProfile().getEmail());
    }

    @Test
    public void wrongPasswordAndTwoFactorCodesAreRefused() {
        String email = newUserEmail();
        backend.createUser(email, null, "Secret1234");
        backend.enableTfa(email);
        AuthorizeActivity[] auth = new AuthorizeActivity[1];
        FragmentLoginBinding login = openLogin(auth);

        submit(auth[0], login, email, "Wrong12345", "");
        waitForMessage(auth[0], R.string.invalid_username_password);
        submit(auth[0], login, email, "Secret1234", "");
        waitForMessage(auth[0], R.string.empty_2fa_code);
        submit(auth[0], login, email, "Secret1234", "000000".equals(backend.tfaCode(email)) ? "111111" : "000000");
        waitForMessage(auth[0], R.string.invalid_otp);
        assertTrue(!App.getInstance().getUserSession().isLoggedIn());

        submit(auth[0], login, email, "Secret1234", backend.tfaCode(email));
        waitUntil("signed in", () -> auth[0].isFinishing());
        assertTrue(App.getInstance().getUserSession().isLoggedIn());
    }
}
