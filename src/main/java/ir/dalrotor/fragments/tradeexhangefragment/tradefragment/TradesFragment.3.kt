package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import api.ApiResponse
import api.CryptoMarketSelectorCallback
import com.google.android.material.appbar.AppBarLayout
import databinding.FragmentTradesBinding
import ir.dalrotor.App
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.convertToLocale
import ir.dalrotor.formatAmount
import ir.dalrotor.fragments.RateAppBottomSheetFragment
import ir.dalrotor.fragments.bottomsheets.AddAvailableBalanceSheetFragment
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.models.Wallet
import ir.dalrotor.toAmount
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.MessageType
import ir.dalrotor.utils.getColorFromAttr
import java.util.Objects
import market.nobitex.testnet.R
import viewmodels.StakingViewModel2

class TradesFragment : Hilt_TradesFragment(), AppBarLayout.OnOffsetChangedListener {
 
    private var baseCurrency: String? = null
    private var dayChange: Double = 0.0
    private var dstCurrency: String? = null

    private var isFirstLoad = true

    private var lastStopPrice = 0.0
    private var marketStat: MarketStat? = null
    private var orientation: String = "vertical"

    private var sellAdapter: OrderBookAdapter? = null

    private var buyAdapter: OrderBookAdapter? = null

    private var buyPrice = 0.0

    private var dstWallet: Wallet? = null

    // 1 = market, 2 = stop-limit, 3 = stop-market, 4 = OCO
    private var orderType = 0

    private var horizontalLayoutMode = 0

    private var tabIndex = 0

    @JvmField
    var sessionManager: SessionManager? = null
    private val viewModel: StakingViewModel2 by activityViewModels()
    private val activityLauncher: ActivityResultLauncher<Intent>
    private lateinit var binding: FragmentTradesBinding
    /**
     * Stop-limit, stop-market and OCO show the stop-order hint unless the session records it as
     * already seen; market orders never show it.
     */
    private fun onLimitStopClick(view: View) {
        horizontalLayoutMode = 2
        orderType = 2
        if (!sessionManager!!.isOcoTabChecked())
            showStopOrderHint()
        selectOrderTab(binding.stopLimit, binding.viewStopLimit)
        updateOrderTypeLayout()
        updateOrderForm()
    }
    private fun onMarketOrderClick(view: View) {
        horizontalLayoutMode = 1
        orderType = 1
        selectOrderTab(binding.marketOrder, binding.viewMarketOrder)
        updateOrderTypeLayout()
        updateOrderForm()
    }
    /**
     * The checkbox has already toggled when this runs, so its new state decides add or remove;
     * nothing happens before marketStat is loaded.
     */
    private fun onFavoriteClick(view: View) {
        if (marketStat != null) {
            if (binding.cbFavorite.isChecked) {
                App.getInstance().getAnalytics().logFavoriteMarket(marketStat!!.getPairSymbol(), marketStat!!.getMarketType())
                viewModel.addFavorite(marketStat!!.toFavoriteMarket())
            } else {
                viewModel.removeFavorite(marketStat!!.toFavoriteMarket())
            }
        }
    }
    private fun onAddBalanceClick(view: View) {
        val addAvailableBalanceBottomSheetFragment = AddAvailableBalanceSheetFragment()
        addAvailableBalanceBottomSheetFragment.d3(B0(), null)
    }

    private fun onAddBalanceSheetClick(view: View) {
        val addAvailableBalanceBottomSheetFragment = AddAvailableBalanceSheetFragment()
        addAvailableBalanceBottomSheetFragment.d3(B0(), null)
    }

    private fun onMarketStopClick(view: View) {
        horizontalLayoutMode = 3
        orderType = 3
        if (!sessionManager!!.isOcoTabChecked())
            showStopOrderHint()
        selectOrderTab(binding.stopMarket, binding.viewStopMarket)
        updateOrderTypeLayout()
        updateOrderForm()
    }
    private fun onOcoClick(view: View) {
        horizontalLayoutMode = 4
        orderType = 4
        if (!sessionManager!!.isOcoTabChecked())
            showStopOrderHint()
        selectOrderTab(binding.oco, binding.viewOCO)
        updateOrderTypeLayout()
        updateOrderForm()
    }
    private fun setupClickListeners2() {
        binding.addBalanceBuy.setOnClickListener(::onAddBalanceClick)
        binding.addBalanceSell.setOnClickListener {
            onAddBalanceSheetClick(it)
        }
    }

    /**
     * colorWhite is treated specially: the short label turns gray and the main text takes the
     * theme's colorWhite attribute instead of the fixed resource, so it follows the theme.
     */
    private fun applyTextColors(tvShort: TextView, tv: TextView, @ColorRes color: Int) {
        if (color == R.color.colorWhite) {
            tvShort.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_exchange2))
            tv.setTextColor(requireContext().getColorFromAttr(R.attr.colorWhite))
        } else {

            tvShort.setTextColor(ContextCompat.getColor(binding.tradeContainer.context, color))
            tv.setTextColor(ContextCompat.getColor(binding.tradeContainer.context, color))
        }
    }

    /**
     * Every field is read from its vertical input only when the orientation is "vertical"
     * (case-insensitive) and that input is non-empty; otherwise the horizontal counterpart is
     * read, even in vertical orientation. Amounts parse with baseCurrency precision, prices with
     * dstCurrency.
     */
    private fun submitOrder(sides: String) {
        val realAmount: Double
        if (binding.amountInput.edittext.text!!.isNotEmpty() && orientation.equals(
                "vertical",
                true
            )
        ) {
            realAmount = Objects.requireNonNull(binding.amountInput.edittext.text).toString().toAmount(baseCurrency)
        } else {
            realAmount = Objects.requireNonNull(binding.amountInputHorizontal.edittext.text).toString().toAmount(baseCurrency)
        }
        val realPrice: Double
        // In limit-price mode the price comes from the price inputs; in every other mode from the
        // limit-price inputs, the same ones realStopLimit reads below.
        if (isLimitPriceMode()) {
            realPrice = if (binding.priceInput.edittext.text!!.isNotEmpty() && orientation.equals(
                    "vertical",
                    true
                )
            ) {
                Objects.requireNonNull(binding.priceInput.edittext.text).toString().toAmount(dstCurrency)
            } else {
                Objects.requireNonNull(binding.priceInputHorizontal.edittext.text).toString().toAmount(dstCurrency)
            }
        } else {
            realPrice = if (binding.limitPriceInput.edittext.text!!.isNotEmpty() && orientation.equals(
                    "vertical",
                    true
                )
            ) {
                Objects.requireNonNull(binding.limitPriceInput.edittext.text).toString().toAmount(dstCurrency)
            } else {
                Objects.requireNonNull(binding.limitPriceInputHorizontal.edittext.text).toString().toAmount(dstCurrency)
            }
        }
        val realStopPrice: Double =
            if (binding.stopPriceInput.edittext.text!!.isNotEmpty() && orientation.equals("vertical", true)
            ) {
                Objects.requireNonNull(binding.stopPriceInput.edittext.text).toString().toAmount(dstCurrency)
            } else {
                Objects.requireNonNull(binding.stopPriceInputHorizontal.edittext.text).toString().toAmount(dstCurrency)
            }
        val realStopLimit: Double =
            if (binding.limitPriceInput.edittext.text!!.isNotEmpty() && orientation.equals("vertical", true)
            ) {
                Objects.requireNonNull(binding.limitPriceInput.edittext.text).toString().toAmount(dstCurrency)
            } else {
                Objects.requireNonNull(binding.limitPriceInputHorizontal.edittext.text).toString().toAmount(dstCurrency)
            }
        // Starts as the typed price; market and stop-market orders replace it with the top entry
        // of the opposite book side (a buy takes sellAdapter's first order, a sell takes
        // buyAdapter's).
        var price: Double? = realPrice

        // Market and stop-market orders take the best price of the opposite side of the order book
        if (orderType == 1 || orderType == 3) {
            if (sides == Order.SIDES.buy) {
                if (sellAdapter!!.getOrders().get(0) != null) price =
                    (sellAdapter!!.getOrders().get(0) as Order).getPrice()
            }
            if (sides == Order.SIDES.sell) {
                if (buyAdapter!!.getOrders().get(0) != null) price =
                    (buyAdapter!!.getOrders().get(0) as Order).getPrice()
            }
        }
        // Disabled before the request and re-enabled at the start of both callbacks, including
        // when the response has no body, so a failed request never leaves the button locked.
        setSubmitEnabled(false)


        val order = Order()
        order.setSrcCurrency(baseCurrency)
        order.setDstCurrency(dstCurrency)
        order.setAmount(realAmount)
        // Stop-market orders (type 3) carry no price, only a stop price.
        if (orderType != 3) order.setPrice(
            price!!
        )
        order.setSide(sides)
        order.setType(Order.getProperExecutionType(orderType))
        // Stop-limit, stop-market and OCO all send a stop price; only OCO adds the "oco" mode and
        // a separate stop-limit price.
        if (orderType == 2 || orderType == 3 || orderType == 4) {
            order.setStopPrice(realStopPrice)
        }
        if (orderType == 4) {
            order.setMode("oco")
            order.setStopLimitPrice(realStopLimit)
        }
        order.add(object : CryptoMarketSelectorCallback {
            override fun onResponse(res: ApiResponse) {
                setSubmitEnabled(true)
                // A response without a body is dropped silently after the button is re-enabled.
                if (res.body == null) return
                if (res.isForbidden) {
                    showMessage(
                        getString(R.string.many_requests_wait),
                        MessageType.FAILED
                    )
                    return
                }
                if (res.isRetryLater) {
                    showMessage(
                        getString(R.string.try_later),
                        MessageType.FAILED
                    )
                    return
                }
                val body = res.body
                if (!res.isSuccess) {
                    var msg = getString(R.string.error_occurred)
                    // "code" wins over "message" when both are present, so "SmallOrder" is matched
                    // against the code.
                    if (body.has("code")) msg = body["code"].asString else if (body.has("message")) msg =
                        body["message"].asString

                    App.getInstance().vibrate(40)
                    // Rial markets show the toman minimum with irt precision; all other
                    // destinations show the usdt minimum with usdt precision.
                    if (msg == "SmallOrder") {
                        val warnMessage =
                            if (dstCurrency.equals(
                                    "rls",
                                    true
                                )
                            ) {
                                java.lang.String.format(
                                    getString(R.string.small_order_rial),
                                    sessionManager!!.minToomanOrder.toDouble()
                                        .formatAmount(
                                            CurrencyHelper.getPrecision("irt"),
                                            ValueType.AMOUNT,
                                            true
                                        )
                                )
                            } else {
                                java.lang.String.format(
                                    getString(R.string.small_order_usdt),
                                    sessionManager!!.minUsdtORder.toDouble()
                                        .formatAmount(
                                            CurrencyHelper.getPrecision("usdt"),
                                            ValueType.AMOUNT,
                                            false
                                        )
                                )
                            }
                        showMessage(warnMessage, MessageType.FAILED)
                    } else {
                        showMessage(
                            convertToLocale(context, msg),
                            MessageType.FAILED
                        )
                    }
                } else {
                    onOrderPlaced()

                    // Analytics failures are swallowed so they cannot stop the refresh, success
                    // message, input reset and wallet reload that follow.
                    try {
                        App.getInstance().getAnalytics().logOrder(
                            order.getType(),
                            order.getSrcCurrency(),
                            if (order.isBuy()) "buy" else "sell",
                            (if (order.isBuy()) "Buy/" else "sell/") + order.getType() + "/" + order.getSrcCurrency() + "|" + order.getDstCurrency(),
                            rangeLabel(order.getAmount().toDouble(), order.getPrice().toDouble(), order.getDst())
                        )
                    } catch (e: java.lang.Exception) {

                    }

                    progressTracker!!.refresh()
                    showMessage(
                        getString(R.string.added_successfully),
                        MessageType.SUCCESS
                    )
                    clearInputs()
                    walletViewModel!!.loadWallets(
                        baseCurrency,
                        dstCurrency
                    )
                    // The flag is stored before the sheet is shown, so the rating prompt appears
                    // after the first successful order only.
                    if (sessionManager != null && !sessionManager!!.isRateDialogShown()) {
                        sessionManager!!.setRateDialogShown(true)
                        val rateDialog =
                            RateAppBottomSheetFragment()
                        rateDialog.d3(this@TradesFragment.B0(), "rateAppBottomSheetFragment")
                    }
                }
            }

            override fun onError(error: String) {
                setSubmitEnabled(true)
                showMessage(
                    getString(R.string.unreachable_network),
                    MessageType.FAILED
                )
            }
        })
    }

    /**
     * Arrows keep their drawn direction for Farsi and are turned 180 degrees for every other
     * language, including an unknown one.
     */
    private fun updateArrowRotations() {
        val isFarsi = App.getInstance().getLanguageManager().getLanguage() == "fa"
        val rotation = if (isFarsi) 0f else 180f
        binding.arrowBuy.rotation = rotation
        binding.arrowSell.rotation = rotation
        binding.arrowBuyVertical.rotation = rotation
        binding.arrowSellVertical.rotation = rotation
    }

}
