/*
 * Orders stats by the number in latestDisplay. It first strips commas and slashes, so "12,500"
 * becomes "12500", then passes the text through englishNumbers and parses it as a Double. Text
 * that does not parse, or a null stat or value, throws.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.models.MarketStat

class LatestDisplayComparator : Comparator<MarketStat> {
    override fun compare(o1: MarketStat?, o2: MarketStat?): Int {
        val o1value = CoinNameResolver.englishNumbers(
            o1?.latestDisplay?.replace(",".toRegex(), "")
                ?.replace("/".toRegex(), "")
        ).toDouble()
        val o2value =
            CoinNameResolver.englishNumbers(
                o2?.latestDisplay?.replace(",".toRegex(), "")
                    ?.replace("/".toRegex(), "")
            )
                .toDouble()
        return o1value.compareTo(o2value)
    }
}
