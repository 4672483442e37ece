/*
 * Adds one news item through the test backend, signs in and follows the dashboard's notifications
 * icon to the news tab and then to the item's detail screen. At each step it checks the title,
 * subtitle and body texts on screen.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.notifcenter.NewsDetailActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.NotificationActivity;
import ir.dalrotor.fragments.NewsFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The dashboard's notifications icon opens notifications; its news tab lists the stand-in's news, newest first, and a row opens the item, its body rendered from markdown. */
public class NewsTest extends AppTestBase {

    @Test
    public void newsListAndItem() {
        // The nanoTime suffix makes the title unique, so the first-row check matches this item and
        // not one added elsewhere.
        String title = "Listing " + System.nanoTime();
        backend.addNews(title, "A new coin", "Trading opens at noon.");
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        Drive.tapOnScreen(main.findViewById(R.id.dashboard_alert));
        NotificationActivity notifications = Drive.next(NotificationActivity.class);
        Drive.tap(notifications.getWindow().getDecorView(), notifications.getString(R.string.news));
        RecyclerView list = Drive.fragment(notifications.getSupportFragmentManager(), NewsFragment.class, f -> true).requireView().findViewById(R.id.recycler_view);
        waitUntil("news rows", () -> list.getChildCount() > 0);
        // Row 0 carries this title only if the list puts the latest item first.
        assertEquals(title, ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        Drive.isListRow(list.getChildAt(0));

        Drive.tapOnScreen(list.getChildAt(0));
        NewsDetailActivity item = Drive.next(NewsDetailActivity.class);
        TextView heading = item.findViewById(R.id.tv_title);
        assertEquals(title, heading.getText().toString());
        // no tag: no empty line above the title, the column's first line
        assertEquals(((android.view.View) heading.getParent()).getPaddingTop(), heading.getTop());
        assertEquals("A new coin", ((TextView) item.findViewById(R.id.tv_subtitle)).getText().toString());
        // trim() allows whitespace around the rendered body, so only the words are compared.
        assertEquals("Trading opens at noon.", ((TextView) item.findViewById(R.id.tv_content)).getText().toString().trim());
    }
}
