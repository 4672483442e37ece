package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

import ir.dalrotor.activities.HelpSupportActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.WebViewActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** In-app page: the help-centre row opens the page in the app's web view, which fills the screen; back with no history leaves it. */
public class WebPageTest extends AppTestBase {

    @Test
    public void helpCentreLoadsInApp() {
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.help_support));
        Drive.tapOnScreen(Drive.next(HelpSupportActivity.class).findViewById(R.id.help));
        WebViewActivity page = Drive.next(WebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://help.dalrotor.ir", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(page.findViewById(android.R.id.content).getHeight(), web.getMeasuredHeight()); // the page fills the screen
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
