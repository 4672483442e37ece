package ir.dalrotor.activities

import ir.dalrotor.fragments.market.DepthChartFragment
import ir.dalrotor.fragments.market.MarketTradesFragment
import ir.dalrotor.fragments.market.OrderBookFragment
import ub.Gson

@Suppress("FunctionName")
suspend fun MarketActivity.fragmentsLoadCoroutine() {
    // Each fragment gets its own JSON copy of the current market.
    orderBookFragment = OrderBookFragment.newInstance(Gson().toJson(market))
    marketTradesFragment = MarketTradesFragment.newInstance(Gson().toJson(market))
    marketDepthFragment = DepthChartFragment.newInstance(Gson().toJson(market))
    // All three fragments are assigned before this setup runs.
    setupMarketScreenOf()
}
