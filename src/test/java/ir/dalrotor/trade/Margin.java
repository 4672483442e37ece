package ir.dalrotor.trade;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.bottom_sheets.PriceDifferenceNoticeSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ConfirmMarginSheet;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The Trade tab's margin page, as the margin tests use it. */
final class Margin {

    /** The margin page of a freshly opened Trade tab (its second tab). */
    static MarginFragment open() {
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        Drive.settle(500);
        return Drive.fragment(main.getSupportFragmentManager(), MarginFragment.class, MarginFragment::isResumed);
    }

    /** Waits until the page shows the margin wallet's balance and delegation limit, as a user reads them before ordering. */
    static void walletShown(MarginFragment margin) {
        AppTestBase.waitUntil("delegation limit", () -> !margin.binding.tvFirstDelegationLimit.getText().toString().startsWith("-"));
        AppTestBase.waitUntil("margin balance", () -> margin.binding.tvFirstActiveBalance.length() > 0 && Character.isDigit(margin.binding.tvFirstActiveBalance.getText().charAt(0)));
    }

    /** Types a limit price (toman) and amount (key by key), sells, passes the price notice and confirms the margin sheet. */
    static void placeShort(MarginFragment margin, String price, String amount) {
        FragmentManager fm = margin.getParentFragmentManager();
        walletShown(margin);
        margin.binding.limitPriceInput.getEdittext().setText(price);
        Drive.type(margin.binding.amountInput.getEdittext(), amount);
        margin.binding.openOrdersTab.performClick();
        // a price far from the market's (once the page has it) asks first
        AppTestBase.waitUntil("notice or confirm sheet", () -> {
            Drive.settle(50);
            return Drive.fragment(fm, PriceDifferenceNoticeSheetFragment.class, f -> f.isResumed()) != null
                    || Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()) != null;
        });
        PriceDifferenceNoticeSheetFragment notice = Drive.fragment(fm, PriceDifferenceNoticeSheetFragment.class, f -> f.isResumed());
        if (notice != null) {
            notice.getDialog().findViewById(R.id.btn_continue).performClick();
        }
        AppTestBase.waitUntil("confirm sheet", () -> Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()) != null);
        Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()).getDialog().findViewById(R.id.btn_confirm).performClick();
        Drive.settle(100);
    }

    /** A row of a list, laid out at a phone's height first (lists in the small test window may get none). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
