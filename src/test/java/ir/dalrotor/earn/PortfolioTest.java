/*
 * Checks the portfolio screen for a level-99 account whose session is logged in directly with a
 * token the backend creates. Each test waits for the profile before opening the wallet tab, then
 * starts the portfolio activity by intent. The first test walks through the holdings pie and its
 * legend, the profit rows and their info sheets, the hide toggle, the chart titles and the
 * full-screen chart activity. The second test, with nothing deposited, checks that the pie is
 * built with no entries.
 */
package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.PortfolioActivity;
import ir.dalrotor.activities.Portfolio_land_activity;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Portfolio (opened by intent after the app's start) for a level-99 user: the holdings pie (4% or less goes to "other") and its legend, the profit rows and their info, hidden amounts, a full-screen chart. */
public class PortfolioTest extends AppTestBase {

    @Test
    public void holdingsProfitsHideAndFullScreenChart() {
        String email = newUserEmail();
        String token = backend.createUser(email, null, "Secret1234");
        // The level is set before login, so the profile awaited below is fetched after the change.
        backend.setUserLevel(email, 99);
        AppPreferences session = App.getInstance().getUserSession();
        session.login(email, token);
        // waitUntil polls until the session holds the profile fetched after login.
        waitUntil("profile", () -> session.getProfile() != null);
        // 0.01 BTC and 1 USDT give two non-empty wallets; the USDT share falls into "other", so
        // the pie holds btc and other.
        backend.deposit(email, "btc", 0.01);
        backend.deposit(email, "usdt", 1);
        // the wallet tab hides its portfolio link (README)
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        main.startActivity(new Intent(main, PortfolioActivity.class));
        PortfolioActivity portfolio = Drive.next(PortfolioActivity.class);

        PieChart pie = portfolio.findViewById(R.id.pieChart);
        // The pie's data is set only after the holdings arrive, so the poll checks both for null
        // and for the entry count.
        waitUntil("holdings pie", () -> pie.getData() != null && pie.getData().getDataSet().getEntryCount() == 2);
        List<String> slices = new ArrayList<>();
        // Labels are read by index in the order the pie holds them: btc first, then other.
        for (int i = 0; i < 2; i++) slices.add(pie.getData().getDataSet().getEntryForIndex(i).getLabel());
        assertEquals(List.of("btc", portfolio.getString(R.string.other)), slices);
        RecyclerView legend = portfolio.findViewById(R.id.chart_recyclerview);
        // settle lets the layout run on each poll; getChildCount counts the rows laid out, not the
        // adapter's items.
        waitUntil("legend rows shown", () -> {
            Drive.settle(50);
            return legend.getChildCount() == 2;
        });
        assertEquals("BTC", ((TextView) legend.getChildAt(0).findViewById(R.id.tv_pair_name)).getText().toString());
        Drive.isListRow(legend.getChildAt(0)); // the legend fits under the pie

        RecyclerView profits = portfolio.findViewById(R.id.rv_vertical_portfolio);
        // The check is at least 2 rather than an exact count, since only the first row is checked.
        waitUntil("profit rows shown", () -> {
            Drive.settle(50);
            return profits.getChildCount() >= 2;
        });
        // Row 0 is the last-day row.
        View lastDay = profits.getChildAt(0);
        assertEquals(portfolio.getString(R.string.last_day), ((TextView) lastDay.findViewById(R.id.tv_day)).getText().toString());
        Drive.isListRow(lastDay);
        Drive.isListRow(((RecyclerView) portfolio.findViewById(R.id.rv_horizontal_portfolio)).getChildAt(0));
        // The info icon opens an InfoSheetFragment; it is dismissed before the trial strip is
        // tapped, so the next lookup finds the trial sheet.
        Drive.tapOnScreen(lastDay.findViewById(R.id.iv_info));
        InfoSheetFragment info = Drive.fragment(portfolio.getSupportFragmentManager(), InfoSheetFragment.class, Fragment::isResumed);
        assertNotNull(Drive.find(info.requireView(), portfolio.getString(R.string.last_day_profit)));
        Drive.tapOnScreen(info.requireView().findViewById(R.id.btn_dismiss));
        // The trial strip is tapped on its text and opens another InfoSheetFragment, this one
        // holding the trial text.
        Drive.tapOnScreen(portfolio.findViewById(R.id.cl_trial), portfolio.getString(R.string.trial_version));
        InfoSheetFragment trial = Drive.fragment(portfolio.getSupportFragmentManager(), InfoSheetFragment.class, Fragment::isResumed);
        assertNotNull(Drive.find(trial.requireView(), portfolio.getString(R.string.trial_version)));
        Drive.tapOnScreen(trial.requireView().findViewById(R.id.btn_dismiss));

        TextView total = portfolio.findViewById(R.id.tv_estimated_total);
        // The total is kept so the test can check that a second tap restores the same text.
        String shown = total.getText().toString();
        Drive.tapOnScreen(portfolio.findViewById(R.id.iv_exclamation));
        // The first tap hides the amount behind six asterisks.
        assertEquals("******", total.getText().toString());
        Drive.tapOnScreen(portfolio.findViewById(R.id.iv_exclamation));
        assertEquals(shown, total.getText().toString());

        // Gives the view pager time to lay out its pages before their positions are compared.
        Drive.settle(500);
        // each chart's title above its chart
        View pages = portfolio.findViewById(R.id.viewpager_portolio);
        Drive.standsAbove(pages.findViewById(R.id.tv_first_chart_info), pages.findViewById(R.id.lineChart));
        Drive.standsAbove(pages.findViewById(R.id.tv_second_chart), pages.findViewById(R.id.barchart));
        Drive.standsAbove(pages.findViewById(R.id.tv_third_chart), pages.findViewById(R.id.linechart_total));
        // the third chart plots the assets' value, and its title says so
        assertEquals("Assets value (Toman)", ((TextView) pages.findViewById(R.id.tv_third_chart)).getText().toString());
        Drive.tapOnScreen(portfolio.findViewById(R.id.btn_full_first_chart));
        // The first chart's full-screen button starts Portfolio_land_activity with is_seven_day
        // set to true.
        Portfolio_land_activity land = Drive.next(Portfolio_land_activity.class);
        assertTrue(land.getIntent().getBooleanExtra("is_seven_day", false));
        // the chart's pages under the bar, their dots under them, the period and its dates at the foot
        Drive.settle(100);
        Drive.standsAbove(land.findViewById(R.id.toolbar), land.findViewById(R.id.viewpager));
        Drive.standsAbove(land.findViewById(R.id.viewpager), land.findViewById(R.id.tab_layout_indicator));
        Drive.standsAbove(land.findViewById(R.id.tab_layout_indicator), land.findViewById(R.id.spinner_portfolio));
        // the chart fills its page (it was 300 dp, half cut off)
        assertEquals(land.findViewById(R.id.viewpager).getHeight(), land.findViewById(R.id.lineChart).getHeight());
    }

    @Test
    public void emptyHoldingsDrawNoSlice() {
        // Same setup as the first test, but with no deposits, so every wallet is empty.
        String email = newUserEmail();
        String token = backend.createUser(email, null, "Secret1234");
        backend.setUserLevel(email, 99);
        AppPreferences session = App.getInstance().getUserSession();
        session.login(email, token);
        waitUntil("profile", () -> session.getProfile() != null);
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        answersLanded(); // the wallets, all empty, are stored
        main.startActivity(new Intent(main, PortfolioActivity.class));
        PortfolioActivity portfolio = Drive.next(PortfolioActivity.class);
        PieChart pie = portfolio.findViewById(R.id.pieChart);
        // The poll waits only for non-null data, so the count is read from a pie that has been
        // built.
        waitUntil("holdings pie", () -> pie.getData() != null);
        // nothing held, so no slice (not a "NaN %" slice for each empty wallet)
        assertEquals(0, pie.getData().getDataSet().getEntryCount());
    }
}
