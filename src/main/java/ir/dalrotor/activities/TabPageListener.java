/*
 * Logs an analytics view event when a ViewPager2 page is selected: position 0 logs an
 * order-history view, position 1 a trade-history view, and any other position logs nothing.
 */
package ir.dalrotor.activities;

import androidx.viewpager2.widget.ViewPager2;

import ir.dalrotor.App;

public final class TabPageListener extends ViewPager2.OnPageChangeCallback {
    TabPageListener() {}

    @Override
    public void onPageSelected(int tabPosition) {
        super.onPageSelected(tabPosition);
        switch (tabPosition) {
            case 0 -> {
                App.getInstance().getAnalytics().logOrderHistoryView();
            }
            case 1 -> {
                App.getInstance().getAnalytics().logTradeHistoryView();
            }
        }

    }
}
