package ir.dalrotor.activities;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import ir.dalrotor.appwidget.DalrotorWidgetProvider;

import market.nobitex.testnet.R;

/**
 * The configuration screen for the {@link DalrotorWidgetProvider DalrotorWidgetProvider} AppWidget.
 */
public class DalrotorWidgetConfigureActivity extends Activity {
    EditText appWidgetText;
    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads it from the launching intent.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Context context = DalrotorWidgetConfigureActivity.this;

            // When the button is clicked, save the string in our prefs and return that they
            // clicked OK.
            String widgetText = appWidgetText.getText().toString();
            saveWidgetText(context, appWidgetId, widgetText);

            // Refresh the widget with the new text
            DalrotorWidgetProvider.updateWidget(context, AppWidgetManager.getInstance(context), appWidgetId);

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        }
    };

    // Write the text to the SharedPreferences object for this widget
    static void saveWidgetText(Context context, int appWidgetId, String text) {
        // All widgets share one private (mode 0) preferences file. Each widget's text is stored
        // under "appwidget_" plus its id, for example "appwidget_42". apply() writes
        // asynchronously.
        SharedPreferences.Editor prefs = context.getSharedPreferences("ir.dalrotor.appwidget.DalrotorWidget", 0).edit();
        prefs.putString("appwidget_" + appWidgetId, text);
        prefs.apply();
    }

    // Read the text from the SharedPreferences object for this widget.
    // If there is no preference saved, get the default from a resource
    public static String loadWidgetText(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("ir.dalrotor.appwidget.DalrotorWidget", 0);
        // Null marks "nothing saved". An empty saved string is returned as is, not replaced by the
        // default.
        String text = prefs.getString("appwidget_" + appWidgetId, null);
        if (text != null) {
            return text;
        } else {
            return context.getString(R.string.appwidget_text);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.dalrotor_widget_configure);
        appWidgetText = (EditText) findViewById(R.id.appwidget_text);
        findViewById(R.id.add_button).setOnClickListener(addClickListener);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If this activity was started with an intent without an app widget ID, finish.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Finishing here leaves the CANCELED result set above, so the host drops the widget
            // placement.
            finish();
            return;
        }

        appWidgetText.setText(loadWidgetText(DalrotorWidgetConfigureActivity.this, appWidgetId));
    }
}
