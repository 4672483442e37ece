package ir.dalrotor.markets;

import static ir.dalrotor.testing.AppTestBase.waitUntil;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.fragments.DalrotorMarketsFragment;
import ir.dalrotor.fragments.MarketListFragment;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Routes of the markets tab that several of this part's tests take. */
public final class Markets {

    /** The markets tab on its IRT list, with rows loaded. */
    static RecyclerView irtList(MainActivity main) {
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.dalrotor));
        RecyclerView irt = Drive.fragment(main.getSupportFragmentManager(), DalrotorMarketsFragment.class, f -> true)
                .irtFragment.requireView().findViewById(R.id.recycler_view_markets);
        waitUntil("IRT rows", () -> irt.getChildCount() > 0);
        return irt;
    }

    /** The markets tab on its global (Binance) list, with rows loaded. */
    static RecyclerView globalList(MainActivity main) {
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.global));
        RecyclerView global = Drive.fragment(main.getSupportFragmentManager(), MarketListFragment.class,
                f -> "binance".equals(f.requireArguments().getString("market_tab"))).requireView().findViewById(R.id.recycler_view_markets);
        waitUntil("global rows", () -> global.getChildCount() > 0);
        return global;
    }

    /** From the launcher to the market screen of the first IRT row, its stats loaded. */
    static MarketActivity openFirstIrtMarket() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Drive.tapOnScreen(irtList(main).getChildAt(0));
        MarketActivity market = Drive.next(MarketActivity.class);
        waitUntil("stats", () -> ((TextView) market.findViewById(R.id.tv_last_price)).length() > 0);
        return market;
    }

    /**
     * In the default-favourites picker, unticks 1000SHIB/IRT and BTC/USDT, ticks both again and
     * unticks DOGE/IRT, by taps on the rows' ticks.
     */
    static void changeMindOnDefaults(RecyclerView defaults) {
        for (int row : new int[] {4, 1, 4, 1, 5}) {
            Drive.tapOnScreen(defaults.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box));
        }
    }

    /** The dashboard's "more" tile, tapped as a user does: the shortcut grid scrolled up to the top shows whole, clear of the help button. */
    public static void tapMore(MainActivity main) {
        View grid = main.findViewById(R.id.dashboard_shortcuts);
        ((NestedScrollView) main.findViewById(R.id.root_nested)).scrollTo(0, grid.getTop());
        Rect shown = new Rect();
        assertTrue("the whole grid shows", grid.getGlobalVisibleRect(shown) && shown.height() == grid.getHeight());
        Drive.tap(grid, main.getString(R.string.more));
    }
}
