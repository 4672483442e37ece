package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.activities.DalrotorWidgetConfigureActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The market-stats widget's configure screen saves the label of its widget id and answers RESULT_OK with that id. */
public class MarketStatsWidgetConfigureTest extends AppTestBase {

    @Test
    public void savesLabelAndReturnsWidgetId() {
        int id = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(DalrotorWidgetProvider.class, R.layout.dalrotor_widget);
        DalrotorWidgetConfigureActivity screen = Robolectric.buildActivity(DalrotorWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        EditText label = screen.findViewById(R.id.appwidget_text);
        // the screen says what it names, above the label field
        Drive.standsAbove(Drive.find(screen.getWindow().getDecorView(), screen.getString(R.string.widget_label_title)), label);
        // a new widget's label field opens empty, so its hint shows
        assertEquals("", label.getText().toString());
        assertEquals(screen.getString(R.string.widget_label), label.getHint().toString());
        label.setText("Prices");
        Drive.tap(screen.getWindow().getDecorView(), screen.getString(R.string.add_widget));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals("Prices", DalrotorWidgetConfigureActivity.loadWidgetText(screen, id));
    }
}
