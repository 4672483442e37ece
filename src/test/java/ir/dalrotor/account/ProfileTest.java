package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.AuthenticationStepTwoActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.ProfileActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The profile: the user's e-mail, level, trades value (unmoved by the market) and fee from the stand-in; Upgrade level opens the verification step the user has reached; a bank card added from it shows in its list. */
public class ProfileTest extends AppTestBase {

    @Test
    public void showsLevelAndAddsCard() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 50_000_000);
        assertEquals("Done", backend.order(email, "btc", "rls", "buy", 0.001, backend.price("btc", "rls") * 1.05));
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.profile));
        ProfileActivity profile = Drive.next(ProfileActivity.class);
        waitUntil("profile", () -> ((TextView) profile.findViewById(R.id.txt_user_email)).getText().toString().equals(email));
        // the new user has given no name, and the profile shows none (not "null null")
        assertEquals("", ((TextView) profile.findViewById(R.id.txt_user_name)).getText().toString());
        assertTrue(profile.findViewById(R.id.l1).isSelected());
        assertFalse(profile.findViewById(R.id.l2).isSelected());
        // level 44 has none of the trader (45), special (92) and top (99) badges
        assertFalse(profile.findViewById(R.id.txt_trader).isShown());
        // the month's trades value (the trade's) and the fee show; level 1 (reached) is drawn unlike level 2
        String traded = ((TextView) profile.findViewById(R.id.trade_value)).getText().toString();
        assertTrue(traded, traded.matches("[1-9][0-9,.]* IRT"));
        assertTrue(((TextView) profile.findViewById(R.id.fee)).getText().toString().matches("[0-9.]+%"));
        assertNotEquals(colour(profile.findViewById(R.id.l1)), colour(profile.findViewById(R.id.l2)));
        // the five base checks done, Upgrade leads to step two, as the dashboard's verify entry does
        Drive.tapOnScreen(profile.findViewById(R.id.upgrade));
        Drive.next(AuthenticationStepTwoActivity.class);
        Drive.back();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.no_cards).getVisibility());

        backend.advanceMarket(20); // the market moves, with no new trade of the user's
        Drive.tapOnScreen(profile.findViewById(R.id.btn_add_bank_card));
        Drive.settle(100);
        ((EditText) Drive.dialog().findViewById(R.id.card_number)).setText("6037991234567893");
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.add_btn));
        RecyclerView cards = profile.findViewById(R.id.bank_cards_recycler_view);
        waitUntil("card row", () -> cards.getChildCount() == 1);
        Drive.isListRow(cards.getChildAt(0));
        assertEquals(View.GONE, profile.findViewById(R.id.no_cards).getVisibility());
        // the reloaded profile values the month's trade as it was made
        assertEquals(traded, ((TextView) profile.findViewById(R.id.trade_value)).getText().toString());
    }

    private static int colour(ImageView icon) {
        return ((GradientDrawable) icon.getDrawable().getCurrent()).getColor().getDefaultColor();
    }
}
