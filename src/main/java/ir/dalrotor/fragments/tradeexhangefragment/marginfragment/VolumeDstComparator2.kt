/*
 * Orders two stats by volumeDst in ascending natural order; a null stat or null volumeDst on
 * either side throws.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import ir.dalrotor.models.MarketStat

object VolumeDstComparator2 : Function2<MarketStat?, MarketStat?, Int> {
    override fun invoke(p1: MarketStat?, p2: MarketStat?): Int {
        return (p1?.volumeDst?.compareTo(p2?.volumeDst!!))!!
    }
}
