/*
 * Signs in, opens the first rial market's alert screen and waits for its empty list, then presses
 * create twice: once with a price of 1500 but no direction, expecting empty_alert_type, and once
 * with a direction picked from the dialog's tv_bottom_alert row but the price cleared, expecting
 * empty_price. The closing check reads the activity's own alert list.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import ir.dalrotor.activities.AlertActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A price alert is refused on the screen without a direction, and without a price; nothing is made. */
public class AlertRulesTest extends AppTestBase {

    @Test
    public void refusesAlertWithoutDirectionOrPrice() {
        Drive.signIn();
        MarketActivity market = Markets.openFirstIrtMarket();
        Drive.tapOnScreen(market.findViewById(R.id.alert));
        AlertActivity alerts = Drive.next(AlertActivity.class);
        waitUntil("empty list", () -> alerts.findViewById(R.id.groupEmpty).getVisibility() == View.VISIBLE);
        View root = alerts.getWindow().getDecorView();

        ((EditText) alerts.findViewById(R.id.et_price)).setText("1500");
        Drive.tapOnScreen(alerts.findViewById(R.id.btn_create_alert));
        waitUntil("empty_alert_type shown", () -> Drive.find(root, alerts.getString(R.string.empty_alert_type)) != null);

        Drive.tapOnScreen(alerts.findViewById(R.id.tv_alert_type_select));
        Drive.settle(100);
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.tv_bottom_alert));
        Drive.settle(100);
        ((EditText) alerts.findViewById(R.id.et_price)).setText("");
        Drive.tapOnScreen(alerts.findViewById(R.id.btn_create_alert));
        waitUntil("empty_price shown", () -> Drive.find(root, alerts.getString(R.string.empty_price)) != null);
        // The extra pause lets any creation still under way land before the empty list is
        // asserted.
        Drive.settle(1000);
        assertTrue(alerts.getAlerts().isEmpty());
    }
}
