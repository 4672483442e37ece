package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import hi.FragmentTradesBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.tradesetting.TradeSettingActivity
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.openordersfragment.OpenOrdersFragment
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R
import sj.CandleChart
import sj.OrderBookViewModel
import sj.StakingViewModel2
import sj.WalletViewModel
import uh.OrderTypeAdapter
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class TradesFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {
    @Inject
    @JvmField
    var sessionManager: SessionManager? = null

    private lateinit var binding: FragmentTradesBinding
    private val viewModel: StakingViewModel2 by activityViewModels()

    private var orderBookState: WalletViewModel? = null
    private var orderBookViewModel : OrderBookViewModel? = null



    private var side: String? = null
    private var baseCurrency: String? = null
    private var dstCurrency: String? = null
    private var isFirstLoad: Boolean = true
    private var marketStat: MarketStat? = null
    private var selectedLeverage = 0
    private var candleChart: CandleChart? = null
    private var autoRefreshTimer: OrderTypeAdapter? = null
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    private var dialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * One instance is created per fragment and reused across pair switches through setPair.
     */
    private val openOrdersFragment = OpenOrdersFragment()


    private fun onSettingsClick(view: View) {
        // The result returns through activityLauncher. It must be initialised before a click, or
        // the lateinit access throws.
        activityLauncher.launch(
            Intent(requireContext(), TradeSettingActivity::class.java)
                .putExtra("src", "spot")
        )
    }

    /**
     * isEnabled on a layout root does not propagate to its children.
     */
    private fun setIncludedLayoutsEnabled(enabled: Boolean) {
        binding.includeLayout1.root.isEnabled = enabled
        binding.includeLayout3.root.isEnabled = enabled
        binding.includeLayout2.root.isEnabled = enabled
        binding.includeLayout4.root.isEnabled = enabled
    }

    private fun setupClickListeners5() {
        // تب خرید

        binding.buyButton.setOnClickListener { onBuyButtonClick2(it) }
        binding.buyTab.setOnClickListener { onBuyTabClick2(it) }

        // تب فروش
        binding.sellButton.setOnClickListener { onSellButtonClick2(it) }
        binding.sellTab.setOnClickListener { onSellTabClick2(it) }

        arguments?.let {
            side = it.getString("side")
        }
        // A null side leaves the tabs as they are. Any value other than buy, including an unknown
        // string, selects sell.
        side = when (side) {
            null -> {
                side
            }

            Order.SIDES.buy -> {
                clearFormInputs()
                updateTabStyles()
                hideUnavailableViews()
                Order.SIDES.buy
            }

            else -> {
                clearFormInputs()
                updateSideTabs()
                hideUnavailableViews()
                Order.SIDES.sell
            }
        }


    }

    private fun onBuyButtonClick2(view: View) {
        clearFormInputs()
        updateTabStyles()
        hideUnavailableViews()
        side = Order.SIDES.buy
    }




    private fun onBuyTabClick2(view: View) {
        clearFormInputs()
        updateTabStyles()
        hideUnavailableViews()
        side = Order.SIDES.buy

    }

    private fun updateMinOrderLabels() {
        // Only rls and usdt quotes update these labels. Any other quote keeps the earlier text.
        // Both labels always get the same string.
        if (dstCurrency == "rls") {
            val minToman = sessionManager!!.minToomanOrder.toDouble()
            val currencyName = CurrencyHelper.getDisplayName(dstCurrency!!)

            val formattedText = AmountFormatter.format(
                value = minToman,
                currencyName = currencyName,
                type = ValueType.AMOUNT,
                scale = ViewUtils.precisionOf(dstCurrency!!)
            ) + " ${ViewUtils.currencyLabel(dstCurrency!!).uppercase(Locale.ROOT)}"
            binding.minOrderLabel.text = formattedText
            // 2. برای minOrderLabel2
            val minToman2 = sessionManager!!.minToomanOrder.toDouble()
            val currencyName2 = CurrencyHelper.getDisplayName(dstCurrency!!)

            val formattedText2 = AmountFormatter.format(
                value = minToman2,
                currencyName = currencyName2,
                type = ValueType.AMOUNT,
                scale = ViewUtils.precisionOf(dstCurrency!!)
            ) + " ${ViewUtils.currencyLabel(dstCurrency!!).uppercase(Locale.ROOT)}"
            binding.minOrderLabel2.text = formattedText2
        }

        if (dstCurrency == "usdt") {
            // 1. برای minOrderLabel
            val minUsdt = sessionManager!!.minUsdtORder.toDouble()
            val currencyName = CurrencyHelper.getDisplayName(dstCurrency!!)

            val formattedText = AmountFormatter.format(
                value = minUsdt,
                currencyName = currencyName,
                type = ValueType.AMOUNT,
                scale = ViewUtils.precisionOf(dstCurrency!!)
            ) + " ${dstCurrency!!.uppercase(Locale.ROOT)}"
            binding.minOrderLabel.text = formattedText

            // 2. برای minOrderLabel2
            val minUsdt2 = sessionManager!!.minUsdtORder.toDouble()
            val currencyName2 = CurrencyHelper.getDisplayName(dstCurrency!!)

            val formattedText2 = AmountFormatter.format(
                value = minUsdt2,
                currencyName = currencyName2,
                type = ValueType.AMOUNT,
                scale = ViewUtils.precisionOf(dstCurrency!!)
            ) + " ${dstCurrency!!.uppercase(Locale.ROOT)}"
            binding.minOrderLabel2.text = formattedText2
        }
    }



    private fun onSellButtonClick2(view: View) {
        clearFormInputs()
        updateSideTabs()
        hideUnavailableViews()
        side = Order.SIDES.sell

    }

    private fun onSellTabClick2(view: View) {
        clearFormInputs()
        updateSideTabs()
        hideUnavailableViews()
        side = Order.SIDES.sell


    }


    private fun updatePair(experience: String, base: String, tradePrice: Float) {
        // The flag is reset so the new pair's next load is treated as first.
        isFirstLoad = true
        var dst = base
        binding.priceInfo.text = ""
        binding.priceInfo2.text = ""
        baseCurrency = experience
        // The pair is set before refresh so that open orders reload for the new market.
        openOrdersFragment.setPair(experience, base)

        openOrdersFragment.refresh()

        // The pair is shown to users as "irt", but it is stored as "rls". Input setup, min-order
        // labels, wallet lookups and the order book all use this rial form.
        dstCurrency = if (base == "irt") "rls" else base
        if (experience == "shib") {
            if (!sessionManager!!.shouldShowTestnetWarning()) {
                showTestnetDialog()
            }
        }

        if (experience.equals("pmn", true) || experience.equals("dai", true)) {
            binding.infoRow.visibility = View.GONE
        } else {

            // The info row is hidden below API 24 (Build.VERSION_CODES.N), and always for pmn and
            // dai.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                binding.infoRow.visibility = View.GONE
            } else {
                binding.infoRow.visibility = View.VISIBLE
            }
        }


        // These calls need baseCurrency and dstCurrency assigned above. They throw if either is
        // still null.
        binding.inputPrice.setup(
            baseCurrency!!,
            dstCurrency!!,
            ValueType.PRICE
        )
        binding.inputTrigger.setup(
            baseCurrency!!,
            dstCurrency!!,
            ValueType.PRICE
        )

        binding.inputOco.setup(
            baseCurrency!!,
            dstCurrency!!,
            ValueType.PRICE
        )

        binding.inputPrice2.setup(
            baseCurrency!!,
            dstCurrency!!,
            ValueType.PRICE
        )
        binding.inputTrigger2.setup(
            baseCurrency!!,
            dstCurrency!!,
            ValueType.PRICE
        )

        binding.inputOco2.setup(
            baseCurrency!!,
            dstCurrency!!,
            ValueType.PRICE
        )
        binding.inputAmount.setup(
            baseCurrency!!,
            dstCurrency!!,
            ValueType.AMOUNT
        )
        binding.inputAmount2.setup(
            baseCurrency!!,
            dstCurrency!!,
            ValueType.AMOUNT
        )
        binding.inputTotal.setup(baseCurrency!!, dstCurrency!!, ValueType.PRICE)
        binding.inputTotal2.setup(baseCurrency!!, dstCurrency!!, ValueType.PRICE)

        clearOrderBooks()

        // The dst local still holds the caller's base. It is mapped back to "irt" so that price
        // labels show toman even when the caller passed "rls".
        if (dst == "rls") {
            dst = "irt"
        }

        clearFormInputs()
        updateMarketHeader(experience, dst, tradePrice)

        updateBuySellLabels(experience)
        binding.amountLabel.text =
            getString(R.string.amount) + "\n(" + experience.uppercase() + ")"
        binding.amountLabel2.text =
            getString(R.string.amount) + "\n(" + experience.uppercase() + ")"
        binding.amountLabel3.text =
            getString(R.string.amount) + "\n(" + experience.uppercase() + ")"
        binding.priceLabel.text = getString(R.string.price) + "\n(" + dst.uppercase() + ")"
        binding.priceLabel2.text = getString(R.string.price) + "\n(" + dst.uppercase() + ")"


        // viewLifecycleOwner requires a live view. Calling updatePair before onCreateView or after
        // onDestroyView throws.
        orderBookState!!.walletFor(baseCurrency).observe(viewLifecycleOwner) { wallet ->
            if (wallet != null) {
                val shownBase = getBaseCurrency()
                // A new observer is added on every pair switch, and each one lives for the view's
                // lifetime. Updates for a currency other than the one shown now are dropped, so an
                // earlier pair's wallet cannot overwrite the balances.
                if (!shownBase.equals(wallet.currency, true)) return@observe
                setBaseWallet(wallet)
                refreshAll()
                refreshOrders2()
            } else {
                // A missing wallet becomes a zero-balance wallet, so the form shows zero instead
                // of keeping the previous pair's balance.
                setBaseWallet(Wallet(0, getBaseCurrency(), 0.0, 0.0, 0.0, 0.0))
                refreshAll()
                refreshOrders2()
            }

        }
        orderBookState!!.walletFor(dstCurrency).observe(viewLifecycleOwner) { wallet ->
            if (wallet != null) {
                val shownDst = getQuoteSymbol()
                // Same filter as the base wallet, checked against the quote symbol that is shown
                // now.
                if (!shownDst.equals(wallet.currency, true)) return@observe
                setQuoteWallet(wallet)
                refreshAll()
                refreshOrders2()
            } else {
                setQuoteWallet(Wallet(0, getQuoteSymbol(), 0.0, 0.0, 0.0, 0.0))
                refreshAll()
                refreshOrders2()
            }
        }

        orderBookViewModel!!.setPairs(listOf(baseCurrency,dstCurrency))



        // Fetching comes after both observers are registered, so the result reaches them.
        orderBookState!!.fetchWallets(baseCurrency, dstCurrency)
        refreshOpenOrders()


    }







    private fun onRefreshTick() {
        // Nothing refreshes while logged out. When logged in, candleChart must already be set or
        // this throws.
        if (sessionManager!!.isLoggedIn()) {
            orderBookState!!.fetchWallets(baseCurrency, dstCurrency)
            refreshOpenOrders()
            candleChart!!.refreshChart()
        }
    }


}
