package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.activities.AlertActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.ShortCutActivity;
import ir.dalrotor.activities.TreeChartActivity;
import ir.dalrotor.repository.MarketRepository;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A dashboard shortcut runs its screen ("price alert": alerts on BTC/IRT); the "more" tile, tapped with the page at its end (its foot clear of the help button), lists all shortcuts under their category tabs, where "market map" opens the tree map. */
public class ShortcutRunTest extends AppTestBase {

    @Test
    public void gridAndMoreShortcutsOpenTheirScreens() {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        waitUntil("market stats", () -> MarketRepository.getInstance().getStatsLoaded().getValue() == Boolean.TRUE);
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.price_alert));
        waitUntil("alert screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AlertActivity alerts = Drive.next(AlertActivity.class);
        assertEquals("BTC ", ((TextView) alerts.findViewById(R.id.tv_english_src)).getText().toString());
        Drive.back();

        // dragged to its end, the page's foot stands clear of the help button, and "More" takes its tap
        NestedScrollView page = main.findViewById(R.id.root_nested);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        Rect help = new Rect();
        Rect foot = new Rect();
        assertTrue(main.findViewById(R.id.fabHelp).getGlobalVisibleRect(help) && main.findViewById(R.id.dashboard_social_networks).getGlobalVisibleRect(foot));
        assertTrue(foot + " clear of " + help, foot.bottom <= help.top);
        Drive.tap(main.findViewById(R.id.dashboard_shortcuts), main.getString(R.string.more));
        ShortCutActivity all = Drive.next(ShortCutActivity.class);
        answersLanded(); // the dashboard's answers, which lay out the screen below, land first
        Drive.settle(500);
        View list = all.findViewById(R.id.rv_shortcuts_list);
        Drive.standsAbove(all.findViewById(R.id.tab_categories), list);
        // a category's tab brings its rows into view under the tabs: "Help and support" its FAQ, "Trade" its market map
        Drive.tap(all.findViewById(R.id.tab_categories), all.getString(R.string.help_support));
        Drive.settle(500);
        View faq = Drive.find(list, all.getString(R.string.faq));
        Rect shown = new Rect();
        assertTrue("FAQ on screen", faq != null && faq.getGlobalVisibleRect(shown) && shown.height() == faq.getHeight());
        Drive.standsAbove(all.findViewById(R.id.tab_categories), faq);
        Drive.tap(all.findViewById(R.id.tab_categories), all.getString(R.string.trade));
        Drive.settle(500);
        Drive.tap(list, all.getString(R.string.market_map));
        Drive.next(TreeChartActivity.class);
    }
}
