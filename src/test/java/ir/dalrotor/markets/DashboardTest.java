package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The dashboard's top card: a guest gets the login form, a new user the KYC stepper, a verified user with 2FA and funds the balance. */
public class DashboardTest extends AppTestBase {

    @Test
    public void guestSeesWelcomeFormThatOpensLogin() {
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        assertEquals(View.VISIBLE, main.findViewById(R.id.welcome_form).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.stepper_form).getVisibility());
        main.findViewById(R.id.welcome_form).findViewById(R.id.login).performClick();
        Drive.next(LoginActivity.class);
    }

    @Test
    public void newUserStepperStartsAuthentication() {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        TextView step = main.findViewById(R.id.stepper_btn);
        waitUntil("stepper", () -> main.getString(R.string.start_auth).equals(step.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.stepper_form).getVisibility());
        step.performClick();
        Drive.next(AuthenticationStepOneActivity.class);
    }

    @Test
    public void verifiedUserWithFundsSeesBalance() {
        String email = newUserEmail();
        String token = backend.createUser(email, null, "Secret1234");
        backend.setUserLevel(email, 44);
        backend.enableTfa(email);
        backend.deposit(email, "usdt", 100);
        AppPreferences session = App.getInstance().getUserSession();
        session.login(email, token);
        waitUntil("profile", () -> session.getProfile() != null);

        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        waitUntil("balance card", () -> main.findViewById(R.id.stepper_form).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.wallet_info).getVisibility());
        String balance = ((TextView) main.findViewById(R.id.txt_dashboeard_balance)).getText().toString();
        assertTrue(balance, Double.parseDouble(balance.replace(",", "")) > 0);
    }
}
