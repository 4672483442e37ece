/*
 * Adds a notification for the signed-in user on the backend, opens the notification screen from
 * the account tab, and waits for its list to show exactly that one row. Choosing the unread filter
 * then empties the adapter and shows the empty notice, since a notification that has been
 * displayed counts as read.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.NotificationActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Notifications: the user's notification from the stand-in is listed, shown once and so read; the "unread" filter then lists none. */
public class NotificationsTest extends AppTestBase {

    @Test
    public void listsNotificationAndFiltersUnread() {
        String email = Drive.signIn();
        backend.notifyUser(email, "Your deposit has arrived");
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.notifications));
        NotificationActivity screen = Drive.next(NotificationActivity.class);
        // The rows belong to the screen's notification fragment, so the list and the empty notice
        // are read from that fragment's view.
        View page = screen.notificationFragment.requireView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitUntil("notification row", () -> list.getChildCount() == 1);
        assertNotNull(Drive.find(list, "Your deposit has arrived"));

        Drive.tapOnScreen(screen.findViewById(R.id.filter));
        Drive.settle(100);
        Drive.tap(Drive.dialog(), screen.getString(R.string.unread_notification));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_notification).getVisibility());
    }
}
