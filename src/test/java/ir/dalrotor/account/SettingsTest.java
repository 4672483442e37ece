package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.FeatureRequestActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SettingsActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Settings: the OCO row asks for OCO; the floating help switch hides the help button; picking English restarts the main screen on the account tab. */
public class SettingsTest extends AppTestBase {

    @Test
    public void floatingSwitchAndLanguageRestart() {
        Drive.signIn(e -> backend.setUserLevel(e, 99)); // level 99 picks its captcha
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.settings));
        SettingsActivity settings = Drive.next(SettingsActivity.class);
        // the title in the toolbar; language, theme, help button, then the requests, each row's divider under it
        Rect bar = new Rect(), title = new Rect();
        assertTrue(settings.findViewById(R.id.toolbar).getGlobalVisibleRect(bar) && settings.findViewById(R.id.settings_toolbar_title).getGlobalVisibleRect(title) && bar.contains(title));
        int[] order = {R.id.language, R.id.view2, R.id.theme, R.id.floating, R.id.mainnet_or_test, R.id.oco_layout, R.id.view9, R.id.ticketing_layout};
        for (int i = 1; i < order.length; i++) {
            Drive.standsAbove(settings.findViewById(order[i - 1]), settings.findViewById(order[i]));
        }
        // the last row is reached: it asks for ticketing
        Drive.tapOnScreen(settings.findViewById(R.id.ticketing_layout), settings.getString(R.string.request_ticketing));
        Drive.next(FeatureRequestActivity.class);
        Drive.back();

        Drive.tapOnScreen(settings.findViewById(R.id.oco_layout), settings.getString(R.string.request_oco));
        FeatureRequestActivity oco = Drive.next(FeatureRequestActivity.class);
        assertEquals(settings.getString(R.string.oco), ((TextView) oco.findViewById(R.id.alert_toolbar_title)).getText().toString());
        Drive.back();

        Drive.tap(settings.getWindow().getDecorView(), settings.getString(R.string.floating_help_button));
        assertFalse(App.getInstance().getUserSession().isFloatingButton());

        // the captcha sheet's five choices, each a line, all on screen: the last one is taken
        Drive.tapOnScreen(settings.findViewById(R.id.captcha_layout));
        Drive.isListRow(((RecyclerView) Drive.dialog().findViewById(R.id.rv_list_type)).getChildAt(4));
        Drive.tap(Drive.dialog(), settings.getString(R.string.recaptcha));
        assertEquals("recaptcha", App.getInstance().getUserSession().getDefaultCaptcha());

        // the language row names the language in use (Persian until another is picked)
        assertEquals("Persian", ((TextView) settings.findViewById(R.id.selected_language)).getText().toString());
        Drive.tapOnScreen(settings.findViewById(R.id.language));
        Drive.settle(100);
        // the sheet's handle, a bar at its top, and its title head the languages
        assertTrue(Drive.dialog().findViewById(R.id.iv_top_lnd).getHeight() > 0);
        Drive.standsAbove(Drive.dialog().findViewById(R.id.iv_top_lnd), Drive.dialog().findViewById(R.id.tv_title));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.tv_title), Drive.dialog().findViewById(R.id.rv_list_type));
        Drive.tap(Drive.dialog(), "English");
        assertEquals("en", App.getInstance().getLocaleManager().getSavedLanguage());
        assertTrue(settings.isFinishing());
        MainActivity restarted = Drive.next(MainActivity.class);
        assertEquals("settings", restarted.getIntent().getStringExtra("target"));
        assertEquals(R.id.navigation_account, ((BottomNavigationView) restarted.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertEquals(View.GONE, restarted.findViewById(R.id.fabHelp).getVisibility());
        SettingsActivity again = Drive.next(SettingsActivity.class);
        assertEquals("English", ((TextView) again.findViewById(R.id.selected_language)).getText().toString());
    }
}
