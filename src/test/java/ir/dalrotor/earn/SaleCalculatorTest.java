/*
 * Drives the sale calculator opened from the margin page of the Trade tab and checks its three
 * pages: profit and loss, target price and liquidation price. tapCalculator goes as far as the
 * calculator tap. open then waits until the pair handed over from the margin page shows. type and
 * text write and read fields by id on a page's view. One test builds the calculator with
 * Robolectric and recreates it before picking a pair, to check that the market picker still
 * updates the page afterwards.
 */
package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.salecalculator.SaleCalculatorActivity;
import ir.dalrotor.activities.salecalculator.fragment.CalcLossProfitFragment;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.child.MarketWithRialFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.CustomTradeInput;
import market.nobitex.testnet.R;

/** Margin calculator from the Trade tab's margin page on its BTC/IRT pair: profit/loss, target price and liquidation price from the stand-in, in toman as typed. */
public class SaleCalculatorTest extends AppTestBase {

    /**
     * Signs in, opens the Trade tab and switches to its tab at index 1. It then closes the margin
     * video sheet that appears there and taps the calculator icon, leaving the started activity
     * for the caller to pick up.
     */
    private static void tapCalculator() {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        Drive.tapOnScreen(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).view);
        Drive.settle(500);
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.close_button)); // the margin video sheet
        Drive.tapOnScreen(Drive.fragment(main.getSupportFragmentManager(), MarginFragment.class, MarginFragment::isResumed)
                .requireView().findViewById(R.id.iv_calculator));
    }

    private SaleCalculatorActivity open() {
        tapCalculator();
        SaleCalculatorActivity calculator = Drive.next(SaleCalculatorActivity.class);
        View first = calculator.getProfitLossFragment().requireView();
        // The pair arrives from the margin page after the calculator starts, so the wait is for
        // the IRT suffix, not just for any text.
        waitUntil("pair from the margin page", () -> text(first, R.id.pair_symbol).endsWith("IRT"));
        return calculator;
    }

    /**
     * Sets text on the inner EditText of a CustomTradeInput, so the id must belong to such a view.
     */
    private static void type(View page, int input, String text) {
        ((CustomTradeInput) page.findViewById(input)).getEdittext().setText(text);
    }

    /**
     * Reads the text of a TextView by id; a cast error fails the test if the id names some other
     * view.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void profitAndLossOfAShortPosition() {
        View page = open().getProfitLossFragment().requireView();
        // The pair is shown as the base, the back_slash string and the quote, separated by spaces.
        assertEquals("BTC " + page.getContext().getString(R.string.back_slash) + " IRT", text(page, R.id.pair_symbol));
        assertFalse("no result card before a calculation", page.findViewById(R.id.result_layout).isShown());
        type(page, R.id.input_price, "50000");
        type(page, R.id.output_price, "52000");
        // a zero amount is refused: the refusal shows, and no result card
        type(page, R.id.amount, "0");
        Drive.tapOnScreen(page.findViewById(R.id.calculate_button));
        // The refusal is a snackbar, whose text view appears in the root view once it is shown.
        waitUntil("refused", () -> page.getRootView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertFalse("no result card for a refused calculation", page.findViewById(R.id.result_layout).isShown());
        type(page, R.id.amount, "0.3");
        Drive.tapOnScreen(page.findViewById(R.id.calculate_button));
        // For the short position: 0.3 × (50,000 − 52,000) = −600 toman, and −2,000 / 50,000 = −4
        // %.
        waitUntil("result", () -> page.findViewById(R.id.result_layout).isShown() && text(page, R.id.profit_loss_percent).length() > 0);
        // the card holds its labels, not a blank box
        assertNotNull(Drive.find(page, page.getContext().getString(R.string.profit_loss)));
        // The trailing space is part of the percent text as it is shown.
        assertEquals("-4 % ", text(page, R.id.profit_loss_percent));
        assertEquals("-600", text(page, R.id.profit_loss_value));
        // two lines: the amount with its unit, and the percent, each beside its label
        assertEquals("Toman", text(page, R.id.result_currency));
        assertNotNull(Drive.find(page, page.getContext().getString(R.string.profit_loss_percent)));
        Drive.isListRow(page.findViewById(R.id.result_layout));
    }

    @Test
    public void picksAPairAfterThePhoneTurned() {
        tapCalculator();
        // Built by hand from the started intent rather than through Drive.next, so the test holds
        // an ActivityController and can call recreate on it.
        ActivityController<SaleCalculatorActivity> screen = Robolectric.buildActivity(SaleCalculatorActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        screen.recreate(); // the phone turned: the screen is made again, its pages restored
        Drive.settle(1000); // past the pair it hands its pages after 750 ms
        // The page is looked up again after recreate, because recreation builds new fragment
        // instances.
        View page = Drive.fragment(screen.get().getSupportFragmentManager(), CalcLossProfitFragment.class, f -> f.isResumed()).requireView();
        String before = text(page, R.id.pair_symbol);
        Drive.tapOnScreen(page.findViewById(R.id.market_selector));
        Drive.settle(400);
        CryptoMarketSelectorDialog picker = Drive.fragment(screen.get().getSupportFragmentManager(), CryptoMarketSelectorDialog.class, f -> f.isResumed());
        RecyclerView irt = Drive.fragment(picker.getChildFragmentManager(), MarketWithRialFragment.class, f -> true).requireView().findViewById(R.id.recycler_view);
        // At least two rows are awaited, since row 1 is the one tapped.
        waitUntil("IRT rows", () -> irt.getChildCount() > 1);
        // Row 1 is tapped; the wait below passes only once the pair text differs from the text
        // read before.
        Drive.tapOnScreen(irt.getChildAt(1));
        waitUntil("picked pair", () -> !text(page, R.id.pair_symbol).equals(before));
        assertTrue(text(page, R.id.pair_symbol).endsWith("IRT"));
    }

    @Test
    public void targetPriceForAProfitPercent() {
        SaleCalculatorActivity calculator = open();
        // Switches to the target price page by tapping its tab text.
        Drive.tap(calculator.getWindow().getDecorView(), calculator.getString(R.string.target_price));
        View page = calculator.getTargetPriceFragment().requireView();
        type(page, R.id.input_price, "200");
        // the percent field says what it takes
        assertEquals(page.getContext().getString(R.string.change_percent), String.valueOf(((com.google.android.material.textfield.TextInputLayout) page.findViewById(R.id.til_percent)).getHint()));
        ((TextView) page.findViewById(R.id.et_percent)).setText("15");
        Drive.tapOnScreen(page.findViewById(R.id.btn_calculate));
        waitUntil("exit price", () -> text(page, R.id.tv_exit_price).length() > 0);
        // 170 is 200 lowered by 15 %: 200 × (1 − 0.15).
        assertEquals("170", text(page, R.id.tv_exit_price));
    }

    @Test
    public void liquidationPriceUsesCollateralAndExtensionDays() {
        SaleCalculatorActivity calculator = open();
        Drive.tap(calculator.getWindow().getDecorView(), calculator.getString(R.string.liquid_price));
        View page = calculator.getLiquidFragment().requireView();
        // the pair row (BTC / IRT) opens the market picker
        Drive.tapOnScreen(page.findViewById(R.id.layout_market_selector), text(page, R.id.txt_market_symbol));
        assertNotNull(Drive.fragment(calculator.getSupportFragmentManager(), CryptoMarketSelectorDialog.class, f -> f.isResumed()));
        Drive.back(); // the picker has no close button
        type(page, R.id.input_price, "1000");
        type(page, R.id.amount, "3");
        Drive.tapOnScreen(page.findViewById(R.id.btn_calculate));
        waitUntil("liquidation price", () -> text(page, R.id.txt_liquidation_price).length() > 0);
        // With no collateral and no days: 1,000 + 3,000 / 3 = 2,000, where 3,000 is the price
        // times the amount.
        assertEquals("2,000", text(page, R.id.txt_liquidation_price));

        // 300 toman collateral more and 10 days of the 0.05% daily fee: 1,000 + (3,000 + 300 - 15) / 3
        type(page, R.id.collateral, "300");
        type(page, R.id.extention_day, "10");
        Drive.tapOnScreen(page.findViewById(R.id.btn_calculate));
        // (3,000 + 300 − 15) / 3 = 1,095, and adding 1,000 gives 2,095; the 15 is 10 days × 0.05 %
        // × 3,000.
        waitUntil("new liquidation price", () -> text(page, R.id.txt_liquidation_price).equals("2,095"));
    }
}
