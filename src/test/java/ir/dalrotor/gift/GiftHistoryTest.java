package ir.dalrotor.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import ir.dalrotor.activities.GiftCardActivity;
import ir.dalrotor.activities.GiftCardHistoryActivity;
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragment;
import ir.dalrotor.fragments.gift.SentGiftCardHistoryFragment;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/**
 * Gift card history from the hub's history button: nothing received yet, the gifts the user sent
 * listed on the sent tab with their buy dates, a rial gift with its figure in Toman; back closes it.
 */
public class GiftHistoryTest extends GiftTestBase {

    @Test
    public void listsReceivedAndSentGifts() {
        signIn(true);
        backend.sendGift(email, "internal", null, "btc", 0.05, null);
        backend.sendGift(email, "internal", null, "rls", 1_000_000, null);
        GiftCardActivity hub = openHub();
        // the history icon is a finger's size
        View icon = hub.findViewById(R.id.history);
        float finger = 48 * hub.getResources().getDisplayMetrics().density;
        assertTrue(icon.getWidth() >= finger && icon.getHeight() >= finger);
        Drive.tapOnScreen(icon);
        GiftCardHistoryActivity history = Drive.next(GiftCardHistoryActivity.class);

        ReceivedGiftCardHistoryFragment received = Drive.fragment(history.getSupportFragmentManager(), ReceivedGiftCardHistoryFragment.class, f -> f.getView() != null);
        waitUntil("received: none", () -> received.binding.layoutEmpty.getVisibility() == View.VISIBLE);
        Drive.tapOnScreen(((TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(1).view);
        Drive.settle(200);
        SentGiftCardHistoryFragment sent = Drive.fragment(history.getSupportFragmentManager(), SentGiftCardHistoryFragment.class, f -> f.getView() != null);
        waitUntil("sent gifts", () -> sent.binding.recyclerView.getChildCount() == 2);
        assertTrue("no empty line over the gifts", Drive.find(sent.requireView(), history.getString(R.string.no_gift_cards)) == null);
        java.util.Map<String, String> values = new java.util.HashMap<>();
        for (int i = 0; i < 2; i++) {
            View row = sent.binding.recyclerView.getChildAt(i);
            Drive.isListRow(row);
            TextView symbol = row.findViewById(R.id.gift_symbol);
            values.put(symbol.getVisibility() == View.VISIBLE ? symbol.getText().toString().toUpperCase() : "rial",
                    ((TextView) row.findViewById(R.id.gift_value)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.gift_date)).getText().toString().matches("Buy date: \\d{4}/\\d+/\\d+"));
        }
        assertTrue(values.containsKey("BTC"));
        // The rial row hides its symbol and shows the amount in Toman.
        assertEquals("100,000 Toman", values.get("rial"));
        // back closes the history, as its toolbar arrow does
        Drive.back();
        assertTrue(history.isFinishing());
    }
}
