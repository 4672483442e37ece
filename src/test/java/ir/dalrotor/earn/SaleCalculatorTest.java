package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.salecalculator.SaleCalculatorActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.CustomTradeInput;
import market.nobitex.testnet.R;

/** Margin calculator on BTC/USDT, opened with the pair as the margin page opens it: profit/loss, target price and liquidation price from the stand-in. */
public class SaleCalculatorTest extends AppTestBase {

    private SaleCalculatorActivity open() {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        main.startActivity(new Intent(main, SaleCalculatorActivity.class)
                .putExtra(SaleCalculatorActivity.Companion.getSrcExtraKey(), "btc")
                .putExtra(SaleCalculatorActivity.Companion.getDstExtraKey(), "usdt"));
        SaleCalculatorActivity calculator = Drive.next(SaleCalculatorActivity.class);
        View first = calculator.getProfitLossFragment().requireView();
        waitUntil("pair from the extras", () -> text(first, R.id.pair_symbol).endsWith("USDT"));
        return calculator;
    }

    private static void type(View page, int input, String text) {
        ((CustomTradeInput) page.findViewById(input)).getEdittext().setText(text);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void profitAndLossOfAShortPosition() {
        View page = open().getProfitLossFragment().requireView();
        assertEquals("BTC " + page.getContext().getString(R.string.back_slash) + " USDT", text(page, R.id.pair_symbol));
        type(page, R.id.input_price, "100");
        type(page, R.id.output_price, "90");
        type(page, R.id.amount, "2");
        page.findViewById(R.id.calculate_button).performClick();
        waitUntil("result", () -> page.findViewById(R.id.result_layout).isShown() && text(page, R.id.profit_loss_percent).length() > 0);
        assertEquals("10 % ", text(page, R.id.profit_loss_percent));
        assertTrue(text(page, R.id.profit_loss_value).startsWith("20"));
    }

    @Test
    public void targetPriceForAProfitPercent() {
        SaleCalculatorActivity calculator = open();
        Drive.tap(calculator.getWindow().getDecorView(), calculator.getString(R.string.target_price));
        View page = calculator.getTargetPriceFragment().requireView();
        type(page, R.id.input_price, "100");
        ((TextView) page.findViewById(R.id.et_percent)).setText("10");
        page.findViewById(R.id.btn_calculate).performClick();
        waitUntil("exit price", () -> text(page, R.id.tv_exit_price).length() > 0);
        assertTrue(text(page, R.id.tv_exit_price).startsWith("90"));
    }

    @Test
    public void liquidationPriceUsesCollateralAndExtensionDays() {
        SaleCalculatorActivity calculator = open();
        Drive.tap(calculator.getWindow().getDecorView(), calculator.getString(R.string.liquid_price));
        View page = calculator.getLiquidFragment().requireView();
        type(page, R.id.input_price, "100");
        type(page, R.id.amount, "2");
        page.findViewById(R.id.btn_calculate).performClick();
        waitUntil("liquidation price", () -> text(page, R.id.txt_liquidation_price).length() > 0);
        assertTrue(text(page, R.id.txt_liquidation_price).startsWith("200"));

        // 20 collateral more and 10 days of the 0.05% daily fee: 100 + (200 + 20 - 1) / 2
        type(page, R.id.collateral, "20");
        type(page, R.id.extention_day, "10");
        page.findViewById(R.id.btn_calculate).performClick();
        waitUntil("new liquidation price", () -> text(page, R.id.txt_liquidation_price).startsWith("209.5"));
    }
}
