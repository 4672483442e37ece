/*
 * Checks two margin-page rules on a funded, unlocked user. An order over what the wallet allows
 * must be refused with a snackbar message, and the stop-limit tab must open a dialog with the
 * stop-loss risk text. The first test sets the session flags itself, while the second leaves that
 * to Margin.openWith.
 */
package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Margin page rules: an order over what the margin wallet allows is refused before it is sent; the stop-limit tab asks for the stop-loss risk agreement. */
public class MarginOrderRulesTest extends AppTestBase {

    @Test
    public void orderOverTheLimitIsRefused() {
        // The flags are set after signIn and before Margin.open, the same order Margin.openWith
        // follows.
        backend.depositMargin(Drive.signIn(), "rls", 1_000_000_000);
        AppPreferences session = App.getInstance().getUserSession();
        session.setMarginEnabled(true);
        session.setMarginRulesAccepted(true);
        session.setMarginQuizPassed(true);
        MarginFragment margin = Margin.open();
        Margin.walletShown(margin);
        // setText fills both fields at once, not key by key, before Sell is tapped.
        margin.binding.limitPriceInput.getEdittext().setText("1000000");
        margin.binding.amountInput.getEdittext().setText("5");
        // openOrdersTab is the view that Margin.sell taps as Sell.
        Drive.tapOnScreen(margin.binding.openOrdersTab);
        Drive.settle(300);
        View decor = margin.requireView().getRootView();
        // The refusal shows in the same snackbar that placeShort waits on for success, so only the
        // string compare below tells the two apart.
        waitUntil("refusal", () -> decor.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        String shown = ((TextView) decor.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
        assertEquals(margin.getString(R.string.ExceedSellLimit), shown);
    }

    @Test
    public void stopLimitTabAsksForTheRiskAgreement() {
        MarginFragment margin = Margin.openWith(1_000_000_000);
        Drive.tapOnScreen(margin.binding.stopLimit);
        Drive.settle(300);
        // The risk text is looked for in the dialog, not on the page.
        assertNotNull(Drive.find(Drive.dialog(), margin.getString(R.string.stop_risk)));
    }
}
