package ir.dalrotor.trade;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.bottom_sheets.PriceDifferenceNoticeSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ConfirmMarginSheet;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.utils.customviews.CustomSlider;
import market.nobitex.testnet.R;

/** The Trade tab's margin page, as the margin tests use it. */
final class Margin {

    /** The margin page of a freshly opened Trade tab (its second tab). */
    static MarginFragment open() {
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        Drive.tapOnScreen(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).view);
        Drive.settle(500);
        return Drive.fragment(main.getSupportFragmentManager(), MarginFragment.class, MarginFragment::isResumed);
    }

    /** A new user with these rials in the margin wallet and margin turned on (rules and quiz passed), on the margin page once it shows the wallet. */
    static MarginFragment openWith(long rials) {
        AppTestBase.backend.depositMargin(Drive.signIn(), "rls", rials);
        ir.dalrotor.AppPreferences session = ir.dalrotor.App.getInstance().getUserSession();
        session.setMarginEnabled(true);
        session.setMarginRulesAccepted(true);
        session.setMarginQuizPassed(true);
        MarginFragment margin = open();
        walletShown(margin);
        return margin;
    }

    /** Waits until the page shows the margin wallet's balance and delegation limit, as a user reads them before ordering. */
    static void walletShown(MarginFragment margin) {
        AppTestBase.waitUntil("delegation limit", () -> !margin.binding.tvFirstDelegationLimit.getText().toString().startsWith("-"));
        AppTestBase.waitUntil("margin balance", () -> margin.binding.tvFirstActiveBalance.length() > 0 && Character.isDigit(margin.binding.tvFirstActiveBalance.getText().charAt(0)));
    }

    /** Types a limit price (toman) and amount (key by key), sells and confirms the margin sheet. */
    static void placeShort(MarginFragment margin, String price, String amount) {
        walletShown(margin);
        margin.binding.limitPriceInput.getEdittext().setText(price);
        Drive.type(margin.binding.amountInput.getEdittext(), amount);
        Drive.tapOnScreen(sell(margin).getDialog().findViewById(R.id.btn_confirm));
        // the page says the order is placed
        View decor = margin.requireView().getRootView();
        AppTestBase.waitUntil("order placed", () -> decor.findViewById(com.google.android.material.R.id.snackbar_text) != null);
    }

    /** Taps the form's ratio slider at this share of its track, as a finger does. */
    static void slideTo(CustomSlider slider, int percent) {
        slider.requestRectangleOnScreen(new Rect(0, 0, slider.getWidth(), slider.getHeight()), true);
        Drive.settle(100);
        Slider track = slider.findViewById(R.id.slider);
        int[] at = new int[2];
        track.getLocationInWindow(at);
        float x = at[0] + track.getTrackSidePadding() + track.getTrackWidth() * percent / 100f;
        float y = at[1] + track.getHeight() / 2f;
        View root = track.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        Drive.settle(100);
    }

    /** Sends the order on screen: taps Sell, passes the price notice when it comes and waits for the confirm sheet. */
    static ConfirmMarginSheet sell(MarginFragment margin) {
        FragmentManager fm = margin.getParentFragmentManager();
        Drive.tapOnScreen(margin.binding.openOrdersTab);
        AppTestBase.waitUntil("notice or confirm sheet", () -> {
            Drive.settle(50);
            return Drive.fragment(fm, PriceDifferenceNoticeSheetFragment.class, f -> f.isResumed()) != null
                    || Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()) != null;
        });
        PriceDifferenceNoticeSheetFragment notice = Drive.fragment(fm, PriceDifferenceNoticeSheetFragment.class, f -> f.isResumed());
        if (notice != null) {
            Drive.tapOnScreen(notice.getDialog().findViewById(R.id.btn_continue));
        }
        AppTestBase.waitUntil("confirm sheet", () -> Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed()) != null);
        return Drive.fragment(fm, ConfirmMarginSheet.class, f -> f.isResumed());
    }

    /** Drags the page up by this many dp, as a finger does to see what lies under the floating help button. */
    static void dragPageUp(MarginFragment margin, int dp) {
        View page = (View) margin.binding.rootLayout.getParent();
        Rect shown = new Rect();
        page.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        float step = dp * page.getResources().getDisplayMetrics().density / 10;
        View root = page.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 30 * i, MotionEvent.ACTION_MOVE, x, y - step * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 330, MotionEvent.ACTION_UP, x, y - step * 10, 0));
        Drive.settle(1000);
    }

    /** The ids of the trade inputs a form shows, top to bottom. */
    static List<String> fieldsShown(ViewGroup form) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            View field = form.getChildAt(i);
            if (field instanceof CustomTradeInput && field.isShown()) {
                shown.add(field.getResources().getResourceEntryName(field.getId()));
            }
        }
        return shown;
    }

    /** A row of a list, as the page draws it (the page scrolls as a whole, so every row is laid out). */
    static View row(RecyclerView list, int position) {
        Drive.settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
