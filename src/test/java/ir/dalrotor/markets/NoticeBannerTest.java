package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** An admin notice of the banner form shows on the dashboard with its title and text; closing it hides it. */
public class NoticeBannerTest extends AppTestBase {

    @Test
    public void bannerShowsAndCloses() {
        String title = "Maintenance " + System.nanoTime();
        backend.addInAppMessage(title, "Withdrawals pause tonight.", true, 4);
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        TextView shown = main.findViewById(R.id.tv_title_alert);
        waitUntil("banner", () -> title.equals(shown.getText().toString()));
        View banner = main.findViewById(R.id.dashboard_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Withdrawals pause tonight.", ((TextView) main.findViewById(R.id.tv_text_alert)).getText().toString());

        answersLanded(); // the dashboard's answers land first, so the banner stands where it stays
        Drive.tapOnScreen(main.findViewById(R.id.close_alert));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
