/*
 * Orders two stats by dayChange in ascending natural order; a null stat or null dayChange on
 * either side throws.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import ir.dalrotor.models.MarketStat

object DayChangeComparator2 : Function2<MarketStat?, MarketStat?, Int> {
    override fun invoke(p1: MarketStat?, p2: MarketStat?): Int {
        return (p1?.dayChange?.compareTo(p2?.dayChange!!))!!
    }
}
