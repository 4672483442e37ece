/*
 * Drives two sign-up flows against the test backend: a mobile registration reached from the main
 * screen, and an e-mail registration opened by a link that the manifest resolves. Each step binds
 * the view of the fragment that is showing, types into or taps its fields, and waits with
 * waitUntil for asynchronous results. The outcome is read from the user session held by App.
 */
package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.authorize.ui.fragments.ConfirmMobileFragment;
import ir.dalrotor.authorize.ui.fragments.RegisterFragment;
import ir.dalrotor.binding.FragmentConfirmMobileBinding;
import ir.dalrotor.binding.FragmentRegisterBinding;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Sign-up: by mobile from the Trade tab's register button (SMS code, then the main screen; a wrong code is refused), and by e-mail from a signup link that carries a referral code (unticked terms are asked for). */
public class RegisterTest extends AppTestBase {

    @Test
    public void registersByMobileWithSmsCode() {
        // The register button is searched for inside the Trade fragment's view, so the fragment
        // must have a view before the tap.
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        Drive.tap(Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, f -> f.getView() != null).requireView(),
                main.getString(R.string.register));
        AuthorizeActivity auth = Drive.next(AuthorizeActivity.class);
        // The form binding is taken from the RegisterFragment's current view, and later steps type
        // into that same form.
        FragmentRegisterBinding form = FragmentRegisterBinding.bind(AuthSteps.shown(auth, RegisterFragment.class).requireView());
        Drive.tapOnScreen(form.tvMobileTab);
        // The seven-digit suffix changes with each run, so repeated runs register different
        // numbers; for example, if nanoTime % 8999999 is 234, the suffix is 1000234 and the mobile
        // is 09121000234, eleven characters in all.
        String mobile = "0912" + (1000000 + System.nanoTime() % 8999999);
        AuthSteps.type(form.etMobileNumber, mobile);
        AuthSteps.type(form.etPassword, "Secret1234");
        // Terms are ticked before submitting here; the e-mail test below submits once without them
        // to see the refusal.
        Drive.tapOnScreen(form.checkboxAcceptTerms);
        Drive.tapOnScreen(form.btnRegister);
        AuthSteps.solveCaptcha(auth);

        FragmentConfirmMobileBinding confirm = FragmentConfirmMobileBinding.bind(AuthSteps.shown(auth, ConfirmMobileFragment.class).requireView());
        // The real OTP is read from the backend so the test can first send a code known to differ
        // from it.
        String code = backend.lastOtp(mobile);
        // Picks a code that can never equal the real one: if the backend issued 111111, 222222 is
        // sent, otherwise 111111.
        AuthSteps.type(confirm.edtVerificationCode, code.equals("111111") ? "222222" : "111111");
        Drive.tapOnScreen(confirm.btnVerifyCode);
        waitUntil("wrong code refused", () -> AuthSteps.snackbar(auth) != null);
        // A refused code must leave the session logged out.
        assertTrue(!App.getInstance().getUserSession().isLoggedIn());

        AuthSteps.type(confirm.edtVerificationCode, code);
        Drive.tapOnScreen(confirm.btnVerifyCode);
        AuthSteps.solveCaptcha(auth); // the captcha answered once is spent: it is asked again
        // peek waits for a queued activity start without consuming it, so the next line can still
        // take it with getNextStartedActivity.
        waitUntil("main screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        AppPreferences session = App.getInstance().getUserSession();
        assertTrue(session.isLoggedIn());
        // isLoggedIn is true before the profile arrives, so its mobile is read only after the
        // wait.
        waitUntil("profile", () -> session.getProfile() != null);
        assertEquals(mobile, session.getProfile().getMobile());
    }

    @Test
    public void signupLinkRegistersByEmailWithReferralCode() {
        // freshProcess runs first so that no earlier state is present when the link screen starts.
        Drive.freshProcess();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/signup/?refcode=FRIEND7"));
        // Setting the package limits resolution to this app's own activities.
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Checks only that the manifest maps the link to AuthorizeActivity; Robolectric does not
        // launch it, so the next line builds it with the same intent.
        assertEquals(AuthorizeActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        AuthorizeActivity auth = Robolectric.buildActivity(AuthorizeActivity.class, link).setup().get();
        FragmentRegisterBinding form = FragmentRegisterBinding.bind(AuthSteps.shown(auth, RegisterFragment.class).requireView());
        // The refcode query value from the link must already fill the referrer field.
        assertEquals("FRIEND7", form.etReferrerCode.getText().toString());

        String email = newUserEmail();
        AuthSteps.type(form.etEmail, email);
        AuthSteps.type(form.etPassword, "Secret1234");
        // Submitted without ticking the terms, so the next wait expects the refusal message.
        Drive.tapOnScreen(form.btnRegister);
        waitUntil("the terms asked for", () -> "Accept the rules".equals(AuthSteps.snackbar(auth)));
        Drive.tapOnScreen(form.checkboxAcceptTerms);
        Drive.tapOnScreen(form.btnRegister);
        AuthSteps.solveCaptcha(auth);
        AppPreferences session = App.getInstance().getUserSession();
        // The wait is the final check; as SignInTest's catch shows, waitUntil ends in an
        // AssertionError when the profile's e-mail never matches.
        waitUntil("profile", () -> session.getProfile() != null && email.equals(session.getProfile().getEmail()));
    }
}
