package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.discount.DiscountActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Fee discount (opened by intent after the app's start): the active discount card, the notice dismissed for good, the history paged. */
public class DiscountTest extends AppTestBase {

    @Test
    public void showsActiveDiscountAndPagedHistory() {
        String email = Drive.signIn();
        for (int i = 1; i <= 11; i++) {
            backend.grantDiscount(email, "Offer " + i, "all", 20, 250000, 30);
        }
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        main.startActivity(new Intent(main, DiscountActivity.class));
        DiscountActivity screen = Drive.next(DiscountActivity.class);
        TextView title = screen.findViewById(R.id.tv_discount_title);
        waitUntil("active discount", () -> title.isShown() && title.length() > 0);
        assertEquals("Offer 11", title.getText().toString());
        assertEquals("20%", ((TextView) screen.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals(screen.getString(R.string.from) + " 25,000 " + screen.getString(R.string.toman),
                ((TextView) screen.findViewById(R.id.tv_details)).getText().toString());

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
