package ir.dalrotor

import market.nobitex.testnet.R

/**
 * View ids that the market screen's helpers look up by name.
 */
object Ids {
    /** The text under the K-line chart that shows the current interval. */
    val kTypeLabel = R.id.babc_tv_kType

    /** The spot wallet's pull-to-refresh layout and its search field. */
    val swipeRefresh = R.id.swipe_refresh
    val searchInput = R.id.et_search
}
