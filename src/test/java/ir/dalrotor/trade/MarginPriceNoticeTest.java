package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;

import java.util.Arrays;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.adapters.OrderBookAdapter;
import ir.dalrotor.fragments.bottom_sheets.PriceDifferenceNoticeSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ConfirmMarginSheet;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Margin page: a sell over 10% above the best bid is refused; one far below it shows how far below and goes on to the confirm sheet. */
public class MarginPriceNoticeTest extends AppTestBase {

    @Test
    public void farPricesAreWarned() {
        String email = Drive.signIn();
        backend.depositMargin(email, "rls", 1_000_000_000);
        AppPreferences session = App.getInstance().getUserSession();
        session.setMarginEnabled(true);
        session.setMarginRulesAccepted(true);
        session.setMarginQuizPassed(true);
        MarginFragment margin = Margin.open();
        FragmentManager fm = margin.getParentFragmentManager();
        OrderBookAdapter bids = (OrderBookAdapter) margin.binding.rvBuyOrders.getAdapter();
        waitUntil("order book", () -> !bids.getOrders().get(0).getPrice().equals("0"));
        Margin.walletShown(margin);
        margin.binding.limitPriceInput.getEdittext().setText("8000000000");
        margin.binding.amountInput.getEdittext().setText("0.01");
        Drive.tapOnScreen(margin.binding.openOrdersTab);
        Drive.settle(300);
        View decor = margin.requireView().getRootView();
        TextView snack = decor.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(margin.getString(R.string.more_than_10_percent), snack.getText().toString());
        assertNull(Drive.fragment(fm, PriceDifferenceNoticeSheetFragment.class, f -> f.isResumed()));

        // a limit order's form shows its price, amount and total; a price far below the best bid (toman
        // against the book's rials) shows how far below, and Sell goes on to the confirm sheet
        assertEquals(Arrays.asList("limit_price_input_vertical", "amount_input_vertical", "total_input_vertical"), Margin.fieldsShown(margin.binding.layoutVertical));
        double best = Double.parseDouble(bids.getOrders().get(0).getPrice()) / 10;
        margin.binding.limitPriceInput.getEdittext().setText("3000000000");
        String line = margin.binding.tvPriceDifference.getText().toString();
        assertTrue(margin.binding.tvPriceDifference.isShown());
        assertTrue(line, line.endsWith("% " + margin.getString(R.string.lower)));
        assertEquals(line, 100 * (best - 3e9) / best, Double.parseDouble(line.replaceAll("[^0-9]", "")), 2);
        Drive.tapOnScreen(margin.binding.openOrdersTab);
        waitUntil("confirm sheet", () -> Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()) != null);
        assertNull(Drive.fragment(fm, PriceDifferenceNoticeSheetFragment.class, f -> true));
        // a limit order's sheet shows no market-order notice
        assertFalse(Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()).getDialog().findViewById(R.id.price_notice_text).isShown());
    }
}
