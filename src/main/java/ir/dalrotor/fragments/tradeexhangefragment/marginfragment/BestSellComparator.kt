/*
 * Orders two stats by bestSell in ascending natural order; a null stat or null bestSell on either
 * side throws.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import ir.dalrotor.models.MarketStat

object BestSellComparator : Function2<MarketStat?, MarketStat?, Int> {
    override fun invoke(p1: MarketStat?, p2: MarketStat?): Int {
        return (p1?.bestSell?.compareTo(p2?.bestSell!!))!!
    }
}
