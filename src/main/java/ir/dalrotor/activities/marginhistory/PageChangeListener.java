/*
 * Reports to the app's logging component which margin history tab was selected.
 */
package ir.dalrotor.activities.marginhistory;

import androidx.viewpager2.widget.ViewPager2;

import ir.dalrotor.App;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    PageChangeListener() {
    }

    @Override 
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Position 0 logs the orders view and 1 the trades view; any other position, such as the
        // third tab, returns without logging.
        if (position != 0) {
            if (position == 1) {
                App.getInstance().getAppComponent().logTradesTabView();
                return;
            }
            return;
        }
        App.getInstance().getAppComponent().logOrdersTabView();
    }
}
