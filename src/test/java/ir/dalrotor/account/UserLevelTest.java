package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.ShortCutActivity;
import ir.dalrotor.activities.UserLevelActivity;
import ir.dalrotor.markets.Markets;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.trade.SpotHistoryTest;
import market.nobitex.testnet.R;

/** User level from the trades-value shortcut: the level, its withdrawal limits and the features it allows. */
public class UserLevelTest extends AppTestBase {

    @Test
    public void showsLevelLimitsAndFeatures() {
        Drive.signIn(e -> backend.setUserLevel(e, 44)); // level 1: all six features
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        Markets.tapMore(main);
        ShortCutActivity shortcuts = Drive.next(ShortCutActivity.class);
        // its category's tab brings "Trades value" into the list
        Drive.tap(shortcuts.findViewById(R.id.tab_categories), shortcuts.getString(R.string.trade));
        Drive.settle(500);
        Drive.tap(shortcuts.findViewById(R.id.rv_shortcuts_list), shortcuts.getString(R.string.trades_value));
        UserLevelActivity level = Drive.next(UserLevelActivity.class);
        waitUntil("limits", () -> level.findViewById(R.id.limitations).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) level.findViewById(R.id.level)).getText().toString());
        // toolbar with its title, the level, its limits, then the features it allows
        assertNotNull(Drive.find(level.findViewById(R.id.toolbar), level.getString(R.string.title_user_level)));
        Drive.standsAbove(level.findViewById(R.id.toolbar), level.findViewById(R.id.level));
        Drive.standsAbove(level.findViewById(R.id.level), level.findViewById(R.id.rial_daily));
        Drive.standsAbove(level.findViewById(R.id.total_monthly_max), level.findViewById(R.id.limitations));
        assertEquals(View.VISIBLE, level.findViewById(R.id.rial_withdrawal).getVisibility());
        // scrolled to, the last feature is reached; Authentication, which nothing joins, does not show; each figure beside its label
        Drive.tapOnScreen(level.findViewById(R.id.rial_withdrawal));
        assertFalse(level.findViewById(R.id.authentication).isShown());
        int[][] figures = {{R.id.rial_daily, R.string.user_level_rial_daily}, {R.id.rial_daily_max, R.string.user_level_rial_daily_max},
                {R.id.coin_daily, R.string.user_level_coin_daily}, {R.id.coin_daily_max, R.string.user_level_coin_daily_max},
                {R.id.total_daily, R.string.user_level_total_daily}, {R.id.total_daily_max, R.string.user_level_total_daily_max},
                {R.id.total_monthly, R.string.user_level_total_monthly}, {R.id.total_monthly_max, R.string.user_level_total_monthly_max}};
        for (int[] figure : figures) {
            SpotHistoryTest.beside(level.findViewById(R.id.level_details), figure[0], figure[1]);
        }
    }
}
