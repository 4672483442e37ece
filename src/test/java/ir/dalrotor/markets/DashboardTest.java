package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Executors;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The dashboard's top card: a guest gets the login form, a new user the KYC stepper, a verified user with 2FA, rials and tether the toman value of both. */
public class DashboardTest extends AppTestBase {

    @Test
    public void guestSeesWelcomeFormThatOpensLogin() {
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        assertEquals(View.VISIBLE, main.findViewById(R.id.welcome_form).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.stepper_form).getVisibility());
        // the bell's row, then login and register side by side
        Drive.standsAbove(main.findViewById(R.id.dashboard_alert), main.findViewById(R.id.login));
        assertEquals(main.findViewById(R.id.login).getTop(), main.findViewById(R.id.register).getTop());
        // no blank button on the card: each one shown has its words
        android.view.ViewGroup card = (android.view.ViewGroup) main.findViewById(R.id.welcome_form).getParent();
        for (int i = 0; i < card.getChildCount(); i++) {
            assertTrue(!(card.getChildAt(i) instanceof android.widget.Button) || !card.getChildAt(i).isShown()
                    || ((android.widget.Button) card.getChildAt(i)).getText().length() > 0);
        }
        // the social card: its title above its rows, each row with its network's name
        View social = main.findViewById(R.id.dashboard_social_networks);
        Drive.standsAbove(social.findViewById(R.id.lbl_social_networks_des), social.findViewById(R.id.card_instagram));
        Drive.tapOnScreen(social.findViewById(R.id.card_telegram), main.getString(R.string.telegram));
        assertEquals("http://www.telegram.me/sampleexchange", shadowOf(main).getNextStartedActivity().getDataString());
        Drive.tap(main.findViewById(R.id.welcome_form), main.getString(R.string.login));
        Drive.next(LoginActivity.class);
    }

    @Test
    public void newUserStepperStartsAuthentication() throws Exception {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        TextView step = main.findViewById(R.id.stepper_btn);
        waitUntil("stepper", () -> main.getString(R.string.start_auth).equals(step.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.stepper_form).getVisibility());
        assertFalse("the balance shows only once the steps are done", main.findViewById(R.id.txt_dashboeard_balance).isShown());
        // under the bell's row, the three steps in a row, then the step's button
        Drive.standsAbove(main.findViewById(R.id.dashboard_alert), main.findViewById(R.id.step1));
        assertEquals(main.findViewById(R.id.step1).getTop(), main.findViewById(R.id.step3).getTop());
        assertTrue(main.findViewById(R.id.step1).getRight() < main.findViewById(R.id.step2).getLeft() && main.findViewById(R.id.step2).getRight() < main.findViewById(R.id.step3).getLeft());
        Drive.standsAbove(main.findViewById(R.id.step1), step);
        Drive.tapOnScreen(step);
        Drive.next(AuthenticationStepOneActivity.class);

        // A start with no wallets stored yet (the first after signing in): till they land, the card
        // shows no stepper button nor "Enable 2FA" (blank, doing nothing).
        Executors.newSingleThreadExecutor().submit(() -> App.getInstance().getDatabase().walletDao().deleteWallets()).get();
        Drive.freshProcess();
        backend.holdAnswers(() -> {
            MainActivity early = Robolectric.buildActivity(MainActivity.class).setup().get();
            Drive.settle(100);
            assertFalse(early.findViewById(R.id.stepper_btn).isShown() || early.findViewById(R.id.stepper_btn_2).isShown());
        });
    }

    @Test
    public void verifiedUserWithFundsSeesBalance() {
        String email = newUserEmail();
        String token = backend.createUser(email, null, "Secret1234");
        backend.setUserLevel(email, 44);
        backend.enableTfa(email);
        backend.deposit(email, "usdt", 250);
        backend.deposit(email, "rls", 35000000);
        AppPreferences session = App.getInstance().getUserSession();
        session.login(email, token);
        waitUntil("profile", () -> session.getProfile() != null);

        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        waitUntil("balance card", () -> main.findViewById(R.id.stepper_form).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.wallet_info).getVisibility());
        Drive.standsAbove(main.findViewById(R.id.dashboard_alert), main.findViewById(R.id.txt_dashboeard_balance_title));
        // 3,500,000 toman and 250 tether at about 60,000 toman each.
        TextView balance = main.findViewById(R.id.txt_dashboeard_balance);
        waitUntil("both balances", () -> balance.length() > 0 && !balance.getText().toString().startsWith("*")
                && Double.parseDouble(balance.getText().toString().replace(",", "")) > 3500000);
        double toman = Double.parseDouble(balance.getText().toString().replace(",", ""));
        assertTrue(balance.getText().toString(), toman > 17500000 && toman < 19500000);
        assertEquals(main.getString(R.string.toman), ((TextView) main.findViewById(R.id.txt_dashboeard_balance_toman)).getText().toString());
        assertTrue(balance.isShown());
    }
}
