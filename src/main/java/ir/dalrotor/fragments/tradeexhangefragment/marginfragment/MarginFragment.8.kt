package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.j1_2
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.MarginBinding
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.Subscription
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.spotmargintransfer.SpotMarginTransferActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.MarginVideoSheet
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment.MarginOpenOrderFragment
import ir.dalrotor.models.Margin
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.OrderType
import ir.dalrotor.utils.ViewUtils
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R
import viewmodels.PairSubscriber
import viewmodels.StakingViewModel2

@AndroidEntryPoint
class MarginFragment : Hilt_MarginFragment(),
    AppBarLayout.OnOffsetChangedListener {
    @Inject
    lateinit var sessionManager: SessionManager
    private val viewModel: MarginViewModel by activityViewModels()
    private val openOrderFragment = MarginOpenOrderFragment()

    private var orderBookAdapter: OrderBookAdapter? = null
    private var baseCurrency: String = "BTC"
    private var quoteCurrency: String = "RLS"
    private var marketPrice: Double = 0.0
    private var orderType: Int = 0
    private var pricePrecision: Int = 0
    private var amountPrecision: Int = 0
    private var bottomSheetBinder: PairSubscriber? = null
    private var favoriteViewModel: StakingViewModel2? = null
    private var orderBookLoaded: Boolean = false
    private var subscription: Subscription? = null
    private var subscription2: Subscription? = null
    private var marketStat: MarketStat? = null
    private var dialog: AlertDialog? = null
    private var latestPrice: Double = 0.0
    private var layoutMode: String = "vertical"
    private var leverage: Double = 0.0
    private val marginList = ArrayList<Margin>()
    private val orderSymbol: String? = null
    private var defaultLeverage: Int = 0

    var margin: Margin? = null
    var resetOnChange: Boolean = true
    lateinit var binding: MarginBinding

    private var orderTypes: ArrayList<OrderType> = arrayListOf()
    private var isLoading: Boolean = false
    private var marginAvailable: Double = 0.0
    private var marginUsed: Double = 0.0
    private var currentPrice: Double = 0.0
    private var lastPrice2: Double = 0.0

    val marginBalanceAvailable: Double
        get() = marginAvailable
    val marginBalanceUsed: Double
        get() = marginUsed
    val minPrice: Double
        get() = currentPrice
    val maxPrice: Double
        get() = lastPrice2

    val currentPriceValue: Double
        get() = leverage
    val viewModelInstance: MarginViewModel
        get() = viewModel
    val margins: ArrayList<Margin>
        get() = marginList
    val orderTypesList: ArrayList<OrderType>
        get() = orderTypes
    val visibleCount: Int
        get() = defaultLeverage
    val orderSymbolValue: String?
        get() = orderSymbol
    val isPositionTab: Boolean
        get() = orderType == 4
    val isVideoShown: Boolean
        get() = isLoading

    fun observeLiveData() {
        favoriteViewModel?.isFavorite?.observe(viewLifecycleOwner, Observer { isFav ->
            setFavouriteState(isFav)
        })

        favoriteViewModel?.favoriteChanged?.observe(viewLifecycleOwner, Observer {
            setFavouriteState(!isVideoShown)
        })
    }

    fun setOpenOrdersTab(count: String) {
        // Tab 0 holds open orders. getTabAt returns null for a missing tab, so the label is then
        // left unchanged.
        val tab = binding.tabLayout.getTabAt(0)
        tab?.setText(getString(R.string.open_orders, count))
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0). Once it
        // collapses, a downward drag scrolls the bar back out instead of triggering a refresh.
        binding.swipeRefresh.isEnabled = verticalOffset == 0
    }

    fun setCurrencyPair(src: String, dst: String, lastPrice: Float) {
        // Each pair change starts with resetOnChange set back to true.
        resetOnChange = true
        binding.textInfo.setText("")
        binding.textInfo2.setText("")
        baseCurrency = src
        // The open-order filter takes the raw dst, so it may receive "irt" while quoteCurrency
        // holds "rls".
        openOrderFragment.setFilter(baseCurrency, dst)
        openOrderFragment.refreshList()
        // Internally the quote currency is "rls" even when the caller passes "irt"; every field,
        // input and view-model call below uses this value.
        quoteCurrency = if (dst == "irt") "rls" else dst
        baseCurrency.let {
            // The shib dialog appears only while the session has not recorded it as shown.
            if (it == "shib" && !sessionManager.isShibWarningShown()) {
                showConfirmTestnetDialog()
            }
        }
        // The market-info button is hidden for pmn and dai (case-insensitive) and below API 24;
        // otherwise it is shown.
        if (!src.equals("pmn", true) &&
            !src.equals("dai", true)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                binding.buttonMarketInfo.visibility = View.GONE
            else
                binding.buttonMarketInfo.visibility = View.VISIBLE
        } else
            binding.buttonMarketInfo.visibility = View.GONE

        binding.inputPrice.setExchangeData(baseCurrency, quoteCurrency, ValueType.PRICE)
        binding.inputTrigger.setExchangeData(baseCurrency, quoteCurrency, ValueType.PRICE)
        binding.inputOco.setExchangeData(baseCurrency, quoteCurrency, ValueType.PRICE)
        binding.inputAmount.setExchangeData(baseCurrency, quoteCurrency, ValueType.AMOUNT)
        binding.inputTotal.setExchangeData(baseCurrency, quoteCurrency, ValueType.PRICE)
        binding.inputPrice2.setExchangeData(baseCurrency, quoteCurrency, ValueType.PRICE)
        binding.inputTrigger2.setExchangeData(baseCurrency, quoteCurrency, ValueType.PRICE)
        binding.inputOco2.setExchangeData(baseCurrency, quoteCurrency, ValueType.PRICE)
        binding.inputAmount2.setExchangeData(baseCurrency, quoteCurrency, ValueType.AMOUNT)
        binding.inputTotal2.setExchangeData(baseCurrency, quoteCurrency, ValueType.PRICE)

        subscribeOrderBook()

        // Display labels go the other way: a dst of "rls" is shown as "irt". For example, dst
        // "irt" is stored as "rls" but labelled "IRT".
        val quoteLabel = if (dst == "rls") "irt" else dst
        updateBalanceViews()
        updatePairHeader(src, quoteLabel, lastPrice)

        // Locale.ROOT keeps the case mapping independent of the device language.
        binding.textAmountTitle.text = "${getString(R.string.amount)}\n(${baseCurrency.uppercase(Locale.ROOT)})"
        binding.textAmountTitle2.text = "${getString(R.string.amount)}\n(${baseCurrency.uppercase(Locale.ROOT)})"
        binding.textAmountTitle3.text = "${getString(R.string.amount)}\n(${baseCurrency.uppercase(Locale.ROOT)})"
        binding.textPriceTitle.text = "${getString(R.string.price)}\n(${quoteLabel.uppercase(Locale.ROOT)})"
        binding.textPriceTitle2.text = "${getString(R.string.price)}\n(${quoteLabel.uppercase(Locale.ROOT)})"
        binding.textAmountValue.text = "-- ${baseCurrency.uppercase(Locale.ROOT)}"
        binding.textAmountValue2.text = "-- ${baseCurrency.uppercase(Locale.ROOT)}"

        // Both currencies are set before onPairChanged below, so the view model reacts to the
        // complete new pair.
        viewModel.setDstCurrency(quoteCurrency)
        viewModel.setSrcCurrency(baseCurrency)
        bottomSheetBinder!!.subscribe(listOf(baseCurrency, quoteCurrency))
        updateMarketViews()
        binding.textSell.text =
            "${getString(R.string.sell)} ${
                CoinNameResolver.getCoinName(
                    requireContext(),
                    baseCurrency.lowercase(Locale.ROOT)
                )
            }"
        binding.textSell2.text =
            "${getString(R.string.sell)} ${
                CoinNameResolver.getCoinName(
                    requireContext(),
                    baseCurrency.lowercase(Locale.ROOT)
                )
            }"
        viewModel.onPairChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MarginBinding.inflate(inflater, container, false)
        val view = binding.root
        layoutMode = sessionManager.layoutOrientationMargin
        binding.appBar.addOnOffsetChangedListener(this)
        setupClickListeners()
        setupSubmitButtons()
        setupAdapters()
        addPlaceholderOrders()
        setupSliders()
        setupMainClickListeners()
        // This must be assigned before observeLiveData runs; until then the safe calls there skip
        // both observers.
        favoriteViewModel = j1_2.e(requireActivity())
            .a(StakingViewModel2::class.java)
        observeOrders()
        setupTransferListener()
        setupOrderTypes()
        setupPriceInputs()
        observeMarketPair()

        setupOrderButton()
        updateMarginVisibility()
        applyLayoutMode(layoutMode)
        // The initial pair is set only after the binding, listeners and layout mode exist, because
        // setCurrencyPair writes to many bound views.
        setCurrencyPair("btc", "irt", 0f)
        bindInputListeners()
        setupRefreshListener()
        setupOrderTypeClicks()
        setupMaxAmountClicks()
        setupClickListeners2()
        setupAuthClicks()
        setupTabs()
        setupCalls()
        updateDayChange()
        return view
    }


    fun setPositionsTab(count: String) {
        // Tab 1 holds positions; a missing tab makes this a no-op.
        val tab = binding.tabLayout.getTabAt(1)
        tab?.setText(getString(R.string.positions, count))
    }

    private fun setupClickListeners() {
        binding.buttonRules.setOnClickListener {
            onRulesClick(it)
        }
    }

    private fun setupMarketStat(source: String, destination: String) {
        lifecycleScope.launch {
            try {
                // The load runs on the IO dispatcher and the result is applied back on the
                // lifecycle scope's thread. Any failure here, including the favorite check, hides
                // the favorite menu.
                val newMarketStat = withContext(Dispatchers.IO) {
                    loadMarketStat(source, destination)
                }
                marketStat = newMarketStat
                setPriceChangeText(newMarketStat.dayChange.toFloat())
                favoriteViewModel!!.checkFavorite(marketStat!!.toFavoriteMarket())
            } catch (ex: Exception) {
                ViewUtils.hide(binding.menuFavorite)
            }
        }
    }


    private fun setupTransferListener() {
        binding.buttonTransfer.setOnClickListener {
            onTransferClick(it)
        }
    }

    private fun checkVideo() {
        lifecycleScope.b {
            // The video sheet is offered only until the session marks it as shown.
            if (!sessionManager.isMarginVideoShown())
                MarginVideoSheet(
                    enableMarginListener()
                ).d3(B0(), null)
        }
    }

    private fun setupRefreshListener() {
        binding.swipeRefresh.setOnRefreshListener { refreshOnResume() }
    }

    private fun setupOrderButton() {
        binding.buttonMarketInfo.setOnClickListener {
            openMarketWebsite(it)
        }
    }

    private fun openTransferScreen() {
        startActivity(Intent(requireActivity(), SpotMarginTransferActivity::class.java))
    }

    /**
     * Each call widens the requested count by 50, so two calls after starting at 0 make loadOrders
     * ask for 100.
     */
    fun increaseVisibleCount() {
        defaultLeverage += 50
    }

    fun loadOrders() {
        viewModel.loadOrders(orderSymbol, defaultLeverage)
    }

    fun setLeverage(addLeverage: Double) {
        leverage = addLeverage
    }

    fun resetRefresh() {
        // Accessing binding before onCreateView throws for the lateinit property; that and any
        // other exception are swallowed here.
        try {
            binding.appBar.setExpanded(true, true)
        } catch (ignored: Exception) {
        }
    }

    companion object
}
