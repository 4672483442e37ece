package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.authorize.ui.fragments.LoginFragment;
import ir.dalrotor.authorize.ui.fragments.RegisterFragment;
import ir.dalrotor.binding.FragmentLoginBinding;
import ir.dalrotor.fragments.gift.bottomsheet.TFABottomSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.utils.Constants;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Sign-in from the Trade tab's guest button (the register link and back on the way): password and captcha, then the guest buttons are gone; Google sign-in with no Google account picked, a wrong password and a missing or wrong two-factor code are refused; Google sign-in with an account, with and without the two-factor code sheet. */
public class SignInTest extends AppTestBase {

    private ActivityController<MainActivity> main;

    private static TradesFragment trades(MainActivity main) {
        return Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, f -> f.getView() != null && !f.isRemoving());
    }

    /** The launcher, the main screen's Trade tab, its login button; the sign-in screen covers the main screen. */
    private FragmentLoginBinding openLogin(AuthorizeActivity[] screen) {
        Drive.freshProcess();
        App.getInstance().getUserSession().setFirstLaunch(false);
        Robolectric.buildActivity(SplashScreen.class).setup();
        Drive.settle(2000);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Drive.tapOnScreen(main.get().findViewById(R.id.navigation_trades));
        waitUntil("the Trade tab", () -> {
            Drive.settle(50);
            return trades(main.get()) != null;
        });
        Drive.tap(trades(main.get()).requireView(), main.get().getString(R.string.login));
        screen[0] = Drive.next(AuthorizeActivity.class);
        main.pause().stop();
        return FragmentLoginBinding.bind(AuthSteps.shown(screen[0], LoginFragment.class).requireView());
    }

    private static void submit(AuthorizeActivity auth, FragmentLoginBinding login, String user, String password, String code) {
        // The user reads the last message until it closes: one sent while another shows waits in
        // Material's queue, which holds it weakly, and a collection there drops it (README, Known faults).
        waitUntil("the last message gone", () -> {
            Drive.settle(500);
            return AuthSteps.snackbar(auth) == null;
        });
        AuthSteps.type(AuthSteps.field(login.getRoot(), auth.getString(R.string.email_or_mobile)), user);
        AuthSteps.type(AuthSteps.field(login.getRoot(), auth.getString(R.string.password)), password);
        AuthSteps.type(login.tfaCode, code);
        Drive.tapOnScreen(login.loginButton);
        AuthSteps.solveCaptcha(auth);
    }

    private static void waitForMessage(AuthorizeActivity auth, int text) {
        View root = auth.getWindow().getDecorView();
        // the clock runs on, so this one comes in
        try {
            waitUntil(auth.getString(text), () -> {
                Drive.settle(50);
                return Drive.find(root, auth.getString(text)) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the page shows " + AuthSteps.snackbar(auth), e);
        }
    }

    @Test
    public void guestSignsInFromTradeTab() {
        String email = newUserEmail();
        backend.createUser(email, null, "Secret1234");
        AuthorizeActivity[] auth = new AuthorizeActivity[1];
        FragmentLoginBinding login = openLogin(auth);
        // The register link leads to the register page; back returns to the sign-in page.
        Drive.tap(login.getRoot(), auth[0].getString(R.string.register));
        AuthSteps.shown(auth[0], RegisterFragment.class);
        auth[0].onBackPressed();
        login = FragmentLoginBinding.bind(AuthSteps.shown(auth[0], LoginFragment.class).requireView());
        // the username field stands above the password field
        assertTrue(login.username.getBottom() <= login.passwordLayout.getTop());
        // an '@' typed offers the known domains; a tap on the first row fills the address in
        assertFalse(login.rvEmailSuggest.isShown());
        AuthSteps.type(login.username, "sara@");
        Drive.settle(100);
        Drive.tapOnScreen(login.rvEmailSuggest.getChildAt(0));
        assertEquals("sara@" + Constants.INSTANCE.getEmailDomains().get(0), login.username.getText().toString());
        submit(auth[0], login, email.toUpperCase(), "Secret1234", "");

        waitUntil("signed in", () -> auth[0].isFinishing());
        // The spot page asks for its order book every 5 s while shown: an ask is due as the main
        // screen comes back, at a moved price, and its answer lands after the screen is back
        // (the page the screen dropped read it and threw, detached).
        long signedIn = System.currentTimeMillis();
        waitUntil("the spot page's book ask due", () -> System.currentTimeMillis() - signedIn > 5500);
        backend.advanceMarket(3);
        backend.holdAnswers(() -> main.restart().resume());
        answersLanded();
        Drive.settle(100);
        assertFalse(trades(main.get()).requireView().findViewById(R.id.login_button).isShown());
        assertFalse(trades(main.get()).requireView().findViewById(R.id.register_button).isShown());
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
        // With no Google account picked, Google's screen answers canceled and the page says it failed.
        AuthSteps.googleSignIn(auth[0], login.googleButton);
        assertEquals(auth[0].getString(R.string.failed), AuthSteps.snackbar(auth[0]));

        submit(auth[0], login, email, "Wrong12345", "");
        waitForMessage(auth[0], R.string.invalid_username_password);
        assertEquals("The username or password is wrong", AuthSteps.snackbar(auth[0]));
        submit(auth[0], login, email, "Secret1234", "");
        waitForMessage(auth[0], R.string.empty_2fa_code);
        submit(auth[0], login, email, "Secret1234", "000000".equals(backend.tfaCode(email)) ? "111111" : "000000");
        waitForMessage(auth[0], R.string.invalid_otp);
        assertTrue(!App.getInstance().getUserSession().isLoggedIn());

        submit(auth[0], login, email, "Secret1234", backend.tfaCode(email));
        waitUntil("signed in", () -> auth[0].isFinishing());
        assertTrue(App.getInstance().getUserSession().isLoggedIn());
    }

    /** Taps Google sign-in on the sign-in page, picking this Google account (its ID token as Google issues one). */
    private AuthorizeActivity signInWithGoogle(String email) {
        AuthorizeActivity[] auth = new AuthorizeActivity[1];
        FragmentLoginBinding login = openLogin(auth);
        AuthSteps.pickGoogleAccount(email);
        AuthSteps.googleSignIn(auth[0], login.googleButton);
        return auth[0];
    }

    /** A Google account new to the exchange (no two-factor code): it is signed up and in, and the main screen is back, signed in as it. */
    @Test
    public void googleSignsInNewUser() {
        String email = newUserEmail();
        AuthorizeActivity auth = signInWithGoogle(email);
        waitUntil("signed in", auth::isFinishing);
        main.restart().resume();
        answersLanded();
        assertFalse(trades(main.get()).requireView().findViewById(R.id.login_button).isShown());
        AppPreferences session = App.getInstance().getUserSession();
        waitUntil("profile", () -> session.getProfile() != null);
        assertEquals(email, session.getProfile().getEmail());
    }

    /** A user with two-factor on and Google sign-in allowed: the code sheet shows, the code typed signs in. */
    @Test
    public void googleSignInAsksTwoFactorCode() {
        String email = newUserEmail();
        backend.createUser(email, null, "Secret1234");
        backend.enableTfa(email);
        backend.setFlag(email, "socialLoginEnabled", true);
        AuthorizeActivity auth = signInWithGoogle(email);
        waitUntil("code sheet", () -> Drive.fragment(auth.getSupportFragmentManager(), TFABottomSheetFragment.class, f -> f.getView() != null) != null);
        View sheet = Drive.fragment(auth.getSupportFragmentManager(), TFABottomSheetFragment.class, f -> f.getView() != null).requireView();
        assertTrue(sheet.isShown());
        AuthSteps.type(sheet.findViewById(R.id.tfa_code), backend.tfaCode(email));
        waitUntil("signed in", auth::isFinishing);
        main.restart().resume();
        answersLanded();
        assertFalse(trades(main.get()).requireView().findViewById(R.id.login_button).isShown());
        assertTrue(App.getInstance().getUserSession().isLoggedIn());
    }
}
