package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Margin page: the menu's star adds the market to the favourites and a second tap takes it off again. */
public class MarginFavouriteTest extends AppTestBase {

    @Test
    public void starTogglesTheFavourite() {
        Drive.signIn();
        AppPreferences session = App.getInstance().getUserSession();
        session.setMarginEnabled(true);
        View root = Margin.open().requireView();
        TextView label = root.findViewById(R.id.favorite_text);
        String add = root.getContext().getString(R.string.add_to_favourites);
        waitUntil("market stats", () -> add.contentEquals(label.getText()));
        int before = session.getFavorites().size();
        // the option menu's entries show once the menu is opened, and are tapped where it draws them
        assertFalse(root.findViewById(R.id.menu_favorite).isShown());
        Drive.tapOnScreen(root.findViewById(R.id.ic_menu));
        Drive.tapOnScreen(root.findViewById(R.id.menu_favorite));
        assertEquals(before + 1, session.getFavorites().size());
        assertEquals(root.getContext().getString(R.string.remove_from_favourites), label.getText().toString());
        Drive.tapOnScreen(root.findViewById(R.id.ic_menu));
        Drive.tapOnScreen(root.findViewById(R.id.menu_favorite));
        Drive.settle(100);
        assertEquals(before, session.getFavorites().size());
        assertEquals(add, label.getText().toString());
    }
}
