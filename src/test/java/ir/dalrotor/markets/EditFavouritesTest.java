/*
 * Opens the favourites editor from the markets tab with favourites already stored in the session.
 * One test empties the list with the confirmed delete-all and then closes the screen through its
 * controller. The other stores twelve markets, scrolls to the last row and deletes it.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.LinkedHashSet;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.EditFavoriteListActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The favourites' edit screen lists the favourites; "delete all", once confirmed, empties it and the stored list when the screen closes; a long list scrolls to its bottom row's delete. */
public class EditFavouritesTest extends AppTestBase {

    @Test
    public void deleteAllEmptiesFavourites() {
        AppPreferences session = App.getInstance().getUserSession();
        session.setFavorites(new LinkedHashSet<>(Arrays.asList(new FavoriteMarket("Dalrotor", "BTCIRT"), new FavoriteMarket("Dalrotor", "ETHIRT"))));
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Drive.tapOnScreen(main.findViewById(R.id.img_edit_fav_list));
        // The editor is built from the intent that the tap started, which yields a controller
        // whose lifecycle the test can drive later.
        ActivityController<EditFavoriteListActivity> edit = Robolectric.buildActivity(EditFavoriteListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView list = edit.get().findViewById(R.id.recycler_view_markets);
        waitUntil("two favourites", () -> list.getChildCount() == 2);
        View empty = edit.get().findViewById(R.id.tv_empty_fav);
        assertFalse("no empty text beside the rows", empty.isShown());

        Drive.tapOnScreen(edit.get().findViewById(R.id.delete_all));
        Drive.settle(100);
        Drive.tap(Drive.dialog(), edit.get().getString(R.string.delete));
        // The count is read with no settle after the confirm tap, so the adapter must be emptied
        // within the tap itself.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(empty.isShown());
        // The stored favourites are checked only after pause, stop and destroy have run in order,
        // which ties the check to the screen closing rather than to the confirm.
        edit.pause().stop().destroy();
        assertTrue(session.getFavorites().isEmpty());
    }

    @Test
    public void bottomRowIsDeleted() {
        LinkedHashSet<FavoriteMarket> favourites = new LinkedHashSet<>();
        // Twelve coins fill adapter positions 0 to 11, and ETC, last in the loop, lands at
        // position 11.
        for (String coin : new String[] {"BTC", "ETH", "LTC", "XRP", "BCH", "BNB", "EOS", "DOGE", "XLM", "TRX", "ADA", "ETC"}) {
            favourites.add(new FavoriteMarket("Dalrotor", coin + "IRT"));
        }
        App.getInstance().getUserSession().setFavorites(favourites);
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Drive.tapOnScreen(main.findViewById(R.id.img_edit_fav_list));
        EditFavoriteListActivity edit = Drive.next(EditFavoriteListActivity.class);
        RecyclerView list = edit.findViewById(R.id.recycler_view_markets);
        waitUntil("twelve favourites", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11); // the user swipes to the end of the list
        Drive.settle(100);
        View last = list.findViewHolderForAdapterPosition(11).itemView;
        Rect shown = new Rect();
        // A true global visible rect whose height equals the row's own height means no part of the
        // row is clipped off screen.
        assertTrue("the bottom row shows whole", last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
        assertNotNull(Drive.find(last, "ETC"));
        Drive.isListRow(last);
        // Deleting leaves 11 rows, and ETC must be gone from the whole list, not just from the row
        // that was tapped.
        Drive.tapOnScreen(last.findViewById(R.id.img_delete));
        assertEquals(11, list.getAdapter().getItemCount());
        assertNull(Drive.find(list, "ETC"));
    }
}
