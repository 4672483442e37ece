/*
 * Walks a signed-in user from the first IRT market's screen into AlertActivity, where the market
 * sheet's search is tried and another pair is picked. An above-price alert is then created, read
 * back from getAlerts and deleted through its sheet. Each step checks the labels AlertActivity
 * shows and the empty-list title as the list fills and empties.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import org.junit.Test;

import ir.dalrotor.activities.AlertActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.models.Alert;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The market screen's alert view opens price alerts: another pair is picked in the sheet, an alert "higher than" a toman price is made for it (sent in rials), listed, then deleted. */
public class PriceAlertTest extends AppTestBase {

    @Test
    public void createListAndDeleteAlertOnPickedPair() {
        Drive.signIn();
        MarketActivity market = Markets.openFirstIrtMarket();
        // The first market's symbol in capitals is kept so the later pick can be shown to differ
        // from it.
        String first = market.getMarketStat().getSrc().toUpperCase();
        Drive.tapOnScreen(market.findViewById(R.id.alert), market.getString(R.string.price_alert));
        AlertActivity alerts = Drive.next(AlertActivity.class);
        View empty = alerts.findViewById(R.id.tv_empty_alert_title);
        waitUntil("empty list", empty::isShown);
        // The source label carries a trailing space, hence first + " ", and later reads trim it.
        assertEquals(first + " ", ((TextView) alerts.findViewById(R.id.tv_english_src)).getText().toString());

        Drive.tapOnScreen(alerts.findViewById(R.id.marketDetail), alerts.getString(R.string.market));
        // The IRT tab is chosen so the picked pair is a rial market, which the stored alert market
        // later ends with.
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.tab_irt));
        Drive.settle(400);
        RecyclerView pairs = Drive.dialog().findViewById(R.id.rv_markets);
        // More than one row is needed because row 1 is picked below.
        waitUntil("sheet rows", () -> pairs.getChildCount() > 1);
        // the sheet's search finds a pair typed as its rows show it
        EditText search = Drive.dialog().findViewById(R.id.ed_search);
        Drive.tapOnScreen(search);
        search.setText("TRX");
        RecyclerView found = Drive.dialog().findViewById(R.id.rv_search);
        waitUntil("TRX found", () -> found.isShown() && found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        // Clearing the search brings back the tab's list, whose row 1 is then tapped.
        search.setText("");
        Drive.settle(100);
        Drive.tapOnScreen(pairs.getChildAt(1).findViewById(R.id.container));
        Drive.settle(100);
        String picked = ((TextView) alerts.findViewById(R.id.tv_english_src)).getText().toString().trim();
        // Row 1 must name a different pair from the market opened at the start.
        assertEquals(false, picked.equals(first));

        Drive.tapOnScreen(alerts.findViewById(R.id.tv_alert_type_select));
        Drive.settle(100);
        // its handle is the sheets' grey bar
        assertEquals(0xFFE1E1E1, ((MaterialCardView) Drive.dialog().findViewById(R.id.iv_top_lnd)).getCardBackgroundColor().getDefaultColor());
        Drive.tap(Drive.dialog(), alerts.getString(R.string.alert_price_above));
        Drive.settle(100);
        ((EditText) alerts.findViewById(R.id.et_price)).setText("1500");
        Drive.tapOnScreen(alerts.findViewById(R.id.btn_create_alert));
        RecyclerView list = alerts.findViewById(R.id.recycler_view);
        waitUntil("alert row", () -> list.getChildCount() == 1);
        assertEquals(false, empty.isShown());
        Alert alert = alerts.getAlerts().get(0);
        // The stored market joins the picked symbol and IRT with no separator.
        assertEquals(picked + "IRT", alert.getMarket());
        assertEquals("+", alert.getDirection());
        // The typed 1500 is stored as 15000.0, so the toman price is multiplied by ten into rials;
        // the zero delta demands that exact value.
        assertEquals(15000.0, alert.getPrice(), 0);

        Drive.tapOnScreen(list.getChildAt(0).findViewById(R.id.tv_cancel_alert));
        Drive.settle(100);
        // the delete sheet reads handle, title, the alert's pair, its price, then Cancel and Delete at the foot
        View sheet = Drive.dialog();
        // The delete sheet writes the pair with " / " between the two symbols.
        assertEquals(picked + " / IRT", ((TextView) sheet.findViewById(R.id.tv_desc)).getText().toString());
        Drive.standsAbove(sheet.findViewById(R.id.iv_top_lnd), sheet.findViewById(R.id.tv_title));
        Drive.standsAbove(sheet.findViewById(R.id.tv_title), sheet.findViewById(R.id.tv_desc));
        Drive.standsAbove(sheet.findViewById(R.id.tv_desc), sheet.findViewById(R.id.tv_pair));
        Drive.standsAbove(sheet.findViewById(R.id.tv_pair), sheet.findViewById(R.id.btn_cancel));
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.btn_delete));
        // The list must empty after Delete, and the empty-list title then shows again.
        waitUntil("no alerts", () -> alerts.getAlerts().isEmpty());
        assertEquals(true, empty.isShown());
    }
}
