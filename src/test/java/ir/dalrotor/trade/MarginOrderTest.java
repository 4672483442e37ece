package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Margin page: a short order (its amount typed in the market's precision) is predicted, confirmed in the margin sheet and opens a position of that amount. */
public class MarginOrderTest extends AppTestBase {

    @Test
    public void limitShortOpensPosition() {
        String email = Drive.signIn();
        backend.depositMargin(email, "rls", 1_000_000_000);
        AppPreferences session = App.getInstance().getUserSession();
        session.setMarginEnabled(true);
        session.setMarginRulesAccepted(true);
        session.setMarginQuizPassed(true);
        MarginFragment margin = Margin.open();
        Margin.placeShort(margin, "3000000000", "0.012");
        RecyclerView positions = margin.requireView().findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        waitUntil("position listed", () -> positions.getAdapter().getItemCount() == 1);
        assertEquals("Positions: 1", margin.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals("0.012 BTC", ((TextView) Margin.row(positions, 0).findViewById(R.id.tv_purchase_commitment)).getText().toString());
    }
}
