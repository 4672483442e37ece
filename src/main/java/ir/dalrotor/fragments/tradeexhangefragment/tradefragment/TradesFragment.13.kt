package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import adapters.OrderTypeAdapter
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTradesBinding
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.OrderType
import ir.dalrotor.models.Wallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodels.CandleChart
import viewmodels.StakingViewModel2
import viewmodels.WalletViewModel

@AndroidEntryPoint
class TradesFragment : Hilt_TradesFragment(), AppBarLayout.OnOffsetChangedListener {
    private var asks: InputField? = null
    private var bids: InputField? = null
    private var orderType = 0
    private var tabIndex = 0

    private lateinit var binding: FragmentTradesBinding
    private var dstWallet: Wallet? = null
    private var srcWallet: Wallet? = null
    private var dayChange: Double = 0.0
    private var candleChart: CandleChart? = null
    private var orderTypes: ArrayList<OrderType> = arrayListOf()
    private var baseCurrency: String? = null
    private var side: String? = null
    private var firstTabIndex = 0
    private var isFirstLoad = true
    private var sellAdapter: OrderBookAdapter? = null
    private var autoRefreshTimer: OrderTypeAdapter? = null
    private var lastPrice = 0.0
    private var marketStat: MarketStat? = null
    private var hasPendingOrder: Boolean = false
    private var orderBookState: WalletViewModel? = null
    private val resultLauncher: ActivityResultLauncher<Intent>

    private fun subscribeMarketPair() {
        getViewModel().getMarketPair().observe(viewLifecycleOwner) {
            // An empty value is ignored, so the current pair is kept.
            if (it.isNotEmpty()) {
                // The pair arrives as "SRC / DST / price"
                val split = it.split(" / ").toTypedArray()
                // Needs at least three parts. Fewer parts throws, and a non-numeric third part
                // makes toFloat throw. Both currencies are lowercased before updatePair.
                updatePair(split[0].lowercase(), split[1].lowercase(), split[2].toFloat())
            }
        }
    }

    private fun clearPendingState() {
    }

    private fun setupFirstButton() {
        binding.btnMarketSelector.setOnClickListener {
            openMarketSelector(
                it
            )
        }
    }

    private fun setupMarketStat(srcCurrency: String, dstCurrency: String) {
        lifecycleScope.launch {

            try {
                // Loading runs on the IO dispatcher, and the rest resumes on the lifecycleScope
                // main dispatcher. Any exception from loading, updating the percent or saving the
                // favorite hides the stats layout.
                val stat = withContext(Dispatchers.IO) { MarketStatLoader(srcCurrency, dstCurrency) }

                marketStat = stat
                updateChangePercent(stat.dayChange.toFloat())

                // marketStat was assigned from stat just above in the same coroutine, so the !!
                // cannot fail here.
                getViewModel().updateFavoriteMarket(marketStat!!.toFavoriteMarket())
                Handler(Looper.getMainLooper()).post {
                    binding.marketStatLayout.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    binding.marketStatLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun setupSecondButton() {
        binding.btnOrderHistory.setOnClickListener { view: View ->
            this.onOrderHistoryClicked(
                view
            )
        }
    }

    private fun setupThirdButton() {
        binding.btnExchangeMarket.setOnClickListener { view: View ->
            this.openExchangeMarket(
                view
            )
        }
    }

    private fun setupFourthButton() {
        binding.btnSettings.setOnClickListener { view: View ->
            this.onSettingsClick(
                view
            )
        }
    }

    private fun setupRefreshListener() {
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshTick()
        }
    }

    fun startRefresh() {
        // If binding is not yet initialized, the access throws and the exception is ignored.
        try {
            binding.appBarLayout.setExpanded(true, true)
        } catch (e: Exception) {
        }
    }

    fun setAutoScroll(autoScroll: Boolean) {
        // The auto-scroll setting shares isFirstLoad, which isAutoScroll reads back.
        this.isFirstLoad = autoScroll
    }

    fun setMinVolume(minVolume: Double) {
        // The minimum volume is kept in dayChange, and getMinVolume returns this same field.
        this.dayChange = minVolume
    }

    fun stopRefresh() {
        // The view may not have been created yet
        if (::binding.isInitialized) {
            binding.appBarLayout.setExpanded(false, false)
        }
    }

    fun isSpotTab(): Boolean {
        return orderType == 4
    }

    fun isAutoScroll(): Boolean {
        return isFirstLoad
    }

    fun getMinVolume(): Double {
        return dayChange
    }

    fun getOrderTypes(): ArrayList<OrderType> {
        // Returns the fragment's own list rather than a copy, so callers' changes reach it.
        return orderTypes
    }

    companion object {

        // Buckets an order's total value into a range label for its quote currency
        fun rangeLabel(amount: Double, price: Double, dest: String): String {
            var str = "undifned"
            // The quote currency is matched ignoring case. Anything other than rls or usdt gets
            // "undefined".
            if (dest.equals("rls", ignoreCase = true)) {
                // Rial prices are divided by 10 so the total is in IRT. For example, amount 2 at
                // price 3,000,000 rls gives 2 × 300,000 = 600,000, which lands in "500K-1M IRT".
                val total = amount * (price / 10)
                // Each bucket is open below and closed above, so exactly 500,000 falls in the
                // first bucket. A zero or negative total, from a zero amount or price, gets
                // "undifned".
                str = if (total > 0.0 && total <= 500000.0) {
                    "300K-500K IRT"
                } else if (total > 500000.0 && total <= 1000000.0) {
                    "500K-1M IRT"
                } else if (total > 1000000.0 && total <= 5000000.0) {
                    "1M-5M IRT"
                } else if (total > 5000000.0 && total <= 10000000.0) {
                    "5M-10M IRT"
                } else if (total > 10000000.0 && total <= 25000000.0) {
                    "10M-25M IRT"
                } else if (total > 25000000.0 && total <= 50000000.0) {
                    "25M-50M IRT"
                } else if (total > 50000000.0 && total <= 1.0E8) {
                    "50M-100M IRT"
                } else if (total > 1.0E8 && total <= 2.0E8) {
                    "100M-200M IRT"
                } else if (total > 2.0E8 && total <= 5.0E8) {
                    "200M-500M IRT"
                } else if (total > 5.0E8) {
                    "+500M IRT"
                } else {
                    "undifned"
                }
            } else if ("usdt".equals(dest, ignoreCase = true)) {
                // USDT uses the price unscaled. For example, 0.5 × 60 = 30 falls in "20-50 USDT".
                // Exactly 10,000 stays in "5000-10000 USDT", and only totals above it get
                // "+10000".
                val total = amount * price
                str = if (total > 0.0 && total <= 15.0) {
                    "11-15 USDT"
                } else if (total > 15.0 && total <= 20.0) {
                    "15-20 USDT"
                } else if (total > 20.0 && total <= 50.0) {
                    "20-50 USDT"
                } else if (total > 50.0 && total <= 100.0) {
                    "50-100 USDT"
                } else if (total > 100.0 && total <= 200.0) {
                    "100-200 USDT"
                } else if (total > 200.0 && total <= 500.0) {
                    "200-500 USDT"
                } else if (total > 500.0 && total <= 1000.0) {
                    "500-1000 USDT"
                } else if (total > 1000.0 && total <= 2000.0) {
                    "1000-2000 USDT"
                } else if (total > 2000.0 && total <= 5000.0) {
                    "2000-5000 USDT"
                } else if (total > 5000.0 && total <= 10000.0) {
                    "5000-10000 USDT"
                } else if (total > 10000.0) {
                    "+10000"
                } else {
                    "undifned"
                }
            } else {
                str = "undefined"
            }
            return str
        }


    }

}
