/*
 * Checks the trade tab of the main screen. The test turns margin on, opens the tab, and expects
 * three pages that fill the space under the tab strip. Each tab tap must select its own page. It
 * then leaves for the Markets tab and calls two shortcut actions. Each one must bring the bottom
 * bar back to Trades and show a set page.
 */
package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.navigation.ShortcutAction;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Trade tab: its spot, margin and convert pages by tab, and the shortcuts that open it from another tab. */
public class TradeTabsTest extends AppTestBase {

    @Test
    public void tabsAndShortcutsSwitchPages() {
        Drive.signIn();
        // Margin is switched on before the tab opens, and the three-tab count below is checked
        // with it on.
        App.getInstance().getUserSession().setMarginEnabled(true);
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager2 pages = main.findViewById(R.id.view_pager);
        assertEquals(3, tabs.getTabCount());
        // the pages fill the room left below the tabs
        android.view.View host = (android.view.View) pages.getParent();
        // The pager's height must equal its parent's height less the tab strip's, so no gap or
        // overlap is left between them.
        assertEquals(host.getHeight() - tabs.getHeight(), pages.getHeight());
        // Taps run from the last tab back to the first. The settle lets each page change finish
        // before the pager's current index is compared with the tapped one.
        for (int page : new int[] {2, 1, 0}) {
            Drive.tapOnScreen(tabs.getTabAt(page).view);
            Drive.settle(200);
            assertEquals(page, pages.getCurrentItem());
        }
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Moving to Markets first means the shortcut has to switch the bottom bar back to Trades,
        // so the check below cannot pass on the earlier state.
        Drive.tapOnScreen(main.findViewById(R.id.navigation_markets));
        main.navigateTo(ShortcutAction.EXCHANGE);
        Drive.settle(500);
        assertEquals(R.id.navigation_trades, nav.getSelectedItemId());
        // The pager is looked up again after the shortcut, so the check reads the one the trade
        // tab shows now.
        ViewPager2 shown = main.findViewById(R.id.view_pager);
        assertEquals(1, shown.getCurrentItem());
        Drive.tapOnScreen(main.findViewById(R.id.navigation_markets));
        // The open-orders shortcut, again from Markets, must land on the first page, index 0.
        main.navigateTo(ShortcutAction.OPEN_ORDER);
        Drive.settle(500);
        assertEquals(R.id.navigation_trades, nav.getSelectedItemId());
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
