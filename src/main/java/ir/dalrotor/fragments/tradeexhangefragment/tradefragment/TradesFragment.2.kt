package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import hi.FragmentTradesBinding
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.openordersfragment.OpenOrdersFragment
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.models.OrderType
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.resolveColor
import ir.dalrotor.utils.visible
import market.nobitex.testnet.R
import sj.CandleChart
import sj.OrderBookViewModel
import sj.TradeViewModel
import sj.WalletViewModel
import uh.OrderTypeAdapter

@AndroidEntryPoint
class TradesFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {

    private var mainActivity: MainActivity? = null
    private var buyAdapter: OrderBookAdapter? = null
    private var sellAdapter: OrderBookAdapter? = null
    private var baseCurrency: String? = null
    private var dstCurrency: String? = null
    private var dstBalance = 0.0
    private var srcBalance = 0.0
    private var orderType = 0
    private var tabIndex = 0
    private var horizontalLayoutMode = 0
    private var srcWallet: Wallet? = null
    private var dstWallet: Wallet? = null
    private var candleChart: CandleChart? = null
    private var side: String? = null
    private var orderBookState: WalletViewModel? = null
    private val viewModel: TradeViewModel by activityViewModels()
    private lateinit var binding: FragmentTradesBinding
    private var hasPendingOrder = false
    private var bids: InputField? = null
    private var asks: InputField? = null
    private var marketStat: MarketStat? = null
    private var dialog: AlertDialog? = null
    @JvmField
    var sessionManager: SessionManager? = null
    private var lastPrice = 0.0
    private var orientation = "vertical"
    private var orderBookViewModel: OrderBookViewModel? = null
    private val openOrdersFragment = OpenOrdersFragment()
    var orderTypes = ArrayList<OrderType>()
        private set
    private var autoRefreshTimer: OrderTypeAdapter? = null
    private var lastStopPrice = 0.0
    private var isFirstLoad = true
    /**
     * The launcher is registered in a property initializer because Android requires registration
     * before the fragment reaches STARTED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }
    private var firstTabIndex = 0

    /**
     * Fills the amount inputs with the given share of the available balance.
     * For buy orders the amount is derived from the price input or from the sell order book.
     */
    private fun fillAmountByPercent(percent: Double) {
        // Sell orders spend the source balance directly: with srcBalance 2.0 and percent 0.25 the
        // amount is 0.5, written to both the vertical and horizontal amount inputs.
        if (side == Order.SIDES.sell) {
            val amount = srcBalance * percent
            binding.inputAmount.edittext.setValue(amount)
            binding.inputAmount2.edittext.setValue(amount)
            return
        }
        // With no sell levels, buy amounts cannot be derived, so both amount inputs are left
        // unchanged.
        if (sellAdapter!!.data.isEmpty()) {
            return
        }
        if (sellAdapter!!.data[0] == null) {
            return
        }
        val total = dstBalance * percent
        var amount = 0.0
        // Ids 1, 3 and 4 (market, market stop, OCO) price the order against the sell book; ids 0
        // and 2 (limit, limit stop) use a single price.
        if (orderType != 0 && orderType != 2) {
            // A zero or negative total skips the walk and leaves amount at 0.0.
            if (!(total <= 0.0)) {
                var sum = 0.0
                var volume = 0.0
                var i = 0
                // Walk the sell order book until the total is covered
                while (sum < total) {
                    if (i >= sellAdapter!!.data.size) {
                        break
                    }
                    // One level without an amount aborts the whole fill, and the inputs stay as
                    // they were.
                    if (sellAdapter!!.data[i].amount == null) {
                        return
                    }
                    sum += sellAdapter!!.data[i].amount * sellAdapter!!.data[i].price.toDouble()
                    volume += sellAdapter!!.data[i].amount.toDouble()
                    i++
                }
                // The loop runs at least once here, because total is positive and the book is
                // non-empty, so last is never negative.
                val last = i - 1
                if (sellAdapter!!.data[last].price != 0.0) {
                    // This removes the overshoot from the last level. Example: total 100 with
                    // levels (price 10, amount 5) and (price 20, amount 5) gives sum 150 and
                    // volume 10; 50 / 20 = 2.5 is removed, leaving 7.5.
                    volume -= (sum - total) / sellAdapter!!.data[last].price.toDouble()
                }
                // When the walk uses up every level, amount stays 0.0.
                if (i < sellAdapter!!.data.size) {
                    amount = volume
                }
            }
        } else {
            var price = 0.0
            // A non-zero typed price wins. Otherwise the best ask is used and written back into
            // the price field, so the amount and the price shown agree.
            if (orientation.equals("vertical", true)) {
                if (binding.inputPrice.edittext.text != null &&
                    binding.inputPrice.edittext.text.toString().isNotEmpty() &&
                    CoinNameResolver.englishNumbers(binding.inputPrice.edittext.text.toString())
                        .replace(Regex(","), "").toDouble() != 0.0
                ) {
                    price = CoinNameResolver.parseAmountFor(binding.inputPrice.edittext.text.toString(), dstCurrency)
                } else {
                    price = sellAdapter!!.data[0].price.toDouble()
                    // A zero best ask returns before the division below.
                    if (price == 0.0) {
                        return
                    }
                    binding.inputPrice.edittext.setValue(price)
                }
            } else if (orientation.equals("horizontal", true)) {
                if (binding.inputPrice2.edittext.text != null &&
                    binding.inputPrice2.edittext.text.toString().isNotEmpty() &&
                    parsePrice(binding.inputPrice2.edittext.text.toString(), dstCurrency) != 0.0
                ) {
                    price = CoinNameResolver.parseAmountFor(binding.inputPrice2.edittext.text.toString(), dstCurrency)
                } else {
                    price = sellAdapter!!.data[0].price.toDouble()
                    if (price == 0.0) {
                        return
                    }
                    binding.inputPrice2.edittext.setValue(price)
                }
            }
            // Example: dstBalance 1000, percent 0.5 and price 250 give an amount of 2.0.
            amount = total / price
        }
        // Errors while setting the inputs are swallowed. asks becomes PRICE only when both inputs
        // were set.
        try {
            binding.inputAmount.edittext.setValue(amount)
            binding.inputAmount2.edittext.setValue(amount)
            asks = InputField.PRICE
        } catch (e: Exception) {
        }
    }

    private fun setupOrderTypes() {
        // This appends to orderTypes, so each call adds the entries again.
        orderTypes.addAll(
            listOf(
                OrderType(0, getString(R.string.order_limit), true),
                OrderType(1, getString(R.string.order_market), false),
                OrderType(2, getString(R.string.order_limit_stop), false)
            )
        )
        binding.limitStopOrder.visibility = View.VISIBLE
        // Ids 0 to 2 are always offered. Id 3 and id 4 depend on session flags, so a list position
        // can differ from its id.
        if (sessionManager!!.isMarketStopOrderEnabled()) {
            orderTypes.addAll(
                listOf(
                    OrderType(
                        3,
                        getString(R.string.order_market_stop),
                        false
                    )
                )
            )
            binding.marketStopOrder.visibility = View.VISIBLE
        }
        if (sessionManager!!.isOcoEnabled() || sessionManager!!.isOcoBetaEnabled()) {
            orderTypes.addAll(
                listOf(
                    OrderType(
                        4,
                        getString(R.string.oco),
                        false
                    )
                )
            )
            binding.ocoOrder.visibility = View.VISIBLE
        }
        autoRefreshTimer = OrderTypeAdapter(requireContext(), orderTypes)
        binding.orderTypeSpinner.adapter = autoRefreshTimer
        binding.orderTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == orderType) {
                    return
                }
                // orderType holds the id, not the list position. For example, with market stop
                // disabled, OCO is at position 3 but has id 4.
                orderType = orderTypes[position].id
                // For stop-type orders (2, 3, 4), the stop price is cleared while the stop-order
                // hint has not been shown.
                if (orderType == 2 || orderType == 3 || orderType == 4) {
                    if (!sessionManager!!.isStopOrderHintShown()) {
                        clearStopPrice()
                    }
                }
                horizontalLayoutMode = orderType
                val size = orderTypes.size
                // Exactly one entry stays marked as selected.
                for (i in 0 until size) {
                    orderTypes[i].isSelected = false
                }
                orderTypes[position].isSelected = true
                refreshHeader()
                refreshOrders()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.limitOrder.setOnClickListener { onLimitOrderClick(it) }
        binding.marketOrder.setOnClickListener { onMarketOrderClick(it) }
        binding.limitStopOrder.setOnClickListener { onLimitStopClick(it) }
        binding.marketStopOrder.setOnClickListener { onMarketStopClick(it) }
        binding.ocoOrder.setOnClickListener { onOcoClick(it) }
    }

    /**
     * This marks the sell tab as active for the current orientation. An orientation other than
     * vertical or horizontal changes nothing.
     */
    private fun updateSideTabs() {
        if (orientation.equals("vertical", true)) {
            binding.bckTabBuy.setColorFilter(
                resolveColor(
                    binding.bckTabSell.context,
                    R.attr.colorDialogBackground
                )
            )
            binding.tabBuyText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange2
                )
            )
            binding.bckTabSell.setColorFilter(Color.TRANSPARENT)
            binding.tabSellText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            binding.buyBalanceTV.gone()
            binding.sellBalanceTV.visible()
            binding.btnSell.visible()
            binding.btnBuy.gone()
            binding.minimumOrderTV.text = getString(R.string.minimum_sell)
        } else if (orientation.equals("horizontal", true)) {
            binding.bckTabBuy2.setColorFilter(
                resolveColor(
                    binding.bckTabSell.context,
                    R.attr.colorDialogBackground
                )
            )
            binding.tabBuyText2.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange2
                )
            )
            binding.bckTabSell2.setColorFilter(Color.TRANSPARENT)
            binding.tabSellText2.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            binding.buyBalanceTV2.gone()
            binding.sellBalanceTV2.visible()
            binding.btnSell2.visible()
            binding.btnBuy2.gone()
            binding.minimumOrderTV2.text = getString(R.string.minimum_sell)
        }
    }

    private fun onLimitOrderClick(view: View) {
        // Both fields are reset together, because horizontalLayoutMode mirrors orderType elsewhere
        // in this class.
        orderType = 0
        horizontalLayoutMode = 0
        selectTab(binding.limitOrder, binding.viewLimitOrder)
        resetOrderForm()
        clearFormInputs()
    }
}
