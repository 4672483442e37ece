/*
 * Runs a two-field currency conversion screen for one market pair, where the top input
 * (srcPriceInput) always holds the currency being paid and the bottom input holds the currency
 * received. Typing in either field converts through estimate.price into the other. The result is
 * checked against the pay-side wallet and the pair's min/max limits, and the result of that check
 * is kept in insufficientBalance and amountInvalid. View-model LiveData observers registered in
 * onActivityCreated feed the pair, the estimate, the wallet and the history into the shared fields
 * exchange, estimate, wallet and trades. A self-restarting 15 s timer keeps re-requesting the
 * estimate. Submitting asks for a FINAL estimate, and handleEstimateState turns the answer into a
 * confirmation sheet.
 */
package ir.dalrotor.fragments.trade_exhange_fragment.exChangeFragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.AppPreferences
import ir.dalrotor.AppUtils
import ir.dalrotor.OrderFieldType
import ir.dalrotor.activities.ExchangeHistoryActivity
import ir.dalrotor.activities.LoginActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.deposit_activity.DepositSelectNetworkSheet
import ir.dalrotor.activities.rialdeposit.RialDepositActivity
import ir.dalrotor.adapters.ExchangeTradeAdapter2
import ir.dalrotor.binding.ExchangeFragmentBinding
import ir.dalrotor.callbacks.Consumer
import ir.dalrotor.fragments.bottom_sheets.CreateExChangeSheetFragment
import ir.dalrotor.fragments.bottom_sheets.ExChangeMinBalanceSheet
import ir.dalrotor.fragments.bottom_sheets.ExchangeMinAmountBottomSheet
import ir.dalrotor.fragments.bottom_sheets.HelpSheetFragment
import ir.dalrotor.fragments.bottom_sheets.SelectExchangeMarketSheet
import ir.dalrotor.formatAmount
import ir.dalrotor.formatWithDecimals
import ir.dalrotor.getDecimalPlaces
import ir.dalrotor.models.Estimate
import ir.dalrotor.models.ExChange
import ir.dalrotor.models.ExchangeTrade
import ir.dalrotor.models.TradeHistory
import ir.dalrotor.models.Wallet
import ir.dalrotor.navigation.NavigationTab
import ir.dalrotor.navigation.OrderStatus
import ir.dalrotor.result.Result
import ir.dalrotor.utils.OneTimeEvent
import ir.dalrotor.utils.SnackbarHelper
import ir.dalrotor.utils.SnackbarStyle
import ir.dalrotor.utils.getAmountCaretPosition
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.normalizeCurrency
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.showShortToast
import ir.dalrotor.viewmodel.ExchangeViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R

/**
 * Hilt-injected fragment. onCreate must build the adapter before onCreateView wires the list to
 * it. onCreateView must create the binding before onActivityCreated subscribes to anything that
 * touches views.
 */
@AndroidEntryPoint(Fragment::class)
class ExChangeFragment : Hilt_ExChangeFragment() {
    /**
     * Set only by validateAmount, and only to true inside the wallet check. handleSubmitClick
     * tests it before amountInvalid, so a low balance takes priority over limit errors.
     */
    var insufficientBalance = false
    /**
     * True when the last validated amount fell outside the min/max range for the pay side.
     */
    var amountInvalid      = false
        private set

    @Inject
    lateinit var sessionManager: AppPreferences
    lateinit var adapter: ExchangeTradeAdapter2
    /**
     * Guards loadDefaultExchange so that a stream of null pairs triggers it at most once. It is
     * never reset in this class.
     */
    var loading               = false
    lateinit var binding: ExchangeFragmentBinding
    /**
     * False means side "buy": the top field shows exchange.dest and the wallet is dest's. True
     * means side "sell": the top field shows exchange.src. Toggled only by swap().
     */
    var swapped               = false
        private set
    /**
     * Wallet of the pay-side currency, set by updateBalance. Null until the first non-null wallet
     * arrives, which disables the slider and the balance check.
     */
    var wallet: Wallet?       = null

    val viewModel by activityViewModels<ExchangeViewModel>()
    var exchange           = ExChange("sol", "rls", "1", "1", 0.0, 0.0, 0.0, 0.0, false)
    /**
     * A price of 0.0 means no rate is known yet. The conversions, the slider and updateRate all
     * skip their work while it stays 0.0.
     */
    var estimate           = Estimate(0.0, "", 0.0)
    lateinit var timer: CountDownTimer
    private val timerDuration      = 15_000L
    /**
     * Decides which text listener may react. Writing into the other field fires that field's
     * listener, which returns at once, so the two fields never feed each other in a loop.
     */
    var srcFocused         = true
    /**
     * Backing list shared by reference with the adapter. updateHistory mutates it in place and
     * then notifies.
     */
    val trades             = ArrayList<ExchangeTrade>()
    /**
     * Set to true only for the duration of the refreshUi call made by swap(), so that the received
     * amount moves into the pay field after a swap.
     */
    private var carryDestOnRefresh = false

    /**
     * Validation order is: login, then both fields empty, then balance, then limits, and only then
     * the FINAL estimate request. Its reply arrives through getFinalEstimate and is handled by
     * handleEstimateState.
     */
    private fun handleSubmitClick(view: View) {
        if (!sessionManager.isLoggedIn()) {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
            return
        }

        val srcAmount  = parseAmount(binding.srcPriceInput.text.toString(), "")
        val destAmount = parseAmount(binding.destPriceInput.text.toString(), "")

        if (srcAmount == 0.0 && destAmount == 0.0) {
            showShortToast(requireContext(), getString(R.string.exchange_empty_srcdst))
            return
        }

        val srcValue = parseAmount(
            binding.srcPriceInput.text.toString(),
            if (swapped) exchange.src else exchange.dest
        )

        // wallet!! holds because insufficientBalance is only ever set to true inside wallet?.let.
        if (insufficientBalance) {
            ExChangeMinBalanceSheet().apply {
                setWallet(wallet!!)
            }.show(parentFragmentManager, null)
            return
        }

        // isMinError picks which bound to show. A value below the min gets the min sheet, and
        // anything else that is invalid is treated as above the max.
        if (amountInvalid) {
            if (swapped) {
                val isMinError = srcValue < exchange.min_exchange_src
                ExchangeMinAmountBottomSheet.newInstance(
                    min            = isMinError,
                    type           = AppUtils.convertToLocale(requireContext(), exchange.src.lowercase()),
                    exchangeAmount = (if (isMinError) exchange.min_exchange_src else exchange.max_exchange_src).formatAmount(exchange.decimal_amount_src, OrderFieldType.AMOUNT, exchange.src.isRialCurrency()) + " ${exchange.src.normalizeCurrency().uppercase()}"
                ).show(parentFragmentManager, null)
            } else {
                val isMinError = srcValue < exchange.min_exchange_dest
                ExchangeMinAmountBottomSheet.newInstance(
                    min            = isMinError,
                    type           = AppUtils.convertToLocale(requireContext(), exchange.dest.lowercase()),
                    exchangeAmount = (if (isMinError) exchange.min_exchange_dest else exchange.max_exchange_dest).formatAmount(exchange.decimal_amount_dest, OrderFieldType.AMOUNT, exchange.dest.isRialCurrency()) + " ${exchange.dest.normalizeCurrency().uppercase()}"
                ).show(parentFragmentManager, null)
            }

            return
        }

        // The side matches the mapping used everywhere else: unswapped is "buy", swapped is
        // "sell".
        viewModel.requestEstimate(
            side   = if (swapped) "sell" else "buy",
            src    = exchange.src,
            dest   = exchange.dest,
            status = OrderStatus.FINAL
        )
    }

    private fun onHistoryClick(view: View) =
        startActivity(Intent(requireActivity(), ExchangeHistoryActivity::class.java))

    /**
     * The selected pair replaces exchange wholesale. The price is zeroed so the old pair's rate
     * cannot convert amounts for the new pair before a fresh estimate arrives.
     */
    private fun onSrcMarketClick(view: View) {
        val sheet = SelectExchangeMarketSheet().apply {
            arguments = bundleOf(
                "type"     to "src",
                "exchange" to exchange,
                "sell"     to swapped
            )
            setOnExchangeSelected(object : Consumer {
                override fun <T> accept(t: T) {
                    if (t is ExChange) {
                        estimate.price = 0.0
                        exchange = t
                        // Focus moves first so srcFocused is true. Clearing the text then runs
                        // onSrcTextChanged's empty branch, which clears the other field and resets
                        // validation.
                        binding.srcPriceInput.requestFocus()
                        binding.srcPriceInput.setText("")
                        viewModel.loadExchange(exchange.src, exchange.dest)
                    }
                }
            })
        }
        sheet.show(parentFragmentManager, null)
    }

    private fun onDestMarketClick(view: View) {
        // Opens the sheet in "src" mode while the pair has no dest yet, and in "dest" mode
        // otherwise.
        val type = if (exchange.dest.isEmpty()) "src" else "dest"
        val sheet = SelectExchangeMarketSheet().apply {
            arguments = bundleOf(
                "type"     to type,
                "exchange" to exchange,
                "sell"     to swapped
            )
            setOnExchangeSelected(object : Consumer {
                override fun <T> accept(t: T) {
                    if (t is ExChange) {
                        estimate.price = 0.0
                        exchange = t
                        binding.srcPriceInput.requestFocus()
                        binding.srcPriceInput.setText("")
                        // The rate label is also blanked here, unlike in onSrcMarketClick.
                        binding.exchangeRateText.text = ""
                        viewModel.loadExchange(exchange.src, exchange.dest)
                    }
                }
            })
        }
        sheet.show(parentFragmentManager, null)
    }

    /**
     * Asks for an estimate on the opposite side of the current one. Nothing is flipped here:
     * swap() runs only when handleSwapResult receives a Success.
     */
    private fun onSwapClick(view: View) =
        viewModel.requestEstimate(
            side   = if (swapped) "buy" else "sell",
            src    = exchange.src,
            dest   = exchange.dest,
            status = OrderStatus.ONSWAP
        )

    /**
     * Does nothing until a wallet has loaded. Rial wallets open the rial deposit activity, and
     * every other currency opens the network picker sheet.
     */
    private fun onDepositClick(view: View) {
        val wallet = wallet ?: return
        if (wallet.currency.isRialCurrency()) {
            startActivity(Intent(requireActivity(), RialDepositActivity::class.java))
        } else {
            DepositSelectNetworkSheet.newInstance(wallet.currency, null)
                .show(parentFragmentManager, null)
        }
    }

    private fun onHelpClick(view: View) =
        HelpSheetFragment.newInstance("exchange").let {
            it.show(parentFragmentManager, it.tag)
        }

    /**
     * Only gaining focus counts. Losing focus leaves srcFocused unchanged, so the last focused
     * field stays the one that drives the other.
     */
    private fun onFocusSrc(hasFocus: Boolean) {
        if (hasFocus) srcFocused = true
    }

    private fun onFocusDest(hasFocus: Boolean) {
        if (hasFocus) srcFocused = false
    }

    private fun setupListeners() {
        setupSlider()

        binding.srcPriceInput.setOnFocusChangeListener { _, hasFocus ->
            onFocusSrc(hasFocus)
        }

        binding.destPriceInput.setOnFocusChangeListener { _, hasFocus ->
            onFocusDest(hasFocus)
        }

        // History is shown only to logged-in users. The login state is read once, when the view is
        // created.
        if (sessionManager.isLoggedIn()) {
            binding.historyLayout.setVisible()
        } else binding.historyLayout.setGone()
        binding.historyList.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * Pull-to-refresh handler. The spinner is stopped in handleEstimateResult on either Success or
     * Failure.
     */
    private fun refreshData() {
        viewModel.requestEstimate(
            side   = if (swapped) "sell" else "buy",
            src    = exchange.src,
            dest   = exchange.dest,
            status = OrderStatus.NORMAL
        )
        viewModel.loadMarketPrices(exchange)
        viewModel.refreshUserData()
    }

    // Strips thousands separators; empty input or a lone "." counts as zero
    private fun parseAmount(rawText:String, unit:String): Double =
        Regex(",")
            .replace(rawText, "")
            .takeIf { it.isNotEmpty() && it != "." }
            ?.let { AppUtils.parseNumber(it, unit) }
            ?: 0.0

    /**
     * Any result other than Success is ignored, which leaves the previous list and empty state on
     * screen.
     */
    private fun updateHistory(historyState: Result<TradeHistory>) {
        if (historyState is Result.Success<TradeHistory>) {
            if (historyState.value.trades.size > 0) {
                binding.emptyListLayout.setGone()
                binding.historyList.setVisible()
                trades.run {
                    clear()
                    addAll(historyState.value.trades)
                }
                adapter.notifyDataSetChanged()
            } else {
                binding.emptyListLayout.setVisible()
                binding.historyList.setGone()
            }
        }

    }

    /**
     * Idle is treated as "in flight" and shows the submit spinner, while any other state restores
     * the button text.
     */
    private fun handleEstimateState(state: Result<Estimate>) {
        setSubmitLoading(state is Result.Idle)
        when (state) {
            is Result.Success -> {
                // The amounts are keyed by currency, not by field. Unswapped, the bottom field
                // holds exchange.src, so srcAmount comes from destPriceInput and destAmount from
                // srcPriceInput. Swapped, the mapping follows the fields directly.
                val srcAmount = if (swapped)
                    parseAmount(binding.srcPriceInput.text.toString(), exchange.src)
                else
                    parseAmount(binding.destPriceInput.text.toString(), exchange.src)
                val destAmount = parseAmount((if (swapped) binding.destPriceInput else binding.srcPriceInput).text.toString(), exchange.dest.lowercase())
                CreateExChangeSheetFragment.factory.create(
                    swapped,
                    exchange,
                    srcAmount,
                    destAmount,
                    state.value.price,
                    exchange.decimal_amount_src,
                    exchange.decimal_amount_dest,
                    state.value.token,
                    state.value.tokenTtl?:0.0
                ).show(parentFragmentManager, null)
            }

            is Result.Failure -> {
                Toast.makeText(
                    requireContext(),
                    AppUtils.convertToLocale(requireContext(), state.message),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {}
        }
    }

    /**
     * Runs only while the top field has focus. It validates the typed pay amount and then writes
     * the converted amount into the bottom field.
     */
    private fun onSrcTextChanged(text: CharSequence) {
        if (!srcFocused) return
        val raw = parseAmount(text.toString(), if (swapped) exchange.src else exchange.dest)
        validateAmount(raw)
        if (raw > 0.0) {
            if (swapped) {
                // Swapped: received = raw × price, divided by 10 for a rial dest. Example: raw 2,
                // price 50 gives 100, or 10 when isDestRial.
                val result = raw * estimate.price
                binding.destPriceInput.setValue(if (exchange.isDestRial) result / 10 else result)
            } else {
                // Unswapped: received = raw ÷ price, times 10 for a rial dest, skipped while the
                // price is 0. Example: raw 500,000, price 2,000,000 gives 0.25, or 2.5 when
                // isDestRial.
                if (estimate.price != 0.0) {
                    val result = raw * 1 / estimate.price
                    binding.destPriceInput.setValue(if (exchange.isDestRial) result * 10 else result)
                }
            }
        } else {
            // Empty or zero input clears the other field and restores the default text color.
            binding.destPriceInput.setText("")
            binding.srcPriceInput.setTextColor(requireContext().resolveThemeAttribute(R.attr.colorWhite))
        }
    }

    /**
     * Mirror of onSrcTextChanged, run only while the bottom field has focus. It recomputes the pay
     * amount and then validates what ended up in the top field, because limits and balance apply
     * to the pay side.
     */
    private fun onDestTextChanged(text: CharSequence) {
        if (srcFocused) return
        val raw = parseAmount(text.toString(), if (swapped) exchange.src else exchange.dest)
        if (raw > 0.0) {
            if (swapped) {
                if (estimate.price != 0.0) {
                    val result = raw / estimate.price
                    binding.srcPriceInput.setValue(if (exchange.isDestRial) result * 10 else result)
                }
            } else {
                val result = raw * estimate.price
                // Unswapped: pay = raw × price, divided by 10 for a rial dest. Example: raw 0.25,
                // price 2,000,000 gives 500,000, or 50,000 when isDestRial.
                binding.srcPriceInput.setValue(if (exchange.isDestRial) result / 10 else result)
            }
            validateAmount(parseAmount(binding.srcPriceInput.text.toString(), if (swapped) exchange.src else exchange.dest))
        } else {
            validateAmount(0.0)
            binding.srcPriceInput.setText("")
        }
    }

    /**
     * Receives each pair emitted by the view model. A non-null pair triggers a NORMAL estimate, a
     * wallet load for the pay side and a full UI redraw.
     */
    private fun handleExchangeChange(change: ExChange?) {
        if (change == null) {
            if (!loading) {
                loading = true
                viewModel.loadDefaultExchange()
            }
            return
        }

        exchange = change
        viewModel.requestEstimate(
            side   = if (swapped) "sell" else "buy",
            src    = exchange.src,
            dest   = exchange.dest,
            status = OrderStatus.NORMAL
        )
        viewModel.loadWallet(
            if (swapped) exchange.src.lowercase() else exchange.dest.lowercase()
        )

        refreshUi()
    }

    /**
     * After a successful market-price load, asks the view model to reload the current src/dest
     * pair. Failures are ignored.
     */
    private fun refreshPrices(recentPricesState: Result<*>) {

        if (recentPricesState is Result.Success) {
            viewModel.loadExchange(exchange.src, exchange.dest)
        }
    }

    /**
     * Null wallets are ignored, so the previous wallet and balance text stay. The balance is
     * formatted with the pay side's decimals and rial flag.
     */
    private fun updateBalance(wallet: Wallet?) {
        if (wallet != null) {
            this.wallet = wallet
            val buyBalance = this.wallet!!.activeBalance
            binding.balanceExchangeText.setText(
                "${buyBalance.formatAmount(
                    if (swapped) exchange.decimal_amount_src else exchange.decimal_amount_dest,
                    OrderFieldType.AMOUNT,
                    if (swapped) exchange.src.isRialCurrency() else exchange.dest.isRialCurrency()
                )} ${if (swapped) exchange.src.normalizeCurrency().uppercase() else exchange.dest.normalizeCurrency().uppercase()}"
            )
        }
    }

    /**
     * Handles the periodic and refresh estimates. Failure keeps the previous estimate, so
     * conversions go on using the last known price.
     */
    private fun handleEstimateResult(estimateState: Result<Estimate>) {
        when (estimateState) {
            is Result.Idle -> return
            is Result.Success -> {
                estimate = estimateState.value
                // Passing true re-applies the amount already typed in the top field, so the bottom
                // field can be recomputed at the new price.
                updateRate(true)
                binding.swipeRefresh.isRefreshing = false
            }

            is Result.Failure -> {
                binding.swipeRefresh.isRefreshing = false
                return
            }
            else -> {}
        }
    }

    /**
     * The swap spinner mirrors Idle as in flight. Only a Success flips the direction, and it
     * stores the estimate first so swap() and refreshUi format with the new price.
     */
    private fun handleSwapResult(estimateState: Result<Estimate>) {
        setSwapLoading(estimateState is Result.Idle)
        when (estimateState) {
            is Result.Success -> {
                estimate = estimateState.value
                swap()
            }

            is Result.Failure -> {
                Toast.makeText(
                    requireContext(),
                    AppUtils.convertToLocale(requireContext(), estimateState.message),
                    Toast.LENGTH_SHORT
                ).show()

            }

            else -> return
        }
    }

    /**
     * The emitted pair is not used. The wallet reload follows the current swapped flag.
     */
    private fun onCurrencyChanged(change: ExChange?) {
        if (swapped) {
            viewModel.loadWallet(exchange.src.lowercase())
        } else
            viewModel.loadWallet(exchange.dest.lowercase())
    }

    /**
     * The cast admits a null result, and a null result does nothing. Inside the let, exchange
     * names the event's pair, which shadows the field. loadMarketPrices, by contrast, uses
     * this.exchange.
     */
    private fun handleExchangeSuccess(event: OneTimeEvent<*>) {
        val result = event.consume() as ExChange?
        result?.let { exchange ->
            viewModel.requestEstimate(
                side   = if (swapped) "sell" else "buy",
                src    = exchange.src,
                dest   = exchange.dest,
                status = OrderStatus.NORMAL
            )
            binding.srcPriceInput.setText("")
            viewModel.loadMarketPrices(this.exchange)
            viewModel.refreshUserData()
            SnackbarHelper.Builder(binding.root, SnackbarStyle.SUCCESS)
                .setMessage(getString(R.string.exchange_success))
                .build().show()
        }
    }

    /**
     * Writes the rate label and both input hints. It also fills the src limits once from the dest
     * limits. All of this is skipped while the price is 0.
     */
    private fun updateRate(srcPriceSetup: Boolean) {

        if (estimate.price != 0.0) {
            val ex = exchange
            if (swapped) {
                binding.exchangeRateText.setText(
                    "1 ${exchange.src.normalizeCurrency().uppercase()} = ${
                        estimate.price?.formatWithDecimals(
                            ex.decimal_amount_dest.getAmountCaretPosition(exchange.dest) ,
                            OrderFieldType.AMOUNT,
                            ex.dest.isRialCurrency()
                        )
                    } ${ex.destName().normalizeCurrency().uppercase()}"
                )
            } else {
                // Unswapped with a rial dest, the rate is quoted per 10,000 units. Example: price
                // 50,000 gives 1 ÷ 5,000 × 10,000 = 2, so the label reads "10,000 X = 2 Y".
                val price = if (ex.isDestRial) "10,000" else "1"
                val value =  if(ex.isDestRial) (1 / (estimate.price / 10) ) * 10000  else (1 / estimate.price)
                binding.exchangeRateText.setText(
                    "$price ${
                        ex.destName().normalizeCurrency().uppercase()}" + " = ${
                        value?.formatWithDecimals(
                            ex.decimal_amount_src.getAmountCaretPosition(ex.src),
                            OrderFieldType.AMOUNT,
                            ex.src.isRialCurrency()
                        )
                    }  ${ex.src.normalizeCurrency().uppercase()}"
            )
            }

            // Re-setting the same value is meant to re-run conversion at the new price. Skipped
            // when the field is empty or zero.
            if (srcPriceSetup) {
                val raw = parseAmount(binding.srcPriceInput.text.toString(), if (swapped) ex.src else ex.dest)
                if (raw != 0.0) {
                    binding.srcPriceInput.setValue(raw)
                }
            }
            // Missing src limits are derived from the dest limits and written into exchange, so
            // later calls keep them. Example: a min_exchange_dest of 1,000,000 at price 2,000,000
            // gives a min_exchange_src of 0.5.
            if (exchange.min_exchange_src == 0.0) {
                exchange.min_exchange_src = ((exchange.min_exchange_dest) / estimate.price)
            }
            if (exchange.max_exchange_src == 0.0) {
                exchange.max_exchange_src = ((exchange.max_exchange_dest) / estimate.price)
            }

            // Each hint shows "min - max unit" for the currency that field currently holds, which
            // flips with swapped.
            binding.srcPriceInput.hint = "${
                (if (swapped) ex.min_exchange_src else ex.min_exchange_dest).formatAmount(
                    if (swapped) ex.decimal_amount_src else ex.decimal_amount_dest,
                    OrderFieldType.AMOUNT,
                    if (swapped) ex.src.isRialCurrency() else ex.dest.isRialCurrency()
                )
            } - ${
                (if (swapped) ex.max_exchange_src else ex.max_exchange_dest).formatAmount(
                    if (swapped) ex.decimal_amount_src else ex.decimal_amount_dest,
                    OrderFieldType.AMOUNT,
                    if (swapped) ex.src.isRialCurrency() else ex.dest.isRialCurrency()
                )
            } ${if (swapped) ex.src.normalizeCurrency().uppercase() else ex.dest.normalizeCurrency().uppercase()}"
            binding.destPriceInput.hint = "${
                (if (swapped) ex.min_exchange_dest else ex.min_exchange_src).formatAmount(
                    if (swapped) ex.decimal_amount_dest else ex.decimal_amount_src,
                    OrderFieldType.AMOUNT,
                    if (swapped) ex.dest.isRialCurrency() else ex.src.isRialCurrency()
                )
            } - ${
                (if (swapped) ex.max_exchange_dest else ex.max_exchange_src).formatAmount(
                    if (swapped) ex.decimal_amount_dest else ex.decimal_amount_src,
                    OrderFieldType.AMOUNT,
                    if (swapped) ex.dest.isRialCurrency() else ex.src.isRialCurrency()
                )
            } ${if (swapped) ex.dest.normalizeCurrency().uppercase() else ex.src.normalizeCurrency().uppercase()}"
        }
    }

    /**
     * Moving the slider highlights every preset card at or below the value. Example: 60 lights the
     * 25 and 50 cards. It then fills the pay field with that fraction of the balance, here 0.6.
     */
    fun setupSlider() {
        binding.slider.addOnChangeListener { _, value, _ ->
            val percent = value.toInt()
            binding.cardQuarter.updateCardHighlight(percent, 25)
            binding.cardHalf.updateCardHighlight(percent, 50)
            binding.cardThreeQuarter.updateCardHighlight(percent, 75)
            binding.cardFull.updateCardHighlight(percent, 100)
            applySliderPercent(value / 100)
        }
        binding.slider.setLabelFormatter(ExChangeFragmentLabelFormatter())
    }

    /**
     * Checks run in order: a zero amount clears all errors, then the wallet balance, then the
     * min/max for the pay side. The first failure shows its message and returns.
     */
    fun validateAmount(srcValue: Double) {
        if (srcValue == 0.0) {
            insufficientBalance = false
            amountInvalid       = false
            binding.errorText.setGone()
            binding.cardPay.setCardSelected(false)
            return
        }

        wallet?.let {
            // A rial wallet balance is divided by 10 before it is compared with the typed amount.
            val balance = if (it.isRial) it.activeBalance / 10 else it.activeBalance
            insufficientBalance = srcValue > balance
            binding.cardPay.setCardSelected(insufficientBalance)
            if (insufficientBalance) {
                binding.errorText.setVisible()
                binding.errorText.setText(getString(R.string.low_balance))
                return
            }
        }

        // Swapped, the top field holds exchange.src, so src limits apply as stored.
        if (swapped) {
            if (srcValue < exchange.min_exchange_src) {
                amountInvalid = true
                binding.errorText.setVisible()
                binding.errorText.setText(
                    getString(
                        R.string.convert_min_order,
                        exchange.min_exchange_src.formatAmount(
                            exchange.decimal_amount_src,
                            OrderFieldType.AMOUNT,
                            exchange.src.isRialCurrency()
                        ) + " " + exchange.src.normalizeCurrency().uppercase()
                    )
                )
                return
            }

            if (srcValue > exchange.max_exchange_src) {
                amountInvalid = true
                binding.errorText.setVisible()
                binding.errorText.setText(
                    getString(
                        R.string.convert_max_order,
                        exchange.max_exchange_src.formatAmount(
                            exchange.decimal_amount_src,
                            OrderFieldType.AMOUNT,
                            exchange.src.isRialCurrency()
                        ) + " " + exchange.src.normalizeCurrency().uppercase()
                    )
                )
                return
            }
        } else {
            // لایه دوم: مقایسه با مقادیر dest (بعد از تبدیل ریالی)
            val minDest = if (exchange.dest.isRialCurrency()) exchange.min_exchange_dest / 10 else exchange.min_exchange_dest
            val maxDest = if (exchange.dest.isRialCurrency()) exchange.max_exchange_dest / 10 else exchange.max_exchange_dest

            if (srcValue < minDest) {
                amountInvalid = true
                binding.errorText.setVisible()
                binding.errorText.setText(
                    getString(
                        R.string.convert_min_order,
                        exchange.min_exchange_dest.formatAmount(
                            exchange.decimal_amount_dest,
                            OrderFieldType.AMOUNT,
                            exchange.dest.isRialCurrency()
                        ) + " " + exchange.dest.normalizeCurrency().uppercase()
                    )
                )
                return
            }

            if (srcValue > maxDest) {
                amountInvalid = true
                binding.errorText.setVisible()
                binding.errorText.setText(
                    getString(
                        R.string.convert_max_order,
                        exchange.max_exchange_dest.formatAmount(
                            exchange.decimal_amount_dest,
                            OrderFieldType.AMOUNT,
                            exchange.dest.isRialCurrency()
                        ) + " " + exchange.dest.normalizeCurrency().uppercase()
                    )
                )
                return
            }
        }

        // Reached only when every check passed.
        insufficientBalance = false
        amountInvalid       = false
        binding.errorText.setGone()
        binding.cardPay.setCardSelected(false)
    }

    /**
     * Everything that reads views or viewLifecycleOwner is wired here, after onCreateView has
     * built the binding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.loadExchange(exchange.src, exchange.dest)
        viewModel.loadDefaultExchange()

        viewModel.getExchange().observe(viewLifecycleOwner) { handleExchangeChange(it) }

        viewModel.getMarketPrices().observe(viewLifecycleOwner) { refreshPrices(it) }

        viewModel.getWallet().observe(viewLifecycleOwner) { updateBalance(it) }

        viewModel.getEstimate().observe(viewLifecycleOwner) { handleEstimateResult(it) }

        viewModel.getSwapEstimate().observe(viewLifecycleOwner) { handleSwapResult(it) }

        viewModel.getCurrencyUpdates().observe(viewLifecycleOwner) { onCurrencyChanged(it) }

        viewModel.getExchangeResult().observe(viewLifecycleOwner) { handleExchangeSuccess(it) }

        if (sessionManager.isLoggedIn()) {
            viewModel.refreshUserData()
        }

        viewModel.getTradeHistory().observe(viewLifecycleOwner) { updateHistory(it) }

        // Cancels a timer left from an earlier call before replacing it, so two countdowns never
        // run at once.
        if (::timer.isInitialized) timer.cancel()
        // Counts down 15 s with a tick every second. onFinish refreshes the estimate and prices,
        // then restarts the countdown, so the loop lasts until onDestroy cancels it.
        timer = object : CountDownTimer(timerDuration, 1000) {
            override fun onFinish() {
                // The cast requires the host activity to be MainActivity. Refreshes happen only
                // while its TRADES tab is selected, but the countdown keeps restarting regardless.
                if ((requireActivity() as MainActivity).navigationTab == NavigationTab.TRADES) {
                    viewModel.requestEstimate(
                        side   = if (swapped) "sell" else "buy",
                        src    = exchange.src,
                        dest   = exchange.dest,
                        status = OrderStatus.NORMAL
                    )
                    viewModel.loadMarketPrices(exchange)
                }
                start()
            }

            override fun onTick(tick: Long) {
                // The animated setProgress overload exists only from API 24 (N) onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.timerProgress.setProgress(tick.toInt(), true)
                } else {
                    binding.timerProgress.setProgress(tick.toInt())
                }
            }
        }
        timer.start()

        viewModel.getFinalEstimate().observe(viewLifecycleOwner) { handleEstimateState(it) }
        // RxBinding's textChanges emits the current text on subscribe, so each handler runs once
        // with the initial contents.
        binding.srcPriceInput.textChanges().subscribe { onSrcTextChanged(it) }
        binding.destPriceInput.textChanges().subscribe { onDestTextChanged(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created with the same trades list that updateHistory later fills.
        adapter = ExchangeTradeAdapter2(requireContext(), trades)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExchangeFragmentBinding.inflate(layoutInflater, container, false)
        setupListeners()
        setupClickListeners()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the repeating countdown. Without this call, onFinish would keep calling start().
        timer.cancel()
    }

    fun scrollToTop() {
        // May be called before the view exists, so it checks that binding is initialized.
        if (::binding.isInitialized) {
            binding.rootScroll.smoothScrollTo(0, 0)
        }
    }

    /**
     * Uses colorPrimary3 once the slider has reached threshold, and the neutral_button theme color
     * below it.
     */
    fun MaterialCardView.updateCardHighlight(percent: Int, threshold: Int) {
        setCardBackgroundColor(
            if (percent >= threshold)
                ContextCompat.getColor(requireContext(), R.color.colorPrimary3)
            else
                requireContext().resolveThemeAttribute(R.attr.neutral_button)
        )
    }

    /**
     * Needs a loaded wallet and a known price. Focusing the top field first makes onSrcTextChanged
     * convert and validate the new value. Example: balance 1,000,000 at 0.5 gives 500,000, or
     * 50,000 when unswapped with a rial dest.
     */
    fun applySliderPercent(percent: Float) {
        val ex      = exchange
        val wallet  = wallet ?: return
        if (estimate.price == 0.0) return

        binding.srcPriceInput.requestFocus()

        val value = wallet.activeBalance * percent
        binding.srcPriceInput.setValue(if (!swapped && ex.isDestRial) value / 10 else value)
    }

    fun setupClickListeners() {
        binding.run {
            exchangeButton.setOnClickListener(this@ExChangeFragment::handleSubmitClick)
            historyIcon.setOnClickListener(this@ExChangeFragment::onHistoryClick)
            selectSrcLayout.setOnClickListener(this@ExChangeFragment::onSrcMarketClick)
            selectDestLayout.setOnClickListener(this@ExChangeFragment::onDestMarketClick)
            cardSwap.setOnClickListener(this@ExChangeFragment::onSwapClick)
            balanceExchangeText.setOnClickListener(this@ExChangeFragment::onDepositClick)
            payText.setOnClickListener(this@ExChangeFragment::onHelpClick)
        }
    }

    /**
     * Redraws everything that depends on the pair and the direction. Unswapped, the top field
     * takes dest's precision, label and icon, and the bottom field takes src's.
     */
    fun refreshUi() {
        // Resets the slider to 0 on every redraw, including after a pair change or a swap.
        binding.slider.setValue(0f)

        val ex = exchange

        if (swapped) {
            binding.srcPriceInput.setNumberPrecious(
                ex.decimal_amount_src.getDecimalPlaces(
                    OrderFieldType.AMOUNT,
                    ex.src.isRialCurrency()
                )
            )
            binding.destPriceInput.setNumberPrecious(
                ex.decimal_amount_dest.getDecimalPlaces(
                    OrderFieldType.AMOUNT,
                    ex.dest.isRialCurrency()
                )
            )
            binding.srcMarketText.text = ex.src.normalizeCurrency().uppercase()
            binding.destMarketText.text = ex.dest.normalizeCurrency().uppercase()
            binding.srcMarketIcon.loadImageUrl(
                "https://cdn.exchange.example/crypto/${ex.src.normalizeCurrency().lowercase()}.png",
                requireActivity()
            )
            binding.destMarketIcon.loadImageUrl(
                "https://cdn.exchange.example/crypto/${ex.dest.normalizeCurrency().lowercase()}.png",
                requireActivity()
            )
        } else {
            binding.srcPriceInput.setNumberPrecious(
                ex.decimal_amount_dest.getDecimalPlaces(
                    OrderFieldType.AMOUNT,
                    ex.dest.isRialCurrency()
                )
            )

            binding.destPriceInput.setNumberPrecious(
                ex.decimal_amount_src.getDecimalPlaces(
                    OrderFieldType.AMOUNT,
                    ex.src.isRialCurrency()
                )
            )

            binding.srcMarketText.text = ex.dest.normalizeCurrency().uppercase()
            binding.destMarketText.text = ex.src.normalizeCurrency().uppercase()
            binding.destMarketIcon.loadImageUrl(
                "https://cdn.exchange.example/crypto/${ex.src.normalizeCurrency().lowercase()}.png",
                requireActivity()
            )
            binding.srcMarketIcon.loadImageUrl(
                "https://cdn.exchange.example/crypto/${ex.dest.normalizeCurrency().lowercase()}.png",
                requireActivity()
            )
        }

        // Passing false updates the labels and hints without re-applying the typed amount.
        updateRate(false)

        // Only during a swap: the old received amount, which is now in the pay currency, is moved
        // into the pay field.
        val currentDest = parseAmount(binding.destPriceInput.text.toString(), "")
        if (carryDestOnRefresh && currentDest > 0.0) {
            binding.srcPriceInput.setValue(currentDest)
        }
    }

    /**
     * While loading, the button's text is blanked so the progress indicator shows in its place.
     */
    fun setSubmitLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.exchangeButton.text = ""
            binding.finalProgress.setVisible()
        } else {
            binding.exchangeButton.text = getString(R.string.exchange_direct)
            binding.finalProgress.setGone()
        }
    }
    fun setSwapLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.swapProgress.setVisible()
            binding.swapIcon.setGone()
        } else {
            binding.swapProgress.setGone()
            binding.swapIcon.setVisible()
        }
    }
    /**
     * A 1-unit stroke marks the pay card as in error, and 0 removes it.
     */
    fun MaterialCardView.setCardSelected(selected: Boolean) {
        strokeWidth = if (selected) 1 else 0
    }

    /**
     * Focuses the top field, flips the direction, shows "-" until the new pay-side wallet arrives,
     * then after 100 ms redraws with carryDestOnRefresh on. The flag is cleared right after, so
     * later redraws don't carry amounts over.
     */
    fun swap() {
        binding.srcPriceInput.requestFocus()
        swapped = !swapped
        binding.balanceExchangeText.text = "-"
        viewModel.loadWallet(if (swapped) exchange.src.lowercase() else exchange.dest.lowercase())
        lifecycleScope.launch {
            delay(100)
            carryDestOnRefresh = true
            refreshUi()
            carryDestOnRefresh = false
        }
    }
}
