/*
 * Fetches the stat for a currency pair from the fragment's staking view model, passing a fixed
 * third argument; throws if that view model is null.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import ir.dalrotor.models.MarketStat

fun loadMarketStat(
    fragment: MarginFragment,
    srcCurrency: String,
    dstCurrency: String
): MarketStat? {
    return fragment.stakingViewModel!!.getMarketStat(srcCurrency, dstCurrency, "Dalrotor")
}
