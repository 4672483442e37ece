/*
 * Runs the spot trading screen for one market pair. It keeps a buy and a sell order book, the
 * pair's wallet balances, and an order form that exists once in a vertical and once in a
 * horizontal layout. updatePair sets baseCurrency and dstCurrency, reconfigures the inputs and
 * clears the books; polling loops and LiveData observers then refill books and balances. Text
 * watchers derive price, amount and total from one another under the isUpdatingFields guard.
 * placeOrder validates the active layout's fields, showConfirmOrder asks for confirmation, and
 * submitOrder rebuilds the values and sends the Order. Most methods branch on the shared
 * orderType, side and orientation fields.
 */
package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.show
import ir.dalrotor.utils.normalizeCurrency
import com.jakewharton.rxbinding4.widget.textChanges
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import ir.dalrotor.models.MarketStat
import kotlin.jvm.internal.Lambda
import ir.dalrotor.adapters.OrderTypeAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import ir.dalrotor.api.OrdersCallback as OrderBookCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.FragmentTradesBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.assetsfragment.AssetsFragment
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.openordersfragment.OpenOrdersFragment
import ir.dalrotor.models.Order
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.customviews.CustomSlider
import ir.dalrotor.utils.getColorFromAttr
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.toDisplayCurrency
import ir.dalrotor.utils.normalizeCurrency as toMarketSuffix
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import market.nobitex.testnet.R
import ir.dalrotor.navigation.NavigationTab as MainTab
import ir.dalrotor.viewmodel.MarketViewModel
import ir.dalrotor.viewmodel.OrdersViewModel as OrderBookViewModel
import ir.dalrotor.viewmodel.WalletViewModel
import android.os.Handler
import android.os.Looper
import ir.dalrotor.models.OrderType
import ir.dalrotor.models.Wallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.resolveThemeAttribute as resolveColor
import ir.dalrotor.utils.visible
import androidx.annotation.ColorRes
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.api.ResponseListener
import ir.dalrotor.App
import ir.dalrotor.AppUtils.convertToLocale
import ir.dalrotor.formatAmount
import ir.dalrotor.fragments.RateAppBottomSheetFragment
import ir.dalrotor.fragments.bottom_sheets.AddAvailableBalanceSheetFragment
import ir.dalrotor.toAmount
import ir.dalrotor.utils.SnackbarStyle as MessageType
import java.util.Objects
import androidx.appcompat.widget.AppCompatTextView
import ir.dalrotor.fragments.bottom_sheets.AlertOrderPriceSheetFragment
import ir.dalrotor.fragments.bottom_sheets.OrderTypeInfoSheetFragment
import kotlin.math.pow
import ir.dalrotor.ActionCallback
import ir.dalrotor.activities.AceptStopRiskActivity
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment
import ir.dalrotor.fragments.bottom_sheets.PriceDifferenceNoticeSheetFragment
import ir.dalrotor.callbacks.OnDismissListener as ConfirmResultListener
import kotlin.math.abs
import androidx.activity.result.ActivityResult
import ir.dalrotor.fragments.bottom_sheets.ConfirmOrderSheetFragment
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.AppUtils as NumberUtils
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import com.bumptech.glide.Glide
import ir.dalrotor.activities.TradesOrderHistoryActivity
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.fragments.bottom_sheets.LowBalanceSheetFragment
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog
import java.util.ArrayList
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.MarketType
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dalrotor.activities.MarketActivity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import android.os.Build
import ir.dalrotor.activities.tradesetting.TradeSettingActivity

@AndroidEntryPoint
class TradesFragment : Hilt_TradesFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Hands out the hosting activity's default view-model factory as a zero-argument function, the
     * shape that lazy view-model delegates take. requireActivity throws IllegalStateException if
     * the fragment is not attached when invoke runs, not when the provider is built.
     */
    class ViewModelFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
        Function0<ViewModelProvider.Factory> {

        override fun invoke(): ViewModelProvider.Factory {
            val defaultViewModelProviderFactory =
                fragment.requireActivity().defaultViewModelProviderFactory
            return defaultViewModelProviderFactory
        }
    }

    /**
     * Returns the activity's ViewModelStore, so a view model created through it lives as long as
     * the activity and is the same instance for every fragment of that activity. Like the factory
     * provider, it needs the fragment to be attached at the moment invoke is called.
     */
    class ViewModelStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
        Function0<ViewModelStore> {

        override fun invoke(): ViewModelStore {
            val viewModelStore = fragment.requireActivity().viewModelStore
            return viewModelStore
        }

    }


    // Loads the market stats for the given source and destination currencies.
    private fun marketStatLoader(f: TradesFragment, base: String,dst : String): MarketStat {
        // setupMarketStat calls this inside withContext(Dispatchers.IO), so the lookup runs off
        // the main thread; any exception it throws reaches that caller's catch, which hides the
        // market stat layout.
        return f.viewModel.findMarketStat(base, dst, "Dalrotor")
    }



    /**
     * Assigned in onCreateView. Code that can run before the view exists checks
     * ::binding.isInitialized (stopRefresh) or catches the UninitializedPropertyAccessException
     * (startRefresh).
     */
    lateinit var binding: FragmentTradesBinding


    /**
     * Lower-case base currency of the shown pair. It stays null until the first updatePair, and
     * most readers dereference it with !!, so they must not run before onCreateView has called
     * updatePair.
     */
    private var baseCurrency: String? = null

    /**
     * Quote currency of the shown pair. updatePair stores a quote of "irt" as "rls", so every
     * comparison against "rls" below also covers pairs opened as toman.
     */
    private var dstCurrency: String? = null

    private var orderBookViewModel: OrderBookViewModel? = null

    private var marketStatsViewModel: MarketViewModel? = null


    /**
     * Holds the stored orientation, market pair, login state, minimum order sizes, fee options and
     * the order type feature flags. It is nullable, and nearly every use dereferences it with !!.
     */
    @Inject
    @JvmField
    var sessionManager: SessionManager? = null


    /**
     * Kept in a field so confirmAndDismissDialog, which receives only the fragment, can dismiss
     * the testnet dialog that showTestnetDialog built.
     */
    private var dialog: AlertDialog? = null


    private lateinit var buyInputField: InputField

    private lateinit var sellInputField: InputField

    /**
     * Best opposite-side price from the order book: best ask for buy and best bid for sell. It is
     * the market price in updatePriceDifference and is passed to the price difference notice
     * sheet.
     */
    private var lastPrice = 0.0


    /**
     * Re-entrancy guard for the text watchers. setValue on another input fires that input's
     * textChanges subscriber synchronously, and this flag makes that subscriber return without
     * deriving anything, so one edit cannot loop between fields.
     */
    private var isUpdatingFields = false


    /**
     * Last loaded statistics for the shown pair. While it is null, favorite clicks do nothing and
     * the day-change loop in updateDayChange skips its refresh.
     */
    private var marketStat: MarketStat? = null


    /**
     * A single instance, created with the fragment, is both a page of the orders tab pager and the
     * target of refresh calls after a pair change, a pull-to-refresh or a successful order.
     */
    private val openOrdersFragment = OpenOrdersFragment()


    /**
     * Either "vertical" or "horizontal", compared ignoring case. Most form methods touch only the
     * views of the matching layout, so the hidden layout keeps whatever state it had.
     */
    private var orientation: String = "vertical"

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private val viewModel: MarketViewModel by activityViewModels()


    /**
     * Set in onCreateView from activity. onOrderHistoryClicked passes it to App.openActivity.
     */
    private var mainActivity: MainActivity? = null


    private var walletViewModel: WalletViewModel? = null

    private lateinit var buyAdapter: OrderBookAdapter


    private var getHorizontalLayout = 2

    private var getOrderType = 0

    private var selectedIndex = 0


    private var orderTypeAdapter: OrderTypeAdapter? = null


    /**
     * Runs before onCreateView, so both view models exist by the time the view setup and the
     * polling loops dereference them with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These view models belong to this fragment, unlike viewModel, which is shared
        // with the activity.
        orderBookViewModel = ViewModelProvider(this).get(OrderBookViewModel::class.java)
        marketStatsViewModel = ViewModelProvider(this).get(MarketViewModel::class.java)
    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0); at any
        // other offset a downward drag does not start a refresh.
        binding.swipeRefresh.isEnabled = verticalOffset == 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTradesBinding.inflate(inflater, container, false)
        val root = binding.root

        // Read before the setup calls below, because clearFormInputs, the tab styling and
        // setLayoutOrientation all branch on orientation.
        orientation = sessionManager!!.orientation

        binding.appBar.addOnOffsetChangedListener(this)
        updateArrowRotations()
        // Creates buyAdapter and sellAdapter. addPlaceholderOrders, observeOrderBook,
        // clearOrderBooks and the watchers dereference them, so this must run first.
        setupOrderBooks()
        // Puts 11 zero-price rows into each book, so reads of getOrders()[0] have a row to read
        // before the first book arrives.
        addPlaceholderOrders()
        setupSliders()
        // At this point baseCurrency and dstCurrency are still null; updatePair, called a few
        // steps later, sends the real pair to setSymbols.
        observeOrderBook()
        mainActivity = activity as MainActivity?
        walletViewModel = ViewModelProvider(this).get(WalletViewModel::class.java)

        walletViewModel!!.getWallets().observe(viewLifecycleOwner) { wallets ->
            updateWallets(wallets)
        }
        setupMarketSelectorButton()
        setupOrderTypes()
        setupOrderBookTabs()
        setupOrderHistoryButton()
        // Reads the optional "side" argument. It runs before setLayoutOrientation, which styles
        // the buy or sell tab from side.
        setupSideTabs()
        setupRefreshListener()
        hideUnavailableViews()
        setLayoutOrientation(orientation)
        // The stored pair is read as index 0 for the base and index 1 for the quote. The 0.0f
        // change makes updateChangePercent show "0%" in gray until real statistics arrive.
        val marketPair = sessionManager!!.marketPair
        updatePair(
            marketPair[0],
            marketPair[1],
            0.0f
        )
        setupFavoriteButton()
        bindInputWatchers()
        updateBuySellLabels(marketPair[0])
        clearPendingState()
        setupExchangeMarketButton()
        setupOrderTypeInfoButtons()
        setupAddBalanceButtons()
        setupOrderButtons()
        setupSellButtons()
        bindAuthorizeClickListeners()
        setupSettingsButton()
        subscribeMarketPair()
        setupOrderAndPortfolioTabs()
        // Both loops are tied to viewLifecycleOwner, so they are cancelled with the view and never
        // outlive it.
        setupPeriodicCalls()
        observeLiveData()
        updateDayChange()
        return root
    }


    /**
     * Starts two polling loops with launchWhenStarted: their code is suspended while the view
     * lifecycle is below STARTED and cancelled when the view is destroyed. Each pass does its work
     * only when MainActivity reports the trades tab as current, but the delay runs either way, so
     * switching back to the tab can wait up to one full period for fresh data.
     */
    fun setupPeriodicCalls() {
        // Every 30 seconds, while the trades tab is shown
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            while (true) {
                // The cast throws ClassCastException if this fragment is ever hosted by an
                // activity other than MainActivity.
                if ((requireActivity() as MainActivity).navigationTab == MainTab.TRADES) {
                    marketStatsViewModel!!.fetchMarketStats()
                    walletViewModel!!.updatePairBalances(baseCurrency, dstCurrency)
                }
                delay(30000)
            }
        }
        // Every 5 seconds, while the trades tab is shown
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            while (true) {
                if ((requireActivity() as MainActivity).navigationTab == MainTab.TRADES) {
                    subscribeOrderBook()
                    // These recompute the labels from the last stored wallets; the actual fetch of
                    // new balances is updatePairBalances in the slower loop.
                    updateBalances()
                    updateMinOrderLabels()
                }
                delay(5000)
            }
        }
    }


    /**
     * Tab 0 is the open orders tab that setupOrderAndPortfolioTabs creates only for logged-in
     * users. The ?. leaves the title unchanged when there is no tab at index 0.
     */
    fun updateOpenOrdersBadge(count: String) {
        binding.tabLayout.getTabAt(0)?.text = getString(R.string.open_orders, count)
    }


    /**
     * Fetches the book once; the polling loop calls this every pass. The callback colours the last
     * price label by comparing latestPrice with the previous lastTradePrice: green when it rose
     * (100 to 101), red when it fell (100 to 99), no colour change when equal. Then it formats the
     * price with the pair's precision and hands the rows to updateOrderBook.
     */
    fun subscribeOrderBook() {
        orderBookViewModel!!.fetchOrders(
            baseCurrency,
            dstCurrency,
            object : OrderBookCallback {
                override fun onOrders(orderbook: List<Order>, latestPrice: Double) {
                    // A latestPrice of 0 leaves both price labels and lastTradePrice untouched, so
                    // an empty response does not overwrite the last shown price.
                    if (latestPrice != 0.0) {
                        // The first price after isAutoScroll is set is shown in neutral white
                        // instead of being compared with an old price.
                        if (isAutoScroll() == true) {
                            binding.tvLastPrice.setTextColor(
                                requireContext().getColorFromAttr(R.attr.colorWhite)
                            )
                            binding.tvLastPriceHorizontal.setTextColor(
                                requireContext().getColorFromAttr(R.attr.colorWhite)
                            )
                            // Cleared here, so only the first price after updatePair (which sets
                            // isFirstLoad) skips the comparison.
                            setAutoScroll(false)
                        } else {
                            if (getLastTradePrice() != latestPrice) {
                                if (getLastTradePrice() < latestPrice) {
                                    binding.tvLastPrice.setTextColor(resources.getColor(R.color.new_green))
                                    binding.tvLastPriceHorizontal.setTextColor(resources.getColor(R.color.new_green))
                                } else {
                                    binding.tvLastPrice.setTextColor(resources.getColor(R.color.colorRedText))
                                    binding.tvLastPriceHorizontal.setTextColor(resources.getColor(R.color.colorRedText))
                                }
                            }
                        }

                        setLastTradePrice(latestPrice)
                        // The precision key is the base currency followed by the normalized quote,
                        // and the rial flag is passed through, so rial pairs are formatted as rial
                        // prices.
                        val price = AmountFormatter.format(
                            getLastTradePrice(),
                            CurrencyHelper.getPrecision("${baseCurrency}${dstCurrency!!.toMarketSuffix()}"),
                            ValueType.PRICE,
                            dstCurrency!!.isRialCurrency()
                        )

                        binding.tvLastPrice.text = price
                        binding.tvLastPriceHorizontal.text = price
                    }

                    // The refresh spinner stops on every response, including ones with a zero
                    // price, so each poll also ends a pending pull-to-refresh.
                    binding.swipeRefresh.isRefreshing = false
                    // updateOrderBook ignores an empty list, leaving the previous or placeholder
                    // rows in place.
                    updateOrderBook(orderbook)
                }
            })
    }


    /**
     * Builds the testnet risk dialog. It cannot be cancelled by back or an outside tap, so the
     * resume button, which is enabled only while the agreement box is checked, is the only way
     * out.
     */
    fun showTestnetDialog() {
        val dialogView = requireActivity()
            .layoutInflater
            .inflate(
                R.layout.dialog_confirm_testnet,
                requireActivity().findViewById(android.R.id.content),
                false
            )

        val builder = AlertDialog.Builder(requireActivity())

        val checkbox = dialogView.findViewById<MaterialCheckBox>(R.id.checkbox_agree)
        val resume = dialogView.findViewById<MaterialButton>(R.id.btn_resume)

        dialogView.findViewById<TextView>(R.id.tv_attention).text =
            getString(R.string.risk_acept)
        dialogView.findViewById<TextView>(R.id.lbl_message).text =
            getString(R.string.risk_acept_des)

        // applyToggleButtonStyle enables and colours the resume button when checked and disables
        // and greys it when unchecked.
        checkbox.setOnCheckedChangeListener { button, isChecked ->
            applyToggleButtonStyle(resume, this, button, isChecked)
        }

        resume.setOnClickListener {
            // Stores the confirmation in sessionManager, so updatePair stops showing this dialog,
            // and then dismisses it.
            confirmAndDismissDialog(this, it)
        }

        builder.setView(dialogView)
        dialog = builder.create()
        val window = dialog!!.window!!
        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the dialog's default frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.show()
    }


    /**
     * Both sliders feed setAmountFraction. A slider value is divided by 100, so a slider at 25
     * fills the amount for 0.25 of the balance. Each change also turns pull-to-refresh off;
     * onOffsetChanged turns it back on the next time the app bar reports offset 0.
     */
    fun setupSliders() {
        binding.sliderBuy.setChangeListener(object : CustomSlider.ValueChangeListener {
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                binding.swipeRefresh.isEnabled = false
                val fraction = value.toDouble() / 100.0
                setAmountFraction(fraction)
            }
        })
        binding.sliderSell.setChangeListener(object : CustomSlider.ValueChangeListener {
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                binding.swipeRefresh.isEnabled = false
                val fraction = value.toDouble() / 100.0
                setAmountFraction(fraction)
            }
        })
    }


    /**
     * Handles results for request code 1 only. The "marketPair" extra is read with !!, so an OK
     * result without it throws. "BTC / USDT / 2.5" splits into base "btc", quote "usdt" and change
     * 2.5, which go to updatePair. Lower-casing uses the default locale.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        activity

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val pair = data!!.getStringExtra("marketPair")!!

            val split = pair.split(" / ").toTypedArray()
            val base = split[0].lowercase(Locale.getDefault())
            val dst = split[1].lowercase(Locale.getDefault())
            val value = split[2].toFloat()

            updatePair(base, dst, value)
        }
    }


    /**
     * Only logged-in users get the open orders and portfolio pages; for others the whole tab
     * container is hidden and no tabs are attached.
     */
    fun setupOrderAndPortfolioTabs() {
        if (sessionManager!!.isLoggedIn) {
            val tabs = ArrayList<TabModel>().apply {
                // The open orders title starts with a count of "0"; updateOpenOrdersBadge rewrites
                // it later.
                add(TabModel(getString(R.string.open_orders, "0"), openOrdersFragment))
                add(TabModel(getString(R.string.portfolio), AssetsFragment()))
            }

            // The pager adapter is hosted by this fragment, so both pages become child fragments
            // of it.
            val adapter = TabPagerAdapter(this, tabs)
            binding.viewPager.adapter = adapter

            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position ->
                tab.text = tabs[position].title
            }.attach()
        } else {
            binding.clTabs.hide()
        }
    }


    private fun setupFavoriteButton() {
        binding.btnFavorite.setOnClickListener { onFavoriteClick(it) }
    }

    /**
     * Field most recently edited among PRICE, AMOUNT and TOTAL. setAmountFraction also sets it to
     * PRICE after filling the amounts.
     */
    private var currentInputField: InputField? = null

    /**
     * Field edited before currentInputField. When two fields are filled, the watchers keep the
     * value of this field and recompute the other one.
     */
    private var previousInputField: InputField? = null

    /**
     * Order type code of the active layout, matching the ids built in setupOrderTypes: 0 limit, 1
     * market, 2 stop-limit, 3 stop-market, 4 OCO.
     */
    private var orderType = 0

    /**
     * Whole-number gap between market and entered price, written by updatePriceDifference and
     * passed to the price difference notice sheet.
     */
    private var priceDiffPercent = 0

    /**
     * Wallet of the quote currency, which buy orders spend. placeOrder treats a null wallet as not
     * enough balance.
     */
    private var dstWallet: Wallet? = null

    /**
     * Wallet of the base currency, which sell orders spend.
     */
    private var srcWallet: Wallet? = null

    /**
     * Last nonzero price reported with the order book. The fill buttons copy it into the limit and
     * stop price inputs.
     */
    private var lastTradePrice: Double = 0.0

    private var orderTypes: ArrayList<OrderType> = arrayListOf()

    /**
     * Order.SIDES.buy, Order.SIDES.sell or null. It is null until the "side" argument or a tab
     * click sets it. While it is null, setAmountFraction takes the buy path, and placeOrder
     * applies neither side's balance comparison.
     */
    private var side: String? = null

    /**
     * Order type last chosen through the tab row; setLayoutOrientation restores it when the
     * vertical layout is shown.
     */
    private var verticalOrderType = 0

    /**
     * True right after updatePair; subscribeOrderBook then shows the first price in white and
     * clears the flag through setAutoScroll.
     */
    private var isFirstLoad = true

    private var sellAdapter: OrderBookAdapter? = null

    private var hasPendingOrder: Boolean = false

    /**
     * Another name for walletViewModel, used for per-currency wallet LiveData and balance fetches.
     */
    private val orderBookState: WalletViewModel? get() = walletViewModel

    /**
     * Registered in a property initializer, which satisfies the Activity Result API's rule that
     * registration happen before the fragment is created. The settings screen's result arrives in
     * handleActivityResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(this, result)
        }


    private fun subscribeMarketPair() {
        // The observer is bound to viewLifecycleOwner, so it is removed with the view.
        viewModel.getMarketPair().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                // The pair arrives as "SRC / DST / price"
                val split = it.split(" / ").toTypedArray()
                // For "ETH / RLS / -1.2" this calls updatePair("eth", "rls", -1.2f). Fewer than
                // three parts throws IndexOutOfBoundsException, and a non-numeric third part
                // throws NumberFormatException.
                updatePair(split[0].lowercase(), split[1].lowercase(), split[2].toFloat())
            }
        }
    }


    private fun clearPendingState() {
    }


    private fun setupMarketSelectorButton() {
        binding.btnMarketSelector.setOnClickListener {
            openMarketSelector(this,
                it
            )
        }
    }


    /**
     * Loads the pair's statistics off the main thread and then, back on the main dispatcher of
     * lifecycleScope, stores them, updates the change label and refreshes the favorite entry. Any
     * exception on the way, from the load or from these steps, hides the statistics layout
     * instead.
     */
    private fun setupMarketStat(srcCurrency: String, dstCurrency: String) {
        lifecycleScope.launch {

            try {
                val stat = withContext(Dispatchers.IO) { marketStatLoader(this@TradesFragment, srcCurrency, dstCurrency) }

                marketStat = stat
                updateChangePercent(stat.dayChange.toFloat())

                viewModel.updateFavoriteMarket(marketStat!!.toFavoriteMarket())
                // The visibility change is posted to the main looper, so it runs after the current
                // main-thread work has finished.
                Handler(Looper.getMainLooper()).post {
                    binding.marketStatLayout.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    binding.marketStatLayout.visibility = View.GONE
                }
            }
        }
    }


    private fun setupOrderHistoryButton() {
        binding.btnOrderHistory.setOnClickListener { view: View ->
            this.onOrderHistoryClicked(this,
                view
            )
        }
    }


    private fun setupExchangeMarketButton() {
        binding.btnExchangeMarket.setOnClickListener { view: View ->
            this.openExchangeMarket(
                view
            )
        }
    }


    private fun setupSettingsButton() {
        binding.btnSettings.setOnClickListener { view: View ->
            this.onSettingsClick(
                view
            )
        }
    }


    /**
     * When logged out, onRefreshTick does nothing; the spinner is then stopped by the next order
     * book response in subscribeOrderBook.
     */
    private fun setupRefreshListener() {
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshTick()
        }
    }


    /**
     * Expands the app bar with animation. Any exception, such as the
     * UninitializedPropertyAccessException thrown when binding is not yet set, is swallowed.
     */
    fun startRefresh() {
        try {
            binding.appBarLayout.setExpanded(true, true)
        } catch (e: Exception) {
        }
    }


    /**
     * Stored in isFirstLoad; subscribeOrderBook reads it to decide whether the next price is shown
     * in white instead of compared.
     */
    fun setAutoScroll(autoScroll: Boolean) {
        this.isFirstLoad = autoScroll
    }


    fun setLastTradePrice(price: Double) {
        this.lastTradePrice = price
    }


    fun stopRefresh() {
        // The view may not have been created yet
        if (::binding.isInitialized) {
            // Collapses the app bar without animation.
            binding.appBarLayout.setExpanded(false, false)
        }
    }


    fun isOcoOrder(): Boolean {
        // Type 4 is the OCO entry that setupOrderTypes adds when an OCO flag is on.
        return orderType == 4
    }


    fun isAutoScroll(): Boolean {
        return isFirstLoad
    }


    fun getLastTradePrice(): Double {
        return lastTradePrice
    }


    fun getOrderTypes(): ArrayList<OrderType> {
        // Returns the field itself, not a copy, so changes made by a caller show up in this
        // fragment's list.
        return orderTypes
    }


    companion object {

        // Buckets an order's total value into a range label for its quote currency
        fun rangeLabel(amount: Double, price: Double, dest: String): String {
            // Rial totals are divided by 10 before bucketing, so the bands are in toman. Each band
            // includes its upper bound, and a total of zero or less gets the fallback label.
            var label = "undifned"
            if (dest.equals("rls", ignoreCase = true)) {
                // Example: amount 0.01 at price 2,000,000,000 rls gives 0.01 × 200,000,000 =
                // 2,000,000, which lands in "1M-5M IRT".
                val total = amount * (price / 10)
                label = if (total > 0.0 && total <= 500000.0) {
                    "300K-500K IRT"
                } else if (total > 500000.0 && total <= 1000000.0) {
                    "500K-1M IRT"
                } else if (total > 1000000.0 && total <= 5000000.0) {
                    "1M-5M IRT"
                } else if (total > 5000000.0 && total <= 10000000.0) {
                    "5M-10M IRT"
                } else if (total > 10000000.0 && total <= 25000000.0) {
                    "10M-25M IRT"
                } else if (total > 25000000.0 && total <= 50000000.0) {
                    "25M-50M IRT"
                } else if (total > 50000000.0 && total <= 1.0E8) {
                    "50M-100M IRT"
                } else if (total > 1.0E8 && total <= 2.0E8) {
                    "100M-200M IRT"
                } else if (total > 2.0E8 && total <= 5.0E8) {
                    "200M-500M IRT"
                } else if (total > 5.0E8) {
                    "+500M IRT"
                } else {
                    "undifned"
                }
            } else if ("usdt".equals(dest, ignoreCase = true)) {
                // Example: amount 0.001 at price 60,000 gives 60, which lands in "50-100 USDT".
                // The quote check ignores case.
                val total = amount * price
                label = if (total > 0.0 && total <= 15.0) {
                    "11-15 USDT"
                } else if (total > 15.0 && total <= 20.0) {
                    "15-20 USDT"
                } else if (total > 20.0 && total <= 50.0) {
                    "20-50 USDT"
                } else if (total > 50.0 && total <= 100.0) {
                    "50-100 USDT"
                } else if (total > 100.0 && total <= 200.0) {
                    "100-200 USDT"
                } else if (total > 200.0 && total <= 500.0) {
                    "200-500 USDT"
                } else if (total > 500.0 && total <= 1000.0) {
                    "500-1000 USDT"
                } else if (total > 1000.0 && total <= 2000.0) {
                    "1000-2000 USDT"
                } else if (total > 2000.0 && total <= 5000.0) {
                    "2000-5000 USDT"
                } else if (total > 5000.0 && total <= 10000.0) {
                    "5000-10000 USDT"
                } else if (total > 10000.0) {
                    "+10000"
                } else {
                    "undifned"
                }
            } else {
                // Any quote other than rls and usdt gets this label without looking at the total.
                label = "undefined"
            }
            return label
        }



        /**
         * A companion function has no fragment instance, so the fragment is passed in to read its
         * orderType and reach its child fragment manager. The sheet receives the current order
         * type code and the "spot" source as arguments.
         */
        private fun showOrderTypeInfo(tradesFragment: TradesFragment, view: View) {
            OrderTypeInfoSheetFragment().apply {
                arguments = Bundle().apply {
                    putInt("orderType", tradesFragment.orderType)
                    putString("source", "spot")
                }
            }.show(tradesFragment.childFragmentManager, null)
        }
    }

    private var dstBalance = 0.0

    private var srcBalance = 0.0

    /**
     * Order type for the horizontal layout. Every order type click and spinner selection writes it
     * together with orderType, and setLayoutOrientation restores orderType from it when the
     * horizontal layout is shown.
     */
    private var horizontalOrderType = 0

        private set

    /**
     * Base-currency balance that sell orders spend, written by updateBalances.
     */
    private var srcActiveBalance = 0.0


    /**
     * Fills the amount inputs with the given share of the available balance.
     * For buy orders the amount is derived from the price input or from the sell order book.
     */
    private fun setAmountFraction(percent: Double) {
        // Sell orders spend the source balance directly (srcActiveBalance, as updateBalances keeps
        // it; srcBalance is never set): with 2.0 and percent 0.25 the amount is 0.5, written to
        // both the vertical and horizontal amount inputs.
        if (side == Order.SIDES.sell) {
            val amount = srcActiveBalance * percent
            binding.amountInput.edittext.setValue(amount)
            binding.amountInput2.edittext.setValue(amount)
            return
        }
        // An empty sell side, which occurs when every row of the latest book was a buy, ends the
        // method with the inputs untouched.
        if (sellAdapter!!.getOrders().isEmpty()) {
            return
        }
        if (sellAdapter!!.getOrders()[0] == null) {
            return
        }
        // Quote amount to spend: a balance of 1,000 and percent 0.5 give 500.
        val total = dstActiveBalance * percent
        var amount = 0.0
        // Types other than 0 and 2 (market, stop-market and OCO) size the amount by walking the
        // sell book; types 0 and 2 divide by a single price.
        if (orderType != 0 && orderType != 2) {
            if (!(total <= 0.0)) {
                var sum = 0.0
                var volume = 0.0
                var i = 0
                // Walk the sell order book until the total is covered
                while (sum < total) {
                    if (i >= sellAdapter!!.getOrders().size) {
                        break
                    }
                    // A row without an amount ends the method with no input changed.
                    if (sellAdapter!!.getOrders()[i].amount == null) {
                        return
                    }
                    sum += sellAdapter!!.getOrders()[i].amount * sellAdapter!!.getOrders()[i].price.toDouble()
                    volume += sellAdapter!!.getOrders()[i].amount.toDouble()
                    i++
                }
                val last = i - 1
                // A zero price on the last row, as on a placeholder row, skips the overshoot
                // correction.
                if (sellAdapter!!.getOrders()[last].price.toDouble() != 0.0) {
                    volume -= (sum - total) / sellAdapter!!.getOrders()[last].price.toDouble()
                }
                if (i < sellAdapter!!.getOrders().size) {
                    amount = volume
                }
            }
        } else {
            var price = 0.0
            // The price comes from the active layout's price input. If that input is empty or
            // zero, the best ask is used and also written into the input; a zero best ask
            // (placeholder rows) ends the method.
            if (orientation.equals("vertical", true)) {
                if (binding.priceInput.edittext.text != null &&
                    binding.priceInput.edittext.text.toString().isNotEmpty() &&
                    CoinNameResolver.englishNumbers(binding.priceInput.edittext.text.toString())
                        .replace(Regex(","), "").toDouble() != 0.0
                ) {
                    price = CoinNameResolver.parseAmountFor(binding.priceInput.edittext.text.toString(), dstCurrency)
                } else {
                    price = sellAdapter!!.getOrders()[0].price.toDouble()
                    if (price == 0.0) {
                        return
                    }
                    binding.priceInput.edittext.setValue(price)
                }
            } else if (orientation.equals("horizontal", true)) {
                if (binding.priceInput2.edittext.text != null &&
                    binding.priceInput2.edittext.text.toString().isNotEmpty() &&
                    parseAmount(binding.priceInput2.edittext.text.toString(), dstCurrency!!) != 0.0
                ) {
                    price = CoinNameResolver.parseAmountFor(binding.priceInput2.edittext.text.toString(), dstCurrency)
                } else {
                    price = sellAdapter!!.getOrders()[0].price.toDouble()
                    if (price == 0.0) {
                        return
                    }
                    binding.priceInput2.edittext.setValue(price)
                }
            }
            // Example: a balance of 1000, percent 0.5 and price 250 give an amount of 2.0.
            amount = total / price
        }
        // Errors while setting the inputs are swallowed. currentInputField becomes PRICE only when
        // both inputs were set.
        try {
            binding.amountInput.edittext.setValue(amount)
            binding.amountInput2.edittext.setValue(amount)
            currentInputField = InputField.PRICE
        } catch (e: Exception) {
        }
    }


    /**
     * Types 0 to 2 are always offered; type 3 needs isOcoEnabled and type 4 needs isOco or
     * isOcoAll. The spinner and the row of order type tabs both write orderType and
     * horizontalOrderType.
     */
    private fun setupOrderTypes() {
        orderTypes.addAll(
            listOf(
                OrderType(0, getString(R.string.order_limit), true),
                OrderType(1, getString(R.string.order_market), false),
                OrderType(2, getString(R.string.order_limit_stop), false)
            )
        )
        binding.limitStopOrder.visibility = View.VISIBLE
        if (sessionManager!!.isOcoEnabled()) {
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
        if (sessionManager!!.isOco() || sessionManager!!.isOcoAll()) {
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
        orderTypeAdapter = OrderTypeAdapter(requireContext(), orderTypes)
        binding.orderTypeSpinner.adapter = orderTypeAdapter
        binding.orderTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selecting the position equal to the current orderType does nothing. This also
                // absorbs the first onItemSelected call that a spinner makes when its adapter is
                // set, at position 0 while orderType is 0.
                if (position == orderType) {
                    return
                }
                orderType = orderTypes[position].id
                // The stop types and OCO show the stop-loss risk sheet as long as sessionManager
                // does not report isStopLossRisk.
                if (orderType == 2 || orderType == 3 || orderType == 4) {
                    if (!sessionManager!!.isStopLossRisk()) {
                        showStopOrderHint()
                    }
                }
                horizontalOrderType = orderType
                val size = orderTypes.size
                // Exactly one entry is left marked selected, for the adapter to style.
                for (i in 0 until size) {
                    orderTypes[i].selected = false
                }
                orderTypes[position].selected = true
                // resetOrderForm sets which fields are visible for the new type, then
                // clearFormInputs empties the values typed for the old one.
                resetOrderForm()
                clearFormInputs()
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
     * Styles the sell side as active in the current layout only: the buy tab is tinted with the
     * theme's dialog background, the sell tab tint is cleared, and the sell balance and button
     * replace the buy ones. setLayoutOrientation reapplies this after a switch, so the hidden
     * layout does not need to be updated here.
     */
    private fun markSellTabActive() {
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
        // Both fields are reset together, because horizontalOrderType mirrors orderType elsewhere
        // in this class.
        orderType = 0
        horizontalOrderType = 0
        // selectTab also saves orderType into verticalOrderType, which is what the vertical layout
        // restores later.
        selectTab(binding.limitOrder, binding.viewLimitOrder)
        resetOrderForm()
        clearFormInputs()
    }


    private var dstActiveBalance = 0.0

    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        StartActivityForResult()
    ) { result: ActivityResult? -> }

    private fun onLimitStopClick(view: View) {
        horizontalOrderType = 2
        orderType = 2
        // The risk sheet appears on every stop-limit selection until isStopLossRisk reports true.
        if (!sessionManager!!.isStopLossRisk())
            showStopOrderHint()
        selectTab(binding.stopLimit, binding.viewStopLimit)
        resetOrderForm()
        clearFormInputs()
    }

    private fun onMarketOrderClick(view: View) {
        horizontalOrderType = 1
        orderType = 1
        selectTab(binding.marketOrder, binding.viewMarketOrder)
        resetOrderForm()
        clearFormInputs()
    }

    private fun onFavoriteClick(view: View) {
        // Favorites can only be changed after the market statistics have loaded. The checkbox's
        // checked state decides between adding and removing, and analytics are logged only when
        // adding.
        if (marketStat != null) {
            if (binding.cbFavorite.isChecked) {
                App.getInstance().getAnalytics().logFavoriteMarket(marketStat!!.getPairSymbol(), marketStat!!.getMarketType())
                viewModel.addFavorite(marketStat!!.toFavoriteMarket())
            } else {
                viewModel.removeFavorite(marketStat!!.toFavoriteMarket())
            }
        }
    }

    /**
     * Opens the add-balance sheet on the parent fragment manager, so it is not tied to this
     * fragment's child fragments.
     */
    private fun onAddBalanceClick(view: View) {
        val addAvailableBalanceBottomSheetFragment = AddAvailableBalanceSheetFragment()
        addAvailableBalanceBottomSheetFragment.show(parentFragmentManager, null)
    }


    private fun onAddBalanceSheetClick(view: View) {
        val addAvailableBalanceBottomSheetFragment = AddAvailableBalanceSheetFragment()
        addAvailableBalanceBottomSheetFragment.show(parentFragmentManager, null)
    }


    private fun onMarketStopClick(view: View) {
        horizontalOrderType = 3
        orderType = 3
        if (!sessionManager!!.isStopLossRisk())
            showStopOrderHint()
        selectTab(binding.stopMarket, binding.viewStopMarket)
        resetOrderForm()
        clearFormInputs()
    }

    private fun onOcoClick(view: View) {
        horizontalOrderType = 4
        orderType = 4
        if (!sessionManager!!.isStopLossRisk())
            showStopOrderHint()
        selectTab(binding.oco, binding.viewOCO)
        resetOrderForm()
        clearFormInputs()
    }

    private fun setupAddBalanceButtons() {
        binding.addBalanceBuy.setOnClickListener(::onAddBalanceClick)
        binding.addBalanceSell.setOnClickListener {
            onAddBalanceSheetClick(it)
        }
    }


    /**
     * Passing colorWhite means reset: the title goes back to gray and the balance text to the
     * theme's white attribute. Any other colour resource, such as new_red from placeOrder's
     * balance checks, is applied to both views.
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
     * Reads the form again from the raw inputs and sends the order. For each value the vertical
     * input is used only when the layout is vertical and that input is not empty; otherwise the
     * horizontal input is read. So an empty vertical stop price falls through to stopPriceInput2.
     * The !! on getText throws if an input's editable is null.
     */
    fun submitOrder(sides: String) {
        val realAmount: Double
        if (binding.amountInput.edittext.text!!.isNotEmpty() && orientation.equals(
                "vertical",
                true
            )
        ) {
            realAmount = Objects.requireNonNull(binding.amountInput.edittext.text).toString().toAmount(baseCurrency)
        } else {
            realAmount = Objects.requireNonNull(binding.amountInput2.edittext.text).toString().toAmount(baseCurrency)
        }
        val realPrice: Double
        // Orders other than OCO (isOcoOrder) take the price from the price inputs; OCO from the
        // limit-price inputs, and its stop-limit price from the stop-limit inputs below.
        if (!isOcoOrder()) {
            realPrice = if (binding.priceInput.edittext.text!!.isNotEmpty() && orientation.equals(
                    "vertical",
                    true
                )
            ) {
                Objects.requireNonNull(binding.priceInput.edittext.text).toString().toAmount(dstCurrency)
            } else {
                Objects.requireNonNull(binding.priceInput2.edittext.text).toString().toAmount(dstCurrency)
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
                Objects.requireNonNull(binding.stopPriceInput2.edittext.text).toString().toAmount(dstCurrency)
            }
        val realStopLimit: Double =
            if (binding.stopLimitPriceInput.edittext.text!!.isNotEmpty() && orientation.equals("vertical", true)
            ) {
                Objects.requireNonNull(binding.stopLimitPriceInput.edittext.text).toString().toAmount(dstCurrency)
            } else {
                Objects.requireNonNull(binding.stopLimitPriceInput2.edittext.text).toString().toAmount(dstCurrency)
            }
        // Starts as the typed price; market types may replace it with the top of the book below.
        var price: Double? = realPrice

        // Market and stop-market orders take the best price of the opposite side of the order book
        if (orderType == 1 || orderType == 3) {
            if (sides == Order.SIDES.buy) {
                // The top row of a book is a placeholder with price "0" until real rows arrive,
                // and that zero then becomes the sent price.
                if (sellAdapter!!.getOrders().get(0) != null) price =
                    (sellAdapter!!.getOrders().get(0) as Order).getPrice().toDouble()
            }
            if (sides == Order.SIDES.sell) {
                if (buyAdapter!!.getOrders().get(0) != null) price =
                    (buyAdapter!!.getOrders().get(0) as Order).getPrice().toDouble()
            }
        }
        // The order layouts stay disabled until onResponse or onError turns them back on, which
        // keeps a second tap from sending another request meanwhile.
        setIncludedLayoutsEnabled(false)


        val order = Order()
        order.setSrcCurrency(baseCurrency)
        order.setDstCurrency(dstCurrency)
        order.setAmount(realAmount)
        // Stop-market (type 3) orders are sent without a price.
        if (orderType != 3) order.setPrice(
            price!!
        )
        order.setSide(sides)
        order.setType(Order.getProperExecutionType(orderType))
        // The stop price is attached for stop-limit, stop-market and OCO; OCO additionally gets
        // the "oco" mode and its stop-limit price.
        if (orderType == 2 || orderType == 3 || orderType == 4) {
            order.setStopPrice(realStopPrice)
        }
        if (orderType == 4) {
            order.setMode("oco")
            order.setStopLimitPrice(realStopLimit)
        }
        order.add(object : ResponseListener {
            override fun onResponse(res: ApiResponse) {
                setIncludedLayoutsEnabled(true)
                // A response without a body re-enables the form and shows no message.
                if (res.body == null) return
                if (res.isForbidden) {
                    showSnackbar(
                        getString(R.string.many_requests_wait),
                        MessageType.FAILED
                    )
                    return
                }
                if (res.isRateLimited) {
                    showSnackbar(
                        getString(R.string.try_later),
                        MessageType.FAILED
                    )
                    return
                }
                val body = res.body
                if (!res.isSuccess) {
                    var msg = getString(R.string.error_occurred)
                    // The server's "code" field is preferred over "message" for the error text;
                    // with neither, the generic error string is shown.
                    if (body.has("code")) msg = body["code"].asString else if (body.has("message")) msg =
                        body["message"].asString

                    App.getInstance().vibrate(40)
                    // For "SmallOrder" the message states the minimum: on an rls market the toman
                    // minimum formatted with the irt precision, on any other market the USDT
                    // minimum formatted with the usdt precision.
                    if (msg == "SmallOrder") {
                        val warnMessage =
                            if (dstCurrency.equals(
                                    "rls",
                                    true
                                )
                            ) {
                                java.lang.String.format(
                                    getString(R.string.small_order_rial),
                                    sessionManager!!.minTomanOrder.toDouble()
                                        .formatAmount(
                                            CurrencyHelper.getPrecision("irt"),
                                            ValueType.AMOUNT,
                                            true
                                        )
                                )
                            } else {
                                java.lang.String.format(
                                    getString(R.string.small_order_usdt),
                                    sessionManager!!.minUsdtOrder.toDouble()
                                        .formatAmount(
                                            CurrencyHelper.getPrecision("usdt"),
                                            ValueType.AMOUNT,
                                            false
                                        )
                                )
                            }
                        showSnackbar(warnMessage, MessageType.FAILED)
                    } else {
                        showSnackbar(
                            convertToLocale(context, msg),
                            MessageType.FAILED
                        )
                    }
                } else {
                    App.getInstance().vibrate(40)

                    // Analytics errors are swallowed so they cannot stop the rest of the success
                    // handling.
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

                    openOrdersFragment.refresh()
                    showSnackbar(
                        getString(R.string.added_successfully),
                        MessageType.SUCCESS
                    )
                    clearFormInputs()
                    walletViewModel!!.updatePairBalances(
                        baseCurrency,
                        dstCurrency
                    )
                    // The rate-app sheet is offered once; the flag is stored before the sheet is
                    // shown.
                    if (sessionManager != null && !sessionManager!!.isRateDialog()) {
                        sessionManager!!.setRateDialog(true)
                        val rateDialog =
                            RateAppBottomSheetFragment()
                        rateDialog.show(this@TradesFragment.parentFragmentManager, "rateAppBottomSheetFragment")
                    }
                }
            }

            override fun onError(error: String) {
                // Network failures re-enable the form and show one generic unreachable-network
                // message.
                setIncludedLayoutsEnabled(true)
                showSnackbar(
                    getString(R.string.unreachable_network),
                    MessageType.FAILED
                )
            }
        })
    }


    private fun updateArrowRotations() {
        // The arrows are left unrotated for the "fa" language and turned 180 degrees for every
        // other language.
        val isFarsi = App.getInstance().getLanguageManager().getLanguage() == "fa"
        val rotation = if (isFarsi) 0f else 180f
        binding.arrowBuy.rotation = rotation
        binding.arrowSell.rotation = rotation
        binding.arrowBuyVertical.rotation = rotation
        binding.arrowSellVertical.rotation = rotation
    }


    private fun selectTab(selectedTab: AppCompatTextView, selectedContent: View) {
        // Only the tab row updates verticalOrderType; the spinner writes horizontalOrderType
        // instead, so each layout remembers the type chosen through its own control.
        verticalOrderType = orderType
        // Reset all tabs to gray
        binding.firstTabTitle.setTextColor(
            resolveThemeAttribute(
                requireContext(),
                R.attr.gray
            )
        )
        binding.secondTabTitle.setTextColor(
            resolveThemeAttribute(
                requireContext(),
                R.attr.gray
            )
        )
        binding.thirdTabTitle.setTextColor(
            resolveThemeAttribute(
                requireContext(),
                R.attr.gray
            )
        )
        binding.fourthTabTitle.setTextColor(
            resolveThemeAttribute(
                requireContext(),
                R.attr.gray
            )
        )
        binding.fifthTabTitle.setTextColor(
            resolveThemeAttribute(
                requireContext(),
                R.attr.gray
            )
        )

        // Highlight selected tab
        selectedTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary3))

        // Hide all content

        binding.firstTabContent.visibility = View.GONE
        binding.secondTabContent.visibility = View.GONE
        binding.thirdTabContent.visibility = View.GONE
        binding.fourthTabContent.visibility = View.GONE
        binding.fifthTabContent.visibility = View.GONE

        // Show selected content
        selectedContent.visibility = View.VISIBLE
    }


    private fun setupOrderTypeInfoButtons() {
        binding.orderTypeInfoButton.setOnClickListener{
            TradesFragment.showOrderTypeInfo(this, it)
        }
        binding.secondOrderTypeInfoButton.setOnClickListener{
            showOrderTypeInfo2(this, it)
        }
    }


    /**
     * On confirmation the target price becomes marketPrice plus one unit of the pair's last amount
     * decimal: a scale of 2 gives an offset of 0.01, so 100 becomes 100.01. The price input's text
     * is set again, which fires its watchers. The horizontal branch copies the vertical inputPrice
     * text.
     */
    private fun showAlertPriceSheet(marketPrice: Double, bottomSheetTitle: String) {

        val bottomSheet = AlertOrderPriceSheetFragment
            .FACTORY.newInstance(
                bottomSheetTitle,
                dstCurrency!!,
            )
        bottomSheet.setAlertResult(
            object : AlertOrderPriceSheetFragment.AlertResultListener {
                override fun onResult(isConfirmed: Boolean) {
                    if (isConfirmed) {
                        // Rial markets are looked up by their toman symbol
                        val decimalPoint = AmountFormatter.getScale(
                            CurrencyHelper.normalize(baseCurrency + (if (dstCurrency == "rls") "irt" else dstCurrency)),
                            ValueType.AMOUNT,
                            false
                        )
                        // 10 raised to the scale, inverted: a scale of 3 gives 0.001.
                        val offset = 1 / 10.0.pow(decimalPoint.toDouble())
                        val price = marketPrice + offset
                        val vertical = orientation.equals("vertical", ignoreCase = true)
                        if(vertical){
                            binding.inputPrice.edittext.setText(binding.inputPrice.edittext.text)
                            binding.inputTargetPrice.edittext.setText(price.toString())
                        }else{
                            binding.inputPriceHorizontal.edittext.setText(binding.inputPrice.edittext.text)
                            binding.inputTargetPriceHorizontal.edittext.setText(price.toString())
                        }

                    }
                }

            }
        )
        bottomSheet.show(childFragmentManager, null)
    }



    private fun hideUnavailableViews() {
        // Only the logged-out case changes anything; for logged-in users these views keep their
        // layout defaults.
        val isLoggedIn = sessionManager!!.isLoggedIn()

        //If user is not logged in, hide following views
        if (!isLoggedIn) {
            binding.firstUserOnlyView.setVisibility(View.GONE)
            binding.secondUserOnlyView.setVisibility(View.GONE)
            binding.thirdUserOnlyView.setVisibility(View.GONE)
            binding.fourthUserOnlyView.setVisibility(View.GONE)
            binding.fifthUserOnlyView.setVisibility(View.GONE)
            binding.sixthUserOnlyView.setVisibility(View.GONE)
            binding.firstGuestView.setVisibility(View.VISIBLE)

            binding.secondGuestView.setVisibility(View.VISIBLE)
        }
    }


    private fun setOcoVisible(isActive: Boolean) {
        // The OCO input is disabled as well as hidden, so it cannot take input while OCO is not
        // selected.
        if (isActive) {
            binding.inputOco.isEnabled = true
            binding.firstOcoView.visibility = View.VISIBLE
            binding.secondOcoView.visibility = View.VISIBLE
        } else {
            binding.inputOco.isEnabled = false
            binding.firstOcoView.visibility = View.GONE
            binding.secondOcoView.visibility = View.GONE
        }
    }

    private var orderMode = 0

    private var inputField: InputField? = null


    /**
     * Same sheet and arguments as the companion's showOrderTypeInfo, opened from the second info
     * button.
     */
    private fun showOrderTypeInfo2(fragment: TradesFragment, modeBtn: View) {
        // Create an instance of BottomSheetFragment
        val bottomSheetFragment = OrderTypeInfoSheetFragment()
        val bundle = Bundle().apply {
            putInt("orderType", fragment.orderType) // Pass the selected item
            putString("source", "spot")

        }

        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(fragment.childFragmentManager, null)
    }

    /**
     * Each order type shows, in both forms, the fields its order reads (placeOrder, submitOrder):
     * the price for limit, stop-limit and OCO (its limit price, the same field), the stop price for
     * the stop types and OCO, OCO's stop-limit price; amount and total show for every type.
     */
    private fun showOrderFields() {
        val shown = mapOf(
            listOf(binding.priceInput, binding.priceInput2) to (orderType == 0 || orderType == 2 || orderType == 4),
            listOf(binding.stopPriceInput, binding.stopPriceInput2) to (orderType >= 2),
            listOf(binding.stopLimitPriceInput, binding.stopLimitPriceInput2) to (orderType == 4)
        )
        for ((fields, show) in shown) for (field in fields) field.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setLimitFieldsVisible(visible: Boolean) {
        if (visible) {
            binding.priceTitle2.visibility = View.VISIBLE
            binding.priceHint2.visibility = View.VISIBLE
        } else {
            binding.priceTitle2.visibility = View.GONE
            binding.priceHint2.visibility = View.GONE
        }
    }

private fun showStopOrderHint() {
    // The risk flag is written to sessionManager before the sheet is shown. Dismissing the sheet
    // opens AceptStopRiskActivity.
    sessionManager!!.enableStopLossRiskFt()

        val sheet = ConfirmSheetFragment.newInstance(
            getString(R.string.stop_risk), getString(R.string.stop_risk_des)
        )
        sheet.attachConfirmResult(object : ConfirmResultListener {
            override fun onDismiss() {
                startActivity(Intent(requireActivity(), AceptStopRiskActivity::class.java))
            }
        })
        sheet.show(childFragmentManager, null)
}

    /**
     * Matches wallets with exact, case-sensitive equality on the currency code. When no wallet in
     * the list matches, the old srcWallet or dstWallet is kept. The labels are refreshed either
     * way.
     */
    private fun updateWallets(wallets: List<Wallet>) {
        for (wallet in wallets ) {
            if(wallet.currency == baseCurrency)
                srcWallet = wallet
             else if (wallet.currency == dstCurrency)
                dstWallet = wallet

        }
        updateBalances()
        updateMinOrderLabels()
    }

    private fun updatePriceDifference(marketPrice: Double, enteredPrice: Double) {
        // Percent gap between market and entered price, rounded to a whole number. For example,
        // market 105 and entered 100 give round(100 * 5 / 100) = 5, and market 97.5 against 100
        // gives 3.
        priceDiffPercent = if (enteredPrice == 0.0) 0 else Math.round(100 * (abs(marketPrice - enteredPrice)) / enteredPrice).toInt()
        // requireContext throws when the fragment is detached; the catch retries the same text
        // through the application's resources.
        try {
            binding.priceDifferenceText.text = requireContext().getString(
                R.string.price_difference,
                priceDiffPercent,
                getString(if (marketPrice > enteredPrice) R.string.higher else R.string.lower)
            )
            binding.priceDifferenceText2.text = requireContext().getString(
                R.string.price_difference,
                priceDiffPercent,
                getString(if (marketPrice > enteredPrice) R.string.higher else R.string.lower)
            )
        } catch (e: Exception) {
            binding.priceDifferenceText.text = App.getInstance().resources.getString(
                R.string.price_difference,
                priceDiffPercent,
                getString(if (marketPrice > enteredPrice) R.string.higher else R.string.lower)
            )
            binding.priceDifferenceText2.text = App.getInstance().resources.getString(
                R.string.price_difference,
                priceDiffPercent,
                getString(if (marketPrice > enteredPrice) R.string.higher else R.string.lower)
            )
        }
        // Zero hides all four views; 1 or 2 percent shows only the text; 3 percent or more also
        // shows the warning. placeOrder checks the warning's visibility to decide whether to show
        // the price difference notice first.
        if(priceDiffPercent == 0) {
            binding.priceDifferenceText.visibility = View.GONE
            binding.priceDifferenceWarning.visibility = View.GONE
            binding.priceDifferenceText2.visibility = View.GONE
            binding.priceDifferenceWarning2.visibility = View.GONE
        }
        else if(priceDiffPercent < 3){
            binding.priceDifferenceText.visibility = View.VISIBLE
            binding.priceDifferenceWarning.visibility = View.GONE
            binding.priceDifferenceText2.visibility = View.VISIBLE
            binding.priceDifferenceWarning2.visibility = View.GONE
        }
        else{
            binding.priceDifferenceText.visibility = View.VISIBLE
            binding.priceDifferenceWarning.visibility = View.VISIBLE
            binding.priceDifferenceText2.visibility = View.VISIBLE
            binding.priceDifferenceWarning2.visibility = View.VISIBLE
        }


    }

    /**
     * Validates the order from the active layout's inputs and moves it toward confirmation. The
     * checks run in order: amount and price, stop price, stop-limit price, a derivable unit price,
     * the buy balance, the sell balance, then the minimum order size. The first failing check
     * vibrates, shows its message or sheet and stops.
     */
    private fun placeOrder(side: String) {
        hideKeyboard()
        // Logged-out users are sent to login instead.
        if (sessionManager!!.isLoggedIn) {

            val price: Double
            val amount: Double
            val stopLimitPrice: Double
            val stopPrice: Double
            val total: Double
            // Orders other than OCO (isOcoOrder) read the price field; OCO reads its limit-price
            // field, and its stop-limit price field below.
            if(!isOcoOrder()){
                // Unlike submitOrder, every value here comes from the active layout only, with
                // commas removed before parsing.
                if(orientation.equals("vertical",true)){
                    price =
                        CoinNameResolver.parseAmount(binding.priceInput.edittext.text.toString().replace(",",""), dstCurrency)

                }
                else{
                    price =
                        CoinNameResolver.parseAmount(binding.priceInput2.edittext.text.toString().replace(",",""), dstCurrency)

                }

            }
            else{
                if(orientation.equals("vertical",true)){
                    price =
                        CoinNameResolver.parseAmount(binding.limitPriceInput.edittext.text.toString().replace(",",""), dstCurrency)

                }
                else{
                    price =
                        CoinNameResolver.parseAmount(binding.limitPriceInputHorizontal.edittext.text.toString().replace(",",""), dstCurrency)

                }

            }
            if(orientation.equals("vertical",true)){

                stopPrice =
                    CoinNameResolver.parseAmount(binding.stopPriceInput.edittext.text.toString().replace(",",""), dstCurrency)
            }
            else{
                stopPrice =
                    CoinNameResolver.parseAmount(binding.stopPriceInput2.edittext.text.toString().replace(",",""), dstCurrency)

            }
            if(orientation.equals("vertical",true)){
                stopLimitPrice =
                    CoinNameResolver.parseAmount(binding.stopLimitPriceInput.edittext.text.toString().replace(",",""), dstCurrency)

            }
            else{
                stopLimitPrice =
                    CoinNameResolver.parseAmount(binding.stopLimitPriceInput2.edittext.text.toString().replace(",",""), dstCurrency)

            }
            if(orientation.equals("vertical",true)){
                amount =
                    CoinNameResolver.parseAmount(binding.amountInput.edittext.text.toString().replace(",",""),
                        baseCurrency
                    )

            }
            else{
                amount =
                    CoinNameResolver.parseAmount(binding.amountInput2.edittext.text.toString().replace(",",""), baseCurrency)

            }
            if(orientation.equals("vertical",true)){

                    total = CoinNameResolver.parseAmount(
                        binding.totalInput.edittext.text.toString().replace(",", ""), dstCurrency )

            }
            else{
                    total = CoinNameResolver.parseAmount(
                        binding.totalInput2.edittext.text.toString().replace(",", ""), dstCurrency )

            }

            // price must be nonzero only for order types 0, 2 and 4. Every type needs a nonzero
            // amount.
            if (amount == 0.0 || (price == 0.0 && (orderType == 0 || orderType == 2 || orderType == 4))) {
                App.getInstance().vibrate(40)
                val messageType = MessageType.FAILED
                val message: String = getString(R.string.amount_zero)
                showSnackbar(message, messageType)
                return
            }
            // Reuses the amount-zero message for a missing stop price.
            if (stopPrice == 0.0 && (orderType == 2 || orderType == 3 || orderType == 4)) {
                App.getInstance().vibrate(40)
                val messageType = MessageType.FAILED
                val message: String = getString(R.string.amount_zero)
                showSnackbar(message, messageType)
                return
            }
            // Only type 4 needs the value read into stopLimitPrice.
            if (stopLimitPrice == 0.0 && orderType == 4) {
                App.getInstance().vibrate(40)
                val messageType = MessageType.FAILED
                val message: String = getString(R.string.amount_zero)
                showSnackbar(message, messageType)
                return
            }
            // Types 1 and 3 derive the unit price from amount through calculateAveragePrice. A
            // result of 0 is reported as insufficient balance rather than as a zero amount.
            val unitPrice: Double =
                if (orderType == 1 || orderType == 3) calculateAveragePrice(amount) else price
            if (unitPrice == 0.0) {
                App.getInstance().vibrate(40)
                val messageType = MessageType.FAILED
                val message: String =
                    getString(R.string.insufficient_balance_available)
                showSnackbar(message, messageType)
                return
            }

            // For example, amount 0.5 times unitPrice 2,000,000 gives 1,000,000, which is compared
            // against the buy-side balance and the minimum order.
            val overallValue = amount * unitPrice
            // A missing wallet is treated as not enough balance
            if (dstWallet == null || (side == Order.SIDES.buy && overallValue > dstWallet!!.activeBalance.toDouble())) {
                App.getInstance().vibrate(40)
                if(orientation.equals("vertical",true)){
                    applyTextColors(binding.textTotalTitle, binding.buyBalanceTV, R.color.new_red)
                }
                if(orientation.equals("horizontal",true)){
                    applyTextColors(binding.textTotalTitle2, binding.buyBalanceTV2, R.color.new_red)
                }

                showLowBalanceSheet()
                return
            }
            // The sell check compares the amount with the base balance: selling 1.5 with 1.2
            // available fails. A null base wallet fails this check on either side.
            if (srcWallet == null || (side == Order.SIDES.sell && amount > srcWallet!!.activeBalance.toDouble())) {
                App.getInstance().vibrate(40)
                if(orientation.equals("vertical",true)){
                    applyTextColors(binding.textTotalTitle, binding.sellBalanceTV, R.color.new_red)
                }
                if(orientation.equals("horizontal",true)){
                    applyTextColors(binding.textTotalTitle2, binding.sellBalanceTV2, R.color.new_red)
                }

                showLowBalanceSheet()
                return
            }

            // RLS and IRT markets use the toman minimum; every other quote currency uses the USDT
            // minimum. The minimum applies only when total itself reaches it. For
            // example, with a minimum of 500,000, a total of 600,000 and an overallValue of
            // 400,000, the alert sheet is shown and the order stops.
            if (dstCurrency.equals(
                    "RLS",
                    ignoreCase = true
                ) || dstCurrency.equals("IRT", ignoreCase = true)
            ) {
                if (total >= sessionManager!!.minTomanOrder.toDouble()) {
                    if (overallValue < sessionManager!!.minTomanOrder.toDouble()) {
                        showAlertPriceSheet(
                            amount,
                            sessionManager!!.minTomanOrder
                        )

                        return
                    }
                }
            } else {

                if (total >= sessionManager!!.minUsdtOrder.toDouble()) {
                    if (overallValue < sessionManager!!.minUsdtOrder.toDouble()) {
                        showAlertPriceSheet(amount, sessionManager!!.minUsdtOrder)

                        return
                    }
                }
            }
            val feePercent =if( dstCurrency.equals("RLS", ignoreCase = true) || (dstCurrency.equals("IRT",
                    ignoreCase = true
                )) ) sessionManager!!.profile.options.fee
            else sessionManager!!.profile.options.feeUsdt

            if(orientation.equals("vertical",true)){
                // A visible warning (3 percent or more) puts the notice sheet before confirmation;
                // its onConfirm continues, its onCancel stops. The sheet is shown on the
                // deprecated nullable fragmentManager, dereferenced with !!.
                if(binding.priceDifferenceWarning.visibility == View.VISIBLE ) {

                    val noticeSheet = PriceDifferenceNoticeSheetFragment(priceDiffPercent,unitPrice,lastPrice,object :
                        ActionCallback {
                        override fun onConfirm() {
                            showConfirmOrder(side,amount,unitPrice,feePercent,stopPrice,stopLimitPrice)

                        }

                        override fun onCancel() {
                        }
                    })
                    noticeSheet.show(fragmentManager!!,noticeSheet.getTag())
                }
                else{

                    showConfirmOrder(side,amount,unitPrice,feePercent,stopPrice,stopLimitPrice)
                }
            }
            else{
                if(binding.priceDifferenceWarning2.visibility == View.VISIBLE ) {

                    val noticeSheet = PriceDifferenceNoticeSheetFragment(priceDiffPercent,unitPrice,lastPrice,object :
                        ActionCallback {
                        override fun onConfirm() {
                            showConfirmOrder(side,amount,unitPrice,feePercent,stopPrice,stopLimitPrice)

                        }

                        override fun onCancel() {
                        }
                    })
                    noticeSheet.show(fragmentManager!!,noticeSheet.getTag())
                }
                else{

                    showConfirmOrder(side,amount,unitPrice,feePercent,stopPrice,stopLimitPrice)
                }

            }
        }
        else {
            // requireLogin is left to sessionManager, which handles logged-out users.
            sessionManager!!.requireLogin()
        }
    }


    // Empties the inputs of the active layout orientation, restores the balance colors and resets both sliders.
    private fun clearFormInputs() {
        if (orientation.equals("vertical", true)) {
            binding.fifthInput.edittext.setText("")
            binding.thirdInput.edittext.setText("")
            binding.firstInput.edittext.setText("")
            binding.fourthInput.edittext.setText("")
            binding.secondInput.edittext.setText("")
            // The optional views are hidden again, since an empty form has nothing to show in
            // them.
            binding.optionalView.visibility = View.GONE
            binding.extraView.visibility = View.GONE
            applyTextColors(
                binding.textTotalTitle, binding.buyBalanceTV, R.color.colorWhite
            )
            applyTextColors(
                binding.textTotalTitle, binding.sellBalanceTV, R.color.colorWhite
            )
        }
        if (orientation.equals("horizontal", true)) {
            binding.fifthInput2.edittext.setText("")
            binding.thirdInput2.edittext.setText("")
            binding.firstInput2.edittext.setText("")
            binding.fourthInput2.edittext.setText("")
            binding.secondInput2.edittext.setText("")
            binding.optionalView2.visibility = View.GONE
            binding.extraView2.visibility = View.GONE
            applyTextColors(
                binding.textTotalTitle2, binding.buyBalanceTV2, R.color.colorWhite
            )
            applyTextColors(
                binding.textTotalTitle2, binding.sellBalanceTV2, R.color.colorWhite
            )
        }
        // Both sliders go back to zero, matching the emptied amount fields.
        binding.slider.value = 0f
        binding.slider2.value = 0f
    }



    // Keeps price, amount and total inputs of both panels in sync while the user types.
    private fun bindInputWatchers() {

        // RxBinding's textChanges also emits the field's current text on subscribe, so each
        // watcher runs once when it is bound.
        binding.priceInput.edittext.textChanges().subscribe h@{
            // While a watcher is writing into the other fields, their changes derive nothing.
            if (isUpdatingFields) {
                return@h
            }
            // Market and stop-market orders ignore price typing, because their price comes from
            // the book.
            if (orderType != 1 && orderType != 3) {
                // previousInputField takes currentInputField unless that already names this field.
                // currentInputField then records this field as the one being edited.
                if (currentInputField != InputField.PRICE) {
                    this.previousInputField = currentInputField
                }

                currentInputField = InputField.PRICE
                // parseAmount returns 0 for an empty field or a lone ".", so a missing value
                // counts as zero in the rules below.
                var price = parseAmount(it.toString(), dstCurrency!!)

                var volume = parseAmount(binding.amountInput.edittext.text.toString(), baseCurrency!!)
                var totalAmount = parseAmount(
                    binding.totalInput.edittext.text.toString(),
                    dstCurrency!!
                )
                // get the latest price
                if (side == Order.SIDES.buy && sellAdapter!!.getOrders().size > 0) {
                    lastPrice = sellAdapter!!.getOrders()[0].price.toDouble()
                } else if (side == Order.SIDES.sell && buyAdapter!!.getOrders().size > 0) {
                    lastPrice = buyAdapter!!.getOrders()[0].price.toDouble()
                }
                updatePriceDifference(lastPrice, price)
                // isUpdatingFields stays true while this handler writes into the other fields, and
                // it is reset on every exit path.
                isUpdatingFields = true
                // price is changed

                if (volume != 0.0) { // if field is filled change
                    // other
                    if (totalAmount != 0.0 && InputField.TOTAL == previousInputField) {
                        // use the price to calculate the amount from the total
                        volume = if (price != 0.0) totalAmount / price else 0.0
                        binding.amountInput.edittext.setValue(volume)
                    } else {
                        totalAmount = price * volume

                        binding.totalInput.edittext.setValue(totalAmount)
                    }
                } else if (totalAmount != 0.0 && price != 0.0) {
                    // if volume is empty and other field is full
                    volume = totalAmount / price
                    binding.amountInput.edittext.setValue(volume)
                }

                isUpdatingFields = false
            }

        }

        // The amount watcher follows the same rules with the roles rotated: with price 100 and
        // amount 3 the total becomes 300; if the total was edited just before and holds 300, an
        // amount of 4 rewrites the price to 75.
        binding.amountInput.edittext.textChanges().subscribe h@{
            if (isUpdatingFields) {
                return@h
            }

            if (InputField.AMOUNT != currentInputField) {
                previousInputField = currentInputField
            }
            currentInputField = InputField.AMOUNT

            var price = parseAmount(binding.priceInput.edittext.text.toString(), dstCurrency!!)

            var volume = parseAmount(it.toString(), baseCurrency!!)

            var totalAmount = parseAmount(
                binding.totalInput.edittext.text.toString(),
                dstCurrency!!
            )

            isUpdatingFields = true
            // Order types 1 and 3 skip the typed price. The total is the amount times
            // calculateAveragePrice(amount).
            if (orderType == 1 || orderType == 3) {
                // order types 1 and 3 estimate the total from the amount
                totalAmount = volume * calculateAveragePrice(volume)
                binding.totalInput.edittext.setValue(totalAmount)
                isUpdatingFields = false
                return@h
            }
            if (price != 0.0) { // if filed is filled change
                // other

                if (totalAmount != 0.0 && InputField.TOTAL == previousInputField) {
                    // use the amount to calculate the price from the total

                    price = if (volume != 0.0) totalAmount / volume else 0.0
                    binding.priceInput.edittext.setValue(price)

                } else {
                    totalAmount = price * volume

                    binding.totalInput.edittext.setValue(totalAmount)
                }
            } else if (totalAmount != 0.0 && volume != 0.0) {
                // if price is empty and other fields are full
                price = totalAmount / volume
                binding.priceInput.edittext.setValue(price)
                // Any side other than buy reads the first row of buyAdapter.
                if (side == Order.SIDES.buy) {
                    // Reading index 0 relies on the book having at least one row, which the
                    // placeholder rows provide until real data arrives.
                    lastPrice = sellAdapter!!.getOrders()[0].price.toDouble()
                } else {
                    lastPrice = buyAdapter!!.getOrders()[0].price.toDouble()

                }


                updatePriceDifference(lastPrice, price)
            }
            isUpdatingFields = false
        }

        // With price 100, a total of 500 rewrites the amount to 5. If the amount was edited just
        // before and holds 4, the amount is kept and the price becomes 500 / 4 = 125.
        binding.totalInput.edittext.textChanges().subscribe h@{

            if (isUpdatingFields) {
                return@h
            }



            if (InputField.TOTAL != currentInputField) {
                previousInputField = currentInputField
            }
            currentInputField = InputField.TOTAL

            var price = parseAmount(
                binding.priceInput.edittext.text.toString(),
                dstCurrency!!
            )


            var volume = parseAmount(
                binding.amountInput.edittext.text.toString(),
                baseCurrency!!
            )


            val totalAmount = parseAmount(it.toString(), dstCurrency!!)


            isUpdatingFields = true

            // With a nonzero price, the amount is rederived as total / price, unless
            // previousInputField is AMOUNT. In that case the amount is kept and the price becomes
            // total / amount.
            if (orderType != 1 && orderType != 3) {

                if (price != 0.0) { // if field is filled change
                    // other

                    if (volume != 0.0 && InputField.AMOUNT == previousInputField) {
                        // use the amount to calculate the price from the total

                        val tp = totalAmount / volume
                        binding.priceInput.edittext.setValue(tp)

                    } else {

                        val ps = totalAmount / price
                        binding.amountInput.edittext.setValue(ps)

                    }
                } else if (volume != 0.0) {
                    // if price is empty and other field is full
                    price = totalAmount / volume
                    // OCO orders put the derived price into spotPriceInput instead of the main
                    // price input.
                    if (this.isOcoOrder()) {
                        binding.spotPriceInput.edittext.setValue(price)
                    } else {
                        binding.priceInput.edittext.setValue(price)

                    }

                    if (side == Order.SIDES.buy) {
                        lastPrice = sellAdapter!!.getOrders()[0].price.toDouble()
                    } else {
                        lastPrice = buyAdapter!!.getOrders()[0].price.toDouble()

                    }


                    updatePriceDifference(lastPrice, price)
                }
            } else {
                // order types 1 and 3 estimate the amount from the total
                volume = calculateAmountFromTotal(totalAmount)
                binding.amountInput.edittext.setValue(volume)
            }
            isUpdatingFields = false
        }

        // The second panel's watchers repeat the same derivations on its own three inputs. They
        // share isUpdatingFields and the current and previous field markers with the first panel,
        // so an edit in one panel changes which field the other treats as edited before.
        binding.secondPriceInput.edittext.textChanges().subscribe h@{
            if (isUpdatingFields) {
                return@h
            }
            if (orderType != 1 && orderType != 3) {
                if (currentInputField != InputField.PRICE) {
                    previousInputField = currentInputField
                }

                currentInputField = InputField.PRICE
                var price = parseAmount(it.toString(), dstCurrency!!)

                var volume = parseAmount(binding.secondAmountInput.edittext.text.toString(), baseCurrency!!)
                var totalAmount = parseAmount(
                    binding.secondTotalInput.edittext.text.toString(),
                    dstCurrency!!
                )

                // get the latest price
                if (side == Order.SIDES.buy && sellAdapter!!.getOrders().size > 0) {
                    lastPrice = sellAdapter!!.getOrders()[0].price.toDouble()
                } else if (side == Order.SIDES.sell && buyAdapter!!.getOrders().size > 0) {
                    lastPrice = buyAdapter!!.getOrders()[0].price.toDouble()
                }
                updatePriceDifference(lastPrice, price)
                isUpdatingFields = true
                // price is changed

                if (volume != 0.0) { // if field is filled change
                    // other
                    if (totalAmount != 0.0 && InputField.TOTAL == previousInputField) {
                        // use the price to calculate the amount from the total
                        volume = if (price != 0.0) totalAmount / price else 0.0
                        binding.secondAmountInput.edittext.setValue(volume)
                    } else {
                        totalAmount = price * volume

                        binding.secondTotalInput.edittext.setValue(totalAmount)
                    }
                } else if (totalAmount != 0.0 && price != 0.0) {
                    // if volume is empty and other field is full
                    volume = totalAmount / price
                    binding.secondAmountInput.edittext.setValue(volume)
                }
                isUpdatingFields = false
            }

        }
        binding.secondAmountInput.edittext.textChanges().subscribe h@{
            if (isUpdatingFields) {
                return@h
            }

            if (InputField.AMOUNT != currentInputField) {
                previousInputField = currentInputField
            }
            currentInputField = InputField.AMOUNT
            var price = parseAmount(binding.secondPriceInput.edittext.text.toString(), dstCurrency!!)
            var volume = parseAmount(it.toString(), baseCurrency!!)
            var totalAmount = parseAmount(
                binding.secondTotalInput.edittext.text.toString(),
                dstCurrency!!
            )


            isUpdatingFields = true
            if (orderType == 1 || orderType == 3) {
                // order types 1 and 3 estimate the total from the amount
                totalAmount = volume * calculateAveragePrice(volume)
                binding.secondTotalInput.edittext.setValue(totalAmount)
                isUpdatingFields = false
                return@h
            }
            if (price != 0.0) { // if field is filled change
                if (totalAmount != 0.0 && InputField.TOTAL == previousInputField) {
                    // use the amount to calculate the price from the total

                    price = if (volume != 0.0) totalAmount / volume else 0.0
                    binding.secondPriceInput.edittext.setValue(price)

                } else {
                    totalAmount = price * volume

                    binding.secondTotalInput.edittext.setValue(totalAmount)
                }
            } else if (totalAmount != 0.0 && volume != 0.0) {
                // if price is empty and other fields are full
                price = totalAmount / volume
                binding.secondPriceInput.edittext.setValue(price)
                if (side == Order.SIDES.buy) {
                    lastPrice = sellAdapter!!.getOrders()[0].price.toDouble()
                } else {
                    lastPrice = buyAdapter!!.getOrders()[0].price.toDouble()

                }


                updatePriceDifference(lastPrice, price)
            }
            isUpdatingFields = false
        }


        binding.secondTotalInput.edittext.textChanges().subscribe h@{

            if (isUpdatingFields) {
                return@h
            }



            if (InputField.TOTAL != currentInputField) {
                previousInputField = currentInputField
            }
            currentInputField = InputField.TOTAL

            // For OCO the price is read from secondSpotPriceInput, while a price derived below is
            // written to secondPriceInput.
            var price = if (this.isOcoOrder()) {

                parseAmount(
                    binding.secondSpotPriceInput.edittext.text.toString(),
                    dstCurrency!!
                )
            } else {
                parseAmount(
                    binding.secondPriceInput.edittext.text.toString(),
                    dstCurrency!!
                )
            }
            var volume = parseAmount(
                binding.secondAmountInput.edittext.text.toString(),
                baseCurrency!!
            )


            val totalAmount = parseAmount(it.toString(), dstCurrency!!)

            isUpdatingFields = true

            if (orderType != 1 && orderType != 3) {



                if (price != 0.0) { // if field is filled change
                    // other

                    if (volume != 0.0 && InputField.AMOUNT == previousInputField) {
                        // use the amount to calculate the price from the total

                        val tp = totalAmount / volume
                        binding.secondPriceInput.edittext.setValue(tp)

                    } else {

                        val ps = totalAmount / price
                        binding.secondAmountInput.edittext.setValue(ps)

                    }
                } else if (volume != 0.0) {
                    // if price is empty and other field is full
                    price = totalAmount / volume
                    binding.secondPriceInput.edittext.setValue(price)
                    if (side == Order.SIDES.buy) {
                        lastPrice = sellAdapter!!.getOrders()[0].price.toDouble()
                    } else {
                        lastPrice = buyAdapter!!.getOrders()[0].price.toDouble()

                    }


                    updatePriceDifference(lastPrice, price)
                }
            } else {
                // order types 1 and 3 estimate the amount from the total
                volume = calculateAmountFromTotal(totalAmount)
                binding.secondAmountInput.edittext.setValue(volume)
            }
            isUpdatingFields = false
        }

    }

    var viewCache: MutableMap<Int, View?>? = null


    private fun showSnackbar(message: String, type: MessageType) {
        // After the fragment is detached the message is dropped, since requireActivity would
        // throw. The snackbar is attached to the activity's content view.
        if (isAdded) {
            val rootView = requireActivity().findViewById<View>(android.R.id.content)
            SnackbarBuilder.Builder(rootView, type).setMessage(message).build().show()
        }
    }


    /**
     * Drops the old pair's rows and puts the placeholder rows back, so the new pair's form never
     * reads the old pair's top prices.
     */
    private fun clearOrderBooks() {
        buyAdapter!!.getOrders().clear()
        sellAdapter!!.getOrders().clear()
        addPlaceholderOrders()
        buyAdapter!!.notifyDataSetChanged()
        sellAdapter!!.notifyDataSetChanged()
    }


    /**
     * Strips grouping commas before parsing: "1,250.5" is parsed as "1250.5" for the given
     * currency, while "" and "." give 0.
     */
    private fun parseAmount(amount: String, type: String): Double {
        val cleanAmountText = amount.replace(",".toRegex(), "")
        return if (cleanAmountText.isNotEmpty() && cleanAmountText != ".") {
            NumberUtils.parseAmount(cleanAmountText, type)
        } else 0.0
    }


    private fun showConfirmOrder(
        side: String,
        amount: Double,
        unitPrice: Double,
        feePercent: String?,
        triggerPrice: Double,
        stopLimitPrice: Double
    ) {
        // Logged-in users confirm in a sheet, and only onConfirm goes on to submitOrder.
        // Otherwise the order is submitted at once.
        if (sessionManager!!.isLoggedIn()) {
            val run: ActionCallback = object : ActionCallback {
                override fun onConfirm() {
                    submitOrder(side)
                }

                override fun onCancel() {
                }
            }

            val confirmOrderBottomSheetFragment = ConfirmOrderSheetFragment(
                run,
                side,
                orderType,
                baseCurrency!!,
                dstCurrency!!,
                amount,
                unitPrice,
                feePercent!!.toDouble(),
                triggerPrice,
                stopLimitPrice
            )
            // If fragmentManager is null, no sheet is shown and no order is sent.
            fragmentManager?.apply {
                confirmOrderBottomSheetFragment.show(
                    this,
                    confirmOrderBottomSheetFragment.tag
                )
            }
        } else {
            submitOrder(side)
        }
    }


    private fun observeOrderBook() {
        // A LiveData feed of the book beside the callback in subscribeOrderBook; both end in
        // updateOrderBook.
        orderBookViewModel!!.orders.observe(
            viewLifecycleOwner
        ) { orders ->
            updateOrderBook(orders)
        }
        orderBookViewModel!!.setSymbols(listOf(baseCurrency, dstCurrency))
    }


    /**
     * Refreshes the main form after a price is copied into it. Limit-style types (0, 2, 4) set the
     * price hint and trigger and OCO visibility, recompute the total as amount × price (0 when the
     * price is empty), and compare the typed price with the best opposite price. Market types (1,
     * 3) show the market-price flag, hide the difference views and estimate the total from the
     * book.
     */
    private fun updateMainForm() {
        val primaryAmount = binding.inputAmount.edittext.text.toString()
            .replace(",".toRegex(), "")

        when (orderType) {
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
                Objects.requireNonNull(priceText)
                val primaryPrice = priceText.toString()
                    .replace(",".toRegex(), "")

                if (primaryAmount.isNotEmpty() && primaryAmount != ".") {
                    if (primaryPrice.isNotEmpty() && primaryPrice != ".") {
                        binding.inputTotal.edittext.setValue(
                            NumberUtils.parseAmount(primaryAmount, baseCurrency) *
                                NumberUtils.parseAmount(primaryPrice, dstCurrency)
                        )
                    }
                    else binding.inputTotal.edittext.setValue(0.0)
                }

                if (primaryPrice.isNotEmpty() && primaryPrice != ".") {
                    val price: String =
                        if (side == Order.SIDES.buy) sellAdapter!!.getOrders()[0].price else
                            buyAdapter!!.getOrders()[0].price
                    lastPrice = price.toDouble()
                    // Book prices for rls are divided by 10 before the comparison, so the typed
                    // price is compared in toman. A best ask of 1,000,000 becomes 100,000, and a
                    // typed 95,000 then shows a 5 percent difference.
                    if (dstCurrency == "rls") {
                        lastPrice /= 10.0
                    }
                    updatePriceDifference(
                        lastPrice,
                        NumberUtils.englishNumbers(primaryPrice).toDouble()
                    )
                }
            }
            // market orders
            1, 3 -> {
                setOcoVisible(false)

                if (orderType == 1) ViewUtils.hide(binding.inputTrigger)
                else ViewUtils.show(binding.inputTrigger)

                binding.inputPrice.setShowIsMarketPrice(true)
                binding.layoutPriceDifference.visibility = View.GONE
                binding.textPriceDifference.visibility = View.GONE

                if (primaryAmount.isNotEmpty() && primaryAmount != ".")
                    binding.inputTotal.edittext.setValue(
                        NumberUtils.parseAmount(primaryAmount, baseCurrency) *
                            calculateAveragePrice(NumberUtils.parseAmount(primaryAmount, baseCurrency))
                    )
            }
        }
    }


    /**
     * The second form's counterpart of updateMainForm, run on every order type change and after a
     * price copy. showOrderFields runs first, so field visibility matches the new type before
     * totals and the price difference are recomputed.
     */
    private fun resetOrderForm() {
        showOrderFields()
        val primaryAmount = binding.inputAmountSecond.edittext.text.toString()
            .replace(",".toRegex(), "")

        when (orderType) {
            0, 2, 4 -> {
                if (orderType == 0) {
                    binding.inputPriceSecond.edittext.setHint(getString(R.string.unit_price))
                    setLimitFieldsVisible(false)
                } else {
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
                            NumberUtils.parseAmount(primaryAmount, baseCurrency) *
                                NumberUtils.parseAmount(primaryPrice, dstCurrency)
                        )
                    else binding.inputTotalSecond.edittext.setValue(0.0)
                }

                if (primaryPrice.isNotEmpty() && primaryPrice != ".") {
                    val price: String =
                        if (side == Order.SIDES.buy) sellAdapter!!.getOrders()[0].price else
                            buyAdapter!!.getOrders()[0].price
                    lastPrice = price.toDouble()
                    if (dstCurrency == "rls") {
                        lastPrice /= 10.0
                    }
                    updatePriceDifference(
                        lastPrice,
                        NumberUtils.englishNumbers(primaryPrice).toDouble()
                    )
                }
            }
            // market orders
            1, 3 -> {
                setLimitFieldsVisible(false)

                binding.inputPriceSecond.setShowIsMarketPrice(true)
                binding.layoutPriceDifferenceSecond.visibility = View.GONE
                binding.textPriceDifferenceSecond.visibility = View.GONE

                if (primaryAmount.isNotEmpty() && primaryAmount != ".")
                    binding.inputTotalSecond.edittext.setValue(
                        NumberUtils.parseAmount(primaryAmount, baseCurrency) *
                            calculateAveragePrice(NumberUtils.parseAmount(primaryAmount, baseCurrency))
                    )
            }
        }
    }


    private fun updateDayChange() {
        // Every 15 seconds the statistics of the loaded pair are refreshed through the shared view
        // model; before marketStat is set, a pass does nothing but wait.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            do {
                marketStat?.let {
                    viewModel.refresh(it.src, it.dst)
                }
                delay(15000)
            } while (true)
        }

        // Observed with the view's lifecycle as owner, so it is removed with the view.
        viewModel.marketStat.observe(viewLifecycleOwner) {
            marketStat = it
            updateChangePercent(it.dayChange.toFloat())
        }
    }


    private fun setupOrderButtons() {
        // The buy tab places a buy order directly, the same as the buy button.
        binding.tabBuy.setOnClickListener {
            placeOrder(Order.SIDES.buy)
        }

        binding.buttonBuy.setOnClickListener {
            placeOrder(Order.SIDES.buy)
        }

        binding.buttonCopyPriceToSecond.setOnClickListener {
            // Copies the numeric price from the main form into the second form, then recomputes
            // that form's total and price difference.
            binding.inputPriceSecond.edittext.setValue(binding.inputPrice.edittext.getDoubleValue())
            resetOrderForm()
        }

        binding.buttonCopyPriceToFirst.setOnClickListener {
            binding.inputPrice.edittext.setValue(binding.inputPriceSecond.edittext.getDoubleValue())
            updateMainForm()
        }
    }


    private fun handleActivityResult(fragment: TradesFragment, result: ActivityResult?) {
        // Results other than RESULT_OK are ignored, and so are results whose "src" extra is not
        // "spot". result!! throws if the launcher delivers null.
        if (result!!.resultCode == Activity.RESULT_OK) {
            var src: String? = null
            if (result.data != null && result.data!!.extras != null) {
                src = result.data!!.extras!!.getString("src")
            }
            var newOrientation: String? = null
            if (result.data != null && result.data!!.extras != null) {
                newOrientation = result.data!!.extras!!.getString("orientation", "")
            }
            // newOrientation!! cannot fail here: src is only set when extras exist, and getString
            // with a default never returns null.
            if (src != null && src == "spot") {
                fragment.setLayoutOrientation(newOrientation!!)
            }
        }
    }


    private fun observeLiveData() {
        viewModel.switchChecked.observe(viewLifecycleOwner) {
            binding.toggleSwitch.isChecked = it
        }
        viewModel.toggleSwitchEvent.observe(viewLifecycleOwner) {
            // The event flips the switch from its current state and ignores the value it carries.
            binding.toggleSwitch.isChecked = !binding.toggleSwitch.isChecked
        }
    }



    private fun notifyOrdersObserver(observer: (Any?) -> Unit, value: Any?) {
        observer(value)
    }


    /**
     * Fills the limit price only when lastTradePrice is nonzero. The market symbol is the base
     * currency joined with the quote symbol of dstCurrency, which must be non-null here.
     */
    private fun fillLimitPriceField(fragment: TradesFragment, view: View) {
        if (fragment.lastTradePrice != 0.0) {
            App.getInstance().vibrate(40)
            fragment.binding.limitPriceInput.getEdittext().setText(
                AmountFormatter.formatAmount(
                    fragment.lastTradePrice, CurrencyHelper.toMarketSymbol(
                        fragment.baseCurrency + (String::normalizeCurrency)(
                            fragment.dstCurrency!!
                        )
                    ), ValueType.PRICE, (String::isRialCurrency)(
                        fragment.dstCurrency!!
                    )
                )
            )
        }
    }


    private fun notifyPriceObserver(observer: (Any?) -> Unit, value: Any?) {
        observer(value)
    }


    private fun fillStopPriceField(fragment: TradesFragment, view: View) {
        // Fills the stop price input with the last trade price formatted for the pair, with a 40
        // ms vibration as feedback; a zero lastTradePrice does nothing.
        if (fragment.lastTradePrice != 0.0) {
            App.getInstance().vibrate(40)
            fragment.binding.stopPriceInput.getEdittext().setText(
                AmountFormatter.formatAmount(
                    fragment.lastTradePrice, CurrencyHelper.toMarketSymbol(
                        fragment.baseCurrency + (String::normalizeCurrency)(
                            fragment.dstCurrency!!
                        )
                    ), ValueType.PRICE, (String::isRialCurrency)(
                        fragment.dstCurrency!!
                    )
                )
            )
        }
    }


    private fun notifyStateObserver(observer: (Any?) -> Unit, value: Any?) {
        observer(value)
    }


    private fun setLayoutOrientation(newOrientation: String) {
        orientation = newOrientation

        // The side's tab styles for the layout now shown (sell as the market screen may open it).
        if (side == Order.SIDES.sell) markSellTabActive() else markBuyTabActive()

        // orderType is swapped for the type saved for the layout now shown, so each layout keeps
        // its own selection. The new orientation is not stored in sessionManager here.
        if (orientation.equals("vertical", true)) {
            binding.verticalLayout.visibility = View.VISIBLE
            binding.horizontalLayout.visibility = View.GONE
            orderType = verticalOrderType
        } else {
            binding.verticalLayout.visibility = View.GONE
            binding.horizontalLayout.visibility = View.VISIBLE
            orderType = horizontalOrderType
        }
        showOrderFields()
    }


    /**
     * Checked makes the resume button primary-coloured with white text and enabled; unchecked
     * makes it light grey with black text and disabled.
     */
    private fun applyToggleButtonStyle(
        btnResume: MaterialButton,
        fragment: TradesFragment,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            btnResume.setTextColor(
                fragment.requireActivity().resources.getColor(
                    R.color.colorWhite
                )
            )
            btnResume.setBackgroundColor(
                fragment.requireActivity().resources.getColor(
                    R.color.colorPrimary
                )
            )
            btnResume.setEnabled(true)
        } else {
            btnResume.setTextColor(
                fragment.requireActivity().resources.getColor(
                    R.color.colorBlack
                )
            )
            btnResume.setBackgroundColor(
                fragment.requireActivity().resources.getColor(
                    R.color.lightGrey
                )
            )
            btnResume.setEnabled(false)
        }
    }


    private fun bindAuthorizeClickListeners() {
        val fragment = this
        binding.loginButton.setOnClickListener { view -> onLoginButtonClicked(fragment, view) }
        binding.registerButton.setOnClickListener { view -> onRegisterButtonClicked(fragment, view) }
    }


    private fun confirmAndDismissDialog(fragment: TradesFragment, view: View) {
        // The confirmation is stored before dismissing, so updatePair checks isConfirmTestnet and
        // does not show the dialog again.
        fragment.sessionManager!!.setConfirmTestnet(true)
        fragment.dialog!!.dismiss()
    }


    private fun onLoginButtonClicked(fragment: TradesFragment, view: View) {
        fragment.startActivity(
            Intent(
                fragment.requireActivity(),
                AuthorizeActivity::class.java
            )
        )
    }


    private fun onRegisterButtonClicked(fragment: TradesFragment, view: View) {
        // The same authorize screen as login, with a "type" extra holding the localized register
        // string.
        fragment.startActivity(
            Intent(
                fragment.requireActivity(),
                AuthorizeActivity::class.java
            ).putExtra("type", fragment.getString(R.string.register))
        )
    }


    private fun hideKeyboard() {
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // requireView throws if the fragment has no view at that moment.
        inputMethodManager.hideSoftInputFromWindow(requireView()!!.windowToken, 0)
    }


    private fun openMarketSelector(fragment: TradesFragment, view: View) {
        val cryptoMarketSelectorDialog = CryptoMarketSelectorDialog(MarketType.SPOT)
        cryptoMarketSelectorDialog.show(fragment.parentFragmentManager, cryptoMarketSelectorDialog.tag)
    }


    private fun showLowBalanceSheet() {
        val sheet = LowBalanceSheetFragment()
        sheet.show(parentFragmentManager, null)
    }


    /**
     * Walks the opposite book from its first row, adding each row's cost until the given total is
     * covered, then removes the overshoot at the last row's price. With asks (100, 2), (110, 3),
     * (120, 5) and total 300 the walk stops after two rows with cost 530 and amount 5, and 5 − 230
     * / 110 ≈ 2.91 is returned. A zero total, a missing row amount, or a total that needs the
     * whole book returns 0.
     */
    private fun calculateAmountFromTotal(total: Double): Double {
        var fallback = 0.0
        if (total == fallback) {
            return fallback
        }
        var i = 0
        var accumulatedTotal = 0.0
        var accumulatedAmount = 0.0
        val arrayList: ArrayList<Order> = (if (side == Order.SIDES.buy) sellAdapter else buyAdapter)!!.getOrders()
        while (accumulatedTotal < total && i < arrayList.size) {
            val amount = arrayList[i].amount ?: return fallback
            accumulatedTotal += amount * arrayList[i].price!!.toDouble()
            accumulatedAmount += arrayList[i].amount!!.toDouble()
            i++
        }
        if (i == 0) return fallback
        val excess = accumulatedTotal - total
        val result = accumulatedAmount - (excess / arrayList[i-1].price!!.toDouble())

        return if (i < arrayList.size) result else fallback
    }


    private fun updateMarketHeader(base: String, quote: String, priceChange: Float) {
        binding.marketPairText.text = String.format("%s / %s", AmountFormatter.displaySymbol(base.uppercase(Locale.getDefault())), quote.uppercase(Locale.getDefault()))

        binding.marketNameText.text = "${CoinNameResolver.getCoinName(requireContext(), base.lowercase(Locale.ROOT))} / ${CoinNameResolver.getCoinName(requireContext(), quote.lowercase(Locale.ROOT))}"

        Glide.with(requireActivity()).load("https://cdn.exchange.example/crypto/${base.lowercase(Locale.getDefault())}.png").diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(binding.baseCoinIcon)
        Glide.with(requireActivity()).load("https://cdn.exchange.example/crypto/${quote.lowercase(Locale.getDefault())}.png").diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(binding.quoteCoinIcon)
        updateChangePercent(priceChange)
        setupMarketStat(base, quote)
    }


    private fun onOrderHistoryClicked(fragment: TradesFragment, view: View) {
        if (fragment.sessionManager!!.isLoggedIn()) {
            App.getInstance().openActivity(fragment.mainActivity, TradesOrderHistoryActivity::class.java, false)
        } else {
            fragment.sessionManager!!.requireLogin()
        }
    }


    /**
     * Average price for filling the given amount from the opposite book. With asks (100, 2), (110,
     * 3), (120, 5) and amount 4 the walk reaches amount 5 and cost 530; removing the extra 1 at
     * 110 leaves 420, so 420 / 4 = 105. A zero amount, a missing row amount, or an amount that
     * needs the whole book returns 0.
     */
    private fun calculateAveragePrice(amountToFill: Double): Double {
        var fallback = 0.0
        if (amountToFill == fallback) {
            return fallback
        }
        var i = 0
        var accumulatedAmount = 0.0
        var accumulatedCost = 0.0
        val arrayList: ArrayList<Order> = (if (side == Order.SIDES.buy) sellAdapter else buyAdapter)!!.getOrders()
        while (accumulatedAmount < amountToFill && i < arrayList.size) {
            val amount = arrayList[i].amount ?: return fallback
            accumulatedCost += amount * arrayList[i].price!!.toDouble()
            accumulatedAmount += arrayList[i].amount!!.toDouble()
            i++
        }
        val excess = accumulatedAmount - amountToFill
        val cost = accumulatedCost - (excess * arrayList[i-1].price!!.toDouble())

        return if (i < arrayList.size) cost / amountToFill else fallback
    }


    /**
     * Three views of the book: the first tab shows both lists at 6 rows each, the second only the
     * primary list at 12, the third only the secondary list at 12. Alpha 1 marks the selected tab
     * and 0.4 the others.
     */
    private fun setupOrderBookTabs() {
        binding.firstTab.alpha = 1f
        binding.secondTab.alpha = 0.4f
        binding.thirdTab.alpha = 0.4f
        val fragment = this
        binding.firstTab.setOnClickListener { view -> selectFirstTab(fragment, view) }
        binding.secondTab.setOnClickListener { view -> selectSecondTab(fragment, view) }
        binding.thirdTab.setOnClickListener { view -> selectThirdTab(fragment, view) }
    }


    private fun notifyBalanceObserver(observer: (Any?) -> Unit, value: Any?) {
        observer(value)
    }


    private fun selectFirstTab(fragment: TradesFragment, view: View) {
        fragment.binding.firstTab.alpha = 1f
        fragment.binding.secondTab.alpha = 0.4f
        fragment.binding.thirdTab.alpha = 0.4f
        fragment.binding.primaryOrderList.visibility = View.VISIBLE
        fragment.binding.secondaryOrderList.visibility = View.VISIBLE
        fragment.buyAdapter!!.setVisibleLimit(6)
        fragment.sellAdapter!!.setVisibleLimit(6)
    }


    private fun addPlaceholderOrders() {
        // The range 0..10 is inclusive, so 11 rows are added.
        for (i in 0..10) {
            val order = Order()
            order.price = "0" // the input watchers read the top row's price before the book arrives
            // The same Order object is added to both lists.
            buyAdapter!!.getOrders().add(order)
            sellAdapter!!.getOrders().add(order)
        }
    }


    private fun selectSecondTab(fragment: TradesFragment, view: View) {
        fragment.binding.firstTab.alpha = 0.4f
        fragment.binding.secondTab.alpha = 1f
        fragment.binding.thirdTab.alpha = 0.4f
        fragment.binding.primaryOrderList.visibility = View.VISIBLE
        fragment.binding.secondaryOrderList.visibility = View.GONE
        fragment.buyAdapter!!.setVisibleLimit(12)
        fragment.sellAdapter!!.setVisibleLimit(12)
    }


    private fun updateOrderBook(list: List<Order>) {
        if (list.isEmpty()) {
            return
        }
        val buyOrders = ArrayList<Order>()
        val sellOrders = ArrayList<Order>()
        for (order: Order in list) {
            // Any side other than "buy" after lower-casing goes to the sell list, so an unexpected
            // side value lands in the sell book. An empty list is ignored before this point.
            if (!(order.side.lowercase(Locale.getDefault()) == Order.SIDES.buy)) {
                sellOrders.add(order)
            } else {
                buyOrders.add(order)
            }
        }
        buyAdapter!!.setOrders(buyOrders)
        sellAdapter!!.setOrders(sellOrders)
    }


    private fun selectThirdTab(fragment: TradesFragment, view: View) {
        fragment.binding.firstTab.alpha = 0.4f
        fragment.binding.secondTab.alpha = 0.4f
        fragment.binding.thirdTab.alpha = 1f
        fragment.binding.primaryOrderList.visibility = View.GONE
        fragment.binding.secondaryOrderList.visibility = View.VISIBLE
        fragment.buyAdapter!!.setVisibleLimit(12)
        fragment.sellAdapter!!.setVisibleLimit(12)
    }


    /**
     * Copies the active balances into dstActiveBalance and srcActiveBalance and shows them. If the
     * wallet is null or the user is logged out, only the stored value resets to 0 and the text
     * views keep their old text. If a wallet's currency differs from the selected one, ignoring
     * case, nothing changes.
     */
    private fun updateBalances() {

        // Destination wallet balance

        if (dstWallet != null) {
            if (sessionManager!!.isLoggedIn()) {
                if (dstWallet!!.currency.equals(dstCurrency, ignoreCase = true)) {
                    // dstActiveBalance holds the destination wallet's active balance, shown in both
                    // the vertical and horizontal balance views.
                    dstActiveBalance = dstWallet!!.activeBalance.toDouble()
                    binding.buyBalanceTV.text = (AmountFormatter.format(
                        dstActiveBalance, CurrencyHelper.getAmountPattern(
                            dstCurrency!!
                        ), ValueType.AMOUNT, dstCurrency!!.isRialCurrency()
                    )
                            + " " + ViewUtils.getDisplayCurrency(dstCurrency!!).uppercase(
                        Locale.ROOT
                    ))
                    binding.buyBalanceTV2.text = (AmountFormatter.format(
                        dstActiveBalance, CurrencyHelper.getAmountPattern(
                            dstCurrency!!
                        ), ValueType.AMOUNT, dstCurrency!!.isRialCurrency()
                    )
                            + " " + ViewUtils.getDisplayCurrency(dstCurrency!!).uppercase(
                        Locale.ROOT
                    ))
                }
            } else {
                dstActiveBalance = 0.0
            }
        } else {
            dstActiveBalance = 0.0
        }

        // Source wallet balance

        if (srcWallet != null) {
            if (sessionManager!!.isLoggedIn()) {
                if (srcWallet!!.currency.equals(baseCurrency, ignoreCase = true)) {
                    // srcActiveBalance holds the source wallet's active balance. Its label uses the
                    // raw base currency code in upper case, not ViewUtils.getDisplayCurrency.
                    srcActiveBalance = srcWallet!!.activeBalance.toDouble()
                    binding.sellBalanceTV.text = (AmountFormatter.format(
                        srcActiveBalance, CurrencyHelper.getAmountPattern(
                            baseCurrency!!
                        ), ValueType.AMOUNT, baseCurrency!!.isRialCurrency()
                    )
                            + " " + baseCurrency!!.uppercase(
                        Locale.ROOT
                    ))
                    binding.sellBalanceTV2.text = (AmountFormatter.format(
                        srcActiveBalance, CurrencyHelper.getAmountPattern(
                            baseCurrency!!
                        ), ValueType.AMOUNT, baseCurrency!!.isRialCurrency()
                    )
                            + " " + baseCurrency!!.uppercase(
                        Locale.ROOT
                    ))
                }
            } else {
                srcActiveBalance = 0.0
            }
        } else {
            srcActiveBalance = 0.0
        }
    }


    /**
     * Creates one adapter per side and binds each to both layouts' lists. Tapping a row vibrates
     * and writes that row's price string into both price inputs. activity!! throws if the fragment
     * is not attached.
     */
    private fun setupOrderBooks() {
        buyAdapter = OrderBookAdapter(
            activity!!,
            ArrayList(),
            Order.SIDES.buy,
            false,
            object : OrderBookAdapter.OnPriceSelectedListener {
                override fun onPriceSelected(price: String) {
                    App.getInstance().vibrate(40)
                    binding.priceInput.edittext.setText(price)
                    binding.priceInput2.edittext.setText(price)
                }
            })
        binding.buyOrdersList.setAdapter(buyAdapter)
        binding.buyOrdersList2.setAdapter(buyAdapter)

        sellAdapter = OrderBookAdapter(
            activity!!,
            ArrayList(),
            Order.SIDES.sell,
            false,
            object : OrderBookAdapter.OnPriceSelectedListener {
                override fun onPriceSelected(price: String) {
                    App.getInstance().vibrate(40)
                    binding.priceInput.edittext.setText(price)
                    binding.priceInput2.edittext.setText(price)
                }
            })
        binding.sellOrdersList.setAdapter(sellAdapter)
        (binding.sellOrdersList.getLayoutManager() as LinearLayoutManager).setStackFromEnd(true)
        binding.sellOrdersList2.setAdapter(sellAdapter)
        (binding.sellOrdersList2.getLayoutManager() as LinearLayoutManager).setStackFromEnd(true)
    }


    /**
     * Labels read "buy" or "sell" followed by the coin's name, resolved from the lower-cased base.
     * The sell buttons also get the sell progress drawable.
     */
    private fun updateBuySellLabels(baseCurrency: String) {
        binding.buyButtonContent.label.text = String.format(
            "%s %s",
            getString(R.string.buy),
            CoinNameResolver.getCoinName(requireActivity(), baseCurrency.lowercase(Locale.getDefault()))
        )
        binding.buyButtonContent2.label.text = String.format(
            "%s %s",
            getString(R.string.buy),
            CoinNameResolver.getCoinName(requireActivity(), baseCurrency.lowercase(Locale.getDefault()))
        )

        binding.sellButtonContent.progressBar.setProgressDrawable(
            requireContext().getResources()
                .getDrawable(R.drawable.custom_progressbar_sell)
        )
        binding.sellButtonContent.label.text = String.format(
            "%s %s", binding.sellButtonContent.label.getContext().getString(R.string.sell),
            CoinNameResolver.getCoinName(requireActivity(), baseCurrency.lowercase(Locale.getDefault()))
        )

        binding.sellButtonContent2.progressBar.setProgressDrawable(
            requireContext().getResources()
                .getDrawable(R.drawable.custom_progressbar_sell)
        )
        binding.sellButtonContent2.label.text = String.format(
            "%s %s", binding.sellButtonContent2.label.getContext().getString(R.string.sell),
            CoinNameResolver.getCoinName(requireActivity(), baseCurrency.lowercase(Locale.getDefault()))
        )

    }


    private fun setupSellButtons() {
        binding.btnSell.setOnClickListener(View.OnClickListener { v: View? -> placeOrder(Order.SIDES.sell) })

        binding.btnSell2.setOnClickListener(View.OnClickListener { v: View? ->
            placeOrder(
                Order.SIDES.sell
            )
        })

    }



    /**
     * Mirror of markSellTabActive for the buy side: the buy tab tint is cleared, the sell tab is
     * tinted, and the buy balance, buy button and minimum purchase label are shown in the current
     * layout only.
     */
    private fun markBuyTabActive() {
        if (orientation.equals("vertical", ignoreCase = true)) {
            binding.bckTabBuy.setColorFilter(Color.TRANSPARENT)
            binding.tabBuyText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
            binding.bckTabSell.setColorFilter(
                resolveThemeAttribute(
                    binding.bckTabSell.getContext(), R.attr.colorDialogBackground
                )
            )
            binding.tabSellText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange2
                )
            )

            ViewUtils.show(binding.buyBalanceTV)
            ViewUtils.hide(binding.sellBalanceTV)
            binding.minimumAmountLabel.text = getString(R.string.minimum_purchase)

            ViewUtils.show(binding.btnBuy)
            ViewUtils.hide(binding.btnSell)
        } else if (orientation.equals("horizontal", ignoreCase = true)) {
            binding.bckTabBuy2.setColorFilter(Color.TRANSPARENT)
            binding.bckTabSell2.setColorFilter(
                resolveThemeAttribute(
                    binding.bckTabSell2.getContext(), R.attr.colorDialogBackground
                )
            )
            binding.tabBuyText2.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )

            binding.tabSellText2.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange2
                )
            )
            ViewUtils.show(binding.buyBalanceTV2)
            ViewUtils.hide(binding.sellBalanceTV2)
            binding.minimumAmountLabel2.text = getString(R.string.minimum_purchase)

            ViewUtils.show(binding.btnBuy2)
            ViewUtils.hide(binding.btnSell2)
        }
    }


    /**
     * Opens MarketActivity with a data URI that ends in the base and quote joined by a hyphen,
     * e.g. btc-rls.
     */
    private fun openExchangeMarket(view: View?) {
        val callIntent = Intent(requireActivity(), MarketActivity::class.java)
        callIntent.setData(Uri.parse("https://market.example/panel/exchange/" + baseCurrency + "-" + dstCurrency))
        startActivity(callIntent)
    }


    private fun updateChangePercent(percent: Float) {
        if (percent == 0f) {
            binding.changePercentText.text = ""
            binding.changePercentText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange2
                )
            )
        } else if (percent < 0) {
            binding.changePercentText.text = "-"
            binding.changePercentText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRedText
                )
            )
        } else {
            binding.changePercentText.text = "+"
            binding.changePercentText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_up_text
                )
            )
        }
        if (percent == -100f) {
            binding.changePercentText.text = "--"
        } else {
            binding.changePercentText.append(
                String.format(
                    "%s%%",
                    DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
                        .format(Math.abs(percent.toString().toDouble()))
                )
            )
        }
    }

    private var selectedLeverage = 0



    private fun onSettingsClick(view: View) {
        // The result returns through resultLauncher. It must be initialised before a click, or
        // the lateinit access throws.
        resultLauncher.launch(
            Intent(requireContext(), TradeSettingActivity::class.java)
                .putExtra("src", "spot")
        )
    }


    private fun setIncludedLayoutsEnabled(enabled: Boolean) {
        // submitOrder turns these four roots off while a request is in flight and back on in
        // either callback.
        binding.includeLayout1.root.isEnabled = enabled
        binding.includeLayout3.root.isEnabled = enabled
        binding.includeLayout2.root.isEnabled = enabled
        binding.includeLayout4.root.isEnabled = enabled
    }


    private fun setupSideTabs() {
        // تب خرید

        binding.buyButton.setOnClickListener { onBuyButtonClick2(it) }
        binding.buyTab.setOnClickListener { onBuyTabClick2(it) }

        // تب فروش
        binding.sellButton.setOnClickListener { onSellButtonClick2(it) }
        binding.sellTab.setOnClickListener { onSellTabClick2(it) }

        // The "side" argument decides the starting tab: null leaves the tabs as the layout draws
        // them, "buy" selects buy, and any other value selects sell.
        arguments?.let {
            side = it.getString("side")
        }
        side = when (side) {
            null -> {
                side
            }

            Order.SIDES.buy -> {
                clearFormInputs()
                markBuyTabActive()
                hideUnavailableViews()
                Order.SIDES.buy
            }

            else -> {
                clearFormInputs()
                markSellTabActive()
                hideUnavailableViews()
                Order.SIDES.sell
            }
        }


    }


    /**
     * Each side switch empties the form first, so values entered for one side are not carried over
     * to the other.
     */
    private fun onBuyButtonClick2(view: View) {
        clearFormInputs()
        markBuyTabActive()
        hideUnavailableViews()
        side = Order.SIDES.buy
    }





    private fun onBuyTabClick2(view: View) {
        clearFormInputs()
        markBuyTabActive()
        hideUnavailableViews()
        side = Order.SIDES.buy

    }


    private fun updateMinOrderLabels() {
        // Only rls and usdt quotes get a minimum label; for any other quote both labels keep their
        // previous text.
        if (dstCurrency == "rls") {
            val minToman = sessionManager!!.minTomanOrder.toDouble()
            val currencyName = CurrencyHelper.getDisplayName(dstCurrency!!)

            val formattedText = AmountFormatter.format(
                minToman,
                currencyName,
                ValueType.AMOUNT,
                dstCurrency!!.isRialCurrency()
            ) + " ${dstCurrency!!.toDisplayCurrency().uppercase(Locale.ROOT)}"
            binding.minOrderLabel.text = formattedText
            // 2. برای minOrderLabel2
            val minToman2 = sessionManager!!.minTomanOrder.toDouble()
            val currencyName2 = CurrencyHelper.getDisplayName(dstCurrency!!)

            val formattedText2 = AmountFormatter.format(
                minToman2,
                currencyName2,
                ValueType.AMOUNT,
                dstCurrency!!.isRialCurrency()
            ) + " ${dstCurrency!!.toDisplayCurrency().uppercase(Locale.ROOT)}"
            binding.minOrderLabel2.text = formattedText2
        }

        if (dstCurrency == "usdt") {
            // 1. برای minOrderLabel
            val minUsdt = sessionManager!!.minUsdtOrder.toDouble()
            val currencyName = CurrencyHelper.getDisplayName(dstCurrency!!)

            val formattedText = AmountFormatter.format(
                minUsdt,
                currencyName,
                ValueType.AMOUNT,
                dstCurrency!!.isRialCurrency()
            ) + " ${dstCurrency!!.uppercase(Locale.ROOT)}"
            binding.minOrderLabel.text = formattedText

            // 2. برای minOrderLabel2
            val minUsdt2 = sessionManager!!.minUsdtOrder.toDouble()
            val currencyName2 = CurrencyHelper.getDisplayName(dstCurrency!!)

            val formattedText2 = AmountFormatter.format(
                minUsdt2,
                currencyName2,
                ValueType.AMOUNT,
                dstCurrency!!.isRialCurrency()
            ) + " ${dstCurrency!!.uppercase(Locale.ROOT)}"
            binding.minOrderLabel2.text = formattedText2
        }
    }




    private fun onSellButtonClick2(view: View) {
        clearFormInputs()
        markSellTabActive()
        hideUnavailableViews()
        side = Order.SIDES.sell

    }


    private fun onSellTabClick2(view: View) {
        clearFormInputs()
        markSellTabActive()
        hideUnavailableViews()
        side = Order.SIDES.sell


    }



    private fun updatePair(base: String, quote: String, tradePrice: Float) {
        // Set so that the first price of the new pair is shown in white, not compared with the old
        // pair's last price.
        isFirstLoad = true
        var dst = quote
        binding.priceInfo.text = ""
        binding.priceInfo2.text = ""
        baseCurrency = base
        openOrdersFragment.setFilters(base, quote)

        openOrdersFragment.refresh()

        // A toman quote is stored as "rls"; the local dst keeps the caller's spelling for the
        // labels.
        dstCurrency = if (quote == "irt") "rls" else quote
        // The testnet dialog is shown for base "shib" until the user has confirmed it once.
        if (base == "shib") {
            if (!sessionManager!!.isConfirmTestnet()) {
                showTestnetDialog()
            }
        }

        if (base.equals("pmn", true) || base.equals("dai", true)) {
            binding.infoRow.visibility = View.GONE
        } else {

            // The info row is also hidden below API level 24 (Android N).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                binding.infoRow.visibility = View.GONE
            } else {
                binding.infoRow.visibility = View.VISIBLE
            }
        }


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
        // The order form's amount fields, which placeOrder and submitOrder read, take the pair's
        // amount precision too (a 0.004 typed at the default two decimals would read as 0).
        binding.amountInput.setup(baseCurrency!!, dstCurrency!!, ValueType.AMOUNT)
        binding.amountInput2.setup(baseCurrency!!, dstCurrency!!, ValueType.AMOUNT)
        binding.amountInputHorizontal.setup(baseCurrency!!, dstCurrency!!, ValueType.AMOUNT)
        // So do the price fields they read, in toman: the amount slider writes the best ask (rials) there.
        binding.priceInput.setup(baseCurrency!!, dstCurrency!!, ValueType.PRICE)
        binding.priceInput2.setup(baseCurrency!!, dstCurrency!!, ValueType.PRICE)
        // and the totals, stop and stop-limit prices (a field not set up shows no unit and takes rials as toman)
        for (field in listOf(binding.totalInput, binding.totalInput2, binding.stopPriceInput, binding.stopPriceInput2,
                binding.stopLimitPriceInput, binding.stopLimitPriceInput2)) field.setup(baseCurrency!!, dstCurrency!!, ValueType.PRICE)
        binding.inputTotal.setup(baseCurrency!!, dstCurrency!!, ValueType.PRICE)
        binding.inputTotal2.setup(baseCurrency!!, dstCurrency!!, ValueType.PRICE)

        // The old pair's rows are dropped before the new pair's book arrives.
        clearOrderBooks()

        // The dst local still holds the caller's quote. It is mapped back to "irt" so that price
        // labels show toman even when the caller passed "rls".
        if (dst == "rls") {
            dst = "irt"
        }

        clearFormInputs()
        updateMarketHeader(base, dst, tradePrice)

        updateBuySellLabels(base)
        binding.amountLabel.text =
            getString(R.string.amount) + "\n(" + base.uppercase() + ")"
        binding.amountLabel2.text =
            getString(R.string.amount) + "\n(" + base.uppercase() + ")"
        binding.amountLabel3.text =
            getString(R.string.amount) + "\n(" + base.uppercase() + ")"
        binding.priceLabel.text = getString(R.string.price) + "\n(" + dst.uppercase() + ")"
        binding.priceLabel2.text = getString(R.string.price) + "\n(" + dst.uppercase() + ")"


        // Each updatePair adds a new observer, and earlier ones stay registered until the view is
        // destroyed, so each callback compares the wallet's currency with the current pair and
        // ignores others. A null wallet is replaced by a zero-balance wallet of the current base.
        orderBookState!!.getWallet(baseCurrency).observe(viewLifecycleOwner) { wallet ->
            if (wallet != null) {
                val shownBase = baseCurrency!!
                if (!shownBase.equals(wallet.currency, true)) return@observe
                srcWallet = wallet
                updateBalances()
                updateMinOrderLabels()
            } else {
                srcWallet = Wallet(0, baseCurrency!!, 0.0, 0.0, 0.0, 0.0)
                updateBalances()
                updateMinOrderLabels()
            }

        }
        // The quote-side observer follows the same rules, with a zero-balance wallet of the
        // current quote as the null fallback.
        orderBookState!!.getWallet(dstCurrency).observe(viewLifecycleOwner) { wallet ->
            if (wallet != null) {
                val shownDst = dstCurrency!!
                if (!shownDst.equals(wallet.currency, true)) return@observe
                dstWallet = wallet
                updateBalances()
                updateMinOrderLabels()
            } else {
                dstWallet = Wallet(0, dstCurrency!!, 0.0, 0.0, 0.0, 0.0)
                updateBalances()
                updateMinOrderLabels()
            }
        }

        // Points the order book feed at the new pair; the next poll fetches its rows.
        orderBookViewModel!!.setSymbols(listOf(baseCurrency,dstCurrency))



        // Fetches fresh balances for the new pair; the wallet observers above then update the
        // labels.
        orderBookState!!.updatePairBalances(baseCurrency, dstCurrency)
        openOrdersFragment.refresh()


    }








    private fun onRefreshTick() {
        // Nothing refreshes while logged out. When logged in, marketStatsViewModel must already be
        // set or this throws.
        if (sessionManager!!.isLoggedIn()) {
            orderBookState!!.updatePairBalances(baseCurrency, dstCurrency)
            openOrdersFragment.refresh()
            marketStatsViewModel!!.fetchMarketStats()
        }
    }
}
