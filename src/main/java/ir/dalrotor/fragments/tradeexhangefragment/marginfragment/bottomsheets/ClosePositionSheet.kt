/*
 * A bottom sheet for closing a margin position. It reads the pair, commitment, balance, position
 * id and type from its arguments, lets the user choose an order type, and keeps price, amount and
 * total in step. It sends the close request through the activity-scoped MarginViewModel. onCreate
 * must run before onCreateView, because the view setup reads the fields that onCreate fills. Three
 * text watchers share the updating flag and the previous/current field trackers, so the code's own
 * writes do not start a new round of recalculation. The view model's best price feeds market
 * pricing, and its order result drives loading, errors and dismissal.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import ir.dalrotor.adapters.OrderTypeAdapter
import ir.dalrotor.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.ClosePositionBinding
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.AceptStopRiskActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel
import ir.dalrotor.models.Order
import ir.dalrotor.models.OrderType
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.utils.normalizeCurrency as getPairSuffix
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.isRialCurrency as isFiat
import ir.dalrotor.utils.resolveThemeAttribute as resolveAttrColor
import ir.dalrotor.utils.showIf as setVisible
import ir.dalrotor.utils.show
import ir.dalrotor.utils.showSnackbar as showMessage
import ir.dalrotor.callbacks.OnDismissListener as ConfirmResultListener
import market.nobitex.testnet.R
import com.jakewharton.rxbinding4.widget.textChanges
import javax.inject.Inject

/**
 * Required so Hilt injects sessionManager, which setupOrderTypes and updateLabels read during
 * onCreateView.
 */
@AndroidEntryPoint
class ClosePositionSheet : Hilt_ClosePositionSheet() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ClosePositionBinding

    /**
     * Scoped to the host activity, so the pair set here and the order result are shared with that
     * activity's other fragments.
     */
    private val viewModel: MarginViewModel by activityViewModels()

    // Data from args
    private var srcCurrency = ""
    /**
     * The pair codes are uppercased wherever they build a pair or a label, so the case given in
     * the arguments does not matter there.
     */
    private var dstCurrency = ""
    /**
     * Upper bound for the amount in submitClose and the value the slider reaches at 100 percent.
     */
    private var purchaseCommitment = 0.0
    /**
     * Bound for amount times price in submitClose and the threshold that colorizeBalance compares
     * against.
     */
    private var availableBalance = 0.0
    /**
     * Identifies the position in viewModel.closePosition.
     */
    private var positionId: Long = 0L
    /**
     * Passed to the order tracker after a successful close.
     */
    private var type = ""
    /**
     * Stays 0.0 until bestPriceData delivers its first Success.
     */
    private var bestPrice: Double = 0.0
    /**
     * True while a watcher writes into the other fields, so the watchers fired by those writes
     * return at once.
     */
    private var updating = false
    /**
     * Together with currentInput, records the last two distinct fields the user typed in. For
     * example, if the user types in TOTAL and then in PRICE, previousInput is TOTAL, so the price
     * watcher recomputes amount from total instead of overwriting total.
     */
    private var previousInput: InputField? = null
    private var currentInput: InputField? = null

    /**
     * Holds the OrderType id, not the spinner position: 0 limit, 1 market, 2 stop-limit, 4 OCO.
     */
    private var orderTypeIndex = 0
    private var orderTypeAdapter: OrderTypeAdapter? = null
    /**
     * The adapter is built on this same list, so changes to its selected flags show up in the
     * spinner.
     */
    private val orderTypes = ArrayList<OrderType>()

    @Inject
    lateinit var sessionManager: SessionManager

    companion object {
        /**
         * The bundle keys here must match the keys read back in onCreate.
         */
        fun newInstance(
            src: String,
            dst: String,
            purchaseCommitment: Double,
            availableBalance: Double,
            positionId: Long,
            type: String
        ): ClosePositionSheet {
            val args = Bundle().apply {
                putString("src", src)
                putString("dst", dst)
                putDouble("purchase_commitment", purchaseCommitment)
                putDouble("available_balance", availableBalance)
                putLong("position_id", positionId)
                putString("type", type)
            }
            // Arguments survive fragment recreation, unlike constructor parameters.
            return ClosePositionSheet().apply { arguments = args }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults: empty strings and zeros.
        arguments?.let {
            srcCurrency = it.getString("src", "")
            dstCurrency = it.getString("dst", "")
            purchaseCommitment = it.getDouble("purchase_commitment")
            availableBalance = it.getDouble("available_balance")
            positionId = it.getLong("position_id")
            type = it.getString("type", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: updateLabels builds the spinner and fills the labels before the watchers
        // and click listeners attach.
        binding = ClosePositionBinding.inflate(inflater, container, false)
        updateLabels()
        setupSlider()
        setupInputWatchers()
        setupClickListeners()
        // For example, "btc" and "usdt" become "BTCUSDT".
        viewModel.setPair(srcCurrency.uppercase() + dstCurrency.uppercase())
        viewModel.bestPriceData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    // Kept for market pricing, the best-price tap and the balance check.
                    bestPrice = res.data
                    binding.gpLastPrice.show()
                    binding.tvLastPrice.text = dstCurrency.uppercase()
                    // Loading and Error leave the last shown best price in place.
                    binding.tvBestPrice.text = AmountFormatter.formatNumber(bestPrice, CurrencyHelper.normalize(srcCurrency + dstCurrency.getPairSuffix()), ValueType.PRICE, dstCurrency.isFiat())
                }

                is Resource.Loading -> {
                }

                is Resource.Error -> { }
            }
        }

        // Every emission first toggles the loading state, then Success closes the sheet and Error
        // shows a snackbar on the dialog window.
        viewModel.orderResult.observe(viewLifecycleOwner) { res ->
            setLoading(res is Resource.Loading)
            when (res) {
                is Resource.Success -> {
                    dismiss()
                    // Called after dismiss so the view model is told the result was acted on.
                    viewModel.onOrderHandled()
                    App.getInstance().getOrderTracker().trackOrder((srcCurrency.uppercase() + dstCurrency.uppercase()), type)
                }

                is Resource.Error -> dialog!!.window!!.decorView.showMessage(
                    MessageType.FAILED, ViewUtils.getErrorMessage(res, requireContext())
                )

                is Resource.Loading -> {}
            }
        }

        return binding.root
    }

    /**
     * Appends to orderTypes, so a second call would add duplicate entries.
     */
    private fun setupOrderTypes() {
        val limit = getString(R.string.order_limit)
        val market = getString(R.string.order_market)
        val stopLimit = getString(R.string.order_limit_stop)

        orderTypes.addAll(
            listOf(
                OrderType(0, limit, true),
                OrderType(1, market, false),
                OrderType(2, stopLimit, false)
            )
        )

        // The OCO entry is added only when one of the OCO preferences is set, which puts id 4 at
        // position 3.
        if (sessionManager.isOco() || sessionManager.isOcoAll()) {
            orderTypes.add(OrderType(4, getString(R.string.oco), false))
        }

        orderTypeAdapter = OrderTypeAdapter(requireContext(), orderTypes)
        binding.spinnerOrderType.setAdapter(orderTypeAdapter)
        binding.spinnerOrderType.onItemSelectedListener =
            object : android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p: android.widget.AdapterView<*>?, v: View?, pos: Int, id: Long) {
                    // Uses the id rather than pos because positions and ids differ once OCO is
                    // present.
                    orderTypeIndex = orderTypes[pos].id
                    if (orderTypeIndex == 2 || orderTypeIndex == 3 || orderTypeIndex == 4) {
                        // Stop-type orders show the risk confirmation until the preference records
                        // that it was accepted.
                        if (!sessionManager.isStopLossRisk()) showStopRiskConfirm()
                    }
                    // Only the chosen entry stays marked selected, for the adapter's rendering.
                    orderTypes.forEach { it.selected = false }
                    orderTypes[pos].selected = true
                    updateFieldVisibility()
                    // Runs after updateFieldVisibility and clears every field and the slider, so
                    // values from the previous type are not carried over.
                    resetInputs()
                }
                override fun onNothingSelected(p: android.widget.AdapterView<*>?) {}
            }
    }

    private fun updateLabels() {
        setupOrderTypes()
        binding.inputPrice.edittext.setCurrency(dstCurrency)
        // For precision, a pair quoted in "rls" is normalized with "irt" in its place; the total
        // and the balance use the same rule.
        binding.inputPrice.edittext.setNumberPrecious(AmountFormatter.precisionOf(
            CurrencyHelper.normalize(srcCurrency + if (dstCurrency == "rls") "irt" else dstCurrency), ValueType.PRICE, dstCurrency.isFiat()
        ))

        binding.inputAmount.edittext.setCurrency(srcCurrency)
        // Amounts accept up to 10 decimals whatever the pair.
        binding.inputAmount.edittext.setNumberPrecious(10)

        binding.inputTotal.edittext.setCurrency(dstCurrency)
        binding.inputTotal.edittext.setNumberPrecious(AmountFormatter.precisionOf(CurrencyHelper.normalize(srcCurrency + if (dstCurrency == "rls") "irt" else dstCurrency), ValueType.PRICE, dstCurrency.isFiat()))
        // اعمال نماد ارز مبنا
        binding.inputPrice.setTypeAndCurrency(
            dstCurrency.uppercase()
        )
        binding.inputOco.setTypeAndCurrency(
            dstCurrency.uppercase()
        )
        binding.inputTrigger.setTypeAndCurrency(
            dstCurrency.uppercase()
        )
        binding.inputAmount.setTypeAndCurrency(
            srcCurrency.uppercase()
        )
        binding.inputTotal.setTypeAndCurrency(
            dstCurrency.uppercase()
        )
        // The commitment is shown in the source currency, matching the amount field's unit.
        binding.tvCommitment.text = "${AmountFormatter.formatWithDecimals(purchaseCommitment, 10, ValueType.AMOUNT, srcCurrency.isFiat())}" + " ${
            AmountFormatter.displayName(srcCurrency).uppercase()
        }"
        binding.tvBalance.text = "${AmountFormatter.formatNumber(availableBalance,
                CurrencyHelper.normalize(srcCurrency + if (dstCurrency == "rls") "irt" else dstCurrency), ValueType.PRICE, dstCurrency.isFiat()
            )}" + " ${dstCurrency.uppercase()}"
        // Fiat pairs use the toman minimum and append the unit; the other branch uses the USDT
        // minimum without a unit.
        if (dstCurrency.isFiat()) {
            binding.tvMinOrder.text = "${AmountFormatter.formatNumber(sessionManager.minTomanOrder.toDouble(), CurrencyHelper.normalize(srcCurrency + if (dstCurrency == "rls") "irt" else dstCurrency), ValueType.PRICE, dstCurrency.isFiat())}" + " ${dstCurrency.uppercase()}"
        } else {
            binding.tvMinOrder.text = "${AmountFormatter.formatNumber(sessionManager.minUsdtOrder.toDouble(), CurrencyHelper.normalize(srcCurrency + if (dstCurrency == "rls") "irt" else dstCurrency), ValueType.PRICE, dstCurrency.isFiat())}"
        }
    }

    private fun setupSlider() {
        // The slider reports 0 to 100. For example, 25 becomes 0.25, and a commitment of 2.0 then
        // gives an amount of 0.5.
        binding.slider.setChangeListener(object : ir.dalrotor.utils.customviews.CustomSlider.ValueChangeListener {
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                setAmountFromPercent(value / 100.0)
            }
        })
    }

    private fun setupClickListeners() {
        binding.tvBestPrice.setOnClickListener {
            useBestPrice(it)
        }
        binding.btnSubmit.setOnClickListener {
            submitClose(it)
        }
    }

    /**
     * Writing into the price field triggers the price watcher, which recomputes total or amount.
     */
    private fun useBestPrice(view: View){
        binding.inputPrice.edittext.setValue(bestPrice)
    }

    private fun submitClose(view: View) {
        val amount = binding.inputAmount.doubleValue
        // OCO takes the price from the OCO field, market takes bestPrice, and every other type
        // reads the limit price field.
        val price = when {
            isOcoMode() -> binding.inputOco.doubleValue
            orderTypeIndex == 1 || orderTypeIndex == 4 -> bestPrice
            else -> binding.inputPrice.doubleValue
        }

        // boundary check برای جلوگیری از تعهد بیشتر از پوزیشن
        if (amount > purchaseCommitment) {
            // Rejects closing more than the commitment, e.g. an amount of 1.5 against 1.2.
            dialog!!.window!!.decorView.showMessage(
                MessageType.FAILED, getString(R.string.ExceedLiability)
            )
            return
        }

        // چک موجودی
        if (amount * price > availableBalance) {
            // For example, 0.5 at 60000 needs 30000 and is rejected with a balance of 25000.
            dialog!!.window!!.decorView.showMessage(
                MessageType.FAILED, getString(R.string.insufficient_balance)
            )
            return
        }

        // Trigger and limit prices are parsed and sent for every order type, even when their
        // fields are hidden.
        val triggerPrice = CoinNameResolver.parseValue(binding.inputTrigger.edittext.text!!.toString(), dstCurrency)
        val limitPrice = CoinNameResolver.parseValue(binding.inputPrice.edittext.text!!.toString(), dstCurrency)

        // Only id 4 sends "oco"; the other types send an empty mode.
        val mode = if (orderTypeIndex == 4) "oco" else ""

        // Every value travels as a string, with the execution type derived from the id by Order.
        val params = mapOf(
            "execution" to Order.getProperExecutionType(orderTypeIndex),
            "amount" to amount.toString(),
            "price" to price.toString(),
            "mode" to mode,
            "stopPrice" to triggerPrice.toString(),
            "stopLimitPrice" to limitPrice.toString()
        )
        // The outcome arrives through the orderResult observer set up in onCreateView.
        viewModel.closePosition(positionId, params)
    }

    private fun setAmountFromPercent(pct: Double) {
        val amount = purchaseCommitment * pct
        binding.inputAmount.edittext.setValue(amount)
    }

    /**
     * Each watcher marks its field as current, colors the labels using the values read before its
     * writes, sets updating, fills the dependent field, then clears updating.
     */
    private fun setupInputWatchers() {
        binding.inputPrice.edittext.textChanges().subscribe h@{
            if (updating) return@h
            // Market types skip this watcher, because their price comes from bestPrice.
            if (orderTypeIndex != 1 && orderTypeIndex != 3) {
                if (InputField.PRICE != currentInput) { previousInput = currentInput }
                currentInput = InputField.PRICE
                val price = binding.inputPrice.doubleValue
                val amount = binding.inputAmount.doubleValue
                val total = binding.inputTotal.doubleValue
                colorizeTotal(amount)
                colorizeBalance(total)
                updating = true
                // With price 100 and amount 2, total becomes 200. If the user last typed total
                // 300, amount becomes 3 instead.
                if (amount != 0.0) {
                    if (total != 0.0 && InputField.TOTAL == previousInput) {
                        binding.inputAmount.edittext.setValue(if (price != 0.0) total / price else 0.0)
                    } else {
                        binding.inputTotal.edittext.setValue(price * amount)
                    }
                } else if (total != 0.0 && price != 0.0) {
                    binding.inputAmount.edittext.setValue(total / price)
                }
                updating = false
            }
        }
        binding.inputAmount.edittext.textChanges().subscribe h@{
            if (updating) return@h
            if (InputField.AMOUNT != currentInput) { previousInput = currentInput }
            currentInput = InputField.AMOUNT
            val price = binding.inputPrice.doubleValue
            val amount = binding.inputAmount.doubleValue
            val total = binding.inputTotal.doubleValue
            colorizeTotal(amount)
            colorizeBalance(total)
            updating = true
            // For market types, total follows amount times bestPrice, e.g. 0.1 at 50000 gives
            // 5000.
            if (orderTypeIndex == 1 || orderTypeIndex == 3) {
                binding.inputTotal.setValue(amount * bestPrice)
            } else {
                if (price != 0.0) {
                    // With price 100, total 250 and total typed just before, price becomes 250
                    // divided by the amount.
                    if (total != 0.0 && InputField.TOTAL == previousInput) {
                        binding.inputPrice.edittext.setValue(if (amount != 0.0) total / amount else 0.0)
                    } else {
                        val newTotal = price * amount
                        binding.inputTotal.edittext.setValue(newTotal)
                    }
                } else if (total != 0.0 && amount != 0.0) {
                    val newPrice = total / amount
                    binding.inputPrice.edittext.setValue(newPrice)
                }
            }
            updating = false
        }
        binding.inputTotal.edittext.textChanges().subscribe h@{
            if (updating) return@h
            if (InputField.TOTAL != currentInput) { previousInput = currentInput }
            currentInput = InputField.TOTAL
            // Market types divide by bestPrice, since their price field is not user-set.
            val price = if (orderTypeIndex != 1 && orderTypeIndex != 3) binding.inputPrice.doubleValue else bestPrice
            val amount = binding.inputAmount.doubleValue
            val total = binding.inputTotal.doubleValue
            colorizeTotal(amount)
            colorizeBalance(total)
            updating = true
            if (price != 0.0) {
                // When amount was typed just before, price absorbs the change. For example, amount
                // 2 and total 300 give price 150; otherwise amount becomes total divided by price.
                if (amount != 0.0 && InputField.AMOUNT == previousInput) {
                    binding.inputPrice.edittext.setValue(total / amount)
                } else {
                    binding.inputAmount.edittext.setValue(total / price)
                }
            } else if (amount != 0.0) {
                val newPrice = total / amount
                binding.inputPrice.edittext.setValue(newPrice)
            }
            updating = false
        }
    }

    /**
     * Clearing the fields fires their watchers, which then run with zero values.
     */
    private fun resetInputs() {
        binding.inputTrigger.edittext.setText("")
        binding.inputPrice.edittext.setText("")
        binding.inputAmount.edittext.setText("")
        binding.inputTotal.edittext.setText("")
        binding.tvMarketHint.visibility = View.GONE
        binding.inputOco.edittext.setText("")
        binding.slider.setValue(0F)
    }

    private fun isOcoMode(): Boolean {
        return orderTypeIndex == 4
    }

    /**
     * Both labels turn red once the value passes purchaseCommitment; the callers pass the amount.
     */
    private fun colorizeTotal(total: Double) {
        // تغییر رنگ تعهد کل
        if (total > purchaseCommitment) {
            binding.tvCommitment.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
            binding.tvCommitmentUnit.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
        } else {
            binding.tvCommitment.setTextColor(
                requireContext().resolveAttrColor(R.attr.colorWhite)
            )
            binding.tvCommitmentUnit.setTextColor(
                requireContext().resolveAttrColor(R.attr.gray)
            )
        }
    }
    /**
     * Both labels turn red once the value passes availableBalance.
     */
    private fun colorizeBalance(balance: Double) {
        if (balance > availableBalance) {
            binding.tvBalance.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
            binding.tvBalanceUnit.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
        } else {
            binding.tvBalance.setTextColor(
                requireContext().resolveAttrColor(R.attr.colorWhite)
            )
            binding.tvBalanceUnit.setTextColor(
                requireContext().resolveAttrColor(R.attr.gray)
            )
        }
    }

    private fun showStopRiskConfirm() {
        // Sets the preference before showing the sheet, so isStopLossRisk no longer triggers this
        // prompt on later selections.
        sessionManager.enableStopLossRiskFt()
        val confirmSheet = ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment.newInstance(
            getString(R.string.stop_risk),
            getString(R.string.stop_risk_des)
        )
        // Closing the confirmation opens AceptStopRiskActivity.
        confirmSheet.attachConfirmResult(object : ConfirmResultListener {
            override fun onDismiss() {
                val intent = Intent(requireActivity(), AceptStopRiskActivity::class.java)
                startActivity(intent)
            }
        })
        confirmSheet.show(parentFragmentManager, null)
    }

    private fun setLoading(loading: Boolean) {
        // The button's label is cleared while loading, so only the progress indicator shows.
        binding.progress.setVisible(loading)
        binding.btnSubmit.text = if (loading) "" else requireContext().getString(R.string.close_position_buy)
    }

    /**
     * Toggles the OCO input together with its label and value views.
     */
    private fun setOcoVisible(show: Boolean) {
        if (show) {
            binding.inputOco.show()
            binding.ocoLabel.visibility = View.VISIBLE
            binding.ocoValue.visibility = View.VISIBLE
        } else {
            binding.inputOco.hide()
            binding.ocoLabel.visibility = View.GONE
            binding.ocoValue.visibility = View.GONE
        }
    }

    private fun updateFieldVisibility() {
        // Commas are grouping separators and are stripped before parsing.
        val amount = binding.inputAmount.edittext.text.toString().replace(",".toRegex(), "")
        when (orderTypeIndex) {
            // Limit hides the trigger and OCO inputs; stop-limit and OCO show the trigger, and
            // only OCO shows the OCO input.
            0, 2, 4 -> { // LIMIT, STOP_LIMIT, OCO
                if (orderTypeIndex == 0) {
                    binding.inputTrigger.hide()
                    binding.inputPrice.edittext.hint = getString(R.string.unit_price)
                    setOcoVisible(false)
                } else {
                    binding.inputPrice.edittext.hint = getString(R.string.stop_limit_price)
                    binding.inputTrigger.show()
                    setOcoVisible(orderTypeIndex == 4)
                }
                binding.inputPrice.setShowIsMarketPrice(false)

                val price = binding.inputPrice.edittext.text!!.toString().replace(",".toRegex(), "")
                // With an amount and a price, total is recomputed. With an amount but no price,
                // amount is reset to 0; "." alone counts as empty.
                if (amount.isNotEmpty() && amount != ".") {
                    if (price.isNotEmpty() && price != ".") {
                        val a = CoinNameResolver.parseValue(amount, srcCurrency)
                        val p = CoinNameResolver.parseValue(price, dstCurrency)
                        binding.inputTotal.edittext.setValue(a * p)
                    } else {
                        binding.inputAmount.edittext.setValue(0.0)
                    }
                }
                binding.layoutBestPrice.show()
            }

            // Market types hide the trigger and OCO inputs, clear the amount and prefill the price
            // with bestPrice.
            1, 3 -> {
                setOcoVisible(false)
                binding.inputTrigger.hide()
                binding.inputPrice.setShowIsMarketPrice(true)
                binding.tvTriggerLabel.visibility = View.GONE
                binding.tvMarketHint.visibility = View.GONE
                binding.layoutBestPrice.hide()
                binding.inputAmount.edittext.setText("")
                binding.inputPrice.setValue(bestPrice)
            }
        }
    }
}
