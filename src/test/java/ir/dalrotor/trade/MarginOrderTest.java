package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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

/** Margin page: a short order (its amount typed in the market's precision, its total in toman with its unit) is predicted, confirmed in the margin sheet and opens a position of that amount; a market order's total is its amount at the book's price in toman (in either form, which shows only the amount and total and goes to the confirm sheet with no price-difference notice), and its notice quotes its extension fee; a tap on a book row fills the limit price, and the ratio slider that share of the balance, in toman. */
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
        Margin.walletShown(margin);
        margin.binding.limitPriceInput.getEdittext().setText("3167739294");
        Drive.type(margin.binding.amountInput.getEdittext(), "0.012");
        // the price and total in the pair's unit, the total price x amount in toman with no decimals
        assertEquals("IRT", margin.binding.limitPriceInput.getTv_coinType().getText().toString());
        assertEquals("38,012,871 IRT", margin.binding.totalInput.getEdittext().getText() + " " + margin.binding.totalInput.getTv_coinType().getText());
        // the sheet's fee hint in words, not "()"
        android.app.Dialog sheet = Margin.sell(margin).getDialog();
        assertEquals("(" + margin.getString(R.string.margin_fee_hint) + ")", ((TextView) sheet.findViewById(R.id.hint_fee_value)).getText().toString());
        // each figure after its label
        for (int[] figure : new int[][] {{R.id.order_type_value, R.string.order_detail_type}, {R.id.unit_price_value, R.string.price}, {R.id.amount_value, R.string.amount},
                {R.id.fee_value, R.string.fee}, {R.id.receive_value, R.string.you_receive}, {R.id.total_value, R.string.total}}) {
            SpotHistoryTest.beside(sheet.getWindow().getDecorView(), figure[0], figure[1]);
        }
        Drive.tapOnScreen(sheet.findViewById(R.id.btn_confirm));
        RecyclerView positions = margin.requireView().findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        waitUntil("position listed", () -> positions.getAdapter().getItemCount() == 1);
        assertEquals("Positions: 1", margin.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals("0.012 BTC", ((TextView) Margin.row(positions, 0).findViewById(R.id.tv_purchase_commitment)).getText().toString());
    }

    @Test
    public void marketShortNoticeQuotesTheExtensionFee() {
        MarginFragment margin = Margin.openWith(1_000_000_000); // 100,000,000 toman
        FragmentManager fm = margin.getParentFragmentManager();
        waitUntil("last price", () -> margin.binding.tvLastPrice.length() > 0);
        // the book's rows, not its placeholders (a market order's total is priced against them)
        waitUntil("order book", () -> ((OrderBookAdapter) margin.binding.rvBuyOrders.getAdapter()).getOrders().get(0).getAmount() != null);
        Drive.tapOnScreen(margin.binding.marketOrder);
        margin.binding.amountInput.getEdittext().setText("0.005");
        // the total, in toman as the limit order's: the amount at about the last price (the book's average), which the wallet covers
        double lastPrice = Double.parseDouble(margin.binding.tvLastPrice.getText().toString().replace(",", ""));
        double total = Double.parseDouble(margin.binding.totalInput.getEdittext().getText().toString().replace(",", ""));
        assertEquals(0.005 * lastPrice, total, 0.005 * lastPrice / 50);
        Drive.tapOnScreen(margin.binding.openOrdersTab);
        waitUntil("confirm sheet", () -> Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()) != null);
        assertEquals("Market", ((TextView) Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()).getDialog().findViewById(R.id.order_type_value)).getText().toString());
        TextView noticeLine = Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()).getDialog().findViewById(R.id.price_notice_text);
        assertTrue(noticeLine.isShown());
        String notice = noticeLine.getText().toString();
        // the predicted daily extension fee: 0.05% of the position's value (0.005 BTC at about the last price), in toman
        String fee = notice.substring(notice.indexOf("fee of ") + 7, notice.indexOf(" ", notice.indexOf("fee of ") + 7));
        assertEquals(notice, 0.0005 * 0.005 * lastPrice, Double.parseDouble(fee.replace(",", "")), 0.0005 * 0.005 * lastPrice / 20);
    }

    @Test
    public void ratioSliderFillsAShareOfTheBalance() {
        MarginFragment margin = Margin.openWith(2_200_000_000L); // 220,000,000 toman
        waitUntil("last price", () -> margin.binding.tvLastPrice.length() > 0);
        // a tap on a bid fills the limit price the order reads, as the row shows it (before or after a book refresh)
        waitUntil("order book", () -> ((OrderBookAdapter) margin.binding.rvBuyOrders.getAdapter()).getOrders().get(0).getAmount() != null);
        TextView bid = margin.binding.rvBuyOrders.getChildAt(0).findViewById(R.id.price);
        String before = bid.getText().toString();
        Drive.tapOnScreen(margin.binding.rvBuyOrders.getChildAt(0));
        String price = margin.binding.limitPriceInput.getEdittext().getText().toString();
        assertTrue(price, price.equals(before) || price.contentEquals(bid.getText()));
        Margin.slideTo(margin.binding.firstSlider, 25);
        // a quarter of the balance, in toman as the field (within a finger's width of 25%)
        assertEquals(55_000_000, Double.parseDouble(margin.binding.totalInput.getEdittext().getText().toString().replace(",", "")), 55_000);
        assertNotNull(Margin.sell(margin));
    }

    @Test
    public void secondFormMarketShortReachesTheConfirmSheet() {
        MarginFragment margin = Margin.openWith(1_000_000_000); // 100,000,000 toman
        waitUntil("last price", () -> margin.binding.tvLastPrice.length() > 0);
        waitUntil("order book", () -> ((OrderBookAdapter) margin.binding.rvBuyOrders.getAdapter()).getOrders().get(0).getAmount() != null);
        // the orientation icon switches to the second form
        Drive.tapOnScreen(margin.binding.btnToggle);
        assertTrue(margin.binding.layoutHorizontal.isShown());
        assertFalse(margin.binding.layoutVertical.isShown());
        Drive.tapOnScreen(margin.binding.marketOrder);
        // a market order reads its amount and total only
        assertEquals(Arrays.asList("amount_input_horizontal", "total_input_horizontal"), Margin.fieldsShown(margin.binding.layoutHorizontal));
        margin.binding.secondAmountInput.getEdittext().setText("0.005");
        double lastPrice = Double.parseDouble(margin.binding.tvLastPriceAlt.getText().toString().replace(",", ""));
        double total = Double.parseDouble(margin.binding.secondTotalInput.getEdittext().getText().toString().replace(",", ""));
        assertEquals(0.005 * lastPrice, total, 0.005 * lastPrice / 50);
        // Sell goes to the confirm sheet with no price-difference notice on the way
        FragmentManager fm = margin.getParentFragmentManager();
        Drive.tapOnScreen(margin.binding.openOrdersTab);
        waitUntil("confirm sheet", () -> Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()) != null);
        assertNull(Drive.fragment(fm, PriceDifferenceNoticeSheetFragment.class, f -> true));
        assertFalse(margin.binding.tvPriceDifference2.isShown());
    }
}
