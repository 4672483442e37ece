package ir.dalrotor.trade;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.RateAppBottomSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The Trade tab's spot page, as the spot tests use it. */
final class Spot {

    /**
     * The spot page of a freshly opened Trade tab, once its wallets are in (the balance line shows):
     * an order sent before that finds no wallet and opens the low-balance sheet.
     */
    static TradesFragment open() {
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        TradesFragment page = Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, TradesFragment::isResumed);
        AppTestBase.waitUntil("balance", () -> ((TextView) page.requireView().findViewById(R.id.buy_balance_tv)).length() > 0);
        // the stand-in's balances, deposited before the tab opened (an earlier stored wallet may show first)
        String email = App.getInstance().getUserSession().getProfile().getEmail();
        AppTestBase.waitUntil("deposits shown", () -> shows(page, R.id.buy_balance_tv, AppTestBase.backend.balance(email, "rls") / 10)
                && shows(page, R.id.sell_balance_tv, AppTestBase.backend.balance(email, "btc")));
        return page;
    }

    static boolean shows(TradesFragment page, int balance, double expected) {
        String text = ((TextView) page.requireView().findViewById(balance)).getText().toString();
        return expected == 0 || !text.isEmpty() && Math.abs(Double.parseDouble(text.split(" ")[0].replace(",", "")) - expected) <= expected / 1000;
    }

    /** Types price (toman; none for the market types, whose form has no price) and amount into the buy form and taps buy. */
    static void buy(View root, String price, String amount) {
        if (!price.isEmpty()) {
            type(root, R.id.price_input, price);
        }
        type(root, R.id.amount_input, amount);
        Drive.tapOnScreen(root.findViewById(R.id.btn_buy));
    }

    /** Types text into one of the order form's inputs, which the form must show. */
    static void type(View root, int input, String text) {
        assertTrue(root.getResources().getResourceEntryName(input) + " shown", root.findViewById(input).isShown());
        ((EditText) root.findViewById(input).findViewById(R.id.priceMET)).setText(text);
    }

    /** Buys, passing the price-difference notice if it shows, and confirms the order sheet. */
    static void placeBuy(View root, String price, String amount) {
        buy(root, price, amount);
        confirm();
    }

    /** Says "not now" to the rating the first order asks for, as a user does before going on. */
    static void notNow(TradesFragment page) {
        AppTestBase.waitUntil("rating asked", () -> Drive.fragment(page.requireActivity().getSupportFragmentManager(), RateAppBottomSheetFragment.class, f -> f.isResumed()) != null);
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.rate_no));
    }

    /** Passes the price-difference notice if it shows and confirms the order sheet. */
    static void confirm() {
        if (ShadowDialog.getLatestDialog() == null) {
            fail("no order sheet; the page says: " + snackbar());
        }
        View notice = Drive.dialog().findViewById(R.id.btn_continue);
        if (notice != null) {
            Drive.tapOnScreen(notice);
        }
        View confirm = Drive.dialog().findViewById(R.id.confirm);
        if (confirm == null) {
            fail("no order sheet; the sheet shown says: " + texts(Drive.dialog()));
        }
        Drive.tapOnScreen(confirm);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The text of a snackbar shown in any window, or null. */
    private static String snackbar() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView text = root.findViewById(com.google.android.material.R.id.snackbar_text);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }
}
