/*
 * Runs a two-field currency conversion screen. The user picks a market pair and types an amount in
 * either field, and the other field is filled in from the latest estimate price. Amounts are
 * checked against the wallet balance and the pair's min/max limits, and the convert button asks
 * for a final estimate whose success opens the confirmation sheet. The fields exchange, estimate,
 * sell, wallet and the error flags are shared by every listener and observer. onCreate builds the
 * adapter, onCreateView wires the views, and onActivityCreated attaches the observers and starts
 * the 15-second refresh timer, which onPause and onResume stop and restart.
 */
package ir.dalrotor.fragments.tradeexhangefragment.exChangeFragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.ExChangeFragmentBinding
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.ExchangeHistoryActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.depositactivity.DepositSelectNetworkSheet
import ir.dalrotor.activities.rialdeposit.RialDepositTypeSheet
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.fragments.bottom_sheets.CreateExChangeSheetFragment
import ir.dalrotor.fragments.bottom_sheets.ExChangeMinBalanceSheet
import ir.dalrotor.fragments.bottom_sheets.ExchangeMinAmountBottomSheet
import ir.dalrotor.fragments.bottom_sheets.HelpSheetFragment
import ir.dalrotor.fragments.bottom_sheets.SelectExchangeMarketSheet
import ir.dalrotor.models.Estimate
import ir.dalrotor.models.ExChange
import ir.dalrotor.models.ExchangeTrade
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.viewmodel.ExchangeViewModel
import ir.dalrotor.result.Result
import ir.dalrotor.navigation.NavigationTab as MainTab
import ir.dalrotor.navigation.OrderStatus as RefreshType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R
import com.jakewharton.rxbinding4.widget.textChanges
import ir.dalrotor.adapters.ExchangeTradeAdapter2
import ir.dalrotor.callbacks.Consumer
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class ExChangeFragment : Hilt_ExChangeFragment() {

    /**
     * Scoped to the activity, so the same ExchangeViewModel instance is returned to anything on
     * that activity that asks for it with activityViewModels.
     */
    private val viewModel: ExchangeViewModel by activityViewModels()
    /**
     * Injected by Hilt; isLoggedIn() decides whether the convert button converts or opens login,
     * and whether history, inventory and estimate views are shown.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Placeholder pair that is replaced when the markets or exChange observers deliver a real
     * ExChange. Until a quote arrives, estimate.price stays 0.0, so updateRate and applyPercentage
     * return early.
     */
    private var exchange = ExChange("", "", "1", "1", 0.0, 0.0, 0.0, 0.0, false)
    /**
     * A price of 0.0 means "no quote yet": updateRate, applyPercentage and the buy-side watcher
     * skip work on it. Both market selectors reset it to 0.0 so an old quote is not reused for a
     * new pair.
     */
    private var estimate = Estimate(0.0, "", 0.0)
    /**
     * When true, the top field (srcAmount) holds exchange.src and the bottom field holds
     * exchange.dest; when false they hold the reverse. Only swapSides flips it.
     */
    private var sell: Boolean = false
    /**
     * Length of one refresh cycle in milliseconds; the timer ticks every 1000 ms inside it.
     */
    private val timerMillis = 15000L
    /**
     * Wallet of the coin in the top field, set by the wallet observer and never set back to null
     * afterwards. While null, the balance check and the percentage fill are skipped.
     */
    private var wallet: Wallet? = null

    /**
     * Tracks which field the user last focused. Each text watcher runs only for its own field, so
     * writing a computed value into the other field does not feed back into a second computation.
     */
    private var srcFocused = true
    /**
     * Set once the exChange observer has delivered a pair; until then, a swipe refresh also
     * reloads the markets.
     */
    private var exchangeLoaded = false
    /**
     * True when the pair arrived with its own source limits. When false, updateRate derives the
     * limit from the destination limit and the current price on every new estimate.
     */
    private var hasMinSrc = false
    private var hasMaxSrc = false
    /**
     * This flag and orderLimitError are set by validateAmount and read by the convert button,
     * which opens an explanation sheet instead of requesting a final estimate.
     */
    private var lowBalance = false
    private var orderLimitError = false

    private lateinit var binding: ExChangeFragmentBinding
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * The timer is started in onActivityCreated, cancelled in onPause and restarted in onResume.
     */
    lateinit var timer: CountDownTimer
    /**
     * Created in onCreate over the trades list. The history observer refills that same list in
     * place and notifies the adapter, so the list reference must not be replaced.
     */
    lateinit var adapter: ExchangeTradeAdapter2
    private val trades: ArrayList<ExchangeTrade> = arrayListOf()

    /**
     * The slider value runs in whole percents. Each of the four preset cards gets the current
     * percent together with its own step, and the fill uses a fraction, so a slider value of 50
     * calls applyPercentage(0.5).
     */
    fun bindSliderListener() {

        binding.percentSlider.addOnChangeListener { _, value, _ ->
            val percent = value.toInt()

            ViewUtils.selectPercentCard(binding.cv25, requireContext(), percent, 25)
            ViewUtils.selectPercentCard(binding.cv50, requireContext(), percent, 50)
            ViewUtils.selectPercentCard(binding.cv75, requireContext(), percent, 75)
            ViewUtils.selectPercentCard(binding.cv100, requireContext(), percent, 100)

            applyPercentage(value / 100f)
        }

        // toInt truncates, so a value of 37.6 shows as "37% ".
        binding.percentSlider.setLabelFormatter { value: Float ->
            "${value.toInt()}% "
        }
    }

    /**
     * The amount is in the top field's unit. The balance is checked first, then the limits of
     * whichever coin the top field holds. The first failing check sets its flag, shows the error
     * text and returns. An amount of 0.0 skips every check, so clearing the field also clears both
     * flags and hides the error.
     */
    fun validateAmount(amount: Double) {
        if (amount != 0.0) {
            wallet?.let {
                // A rial wallet balance is divided by 10 before comparing. For example, a balance
                // of 500,000 becomes 50,000, and an amount of 60,000 sets lowBalance to true and
                // highlights the pay card.
                lowBalance = (if (it.isRial) it.activeBalance / 10 else it.activeBalance) < amount
                binding.cvPay.setHighlight(lowBalance)
                if (lowBalance) {
                    ViewUtils.showView(binding.tvError)
                    binding.tvError.text = getString(R.string.low_balance)
                    return
                }
            }

            // In sell mode the amount is in exchange.src, so it is compared with the source limits
            // without any scaling.
            if (sell) {

                // The error text shows the limit formatted with the source decimals, followed by
                // the upper-case currency name.
                if (amount < exchange.min_exchange_src) {
                    orderLimitError = true
                    ViewUtils.showView(binding.tvError)
                    val minStr = AmountFormatter.formatAmount(
                        exchange.min_exchange_src,
                        exchange.decimal_amount_src,
                        ValueType.AMOUNT,
                        ViewUtils.isRial(exchange.src)
                    )
                    val currency = ViewUtils.currencyName(exchange.src).uppercase(Locale.ROOT)
                    binding.tvError.text = getString(
                        R.string.convert_min_order,
                        "$minStr $currency"
                    )
                    return
                }

                if (amount > exchange.max_exchange_src) {
                    orderLimitError = true
                    ViewUtils.showView(binding.tvError)
                    val maxStr = AmountFormatter.formatAmount(
                        exchange.max_exchange_src,
                        exchange.decimal_amount_src,
                        ValueType.AMOUNT,
                        ViewUtils.isRial(exchange.src)
                    )
                    val currency = ViewUtils.currencyName(exchange.src).uppercase(Locale.ROOT)
                    binding.tvError.text = getString(
                        R.string.convert_max_order,
                        "$maxStr $currency"
                    )
                    return
                }

            }

            else if (!sell) {
                // In buy mode the amount is in exchange.dest, so a rial destination's limits are
                // divided by 10 first. For example, a min_exchange_dest of 1,000,000 becomes
                // 100,000, and an amount of 90,000 fails this check.
                val minDest = if (ViewUtils.isRial(exchange.dest)) exchange.min_exchange_dest/10 else exchange.min_exchange_dest
                if (amount < minDest) {
                    orderLimitError = true
                    ViewUtils.showView(binding.tvError)
                    val minStr = AmountFormatter.formatAmount(
                        exchange.min_exchange_dest,
                        exchange.decimal_amount_dest,
                        ValueType.AMOUNT,
                        ViewUtils.isRial(exchange.dest)
                    )
                    val currency = ViewUtils.currencyName(exchange.dest).uppercase(Locale.ROOT)
                    binding.tvError.text = getString(
                        R.string.convert_min_order,
                        "$minStr $currency"
                    )
                    return
                }
                val maxDest = if (ViewUtils.isRial(exchange.dest)) exchange.max_exchange_dest/10 else exchange.max_exchange_dest
                if (amount > maxDest) {
                    orderLimitError = true
                    ViewUtils.showView(binding.tvError)
                    val maxStr = AmountFormatter.formatAmount(
                        exchange.max_exchange_dest,
                        exchange.decimal_amount_dest,
                        ValueType.AMOUNT,
                        ViewUtils.isRial(exchange.dest)
                    )
                    val currency = ViewUtils.currencyName(exchange.dest).uppercase(Locale.ROOT)
                    binding.tvError.text = getString(
                        R.string.convert_max_order,
                        "$maxStr $currency"
                    )
                    return
                }

            }

        }
        // Reached only when the amount is 0.0 or every check has passed, so the error state is
        // cleared in one place.
        lowBalance = false
        orderLimitError = false
        ViewUtils.hideView(binding.tvError)
        binding.cvPay.setHighlight(false)
    }

    /**
     * Must run each time exchange is replaced and before updateRate. If it ran after updateRate
     * had derived the source limits, those derived values would count as supplied and would stop
     * following the price.
     */
    private fun updateLimitFlags() {
        hasMinSrc = exchange.min_exchange_src != 0.0
        hasMaxSrc = exchange.max_exchange_src != 0.0
    }

    /**
     * Does nothing until a nonzero price is known. It then rebuilds the rate line, optionally
     * re-applies the top field's value, fills in any missing source limits and rewrites both field
     * hints. It runs from showExchangeValues and, with recalculate set, from the normal-estimate
     * observer.
     */
    private fun updateRate(recalculate: Boolean = false) {

        if (estimate.price == 0.0) return
        // it refers to the same object as exchange, so the limit assignments below change exchange
        // itself.
        val it = exchange


        if (sell) {
            val baseCoin = ViewUtils.currencyName(it.src).uppercase(Locale.ROOT)

            val price = AmountFormatter.formatRate(
                estimate.price,
                ViewUtils.precisionFor(it.decimal_amount_dest, it.dest),
                ValueType.AMOUNT,
                ViewUtils.isRial(it.dest)
            )

            val quoteCoin = ViewUtils.currencyName(it.dest).uppercase(Locale.ROOT)
            // Sell mode reads as "1 SRC = price DEST", with the price formatted to the destination
            // coin's precision.
            binding.rateText.text = "1 $baseCoin = $price $quoteCoin"

        } else {
            // Buy mode shows the inverse rate. For a rial destination it is quoted per 10,000
            // units: with a price of 600,000, the value is 1 / (600,000 / 10) × 10,000 ≈ 0.1667,
            // shown as "10,000 DEST = 0.1667 SRC".
            val one = if (it.isDestRial) "10,000" else "1"

            val value = if (it.isDestRial) {
                ((1 / (estimate.price / 10)) * 10000)
            } else 1 / estimate.price

            val baseCoin = ViewUtils.currencyName(it.dest).uppercase(Locale.ROOT)
            val price = AmountFormatter.formatRate(
                value,
                ViewUtils.precisionFor(it.decimal_amount_src, it.src),
                ValueType.AMOUNT,
                ViewUtils.isRial(it.src)
            )
            val quoteCoin = ViewUtils.currencyName(it.src).uppercase(Locale.ROOT)

            binding.rateText.text = "$one $baseCoin = $price  $quoteCoin"

        }

        // After a new estimate, the parsed top value is written back into the top field. A value
        // of 0.0 is skipped so an empty field stays empty.
        if (recalculate) {
            val value = parseInput(
                binding.srcAmount.text.toString(),
                if (sell) it.src
                else it.dest
            )
            if (value != 0.0) {
                binding.srcAmount.setExchangeValue(value)
            }
        }

        // Update Min Source
        if (!hasMinSrc) {
            it.min_exchange_src = it.min_exchange_dest / estimate.price
            try {
                it.min_exchange_src += it.decimal_amount_src.toDouble()
                it.min_exchange_src = AmountFormatter.formatAmount(
                    it.min_exchange_src,
                    it.decimal_amount_src,
                    ValueType.AMOUNT,
                    ViewUtils.isRial(it.src)
                ).toDouble()
            } catch (e: Exception) { }
        }

        // Update Max Source
        if (!hasMaxSrc) {
            it.max_exchange_src = it.max_exchange_dest / estimate.price
        }

        // The hint reads "min - max COIN" for the coin currently in the top field, taking the
        // source limits in sell mode and the destination limits in buy mode.
        binding.srcAmount.hint = (if (sell) AmountFormatter.formatAmount(
            it.min_exchange_src,
            it.decimal_amount_src,
            ValueType.AMOUNT,
            ViewUtils.isRial(it.src)
        ) else AmountFormatter.formatAmount(
            it.min_exchange_dest,
            it.decimal_amount_dest,
            ValueType.AMOUNT,
            ViewUtils.isRial(it.dest)
        )) +
                " - " +
                (if (sell) AmountFormatter.formatAmount(
                    it.max_exchange_src,
                    it.decimal_amount_src,
                    ValueType.AMOUNT,
                    ViewUtils.isRial(it.src)
                ) else AmountFormatter.formatAmount(
                    it.max_exchange_dest,
                    it.decimal_amount_dest,
                    ValueType.AMOUNT,
                    ViewUtils.isRial(it.dest)
                )) +
                " " + (if (sell) ViewUtils.currencyName(it.src)
            .uppercase(Locale.ROOT) else ViewUtils.currencyName(it.dest).uppercase(Locale.ROOT))

        // Mirror of the top hint for the bottom field's coin.
        binding.destAmount.hint = (if (sell) AmountFormatter.formatAmount(
            it.min_exchange_dest,
            it.decimal_amount_dest,
            ValueType.AMOUNT,
            ViewUtils.isRial(it.dest)
        ) else AmountFormatter.formatAmount(
            it.min_exchange_src,
            it.decimal_amount_src,
            ValueType.AMOUNT,
            ViewUtils.isRial(it.src)
        )) + " - " + (if (sell) AmountFormatter.formatAmount(
            it.max_exchange_dest,
            it.decimal_amount_dest,
            ValueType.AMOUNT,
            ViewUtils.isRial(it.dest)
        ) else AmountFormatter.formatAmount(
            it.max_exchange_src,
            it.decimal_amount_src,
            ValueType.AMOUNT,
            ViewUtils.isRial(it.src)
        )) +
                " " + (if (sell) ViewUtils.currencyName(it.dest)
            .uppercase(Locale.ROOT) else ViewUtils.currencyName(it.src).uppercase(Locale.ROOT))
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Re-lays out the screen for the current sell direction. It resets the slider, sets each
     * field's input precision from the decimals of the coin it holds, and sets the coin labels and
     * icons. It then refreshes the rate line and hints without recalculating.
     */
    fun showExchangeValues() {
        binding.percentSlider.value = 0f
        exchange.apply {
            if(sell) {
                // setNumberPrecious receives the input format from formatInput for the decimals of
                // the coin that field holds.
                binding.srcAmount.setNumberPrecious(AmountFormatter.formatInput(this.decimal_amount_src, ValueType.AMOUNT, ViewUtils.isRial(src)))
                binding.destAmount.setNumberPrecious(AmountFormatter.formatInput(this.decimal_amount_dest, ValueType.AMOUNT, ViewUtils.isRial(dest)))
                binding.srcCoinText.text = ViewUtils.currencyName(src).uppercase(Locale.ROOT)
                binding.destCoinText.text = ViewUtils.currencyName(dest).uppercase(Locale.ROOT)
                // Icons are loaded from a remote image named after the lower-case currency name.
                ViewUtils.loadImage(binding.srcMarketIcon, "https://cdn.example/crypto/${ViewUtils.currencyName(src).lowercase(Locale.ROOT)}.png", requireActivity())
                ViewUtils.loadImage(binding.destMarketIcon, "https://cdn.example/crypto/${ViewUtils.currencyName(dest).lowercase(Locale.ROOT)}.png", requireActivity())
            } else {
                binding.srcAmount.setNumberPrecious(AmountFormatter.formatInput(this.decimal_amount_dest, ValueType.AMOUNT, ViewUtils.isRial(dest)))
                binding.destAmount.setNumberPrecious(AmountFormatter.formatInput(this.decimal_amount_src, ValueType.AMOUNT, ViewUtils.isRial(src)))
                binding.srcCoinText.text = ViewUtils.currencyName(dest).uppercase(Locale.ROOT)
                binding.destCoinText.text = ViewUtils.currencyName(src).uppercase(Locale.ROOT)
                ViewUtils.loadImage(binding.destMarketIcon, "https://cdn.example/crypto/${ViewUtils.currencyName(src).lowercase(Locale.ROOT)}.png", requireActivity())
                ViewUtils.loadImage(binding.srcMarketIcon, "https://cdn.example/crypto/${
                    ViewUtils.currencyName(dest).lowercase(
                        Locale.ROOT)}.png", requireActivity())
            }
        }
        updateRate()
        // Moves a positive bottom value into the top field. After a swap, the amount that was in
        // the bottom field becomes the new top amount.
        parseInput(binding.destAmount.text.toString(), "").let { if (it > 0.0) binding.srcAmount.setExchangeValue(it) }
    }

    fun scrollToTop() {
        // The guard prevents touching binding before onCreateView has inflated it.
        if (::binding.isInitialized) {
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    /**
     * While a final estimate is in flight, the button label is blanked and a progress indicator is
     * shown over it.
     */
    private fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.convertButton.text = ""
            ViewUtils.showView(binding.progressFinal)
        } else {
            binding.convertButton.text = getString(R.string.exchange_direct)
            ViewUtils.hideView(binding.progressFinal)
        }
    }

    private fun bindClickListeners() {

        // The checks run in this order: login, both fields empty, low balance, limit error, the
        // buy-side minimum against the price, and then the FINAL estimate request. Any failing
        // check stops the chain.
        binding.convertButton.setOnClickListener {
            if (!sessionManager.isLoggedIn()) {
                startActivity(Intent(requireActivity(), AuthorizeActivity::class.java))
                return@setOnClickListener
            }

            val srcAmount = parseInput(binding.srcAmount.text.toString(), "")
            val destAmount = parseInput(binding.destAmount.text.toString(), "")

            // The toast appears only if both fields parse to 0.0; one nonzero side is enough to
            // continue.
            if (srcAmount == 0.0 && destAmount == 0.0) {
                ViewUtils.showToast(
                    requireContext(),
                    getString(R.string.exchange_empty_srcdst)
                )
                return@setOnClickListener
            }

            val src = parseInput(binding.srcAmount.text.toString(), if (sell) exchange.src else exchange.dest)
            val dest = parseInput(binding.destAmount.text.toString(), if (sell) exchange.dest else exchange.src)

            if (lowBalance) {
                val sheet = ExChangeMinBalanceSheet()
                // lowBalance is only ever set true inside wallet?.let, and wallet is never reset
                // to null, so wallet is present whenever this branch runs.
                sheet.wallet = wallet!!
                sheet.show(parentFragmentManager, null)
                return@setOnClickListener
            }

            if (orderLimitError) {
                // isMin selects the sheet's wording: an amount below the source minimum shows the
                // minimum, and any other limit error shows the maximum. The currency name is
                // localized with convertToLocale.
                if (sell) {
                    val isMin = src < exchange.min_exchange_src
                    val currency = CoinNameResolver.convertToLocale(requireContext(), exchange.src.lowercase(Locale.ROOT))
                    val amtStr = AmountFormatter.formatAmount(
                        if (isMin) exchange.min_exchange_src else exchange.max_exchange_src,
                        exchange.decimal_amount_src,
                        ValueType.AMOUNT,
                        ViewUtils.isRial(exchange.src)
                    ) + " " + ViewUtils.currencyName(exchange.src).uppercase(Locale.ROOT)
                    ExchangeMinAmountBottomSheet.newInstance(isMin, currency, amtStr)
                        .show(parentFragmentManager, null)
                } else {
                    val isMin = src < exchange.min_exchange_dest
                    val currency = CoinNameResolver.convertToLocale(requireContext(), exchange.dest.lowercase(Locale.ROOT))
                    val amtStr = AmountFormatter.formatAmount(
                        if (isMin) exchange.min_exchange_dest else exchange.max_exchange_dest,
                        exchange.decimal_amount_dest,
                        ValueType.AMOUNT,
                        ViewUtils.isRial(exchange.dest)
                    ) + " " + ViewUtils.currencyName(exchange.dest).uppercase(Locale.ROOT)
                    ExchangeMinAmountBottomSheet.newInstance(isMin, currency, amtStr)
                        .show(parentFragmentManager, null)
                }
                return@setOnClickListener
            }

            // In buy mode, the bottom value multiplied by the price is compared with the
            // destination minimum. The alert sheet offers a correction, and accepting it focuses
            // the bottom field, which sets srcFocused to false so the bottom watcher recomputes
            // the top.
            if (!sell && dest * estimate.price < exchange.min_exchange_dest) {
                AlertConvertPriceSheetFragment
                    .newInstance(exchange.min_exchange_src, exchange.src.uppercase(Locale.ROOT))
                    .apply {
                        alertResult = object : AlertConvertPriceSheetFragment.AlertResultListener {
                            override fun onResult(state: Boolean) {
                                if (state) {
                                    val value = parseInput(binding.destAmount.text.toString(), if (sell) exchange.dest else exchange.src)
                                    binding.destAmount.requestFocus()
                                    binding.destAmount.setExchangeValue(value + exchange.decimal_amount_src.toDouble())
                                }
                            }
                        }
                    }
                    .also {
                        // Logs the pair as "SRC/DEST" in upper case before the sheet is shown.
                        App.instance.analytics.logMinAmountAlert(
                            "${exchange.src.uppercase(Locale.ROOT)}/${exchange.dest.uppercase(Locale.ROOT)}"
                        )
                    }
                    .show(parentFragmentManager, null)
                return@setOnClickListener
            }

            // Tagged FINAL. The confirmation sheet is opened only from the finalEstimateLiveData
            // observer.
            viewModel.fetchEstimate(
                if (sell) "sell" else "buy",
                exchange.src,
                exchange.dest,
                RefreshType.FINAL
            )
        }

        binding.historyButton.setOnClickListener {
            startActivity(Intent(requireActivity(), ExchangeHistoryActivity::class.java))
        }

        // The sheet receives type "src", the current pair and the direction. On a pick, the old
        // price is zeroed, the limit flags are recomputed and the top field is cleared before the
        // new pair's details are requested.
        binding.srcSelector.setOnClickListener {
            SelectExchangeMarketSheet().apply {
                arguments = bundleOf("type" to "src", "exchange" to this@ExChangeFragment.exchange, "sell" to this@ExChangeFragment.sell)
                setResultCallback(object : Consumer {
                    override fun <T> accept(model: T) {
                        if (model is ExChange) {
                            estimate.price = 0.0
                            exchange = model
                            updateLimitFlags()
                            binding.srcAmount.requestFocus()
                            binding.srcAmount.setText("")
                            viewModel.fetchSpecificExchange(exchange.src, exchange.dest)
                        }
                    }
                })
            }.show(parentFragmentManager, null)
        }

        binding.destSelector.setOnClickListener {
            SelectExchangeMarketSheet().apply {
                // Asks for the "src" type while the pair has no destination yet, and "dest"
                // otherwise.
                arguments = bundleOf(
                    "type" to if (this@ExChangeFragment.exchange.dest.isEmpty()) "src" else "dest",
                    "exchange" to this@ExChangeFragment.exchange,
                    "sell" to this@ExChangeFragment.sell
                )
                setResultCallback(object : Consumer {
                    override fun <T> accept(model: T) {
                        if (model is ExChange) {
                            estimate.price = 0.0
                            exchange = model
                            updateLimitFlags()
                            binding.srcAmount.requestFocus()
                            binding.srcAmount.setText("")
                            // Also blanks the rate line, which stays empty until updateRate runs
                            // with a new nonzero price.
                            binding.rateText.text = ""
                            viewModel.fetchSpecificExchange(exchange.src, exchange.dest)
                        }
                    }
                })
            }.show(parentFragmentManager, null)
        }

        // Requests a quote for the opposite direction tagged ONSWAP. sell flips only when the swap
        // observer receives Success, so a failed quote leaves the screen unchanged.
        binding.swapButton.setOnClickListener {
            viewModel.fetchEstimate(
                if (sell) "buy" else "sell",
                exchange.src,
                exchange.dest,
                RefreshType.ONSWAP
            )
        }

        // Opens a deposit flow for the displayed wallet: the rial deposit type sheet for rial,
        // otherwise the network picker for that currency. It does nothing before a wallet is
        // loaded.
        binding.balanceText.setOnClickListener {
            wallet?.let {
                if(ViewUtils.isRial(it.currency)) {
                    val rialDepositTypeSheet = RialDepositTypeSheet()
                    rialDepositTypeSheet.show(parentFragmentManager,null)
                } else {
                    DepositSelectNetworkSheet.newInstance(it.currency, null).show(parentFragmentManager,null)
                }
            }
        }

        binding.helpButton.setOnClickListener {
            val helpFragmentSheet = HelpSheetFragment.newInstance("exchange")
            helpFragmentSheet.show(parentFragmentManager, helpFragmentSheet.tag)
        }
    }

    /**
     * While a swap quote is pending (Idle), the swap icon is replaced by a spinner.
     */
    private fun setSwapLoading(isLoading: Boolean){
        if (isLoading){
            ViewUtils.showView(binding.pbSwap)
            ViewUtils.hideView(binding.ivSwap)
        } else {
            ViewUtils.hideView(binding.pbSwap)
            ViewUtils.showView(binding.ivSwap)
        }
    }
    /**
     * Focuses the top field so srcFocused is true, flips sell and shows "-" as the balance until
     * the wallet observer delivers the new top coin's wallet.
     */
    private fun swapSides() {
        binding.srcAmount.requestFocus()
        sell = !sell
        binding.balanceText.text = "-"
        viewModel.fetchSpecificWallet((if (sell) exchange.src else exchange.dest).lowercase(Locale.ROOT))
        // showExchangeValues runs after 100 ms on lifecycleScope, which is cancelled when the
        // lifecycle is destroyed.
        lifecycleScope.launch {
            delay(100)
            showExchangeValues()
        }
    }


    /**
     * Observers are attached to viewLifecycleOwner and use binding, so this must run after
     * onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A delivered pair marks the screen as loaded, replaces exchange, recomputes the limit
        // flags, requests a NORMAL quote and the top coin's wallet, and redraws the fields.
        viewModel.exChange.observe(viewLifecycleOwner) { model ->
            if (model != null) {
                exchangeLoaded = true
                exchange = model
                updateLimitFlags()
                viewModel.fetchEstimate(
                    if (sell) "sell" else "buy",
                    model.src,
                    model.dest,
                    RefreshType.NORMAL
                )
                viewModel.fetchSpecificWallet(
                    (if (sell) exchange.src else exchange.dest).lowercase(
                        Locale.ROOT
                    )
                )
                showExchangeValues()
            }
        }
        viewModel.loadMarkets()

        // Picks the first market that is not closed and whose dest equals "rls" (ignoring case),
        // then requests its details. If no market matches, nothing changes.
        viewModel.markets.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Result.Success -> {
                    val check = { m: ExChange ->
                        !m.is_closed && m.dest.equals(
                            "rls",
                            true
                        )
                    }
                    if (res.value.firstOrNull { check(it) } != null) {
                        exchange = res.value.first { check(it) }
                        viewModel.fetchSpecificExchange(exchange.src, exchange.dest)
                    }
                }

                else -> {
                }
            }
        }

        // Stores the wallet and shows its active balance, formatted with the decimals and currency
        // of whichever coin is in the top field.
        viewModel.wallet.observe(viewLifecycleOwner) { balance ->
            if (balance != null) {
                wallet = balance
                val value = balance.activeBalance
                binding.balanceText.text = "${AmountFormatter.formatAmount(
                    value,
                    if (sell) exchange.decimal_amount_src else exchange.decimal_amount_dest,
                    ValueType.AMOUNT,
                    ViewUtils.isRial(if (sell) exchange.src else exchange.dest)
                )} ${if (sell) ViewUtils.currencyName(exchange.src).uppercase(Locale.ROOT) else ViewUtils.currencyName(
                    exchange.dest
                ).uppercase(Locale.ROOT)}"
            }
        }


        // Success stores the quote and recalculates through updateRate(true); both Success and
        // Failure stop the swipe-refresh indicator.
        viewModel.normalEstimateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    estimate = it.value
                    updateRate(true)
                    binding.swipeRefresh.isRefreshing = false
                }

                is Result.Idle -> {
                }

                is Result.Failure -> {
                    binding.swipeRefresh.isRefreshing = false
                }

                else -> {}
            }
        }

        // isLoading is true only for Idle. Success stores the new quote before swapSides so the
        // redraw uses the flipped direction's price; Failure shows the localized message.
        viewModel.onSwapEstimateLiveData.observe(viewLifecycleOwner){
            val isLoading = it is Result.Idle
            setSwapLoading(isLoading)

            when (it){
                is Result.Success ->{
                    estimate = it.value
                    swapSides()
                }
                is Result.Failure ->{
                    Toast.makeText(requireContext(), CoinNameResolver.convertToLocale(requireContext(), it.message), Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
        // The emitted value is ignored; the wallet is refreshed for the coin currently in the top
        // field according to exchange and sell.
        viewModel.selectedExChange.observe(viewLifecycleOwner) {
            if (sell)
                viewModel.fetchSpecificWallet(exchange.src.lowercase(Locale.ROOT))
            else
                viewModel.fetchSpecificWallet(exchange.dest.lowercase(Locale.ROOT))
        }
        viewModel.exChangeEvent.observe(viewLifecycleOwner) {
            // Returns early when the event or its consume() result is null; otherwise the returned
            // trade drives the refresh below.
            val it = it?.consume() ?: return@observe
                viewModel.fetchEstimate(
                    if (sell) "sell" else "buy",
                    it.src,
                    it.dest,
                    RefreshType.NORMAL
                )

                binding.srcAmount.setText("")
                viewModel.fetchSpecificWalletBalance(it)
                viewModel.fetchLast5History()
                SnackbarBuilder.Builder(binding.root, MessageType.SUCCESS)
                    .setMessage(getString(R.string.exchange_success))
                    .build().show()
                App.instance.analytics.logExchangeSuccess("${it.src.uppercase(Locale.ROOT)}/${it.dest.uppercase(Locale.ROOT)}")
            }

        // The history is requested at start only for a logged-in user, matching setupViews, which
        // shows the history layout only then.
        if (sessionManager.isLoggedIn()) viewModel.fetchLast5History()

        // A non-empty result replaces the list contents in place and shows it. An empty result
        // shows the empty layout and leaves the old items in the hidden list.
        viewModel.tradeHistory.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    val result = it.value
                    if (result.trades.size > 0) {
                        ViewUtils.hideView(binding.layoutEmptyList)
                        ViewUtils.showView(binding.historyList)
                        trades.clear()
                        trades.addAll(result.trades)
                        adapter.notifyDataSetChanged()
                    } else {
                        ViewUtils.showView(binding.layoutEmptyList)
                        ViewUtils.hideView(binding.historyList)
                    }
                }

                is Result.Idle -> {

                }

                is Result.Failure -> {
                }

                else -> {}
            }
        }

        // The progress shows the remaining milliseconds, for example 14,000 after the first tick.
        // Animated progress is used only on API 24 (N) and above.
        timer = object : CountDownTimer(timerMillis, 1000) {
            override fun onTick(tick: Long) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.countdownProgress.setProgress(tick.toInt(), true)
                } else {
                    binding.countdownProgress.progress = tick.toInt()
                }
            }

            override fun onFinish() {
                // Assumes the host is MainActivity. The quote and balance refresh only while its
                // navigationTab is TRADES.
                val activity = requireActivity() as MainActivity
                if (activity.navigationTab == MainTab.TRADES) {
                    viewModel.fetchEstimate(
                        if (sell) "sell" else "buy",
                        exchange.src,
                        exchange.dest,
                        RefreshType.NORMAL
                    )
                    viewModel.fetchSpecificWalletBalance(exchange)
                }
                // Restarting in onFinish makes the countdown loop every 15 s until it is
                // cancelled.
                start()
            }
        }
        timer.start()

        // The progress indicator shows while the result is Idle. On Success, src is read from
        // whichever field holds exchange.src (top in sell mode, bottom in buy mode) and dest from
        // the other. They are passed with the quote's price and token, with tokenTtl defaulting to
        // 0.0.
        viewModel.finalEstimateLiveData.observe(viewLifecycleOwner) {
            setProgressVisible(it is Result.Idle)
            when (it) {
                is Result.Success -> {
                    val src =
                        if (sell) parseInput(binding.srcAmount.text.toString(), exchange.src)
                        else parseInput(binding.destAmount.text.toString(), exchange.src)
                    val dest =
                        parseInput(
                            if (sell) binding.destAmount.text.toString() else binding.srcAmount.text.toString(),
                            exchange.dest.lowercase(Locale.ROOT)
                        )
                    val useSrc = sell
                    CreateExChangeSheetFragment.factory.create(
                        useSrc,
                        exchange,
                        src,
                        dest,
                        it.value.price,
                        exchange.decimal_amount_src,
                        exchange.decimal_amount_dest,
                        it.value.token,
                        it.value.tokenTtl ?: 0.0
                    ).show(parentFragmentManager, null)
                }

                is Result.Failure -> {
                    Toast.makeText(requireContext(), CoinNameResolver.convertToLocale(requireContext(), it.message), Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }

        // textChanges emits the current text on subscribe and then every change; the watcher acts
        // only while srcFocused is true. In sell mode, 2 at a price of 300 gives 600, or 60 for a
        // rial destination. In buy mode, 60 gives 60 / 300 = 0.2, or 2 for a rial destination.
        binding.srcAmount.textChanges()
            .subscribe {
                if (srcFocused) {
                    val amount = parseInput(it.toString(), if(sell)exchange.src else exchange.dest)
                    validateAmount(amount)
                    if (amount > 0.0) {
                        if (sell) {
                            var value = amount * estimate.price
                            if (exchange.isDestRial) {
                                value /= 10
                            }
                            binding.destAmount.setExchangeValue(value)
                        } else {
                            // With no quote, a buy-side amount stays validated but the bottom
                            // field is not touched.
                            if (estimate.price == 0.0) return@subscribe
                            var value = ((amount * 1) / estimate.price)
                            if (exchange.isDestRial) {
                                value *= 10
                            }
                            binding.destAmount.setExchangeValue(value)
                        }
                    } else {
                        // An empty or zero amount clears the bottom field and resets the top
                        // field's text color.
                        binding.destAmount.setText("")
                        binding.srcAmount.setTextColor(
                            ViewUtils.themeColor(
                                requireContext(),
                                R.attr.colorWhite
                            )
                        )
                    }
                }
            }
        // Inverse of the top watcher, active only while the bottom field has focus. In sell mode,
        // 60 at 300 gives 0.2, or 2 for a rial destination; in buy mode it multiplies instead. The
        // recomputed top value is then validated, because balance and limits are checked in
        // top-field units.
        binding.destAmount.textChanges()
            .subscribe {
                if (!srcFocused) {
                    val dest = parseInput(it.toString(), if (sell) exchange.src else exchange.dest)
                    if (dest > 0.0) {
                        if (sell) {
                            if (estimate.price != 0.0) {
                                var value = dest / estimate.price
                                if (exchange.isDestRial) {
                                    value *= 10
                                }
                                binding.srcAmount.setExchangeValue(value)
                            }
                        } else {
                            var value = dest * estimate.price
                            if (exchange.isDestRial) {
                                value /= 10
                            }
                            binding.srcAmount.setExchangeValue(value)
                        }
                        validateAmount(parseInput(binding.srcAmount.text.toString(), if (sell) exchange.src else exchange.dest))
                    } else {
                        // A cleared bottom field also clears any error and empties the top field.
                        validateAmount(0.0)
                        binding.srcAmount.setText("")
                    }
                }
            }
    }

    private fun setupViews(){
        bindSliderListener()
        // Focus listeners only set srcFocused when a field gains focus; losing focus leaves the
        // value as it is.
        binding.srcAmount.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                srcFocused = true
            }
        }
        binding.destAmount.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                srcFocused = false
            }
        }

        // Logged-out users see "login to convert" and no history, inventory or estimate card.
        if (sessionManager.isLoggedIn()) {
            ViewUtils.showView(binding.layoutHistory)
            binding.convertButton.text = getString(R.string.exchange_direct)
            ViewUtils.showView(binding.clInventory)
            ViewUtils.showView(binding.cvEstimate)
        } else {
            ViewUtils.hideView(binding.layoutHistory)
            binding.convertButton.text = getString(R.string.login_to_convert)
            ViewUtils.hideView(binding.clInventory)
            ViewUtils.hideView(binding.cvEstimate)
        }
        // Uses the adapter built in onCreate, which has therefore already run.
        binding.historyList.adapter = adapter
        // A pull refreshes the quote, the balance and the history, and reloads the markets only if
        // no pair has been delivered yet.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchEstimate(
                if (sell) "sell" else "buy",
                exchange.src,
                exchange.dest,
                RefreshType.NORMAL
            )
            viewModel.fetchSpecificWalletBalance(exchange)
            viewModel.fetchLast5History()
            if (!exchangeLoaded) {
                viewModel.loadMarkets()
            }
        }
    }

    /**
     * Thousands separators are removed before parsing. An empty string or a lone "." counts as
     * 0.0.
     * The figure stays in the unit typed (toman for rials): the watchers and checks convert it.
     */
    private fun parseInput(value: String, coin: String): Double {
        // For example, "1,234.5" is parsed as "1234.5".
        val cleaned = value.replace(",", "")
        if (cleaned.isEmpty() || cleaned == ".") return 0.0
        return CoinNameResolver.parseAmount(cleaned, "")
    }

    /**
     * A stroke width of 1 marks the card and 0 clears the mark; validateAmount uses it to flag the
     * pay card on low balance.
     */
    private fun MaterialCardView.setHighlight(isHighlighted: Boolean) {
        if (isHighlighted) {
            strokeWidth = 1
        } else {
            strokeWidth = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created here, before onCreateView, because setupViews attaches it to the
        // list.
        adapter = ExchangeTradeAdapter2(requireContext(), trades)
    }

    /**
     * Needs both a wallet and a nonzero price. It focuses the top field so the top watcher
     * computes the bottom value from the filled amount.
     */
    private fun applyPercentage(pct: Float) {

        val c = exchange
        val wallet = wallet ?: return
        if (estimate.price == 0.0) return

        binding.srcAmount.requestFocus()

        // A fraction of the active balance. For example, 1,000,000 at 0.5 gives 500,000, which
        // becomes 50,000 in buy mode with a rial destination.
        var bal = wallet.activeBalance * pct

        if (!sell && c.isDestRial) {
            bal /= 10
        }

        binding.srcAmount.setExchangeValue(bal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setupViews runs before bindClickListeners, and both run after binding is assigned,
        // because every listener reads binding.
        binding = ExChangeFragmentBinding.inflate(layoutInflater, container, false)
        setupViews()
        bindClickListeners()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Restarts the countdown from the full 15 s. The guard covers a resume before
        // onActivityCreated has assigned the timer.
        if (::timer.isInitialized) {
            timer.cancel()
            timer.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown so no refresh runs while the fragment is paused.
        timer.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
