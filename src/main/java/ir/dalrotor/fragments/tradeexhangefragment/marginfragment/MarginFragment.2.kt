package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.ActionCallback as ConfirmMarginCallback
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.toCurrencyDouble
import ir.dalrotor.activities.AceptStopRiskActivity
import ir.dalrotor.activities.marginhistory.MarginHistoryActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.fragments.bottomsheets.ConfirmSheetFragment
import ir.dalrotor.fragments.bottomsheets.InfoSheetFragment
import ir.dalrotor.fragments.bottomsheets.PriceDifferenceNoticeSheetFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites.MarginQuizActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites.MarginRulesActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ConfirmMarginSheet
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment.MarginOpenOrderFragment
import ir.dalrotor.models.DelegationLimit
import ir.dalrotor.models.Margin
import ir.dalrotor.utils.MessageType
import ir.dalrotor.utils.getColorFromAttr
import ir.dalrotor.utils.getErrorMessage
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.showMessage
import ir.dalrotor.utils.Resource
import market.nobitex.testnet.R
import sj.BottomSheetBinder
import yi.ConfirmResultListener
import java.util.HashMap
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class MarginFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {
    /**
     * marginLevel caps the total typed on submit; a larger total is refused as no balance.
     */
    private var marginLevel = 0.0
    /**
     * Order type codes as used on submit: 0, 2 and 4 take a typed price, and 1 and 3 are priced
     * from the book.
     */
    private var orderType = 0

    private var bottomSheetBinder: BottomSheetBinder? = null
    private var alertDialog: AlertDialog? = null

    @Inject
    lateinit var sessionManager: SessionManager
    /**
     * Reference price for the percent-gap check on submit.
     */
    private var lastPrice = 0.0


    private var selectedMargin: Margin? = null
    private var marginAvailable = 0.0
    private var marginUsed = 0.0
    private var currentPrice = 0.0
    private var lastPrice2 = 0.0
    private var buyAdapter: OrderBookAdapter? = null
    private var sellAdapter: OrderBookAdapter? = null
    private var baseCurrency = "BTC"
    private var quoteCurrency = "RLS"
    private var layoutMode = "vertical"
    private val viewModel: MarginViewModel by activityViewModels()
    private val openOrderFragment = MarginOpenOrderFragment()
    private var delegationLimit = DelegationLimit(0.0)
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private fun showRenewalFeeInfo(fragment: MarginFragment, view: View) {
        fragment.selectedMargin?.let {
            // Both fees scale linearly with positionFeeRate. A rate of 0.0001 gives 1000 in the
            // first line and 0.003 in the second.
            val tomanFee = AmountFormatter.format(
                it.positionFeeRate * 10000000,
                6, ValueType.AMOUNT,true
            )
            val usdtFee = AmountFormatter.format(
                30 * it.positionFeeRate,
                6, ValueType.AMOUNT, false
            )
            val title = fragment.getString(R.string.renewal_fee_today)
            val txt = fragment.getString(
                R.string.renewal_fee_today_des,
                tomanFee,
                usdtFee
            )
            val sheet = InfoSheetFragment.factory.newTextInstance(
                title, txt
            )
            sheet.show(fragment.parentFragmentManager, null)
        }
    }

    private fun onSubmitClick() {
        hideKeyboard()

        // Checks run in this order: margin enabled, rules accepted, quiz passed. Each failed step
        // opens its own screen and leaves the order unsent.
        if (!sessionManager.isMarginEnabled()) {
            sessionManager.showLoginRequired()
            return
        }

        if (!sessionManager.hasAcceptedMarginRules()) {
            val intent = Intent(requireActivity(), MarginRulesActivity::class.java)
            startActivity(intent)
        } else if (!sessionManager.hasPassedMarginQuiz()) {
            val intent = Intent(requireActivity(), MarginQuizActivity::class.java)
            startActivity(intent)
        } else {
            // layoutMode chooses between the vertical and horizontal input sets. It is compared
            // ignoring case.
            var price = if (isPositionTab()) {
                if (this.layoutMode.equals("vertical", true)) {
                    val limitPrice = binding.positionPriceInput.edittext.text.toString()
                    (limitPrice.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
                } else {
                    val price = binding.positionPriceInputHorizontal.edittext.text.toString()
                    (price.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
                }
            } else {
                if (this.layoutMode.equals("vertical", true)) {
                    val limitPrice = binding.limitPriceInput.edittext.text.toString()
                    (limitPrice.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
                } else {
                    val limitPrice = binding.limitPriceInputHorizontal.edittext.text.toString()
                    (limitPrice.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
                }
            }
            val stopPrice = if (this.layoutMode.equals("vertical", true)) {
                val price = binding.stopPriceInput.edittext.text.toString()
                (price.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            } else {
                val stopPrice = binding.stopPriceInputHorizontal.edittext.text.toString()
                (stopPrice.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            }
            val stopLimitPrice = if (this.layoutMode.equals("vertical", true)) {
                val price = binding.limitPriceInput.edittext.text.toString()
                (price.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            } else {
                val limitPrice = binding.limitPriceInputHorizontal.edittext.text.toString()
                (limitPrice.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            }
            val amount = if (this.layoutMode.equals("vertical", true)) {
                val amount = binding.amountInput.edittext.text.toString()
                (amount.replace(",", "")).toCurrencyDouble(this.baseCurrency)
            } else {
                val price = binding.amountInputHorizontal.edittext.text.toString()
                (price.replace(",", "")).toCurrencyDouble(this.baseCurrency)
            }
            val amountBaseCurrency = if (this.layoutMode.equals("vertical", true)) {
                val price = binding.totalInput.edittext.text.toString()
                (price.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            } else {
                val price = binding.totalInputHorizontal.edittext.text.toString()
                (price.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            }
            // Amount must never be zero. Price is required for types 0, 2 and 4, stop price for 2,
            // 3 and 4, and the second limit price only for 4. && binds tighter than ||, so each
            // zero check applies only to its own group of types.
            if (amount == 0.0 || price == 0.0 && (this.orderType == 0 || this.orderType == 2 || this.orderType == 4) || stopPrice == 0.0 && (this.orderType == 2 || this.orderType == 3 || this.orderType == 4) || stopLimitPrice == 0.0 && this.orderType == 4) {
                App.getInstance().playFeedback(40)
                val message = getString(R.string.amount_zero)
                showSnackbar(message, MessageType.FAILED)
            } else {
                // Types 1 and 3 ignore any typed price and use the average price for this amount,
                // taken from the book.
                if (this.orderType == 1 || this.orderType == 3) {
                    price = calculateAveragePrice(amount)
                }
                // A zero price here is reported as a balance shortage, not as an empty field.
                if (price == 0.0) {
                    App.getInstance().playFeedback(40)
                    val message = getString(R.string.insufficient_balance_available)
                    showSnackbar(message, MessageType.FAILED)
                    return
                }

                if (amountBaseCurrency > this.marginLevel) {
                    App.getInstance().playFeedback(40)
                    val message = getString(R.string.no_balance)
                    showSnackbar(message, MessageType.FAILED)
                    return
                }

                // delegationLimit starts at 0.0, so until it is replaced any positive amount fails
                // this check.
                if (amount > delegationLimit.limit) {
                    App.getInstance().playFeedback(40)
                    showMessage(
                        this.binding.rootLayout, MessageType.FAILED,
                        this.getString(R.string.ExceedSellLimit)
                    )
                    return
                }
                // Percent gap from the last price, rounded. A price of 112 against a last price of
                // 100 gives 12. Only a gap above 10 with the price above the last price blocks the
                // order; a price that far below it goes on.
                val priceDiff =
                    Math.round(100 * abs(price - this.lastPrice) / this.lastPrice)
                        .toInt()
                if (priceDiff > 10 && price > this.lastPrice) {
                    showMessage(
                        this.binding.rootLayout, MessageType.FAILED,
                        this.getString(R.string.more_than_10_percent)
                    )
                } else {
                    if (!this.quoteCurrency.equals(
                            "RLS",
                            true
                        ) && !this.quoteCurrency.equals("IRT", true)
                    ) {
                        // The minimum is enforced only when the typed total already reaches it;
                        // the alert then shows when amount × price falls short of it. Quotes other
                        // than RLS and IRT, in any letter case, use the USDT minimum.
                        if (amountBaseCurrency >= sessionManager.minUsdtORder.toDouble()) {
                            if (amount * price < sessionManager.minUsdtORder.toDouble()) {
                                showAlertPriceSheet(
                                    amount,
                                    sessionManager.minUsdtORder
                                )
                                return
                            }
                        }
                    } else {
                        if (amountBaseCurrency >= sessionManager.minToomanOrder.toDouble()) {
                            if (amount * price < sessionManager.minToomanOrder.toDouble()) {
                                showAlertPriceSheet(
                                    amount,
                                    sessionManager.minToomanOrder
                                )
                                return
                            }
                        }
                    }
                    // When either high/low warning layout is showing, the user must confirm the
                    // price-difference sheet before a prediction is requested; cancelling drops
                    // the order.
                    if ((binding.highLowPriceLayout.visibility != View.VISIBLE &&
                                binding.highLowPriceLayout2.visibility != View.VISIBLE)
                    ) {
                        this.requestPrediction(
                            amount,
                            price,
                            stopPrice,
                            stopLimitPrice,
                        )
                    } else {
                        val sheet = PriceDifferenceNoticeSheetFragment(
                            priceDiff,
                            price,
                            this.lastPrice,
                            object : ConfirmMarginCallback {

                                override fun onConfirm() {
                                    requestPrediction(
                                        amount,
                                        price,
                                        stopPrice,
                                        stopLimitPrice
                                    )
                                }

                                override fun onCancel() {

                                }

                            })
                        sheet.show(this.parentFragmentManager, sheet.tag)
                    }
                }
            }
        }
    }

    private fun showAvailableMarginInfo(fragment: MarginFragment, view: View) {
        val sheet = InfoSheetFragment.factory.newResInstance(
            R.string.avbl_margin, R.string.avbl_margin_des
        )
        sheet.show(fragment.parentFragmentManager, null)

    }

    private fun showStopRiskSheet() {
        // Marked before the sheet is shown, so it counts as shown even if the user dismisses it
        // without confirming.
        sessionManager.markStopRiskShown()
        val sheet = ConfirmSheetFragment.factory.newInstance(
            this.getString(R.string.stop_risk),
            this.getString(R.string.stop_risk_des)
        )
        sheet.assignConfirmResult(object : ConfirmResultListener {

            override fun onConfirm() {
                val intent = Intent(requireActivity(), AceptStopRiskActivity::class.java)
                startActivity(intent)
            }

        })
        sheet.show(parentFragmentManager, null)
    }

    private fun showAvailableMarginHelp(fragment: MarginFragment, view: View) {
        val sheet = InfoSheetFragment.factory.newResInstance(
            R.string.avbl_margin, R.string.avbl_margin_des
        )
        sheet.show(fragment.parentFragmentManager, null)
    }

    private fun showPurchaseCommitmentInfo(fragment: MarginFragment, view: View) {
        val sheet = InfoSheetFragment.factory.newResInstance(
            R.string.purchase_commitment, R.string.purchase_commitment_des
        )
        sheet.show(fragment.parentFragmentManager, null)
    }

    private fun onHistoryClick(fragment: MarginFragment, view: View) {
        if (fragment.sessionManager.isMarginEnabled()) {
            App.getInstance().openActivity(
                fragment.requireActivity(),
                MarginHistoryActivity::class.java, false
            )
        } else {
            fragment.sessionManager.showLoginRequired()
        }
    }

    private fun resetInputs() {
        // Only the input set for the current layout is cleared. Any other layoutMode value leaves
        // the text fields as they are, but both sliders below are still reset.
        if (layoutMode.equals("vertical", true)) {
            binding.stopPriceInput.edittext.setText("") // stop price
            binding.limitPriceInput.edittext.setText("") // limit price
            binding.amountInput.edittext.setText("") // amount
            binding.totalInput.edittext.setText("") // total

            binding.highLowPriceLayout.visibility = View.GONE
            binding.highLowPriceLayout2.visibility = View.GONE
            binding.positionPriceInput.edittext.setText(
                "",
            )
            binding.titleText.setTextColor(
                requireContext().getColorFromAttr(R.attr.colorWhite)
            )
            binding.hintText.setTextColor(
                requireContext().getColorFromAttr(R.attr.gray)
            )
            binding.valueText.setTextColor(
                requireContext().getColorFromAttr(R.attr.colorWhite)
            )
        }

        if (layoutMode.equals("horizontal", true)) {
            binding.stopPriceInputHorizontal.edittext.setText("") // stop price
            binding.limitPriceInputHorizontal.edittext.setText("") // limit price
            binding.amountInputHorizontal.edittext.setText("") // amount
            binding.totalInputHorizontal.edittext.setText("") // total
            binding.positionPriceInputHorizontal.edittext.setText("")
            binding.highLowPriceLayout.hide()
            binding.highLowPriceLayout2.hide()
            binding.titleTextHorizontal.setTextColor(
                requireContext().getColorFromAttr(R.attr.colorWhite)
            )
            binding.hintTextHorizontal.setTextColor(
                requireContext().getColorFromAttr(R.attr.gray)
            )
            binding.valueTextHorizontal.setTextColor(
                requireContext().getColorFromAttr(R.attr.colorWhite)
            )
        }

        binding.percentSlider.value = 0f
        binding.percentSliderHorizontal.value = 0f

    }

    private fun showPurchaseCommitmentHelp(fragment: MarginFragment, view: View) {
        val sheet = InfoSheetFragment.factory.newResInstance(
            R.string.purchase_commitment,
            R.string.purchase_commitment_des
        )
        sheet.show(fragment.parentFragmentManager, null)
    }

    private fun setupOrderTypeButtons() {
        // Initial state: both sides selected, with the single-side buttons dimmed to 0.4.
        binding.bothSidesButton.apply {
            alpha = 1.0f
            binding.sellSideButton.alpha = 0.4f
            binding.buySideButton.alpha = 0.4f

            setOnClickListener {
                binding.bothSidesButton.alpha = 1.0f
                binding.sellSideButton.alpha = 0.4f
                binding.buySideButton.alpha = 0.4f
                binding.sellOrdersLayout.setVisibility(View.VISIBLE)
                binding.buyOrdersLayout.setVisibility(View.VISIBLE)
                // With both sides visible each book shows 6 rows; a single side shows 12. The
                // adapters must exist before any of these buttons is tapped.
                buyAdapter!!.setRowCount(6)
                sellAdapter!!.setRowCount(6)
            }
        }

        binding.sellSideButton.setOnClickListener {
            binding.bothSidesButton.alpha = 0.4f
            binding.sellSideButton.alpha = 1.0f
            binding.buySideButton.alpha = 0.4f
            binding.sellOrdersLayout.setVisibility(View.VISIBLE)
            // Selecting the sell side hides the buy book but still sets both adapters to 12 rows.
            binding.buyOrdersLayout.setVisibility(View.GONE)
            buyAdapter!!.setRowCount(12)
            sellAdapter!!.setRowCount(12)
        }

        binding.buySideButton.setOnClickListener { onOrderBookTabClick(this, it) }
    }

    private fun clearOrderBooks() {
        // Placeholder rows are added after clearing and before notifying, so the lists never
        // render empty.
        buyAdapter!!.getOrders().clear()
        sellAdapter!!.getOrders().clear()
        addPlaceholderOrders()
        buyAdapter?.notifyDataSetChanged()
        sellAdapter?.notifyDataSetChanged()
    }

    private fun requestPrediction(
        amount: Double,
        price: Double,
        stopPrice: Double,
        stopLimitPrice: Double
    ) {
        marginAvailable = amount
        marginUsed = price
        currentPrice = stopPrice
        lastPrice2 = stopLimitPrice
        if (sessionManager.isLoggedIn()) {
            var fields = HashMap<String, String>()
            // Only types 0, 1, 2 and 4 fill the request fields; any other type sends an empty map.
            if (orderType == 0 || orderType == 1) fields = hashMapOf(
                "srcCurrency" to baseCurrency,
                "dstCurrency" to quoteCurrency,
                "amount" to amount.toString(),
                "price" to price.toString()
            )
            if (orderType == 2 || orderType == 4) fields = hashMapOf(
                "srcCurrency" to baseCurrency,
                "dstCurrency" to quoteCurrency,
                "amount" to amount.toString(),
                "price" to price.toString(),
                "stopPrice" to stopPrice.toString(),
                "stopLimitPrice" to stopLimitPrice.toString()
            )
            viewModel.fetchPrediction(
                fields
            )
            // The loading state follows every emission. A success opens the confirm sheet, whose
            // callback is the only path here to submitOrder for a logged-in user.
            viewModel.predictionResult().observe(viewLifecycleOwner, Observer {
                setLoading(it is Resource.Loading)
                if (it is Resource.Success) {
                    val sheet = ConfirmMarginSheet(
                        { submitOrder() },
                        orderType,
                        baseCurrency,
                        quoteCurrency,
                        getMinAmount(),
                        getMaxAmount(),
                        it.data.tradeFee,
                        it.data.extensionFee,
                        it.data.collateral,
                        binding.leverageText.text.toString(),
                        getMinPrice(),
                        getMaxPrice()
                    )
                    sheet.show(parentFragmentManager, sheet.tag)
                } else if (it is Resource.Error) {
                    showMessage(
                        binding.rootLayout,
                        MessageType.FAILED,
                        it.getErrorMessage(requireContext())
                    )
                }
            })
        } else
            submitOrder()
    }

    /**
     * Walks the buy book from index 0, adding whole levels until their summed value (amount ×
     * price) reaches value, then takes back the overshoot at the last level's price. With levels
     * (100, 2), (90, 3), (80, 5) and value 250: after two levels the total is 470 and the amount
     * is 5; the overshoot is 220, and 220 / 90 ≈ 2.444, so it returns ≈ 2.556 (2 × 100 + 0.556 ×
     * 90 = 250).
     */
    private fun calculateAmountForValue(value: Double): Double {
        // A zero target needs no amount, so the book is not read.
        if (value == 0.0) return 0.0

        var totalValue = 0.0
        var amountNeeded = 0.0
        var index = 0

        val ordersList = this.buyAdapter!!.getOrders()

        while (totalValue < value && index < ordersList.size) {
            // One level with an unknown amount makes the whole result 0.0 instead of a partial
            // sum.
            if (ordersList[index].amount == null) return 0.0
            val amountAtPrice = ordersList[index].amount!!
            val price = ordersList[index].price
            val valueAtPrice = amountAtPrice * price

            totalValue += valueAtPrice
            amountNeeded += amountAtPrice
            index++
        }

        val remaining = totalValue - value
        val priceAtLastStep = ordersList[index - 1].price
        amountNeeded -= remaining / priceAtLastStep

        // Returns 0.0 whenever the walk ends on the last level of the list, even when that level
        // was enough to cover the value.
        return if (index < ordersList.size) {
            amountNeeded
        } else {
            0.0
        }
    }

    companion object {
    }

}
