/*
 * Maps tab positions 0, 1 and 2 to the first, second and third page of the app-wide market tab
 * controller. Any other position, a null tab, an unselect or a reselect does nothing.
 */
package ir.dalrotor.activities

import com.google.android.material.tabs.TabLayout
import ir.dalrotor.App

class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab?.position) {
            0 -> App.getInstance().getMarketTabController().showFirstPage()
            1 -> App.getInstance().getMarketTabController().showSecondPage()
            2 -> App.getInstance().getMarketTabController().showThirdPage()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
