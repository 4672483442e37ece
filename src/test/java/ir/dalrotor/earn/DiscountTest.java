package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.discount.DiscountActivity;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Fee discount (opened by intent after the app's start): the active discount card with the part a spot buy's fee used, the notice dismissed for good, the history paged. */
public class DiscountTest extends AppTestBase {

    @Test
    public void showsActiveDiscountAndPagedHistory() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 10_000_000_000.0);
        for (int i = 1; i <= 11; i++) {
            backend.grantDiscount(email, "Offer " + i, "all", 20, 1_000_000, 30);
        }
        // A spot buy of 0.01 BTC above the market fills at once; its fee is 0.25% of it.
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        View spot = Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, TradesFragment::isResumed).requireView();
        ((EditText) spot.findViewById(R.id.price_input).findViewById(R.id.priceMET)).setText("4500000000");
        ((EditText) spot.findViewById(R.id.amount_input).findViewById(R.id.priceMET)).setText("0.01");
        spot.findViewById(R.id.button_buy).performClick();
        Drive.settle(100);
        View notice = Drive.dialog().findViewById(R.id.btn_continue);
        if (notice != null) {
            notice.performClick();
            Drive.settle(100);
        }
        Drive.dialog().findViewById(R.id.confirm).performClick();
        waitUntil("bought", () -> backend.balance(email, "btc") > 0);

        main.startActivity(new Intent(main, DiscountActivity.class));
        DiscountActivity screen = Drive.next(DiscountActivity.class);
        TextView title = screen.findViewById(R.id.tv_discount_title);
        waitUntil("active discount", () -> title.isShown() && title.length() > 0);
        assertEquals("Offer 11", title.getText().toString());
        assertEquals("20%", ((TextView) screen.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals(screen.getString(R.string.from) + " 100,000 " + screen.getString(R.string.toman),
                ((TextView) screen.findViewById(R.id.tv_details)).getText().toString());
        // 20% of the fee (0.000025 BTC at a BTC price near 65,000 USDT of 60,000 toman) is used
        String used = ((TextView) screen.findViewById(R.id.tv_used)).getText().toString();
        double toman = Double.parseDouble(used.replaceAll("[^0-9.]", ""));
        assertTrue(used, toman > 0.7 * 19500 && toman < 1.3 * 19500);

        screen.findViewById(R.id.tv_got_it).performClick();
        assertFalse(screen.findViewById(R.id.tv_answer_discount).isShown());
        assertTrue(App.getInstance().getUserSession().getDiscountNotice());

        RecyclerView history = screen.findViewById(R.id.rv_discount_history);
        View more = screen.findViewById(R.id.btn_load_more);
        waitUntil("first page", () -> history.getAdapter().getItemCount() == 10 && more.isShown());
        more.performClick();
        waitUntil("second page", () -> history.getAdapter().getItemCount() == 11 && !more.isShown());
    }
}
