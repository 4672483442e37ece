/*
 * Orders stats by the natural order of getPairDisplay(false); a null stat or null display value on
 * either side throws.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import ir.dalrotor.models.MarketStat

object PairDisplayComparator2 : Function2<MarketStat?, MarketStat?, Int> {
    override fun invoke(p1: MarketStat?, p2: MarketStat?): Int {
        return (p1?.getPairDisplay(false)?.compareTo(p2?.getPairDisplay(false)!!))!!
    }
}
