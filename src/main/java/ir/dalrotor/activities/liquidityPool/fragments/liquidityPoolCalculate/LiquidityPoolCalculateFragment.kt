/*
 * Lets a user pick a liquidity pool, enter an amount and a period, and see an approximate profit
 * converted to toman. When the view is created, the first pool key from the shared pool view model
 * is selected. bindPoolDetails then fills the pool labels and starts a market-price fetch, and
 * picking another pool repeats that path. Text watchers on both inputs decide whether the
 * calculate button is enabled. The calculation continues only when marketCurrency shows that the
 * fetched market belongs to the selected currency.
 */
package ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolCalculate

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.LiquidityPoolCalculateBinding
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolInfoBottomSheet
import ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolViewModel
import ir.dalrotor.models.LiquidityPoolModel
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R
import ir.dalrotor.viewmodel.MarketViewModel
import java.util.Locale

@AndroidEntryPoint
class LiquidityPoolCalculateFragment : Fragment() {

    private var _binding: LiquidityPoolCalculateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are activity-scoped, so they outlive this fragment's view and are the same
     * instances for any fragment of this activity that requests them this way.
     */
    private val marketViewModel: MarketViewModel by activityViewModels()
    private val liquidityPoolViewModel: MainLiquidityPoolViewModel by activityViewModels()

    private lateinit var liquidityPool: LiquidityPoolModel
    /**
     * Key of the selected pool; it drives the pool lookup, every label and the market fetch.
     */
    private lateinit var currency: String
    /**
     * Assigned only when a fetch for the still-selected currency returns a result, and read only
     * after checking marketCurrency.
     */
    private lateinit var market: MarketStat
    /**
     * Currency that market was last fetched for; it stays null until the first fetch succeeds,
     * letting calculateProfit tell whether market matches the current selection.
     */
    private var marketCurrency: String? = null
    private lateinit var liquidityPoolKeys: ArrayList<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LiquidityPoolCalculateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast expects the view model to hand out an ArrayList, and first() below requires at
        // least one pool key.
        liquidityPoolKeys = liquidityPoolViewModel.currenciesWithApr as ArrayList<String>

        currency = liquidityPoolKeys.first()
        liquidityPool = liquidityPoolViewModel.findByCurrency(currency)

        bindPoolDetails()

        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() = with(binding) {
        inputTimeInLiquidityPool.setExchangeData(getString(R.string.month))
        inputTimeInLiquidityPool.setInputType(InputType.TYPE_CLASS_NUMBER)

        btnPoolPicker.setOnClickListener(::onPoolPickerClick)
        inputAmountLiquidityPool.et_price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Both watchers run the same check, so editing either field re-evaluates the button.
            override fun afterTextChanged(s: Editable?) { refreshSubmitEnabled()
            }
        })

        inputTimeInLiquidityPool.et_price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { refreshSubmitEnabled()
            }
        })
        btnCalculate.setOnClickListener(::onCalculateClick)
        btnBack.setOnClickListener(::onNavigateBack)
        btnInfo.setOnClickListener(::onInfoClick)
    }

    private fun onInfoClick(view: View) {
        LiquidityPoolInfoBottomSheet.newInstance(
            R.string.liquidity_pool_approximate_profit_in_year,
            R.string.liquidity_pool_approximate_profit_in_year_info
        ).show(childFragmentManager, null)
    }

    /**
     * For example, with minDelegation 10, an amount of 10 and a period of "3" the button is
     * enabled. An empty or non-numeric period becomes 0, which disables it.
     */
    private fun refreshSubmitEnabled() {
        val amount = binding.inputAmountLiquidityPool.getDoubleValue()
        val timeInDays = getAmountText().toIntOrNull() ?: 0
        binding.btnCalculate.isEnabled = timeInDays > 0 && amount >= liquidityPool.minDelegation
    }

    private fun onNavigateBack(view: View) {
        findNavController().popBackStack()
    }

    private fun onCalculateClick(view: View) {
        ViewUtils.hideKeyboard(this)
        calculateProfit()
    }

    /**
     * Reads the period field, not the amount field, and strips grouping commas before parsing.
     */
    private fun getAmountText() = binding.inputTimeInLiquidityPool.edittext.text.toString().replace(",", "")

    private fun onPoolPickerClick(view: View) {
        showPoolPicker()
    }

    private fun calculateProfit() {
        App.getInstance().analyticsTracker.trackCurrency(currency)

        val amount: Double = binding.inputAmountLiquidityPool.getDoubleValue()
        // The strict toInt is reached only through the enabled button, whose check required this
        // text to parse as a positive int.
        val days = getAmountText().toInt()
        val apr = liquidityPool.APR!!

        // market is assigned only after fetchMarketSelected's request returns, so skip until
        // that fetch has completed for the current currency.
        if (marketCurrency != currency) return
        // The latest price is of a market quoted in irt, so it serves as the coin-to-toman rate.
        val rateInTomen = market.latest.toDouble()




        // APR is a yearly percentage and the period is entered in months
        val profit = apr / 1200 * days * amount
        // For example, APR 12, a period of 6 and an amount of 100 give 12 / 1200 * 6 * 100 = 6
        // coins. With a latest price of 50,000 that becomes 300,000 toman.
        val profitInTomen = profit*rateInTomen
        val profitString = AmountFormatter.format(
            profitInTomen,
            CurrencyHelper.getSymbol("irt"),
            ValueType.AMOUNT,
            true
        )
        binding.tvProfit.text =
            profitString + " " + requireContext().getString(R.string.toman)
    }
    /**
     * This runs on every selection through bindPoolDetails, so fetches can overlap. Only a fetch
     * whose requested currency still equals currency updates market.
     */
    private fun fetchMarketSelected() {
        lifecycleScope.launch {
            // The fetch runs on IO; the result, navigation and the Toast are handled back on the
            // main thread, and a result for a currency no longer selected is ignored.
            val requested = currency
            val result = withContext(Dispatchers.IO) {
                marketViewModel.findMarketStat(requested.lowercase(), "irt", "Dalrotor")
            }
            if (requested == currency) {
                result?.let {
                    market = it
                    marketCurrency = requested
                } ?: run {
                    // A null result for the current currency means no price can be used, so the
                    // screen is closed and a toast explains why.
                    findNavController().popBackStack()
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.no_currencies_fetched_yet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun showPoolPicker() {
        val pickerDialog = LiquidityPoolPickerDialog(requireContext(), liquidityPoolKeys)
        pickerDialog.setOnPoolSelectedListener(::getPoolSelected)
        pickerDialog.show()
    }

    /**
     * Lowercases the picked key before lookup, so currency, the fetch and the marketCurrency
     * comparison all use that form.
     */
    private fun getPoolSelected(selected: String) {
        currency = selected.lowercase(Locale.ROOT)
        liquidityPool = liquidityPoolViewModel.findByCurrency(currency)
        bindPoolDetails()
    }

    private fun bindPoolDetails() = with(binding) {
        // The fetch starts first. Until it returns, marketCurrency differs from currency unless
        // this currency was already fetched, and calculateProfit returns without showing a result.
        fetchMarketSelected()
        tvCoinSymbol.text = currency.uppercase(Locale.ROOT)
        tvCoinName.text = "(${CoinNameResolver.resolve(requireContext(), currency)})"

        ViewUtils.loadImage(ivSrcFav, "https://cdn.exchange.example/crypto/${currency.lowercase()}.png", requireContext())
        tvMinDelegation.text = AmountFormatter.format(
            liquidityPool.minDelegation,
            CurrencyHelper.getSymbol(currency),
            ValueType.AMOUNT,
            ViewUtils.willChangeMargin(currency)
        )

        tvCoinTitle.text = currency.uppercase(Locale.ROOT)
        tvApr.text = "${liquidityPool.APR}%"

        // Clears any profit shown for the previous pool.
        tvProfit.text = "--"

        inputAmountLiquidityPool.setExchangeData(currency.uppercase(Locale.ROOT))
        // The amount input takes the selected coin's formatting precision, the same precision used
        // for minDelegation above.
        binding.inputAmountLiquidityPool.edittext.setNumberPrecious(
            AmountFormatter.getPrecision(
                CurrencyHelper.getSymbol(currency.lowercase()),
                ValueType.AMOUNT,
                ViewUtils.willChangeMargin(currency)
            )
        )
    }
}
