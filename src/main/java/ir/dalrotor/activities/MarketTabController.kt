package ir.dalrotor.activities

import androidx.viewpager2.widget.ViewPager2

/**
 * Pages the market screen's order book / trades / depth pager from its tabs. The market screen
 * attaches its pager while it is shown and detaches it when destroyed.
 */
class MarketTabController {
    var pager: ViewPager2? = null

    fun showFirstPage() {
        pager?.currentItem = 0
    }

    fun showSecondPage() {
        pager?.currentItem = 1
    }

    fun showThirdPage() {
        pager?.currentItem = 2
    }
}
