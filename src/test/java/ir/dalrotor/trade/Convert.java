package ir.dalrotor.trade;

import static ir.dalrotor.testing.AppTestBase.waitUntil;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.bottom_sheets.CreateExChangeSheetFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The Trade tab's convert page, as the convert tests use it. */
final class Convert {

    /** Opens the Trade tab on its last (convert) page, once the paying wallet's balance shows. */
    static View open() {
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        TabLayout tabs = main.findViewById(R.id.tabs) != null ? main.findViewById(R.id.tabs) : main.findViewById(R.id.tab_layout);
        Drive.tapOnScreen(tabs.getTabAt(tabs.getTabCount() - 1).view);
        Drive.settle(200);
        // the margin page, passed on the way, offers its video: closed
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.close_button));
        View root = main.getWindow().getDecorView();
        waitUntil("balance", () -> ((TextView) root.findViewById(R.id.balance_text)).length() > 0);
        // the rials deposited before the tab opened (an earlier stored wallet may show first)
        double toman = AppTestBase.backend.balance(App.getInstance().getUserSession().getProfile().getEmail(), "rls") / 10;
        waitUntil("deposit shown", () -> Math.abs(Double.parseDouble(((TextView) root.findViewById(R.id.balance_text)).getText().toString().split(" ")[0].replace(",", "")) - toman) <= toman / 1000);
        return root;
    }

    /** Types the amount to pay and, once the estimate fills the amount received, taps convert. */
    static void pay(View root, String amount) {
        EditText src = root.findViewById(R.id.src_amount);
        src.requestFocus();
        src.setText(amount);
        waitUntil("estimate", () -> ((TextView) root.findViewById(R.id.dest_amount)).length() > 0);
        Drive.tapOnScreen(root.findViewById(R.id.convert_button));
    }

    /** Pays this amount, confirms the quote sheet and waits, as a user does, until the sheet closes on the conversion made. */
    static void convert(View root, String amount) {
        pay(root, amount);
        View sheet = quote(root);
        Drive.tapOnScreen(sheet.findViewById(R.id.confirm_button));
        waitUntil("quote sheet closed", () -> !sheet.isAttachedToWindow());
    }

    /** The quote sheet's window, once it shows. */
    static View quote(View root) {
        Context context = root.findViewById(R.id.convert_button).getContext();
        while (!(context instanceof MainActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        MainActivity main = (MainActivity) context;
        waitUntil("quote sheet", () -> quoteSheet(main) != null);
        return quoteSheet(main).getDialog().getWindow().getDecorView();
    }

    private static CreateExChangeSheetFragment quoteSheet(MainActivity main) {
        return Drive.fragment(main.getSupportFragmentManager(), CreateExChangeSheetFragment.class, f -> f.isResumed());
    }
}
