/*
 * Creates new order book, trades and depth fragments and stores them on the activity. The market
 * screen is set up only after all three are assigned.
 */
package ir.dalrotor.activities

import ir.dalrotor.fragments.market.DepthChartFragment
import ir.dalrotor.fragments.market.MarketTradesFragment
import ir.dalrotor.fragments.market.OrderBookFragment
import com.google.gson.Gson

@Suppress("FunctionName")
suspend fun MarketActivity.fragmentsLoadCoroutine() {
    // Each fragment reads the current market from this activity.
    orderBookFragment = OrderBookFragment()
    marketTradesFragment = MarketTradesFragment()
    marketDepthFragment = DepthChartFragment()
    setupMarketScreenOf()
}
