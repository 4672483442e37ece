package ir.dalrotor.gift;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import ir.dalrotor.activities.GiftCardActivity;
import ir.dalrotor.activities.GiftCardHistoryActivity;
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragment;
import ir.dalrotor.fragments.gift.SentGiftCardHistoryFragment;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Gift card history from the hub's history button: nothing received yet, the gift the user sent listed on the sent tab. */
public class GiftHistoryTest extends GiftTestBase {

    @Test
    public void listsReceivedAndSentGifts() {
        signIn(true);
        backend.sendGift(email, "internal", null, "btc", 0.05, null);
        GiftCardActivity hub = openHub();
        hub.findViewById(R.id.history).performClick();
        GiftCardHistoryActivity history = Drive.next(GiftCardHistoryActivity.class);

        ReceivedGiftCardHistoryFragment received = Drive.fragment(history.getSupportFragmentManager(), ReceivedGiftCardHistoryFragment.class, f -> f.getView() != null);
        waitUntil("received: none", () -> received.binding.layoutEmpty.getVisibility() == View.VISIBLE);
        ((TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Drive.settle(200);
        SentGiftCardHistoryFragment sent = Drive.fragment(history.getSupportFragmentManager(), SentGiftCardHistoryFragment.class, f -> f.getView() != null);
        waitUntil("sent gift", () -> sent.binding.recyclerView.getChildCount() == 1);
        assertEquals("BTC", ((android.widget.TextView) sent.binding.recyclerView.getChildAt(0).findViewById(R.id.gift_symbol)).getText().toString().toUpperCase());
    }
}
