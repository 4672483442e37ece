package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.activities.tradesetting.TradeSettingActivity
import ir.dalrotor.fragments.bottomsheets.OrderTypeInfoSheetFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment.MarginOpenOrderFragment
import ir.dalrotor.models.MarketStat
import kotlinx.coroutines.delay
import market.nobitex.testnet.R
import viewmodel.FavoriteViewModel

@AndroidEntryPoint
class MarginFragment : Hilt_MarginFragment(),
    AppBarLayout.h_2 {

    private var marketStat: MarketStat? = null
    private var orderType = 0
    private var lastPrice = 0.0
    private var lastPrice2 = 0.0

    private var baseCurrency = "BTC"
    private var quoteCurrency = "RLS"

    private var dialog: androidx.appcompat.app.b_2? = null
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private var favoriteViewModel: FavoriteViewModel? = null
    private var isFavourite = false

    private val openOrderFragment = MarginOpenOrderFragment()

    /**
     * Updates the price hint, the stop views and the total value according to the
     * selected order type and the entered amount and price.
     */
    private fun updateInputs() {
        // Commas are stripped so grouped input such as "1,250.5" parses. An amount of "" or a lone
        // "." counts as no amount.
        val amount =
            binding.amountInput.getEdittext().text.toString().replace(",", "")

        when (orderType) {
            // Types 0, 2 and 4 use the entered price. Type 0 hides the stop price input, 2 and 4
            // show it, and only 4 also shows the extra stop views.
            0,2,4-> {

                if (orderType == 0) {
                    binding.stopPriceInput.visibility = View.GONE
                    binding.priceInput.getEdittext()
                        .setHint(getString(R.string.unit_price))
                    setStopVisibility(false)
                } else {
                    binding.stopPriceInput.visibility = View.VISIBLE
                    binding.priceInput.getEdittext()
                        .setHint(getString(R.string.stop_limit_price))
                    setStopVisibility(orderType == 4)
                }

                binding.priceInput.setShowIsMarketPrice(false)
                val price =
                    binding.priceInput.getEdittext().text!!.toString().replace(",", "")

                // With no amount the total keeps its last value. With an amount but no price it is
                // reset to 0.0. Otherwise the total is amount times price, each parsed for its own
                // currency.
                if (amount.isNotEmpty() && amount != ".") {
                    if (price.isNotEmpty() && price != ".") {
                        binding.totalInput.getEdittext().setValue(
                            CoinNameResolver.parseAmount(amount, baseCurrency) * CoinNameResolver.parseAmount(price, quoteCurrency)
                        )
                    } else {
                        binding.totalInput.getEdittext().setValue(0.0)
                    }
                }

                if (price.isNotEmpty() && price != ".") {
                    if (quoteCurrency == "rls") {
                        lastPrice /= 10
                    }

                    val correctPrice = CoinNameResolver.englishNumbers(price)
                    updatePriceDifference(correctPrice.toDouble(), lastPrice)
                }
            }

            // Types 1 and 3 flag the price field as market price and hide the price difference.
            // Type 3 still shows the stop price input.
            1,3 -> {
                setStopVisibility(false)

                if (orderType == 1) {
                    binding.stopPriceInput.visibility = View.GONE
                } else {
                    binding.stopPriceInput.visibility = View.VISIBLE
                }

                binding.priceInput.setShowIsMarketPrice(true)
                binding.priceDifferenceText.visibility = View.GONE
                binding.priceDifferenceIcon.visibility = View.GONE

                // The total is the amount times calculateAveragePrice for that same amount. An
                // empty amount leaves the previous total in place.
                if (amount.isNotEmpty() && amount != ".") {
                    binding.totalInput.getEdittext()
                        .setValue(
                            CoinNameResolver.parseAmount(amount, baseCurrency) * calculateAveragePrice(
                                CoinNameResolver.parseAmount(
                                    amount,
                                    baseCurrency
                                )
                            )
                        )
                }
            }
        }
    }

    /**
     * Refreshes the market stats every 15 seconds and observes them to update the day change.
     */
    private fun updateDayChange() {
        lifecycleScope.b {
            // This loop has no exit of its own. While marketStat is null the fetch is skipped and
            // retried after the next 15 s wait.
            while (true) {
                // Copied to a local so the null check and the fetch read the same value.
                val source = marketStat
                if (source != null) {
                    favoriteViewModel!!.fetchMarketStat(source.src, source.dst)
                }
                delay(15_000)
            }
        }

        favoriteViewModel!!.marketStatLiveData().observe(viewLifecycleOwner) {
            // Storing the result here makes the next poll fetch the latest src and dst.
            marketStat = it
            dayChange = it.dayChange.toFloat()
        }
    }

    companion object {
        /**
         * This needs a non-null marketStat and favoriteViewModel. Each branch sets the icon, text
         * and isFavourite together so they stay in step.
         */
        private fun toggleFavourite(fragment: MarginFragment, button: View) {
            if (!fragment.isFavourite) {
                App.get().analytics().logAddToFavorites(fragment.marketStat!!.pairSymbol, fragment.marketStat!!.marketType)
                fragment.favoriteViewModel!!.addFavorite(fragment.marketStat!!.toFavoriteMarket())
                fragment.binding.favoriteIcon.setImageResource(R.drawable.ic_star_on_24)
                fragment.binding.favoriteText.text = fragment.getString(R.string.remove_from_favourites)
                fragment.isFavourite = true
            } else {
                fragment.favoriteViewModel!!.removeFavorite(fragment.marketStat!!.toFavoriteMarket())
                fragment.binding.favoriteIcon.setImageResource(R.drawable.ic_star_off_white_24)
                fragment.binding.favoriteText.text = fragment.getString(R.string.add_to_favourites)
                fragment.isFavourite = false
            }
            closeOptionMenu(fragment)
        }

        private fun showOrderTypeInfo(fragment: MarginFragment, button: View) {
            val sheet = OrderTypeInfoSheetFragment()
            val bundle = Bundle()
            // The sheet opens on the currently selected order type.
            bundle.putInt("orderType", fragment.orderType)
            bundle.putString("source", "sell_position")
            sheet.arguments = bundle
            sheet.show(fragment.parentFragmentManager, null)
        }

        private fun openTradeSettings(fragment: MarginFragment, button: View) {
            // The option menu is closed before the settings screen is launched.
            closeOptionMenu(fragment)
            fragment.activityLauncher.launch(
                Intent(fragment.requireContext(), TradeSettingActivity::class.java).putExtra("src", "margin")
            )
        }
    }

}
