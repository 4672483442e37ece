/*
 * Supplies the market selector's pager with three pages. Page 0 is favourites, page 1 is the rial
 * market and page 2 is the USDT market, and each one gets the market type and the margin list.
 */
package ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.child.MarketFavouriteFragment
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.child.MarketWithRialFragment
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.child.MarketWithUSDTFragment
import ir.dalrotor.models.Margin

/** The selector's three tabs: favourites, IRT and USDT markets; in MARGIN mode each keeps the margin markets only. */
class MarketPagerAdapter(fragment: Fragment, private val marketType: MarketType, private val marginMarkets: ArrayList<Margin>) :
    FragmentStateAdapter(fragment) {

    /**
     * Fixed at three, so createFragment only ever sees positions 0 to 2.
     */
    override fun getItemCount() = 3

    /**
     * Any position other than 0 or 1 falls to the USDT page; with a count of 3, that means only
     * position 2.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> MarketFavouriteFragment(marketType).addMarginSources(marginMarkets)
        1 -> MarketWithRialFragment(marketType).addMarginSources(marginMarkets)
        else -> MarketWithUSDTFragment(marketType).setMarginCurrencies(marginMarkets)
    }
}
