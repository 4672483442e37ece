package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTradesBinding
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.fragments.bottomsheets.ConfirmOrderSheetFragment
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.utils.MessageType
import ir.dalrotor.utils.SnackbarBuilder
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.ActionCallback as ConfirmMarginCallback
import ir.dalrotor.NumberUtils
import java.util.Objects
import kotlinx.coroutines.delay
import market.nobitex.testnet.R
import viewmodel.CandleChart
import viewmodel.MarketViewModel
import viewmodel.OrderBookViewModel

@AndroidEntryPoint
class TradesFragment : Hilt_TradesFragment(), AppBarLayout.OnOffsetChangedListener {
    var viewCache: MutableMap<Int, View?>? = null
    private val viewModel: MarketViewModel by activityViewModels()

    private lateinit var binding: FragmentTradesBinding
    private var dialog: AlertDialog? = null
    @JvmField
    var sessionManager: SessionManager? = null

    private var buyAdapter: OrderBookAdapter? = null
    private var sellAdapter: OrderBookAdapter? = null
    private var orderBookViewModel: OrderBookViewModel? = null

    private var baseCurrency: String? = null
    private var dstCurrency: String? = null
    private var hasPendingOrder: Boolean = false
    private var orderType = 0
    private var dayChange: Double = 0.0
    private var marketStat: MarketStat? = null
    private var side: String? = null
    private var lastPrice: Double = 0.0
    private lateinit var candleChart: CandleChart
    private var tabIndex = 0

    private fun showSnackbar(message: String, type: MessageType) {
        // requireActivity throws once the fragment is detached, so late messages are dropped.
        if (isAdded) {
            val rootView = requireActivity().findViewById<View>(android.R.id.content)
            SnackbarBuilder.Builder(rootView, type).setMessage(message).build().show()
        }
    }

    private fun clearOrderBooks() {
        buyAdapter!!.data.clear()
        sellAdapter!!.data.clear()
        // Placeholders refill the lists after clearing, so data[0] stays readable until new orders
        // arrive.
        addPlaceholderOrders()
        buyAdapter!!.notifyDataSetChanged()
        sellAdapter!!.notifyDataSetChanged()
    }

    private fun parseAmount(amount: String, type: String): Double {
        // Commas are thousand separators from the formatted input and must go before parsing.
        val cleanAmountText = amount.replace(",".toRegex(), "")
        // A lone "." or empty text cannot be parsed, so it counts as zero.
        return if (cleanAmountText.isNotEmpty() && cleanAmountText != ".") {
            NumberUtils.parseCurrencyAmount(cleanAmountText, type)
        } else 0.0
    }

    private fun showConfirmOrder(
        type: String,
        price: Double,
        stopPrice: Double,
        amount: String?,
        allowedSlippage: Double,
        average: Double
    ) {
        // Logged-in users confirm in a sheet, and only onConfirm goes on to handleSymbol.
        // Otherwise the order is submitted at once.
        if (sessionManager!!.isLoggedIn()) {
            val run: ConfirmMarginCallback = object : ConfirmMarginCallback {
                override fun onConfirm() {
                    handleSymbol(type)
                }

                override fun onCancel() {
                }
            }

            val confirmOrderBottomSheetFragment = ConfirmOrderSheetFragment(
                run,
                type,
                orderType,
                baseCurrency!!,
                dstCurrency!!,
                price,
                stopPrice,
                amount!!.toDouble(),
                allowedSlippage,
                average
            )
            // With no fragment manager the sheet is silently not shown.
            fragmentManager?.apply {
                confirmOrderBottomSheetFragment.show(
                    this,
                    confirmOrderBottomSheetFragment.tag
                )
            }
        } else {
            submitOrder(type)
        }
    }

    private fun observeOrderBook() {
        orderBookViewModel!!.orderBook.observe(
            viewLifecycleOwner
        ) { orders ->
            updateOrderBook(orders)
        }
        // The pair is passed as base then destination currency.
        orderBookViewModel!!.subscribe(listOf(baseCurrency, dstCurrency))
    }

    private fun updateMainForm() {
        val primaryAmount = binding.inputAmount.edittext.text.toString()
            .replace(",".toRegex(), "")

        when (orderType) {
            // 0, 2 and 4 take a typed price. 0 hides the trigger, 2 and 4 show it, and only 4
            // shows the OCO fields.
            0, 2, 4 -> {
                if (orderType == 0) {
                    ViewUtils.hide(binding.inputTrigger)
                    binding.inputPrice.edittext.setHint(getString(R.string.unit_price))
                    setOcoVisible(false)
                } else {
                    binding.inputPrice.edittext.setHint(getString(R.string.stop_limit_price))
                    ViewUtils.show(binding.inputTrigger)
                    setOcoVisible(orderType == 4)
                }

                binding.inputPrice.setShowIsMarketPrice(false)

                val priceText = binding.inputPrice.edittext.text
                // Throws NullPointerException here instead of in the parsing below.
                Objects.requireNonNull(priceText)
                val primaryPrice = priceText.toString()
                    .replace(",".toRegex(), "")

                // An empty or lone "." amount is left untouched. An amount with no usable price
                // writes 0.0, e.g. amount 2 and price 30,000 give 60,000.
                if (primaryAmount.isNotEmpty() && primaryAmount != ".") {
                    if (primaryPrice.isNotEmpty() && primaryPrice != ".") {
                        binding.inputAmount.edittext.setValue(
                            NumberUtils.parseCurrencyAmount(primaryAmount, baseCurrency) *
                                NumberUtils.parseCurrencyAmount(primaryPrice, dstCurrency)
                        )
                    }
                    else binding.inputAmount.edittext.setValue(0.0)
                }

                // Prices are compared with the first entry of the opposite book: a buy uses the
                // sell book and a sell uses the buy book. data[0] throws when that list is empty.
                if (primaryPrice.isNotEmpty() && primaryPrice != ".") {
                    val price: Number =
                        if (side == Order.SIDES.buy) sellAdapter!!.data[0].price else
                            buyAdapter!!.data[0].price
                    lastPrice = price.toDouble()
                    if (dstCurrency == "rls") {
                        // For rls the book price is divided by 10 before comparison, e.g. 500,000
                        // becomes 50,000.
                        lastPrice /= 10.0
                    }
                    updatePriceDifference(
                        NumberUtils.englishNumbers(primaryPrice).toDouble(),
                        lastPrice
                    )
                }
            }
            // market orders
            1, 3 -> {
                setOcoVisible(false)

                // Type 1 is a plain market order. Type 3 also needs a trigger price.
                if (orderType == 1) ViewUtils.hide(binding.inputTrigger)
                else ViewUtils.show(binding.inputTrigger)

                binding.inputPrice.setShowIsMarketPrice(true)
                binding.layoutPriceDifference.visibility = View.GONE
                binding.textPriceDifference.visibility = View.GONE

                if (primaryAmount.isNotEmpty() && primaryAmount != ".")
                    // Market totals use the average fill price for this amount, so larger amounts
                    // can change the unit price.
                    binding.inputAmount.edittext.setValue(
                        NumberUtils.parseCurrencyAmount(primaryAmount, baseCurrency) *
                            calculateAveragePrice(NumberUtils.parseCurrencyAmount(primaryAmount, baseCurrency))
                    )
            }
        }
    }

    private fun resetOrderForm() {
        val primaryAmount = binding.inputAmountSecond.edittext.text.toString()
            .replace(",".toRegex(), "")

        when (orderType) {
            0, 2, 4 -> {
                if (orderType == 0) {
                    binding.inputTriggerSecond.visibility = View.GONE
                    binding.inputPriceSecond.edittext.setHint(getString(R.string.unit_price))
                    setLimitFieldsVisible(false)
                } else {
                    binding.inputTriggerSecond.visibility = View.VISIBLE
                    binding.inputPriceSecond.edittext.setHint(getString(R.string.stop_limit_price))
                    setLimitFieldsVisible(orderType == 4)
                }

                binding.inputPriceSecond.setShowIsMarketPrice(false)

                val priceText = binding.inputPriceSecond.edittext.text
                Objects.requireNonNull(priceText)
                val primaryPrice = priceText.toString()
                    .replace(",".toRegex(), "")

                if (primaryAmount.isNotEmpty() && primaryAmount != ".") {
                    if (primaryPrice.isNotEmpty() && primaryPrice != ".")
                        binding.inputTotalSecond.edittext.setValue(
                            NumberUtils.parseCurrencyAmount(primaryAmount, baseCurrency) *
                                NumberUtils.parseCurrencyAmount(primaryPrice, dstCurrency)
                        )
                    else binding.inputTotalSecond.edittext.setValue(0.0)
                }

                if (primaryPrice.isNotEmpty() && primaryPrice != ".") {
                    val price: Number =
                        if (side == Order.SIDES.buy) sellAdapter!!.data[0].price else
                            buyAdapter!!.data[0].price
                    lastPrice = price.toDouble()
                    if (dstCurrency == "rls") {
                        lastPrice /= 10.0
                    }
                    updatePriceDifference(
                        NumberUtils.englishNumbers(primaryPrice).toDouble(),
                        lastPrice
                    )
                }
            }
            // market orders
            1, 3 -> {
                setLimitFieldsVisible(false)
                if (orderType == 1) binding.inputTriggerSecond.visibility = View.GONE
                else binding.inputTriggerSecond.visibility = View.VISIBLE

                binding.inputPriceSecond.setShowIsMarketPrice(true)
                binding.layoutPriceDifferenceSecond.visibility = View.GONE
                binding.textPriceDifferenceSecond.visibility = View.GONE

                if (primaryAmount.isNotEmpty() && primaryAmount != ".")
                    binding.inputTotalSecond.edittext.setValue(
                        NumberUtils.parseCurrencyAmount(primaryAmount, baseCurrency) *
                            calculateAveragePrice(NumberUtils.parseCurrencyAmount(primaryAmount, baseCurrency))
                    )
            }
        }
    }

    private fun updateDayChange() {
        // This polls every 15 seconds and pauses while the fragment is not started. Nothing is
        // refreshed until the observer below has stored a marketStat.
        lifecycleScope.launchWhenStarted {
            do {
                marketStat?.let {
                    viewModel.refresh(it.src, it.dst)
                }
                delay(15000)
            } while (true)
        }

        // Observed with the fragment itself as owner, so it outlives the view lifecycle.
        viewModel.marketStat.observe(this) {
            marketStat = it
            showDayChange(it.dayChange.toFloat())
        }
    }

    private fun setupOrderButtons() {
        binding.tabBuy.setOnClickListener {
            placeOrder(Order.SIDES.buy)
        }

        binding.buttonBuy.setOnClickListener {
            placeOrder(Order.SIDES.buy)
        }

        // Copying a price recomputes the target form so its total and price difference follow the
        // new value.
        binding.buttonCopyPriceToSecond.setOnClickListener {
            binding.inputPriceSecond.edittext.setValue(binding.inputPrice.edittext.getValue())
            resetOrderForm()
        }

        binding.buttonCopyPriceToFirst.setOnClickListener {
            binding.inputPrice.edittext.setValue(binding.inputPriceSecond.edittext.getValue())
            updateMainForm()
        }
    }

    /**
     * A null result throws here.
     */
    private fun handleActivityResult(this0: TradesFragment, result: ActivityResult?) {
        if (result!!.resultCode == Activity.RESULT_OK) {
            var src: String? = null
            if (result.data != null && result.data!!.extras != null) {
                src = result.data!!.extras!!.getString("src")
            }
            var isSpot: String? = null
            if (result.data != null && result.data!!.extras != null) {
                isSpot = result.data!!.extras!!.getString("orientation", "")
            }
            // isSpot!! cannot fail here: src is only set when extras exist, and getString with a
            // default never returns null.
            if (src != null && src == "spot") {
                this0.setLayoutOrientation(isSpot!!)
            }
        }
    }

    private fun observeLiveData() {
        viewModel.switchChecked.observe(viewLifecycleOwner) {
            binding.toggleSwitch.isChecked = it
        }
        viewModel.toggleSwitchEvent.observe(viewLifecycleOwner) {
            // Each event flips the current state instead of setting a value.
            binding.toggleSwitch.isChecked = !binding.toggleSwitch.isChecked
        }
    }
}
