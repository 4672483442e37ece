package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.discount.DiscountActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Fee discount (opened by intent after the app's start): the active discount card with the part a buy's fee used, the notice dismissed for good, the history paged (a USDT-only offer names only USDT markets); no load-more on an empty history. */
public class DiscountTest extends AppTestBase {

    @Test
    public void showsActiveDiscountAndPagedHistory() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 10_000_000_000.0);
        for (int i = 1; i <= 11; i++) {
            backend.grantDiscount(email, "Offer " + i, i == 11 ? "eth" : i == 10 ? "usdt" : "all", 20, 1_000_000, 30);
        }
        // A buy of 0.2 ETH above the market fills at once; its fee is 0.25% of it.
        assertEquals("Done", backend.order(email, "eth", "rls", "buy", 0.2, 2_500_000_000.0));
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        main.startActivity(new Intent(main, DiscountActivity.class));
        DiscountActivity screen = Drive.next(DiscountActivity.class);
        TextView title = screen.findViewById(R.id.tv_discount_title);
        waitUntil("active discount", () -> title.isShown() && title.length() > 0);
        assertEquals("Offer 11", title.getText().toString());
        assertEquals("20%", ((TextView) screen.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals(screen.getString(R.string.from) + " 100,000 " + screen.getString(R.string.toman),
                ((TextView) screen.findViewById(R.id.tv_details)).getText().toString());
        // 20% of the fee (0.0005 ETH at an ETH price near 3,200 USDT of 60,000 toman) is used
        String used = ((TextView) screen.findViewById(R.id.tv_used)).getText().toString();
        double toman = Double.parseDouble(used.replaceAll("[^0-9.]", ""));
        assertTrue(used, toman > 0.7 * 19200 && toman < 1.3 * 19200);

        // The ETH offer names ETH's two markets once "more" opens, and "close" hides them again.
        View card = screen.findViewById(R.id.include);
        TextView market = card.findViewById(R.id.tv_selected_market);
        assertFalse(market.isShown());
        Drive.tapOnScreen(card.findViewById(R.id.tv_more)); // the group shows its views as the card is laid out
        assertTrue(market.isShown());
        assertEquals(AppUtils.getCoinEnglishName(screen, "eth") + "/" + screen.getString(R.string.irt), market.getText().toString());
        assertFalse(card.findViewById(R.id.tv_all_currency_irt).isShown());
        Drive.tapOnScreen(card.findViewById(R.id.tv_more));
        assertFalse(market.isShown());

        // the notice's answer tells what a discount does and names the balance it shows
        assertEquals(screen.getString(R.string.discount_answer, "X"), ((TextView) screen.findViewById(R.id.tv_answer_discount)).getText().toString().replaceAll("[0-9][0-9,.]*", "X"));
        Drive.tapOnScreen(screen.findViewById(R.id.tv_got_it));
        assertFalse(screen.findViewById(R.id.tv_answer_discount).isShown());
        assertTrue(App.getInstance().getUserSession().getDiscountNotice());

        RecyclerView history = screen.findViewById(R.id.rv_discount_history);
        View more = screen.findViewById(R.id.btn_load_more);
        // frames run while waiting: the rows are laid out by a frame after the page lands
        waitUntil("first page", () -> { Drive.settle(20); return history.getAdapter().getItemCount() == 10
                && more.isShown() && history.findViewHolderForAdapterPosition(0) != null; });
        Drive.isListRow(history.findViewHolderForAdapterPosition(0).itemView);
        // A history card opens the same way (the newest is the ETH offer).
        Drive.tapOnScreen(history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more));
        View row = history.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.tv_selected_market).isShown());
        assertFalse(row.findViewById(R.id.tv_all_currency_irt).isShown());
        // the USDT-only offer names the USDT markets alone
        Drive.tapOnScreen(history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_more));
        View usdt = history.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(usdt.findViewById(R.id.tv_all_currency_usdt).isShown());
        assertFalse(usdt.findViewById(R.id.tv_all_currency_irt).isShown());
        assertFalse(usdt.findViewById(R.id.tv_selected_market).isShown());
        Drive.tapOnScreen(more);
        waitUntil("second page", () -> history.getAdapter().getItemCount() == 11 && !more.isShown());
        assertTrue("the active card stays", title.isShown());
    }

    @Test
    public void emptyHistoryOffersNoLoadMore() {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        main.startActivity(new Intent(main, DiscountActivity.class));
        DiscountActivity screen = Drive.next(DiscountActivity.class);
        answersLanded();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_discount_history)).getAdapter().getItemCount());
        assertNotNull(Drive.find(screen.findViewById(R.id.layout_discount_history), screen.getString(R.string.no_discount_history)));
        assertFalse(screen.findViewById(R.id.btn_load_more).isShown());
    }
}
