package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.child.MarketWithRialFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The trade page's market selector opens on its IRT tab; a row picks that market for the page, and a search over the favourite markets finds one by its symbol. */
public class MarketSelectorTest extends AppTestBase {

    private static CryptoMarketSelectorDialog selector(MainActivity main, View trade) {
        trade.findViewById(R.id.btn_market_selector).performClick();
        Drive.settle(400);
        return Drive.fragment(main.getSupportFragmentManager(), CryptoMarketSelectorDialog.class, f -> f.isResumed());
    }

    @Test
    public void pickFromTabAndFromSearch() {
        App.getInstance().getUserSession().setFavorites(new LinkedHashSet<>(Arrays.asList(new FavoriteMarket("Dalrotor", "ETHIRT"))));
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        View trade = Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, f -> f.isResumed()).requireView();
        TextView pair = trade.findViewById(R.id.market_pair_text);

        CryptoMarketSelectorDialog dialog = selector(main, trade);
        RecyclerView irt = Drive.fragment(dialog.getChildFragmentManager(), MarketWithRialFragment.class, f -> true)
                .requireView().findViewById(R.id.recycler_view);
        waitUntil("IRT rows", () -> irt.getChildCount() > 1);
        String before = pair.getText().toString();
        irt.getChildAt(1).performClick();
        Drive.settle(100);
        assertFalse(dialog.isAdded());
        waitUntil("picked pair", () -> !pair.getText().toString().equals(before));
        assertEquals(true, pair.getText().toString().endsWith("IRT"));

        CryptoMarketSelectorDialog search = selector(main, trade);
        ((EditText) search.requireView().findViewById(R.id.search_edit_text)).setText("eth");
        Drive.settle(600);
        RecyclerView found = search.requireView().findViewById(R.id.search_recycler_view);
        waitUntil("search rows", () -> found.getChildCount() > 0);
        found.getChildAt(0).performClick();
        waitUntil("ETH pair", () -> pair.getText().toString().startsWith("ETH"));
    }
}
