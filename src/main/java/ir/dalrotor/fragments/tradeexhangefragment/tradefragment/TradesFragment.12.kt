package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import adapters.OrderTypeAdapter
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
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import callbacks.OrderBookCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTradesBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.assetsfragment.AssetsFragment
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.openordersfragment.OpenOrdersFragment
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.customviews.CustomSlider
import ir.dalrotor.utils.getColorFromAttr
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.toDisplayCurrency
import ir.dalrotor.utils.toMarketSuffix
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import market.nobitex.testnet.R
import navigation.MainTab
import viewmodels.CandleViewModel
import viewmodels.OrderBookViewModel
import viewmodels.StakingViewModel2
import viewmodels.WalletViewModel

@AndroidEntryPoint
class TradesFragment : Hilt_TradesFragment(), AppBarLayout.OnOffsetChangedListener {

    private lateinit var binding: FragmentTradesBinding

    private var baseCurrency: String? = null
    private var dstCurrency: String? = null
    private var orderBookViewModel: OrderBookViewModel? = null
    private var candleChart: CandleViewModel? = null

    @Inject
    @JvmField
    var sessionManager: SessionManager? = null

    private var dialog: AlertDialog? = null

    private lateinit var buyInputField: InputField
    private lateinit var sellInputField: InputField
    private var lastPrice = 0.0

    private var isProcessing = false

    private var marketStat: MarketStat? = null

    private val openOrdersFragment = OpenOrdersFragment()

    private var orientation: String = "vertical"
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private val viewModel: StakingViewModel2 by activityViewModels()

    private var mainActivity: MainActivity? = null

    private var orderBookViewModel2: WalletViewModel? = null
    private lateinit var buyAdapter: OrderBookAdapter

    private var getHorizontalLayout = 2
    private var getOrderType = 0
    private var selectedIndex = 0

    private var autoRefreshTimer: OrderTypeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These view models belong to this fragment, unlike StakingViewModel2, which is shared
        // with the activity.
        orderBookViewModel = ViewModelProviders.of(this).get(OrderBookViewModel::class.java)
        candleChart = ViewModelProviders.of(this).get(CandleViewModel::class.java)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh works only while the app bar is fully expanded, so scrolling the
        // collapsed content does not start a refresh.
        binding.swipeRefresh.isEnabled = verticalOffset == 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTradesBinding.inflate(inflater, container, false)
        val root = binding.root

        // Read before setLayoutOrientation below, which applies it.
        orientation = sessionManager!!.layoutOrientation

        binding.appBar.addOnOffsetChangedListener(this)
        updateArrowRotations()
        setupOrderBooks()
        addPlaceholderOrders()
        setupSliders()
        observeOrderBook()
        mainActivity = activity as MainActivity?
        orderBookViewModel2 = ViewModelProviders.of(this).get(WalletViewModel::class.java)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, while
        // the fragment may live on.
        orderBookViewModel2!!.getWallets().observe(viewLifecycleOwner) { wallets ->
            updateOrders(wallets)
        }
        setupFirstButton()
        setupOrderTypes()
        setupTabs()
        setupSecondButton()
        setupClickListeners5()
        setupRefreshListener()
        hideUnavailableViews()
        setLayoutOrientation(orientation)
        val marketPair = sessionManager!!.marketPair
        // The session's market pair holds the base currency at index 0 and the destination
        // currency at index 1.
        updatePair(
            marketPair[0],
            marketPair[1],
            0.0f
        )
        setupClickListeners()
        bindInputWatchers()
        updateBuySellLabels(marketPair[0])
        clearPendingState()
        setupThirdButton()
        setupClickListeners3()
        setupClickListeners2()
        bindClickListeners()
        setupClickListeners4()
        bindAuthorizeClickListeners()
        setupFourthButton()
        subscribeMarketPair()
        setupTabs2()
        // Started last, so every field the loops read is set by then.
        setupPeriodicCalls()
        observeLiveData()
        updateDayChange()
        return root
    }

    fun setupPeriodicCalls() {
        // Every 30 seconds, while the trades tab is shown
        lifecycleScope.b {
            while (true) {
                // The tab is checked on each pass, so refreshing pauses on other tabs and resumes
                // without restarting the loop.
                if ((requireActivity() as MainActivity).currentTab == MainTab.TRADES) {
                    candleChart!!.refresh()
                    orderBookViewModel2!!.fetchWallets(baseCurrency, dstCurrency)
                }
                // The delay comes after the check, so the first refresh happens at once.
                delay(30000)
            }
        }
        // Every 5 seconds, while the trades tab is shown
        lifecycleScope.b {
            while (true) {
                if ((requireActivity() as MainActivity).currentTab == MainTab.TRADES) {
                    subscribeOrderBook()
                    refreshAll()
                    refreshOrders2()
                }
                delay(5000)
            }
        }
    }

    fun updateOpenOrdersBadge(count: String) {
        // When the tabs were never added (logged out), getTabAt returns null and nothing is
        // changed.
        binding.tabLayout.getTabAt(0)?.text = getString(R.string.open_orders, count)
    }

    fun subscribeOrderBook() {
        orderBookViewModel!!.getOrderBook(
            baseCurrency,
            dstCurrency,
            object : OrderBookCallback {
                override fun onOrderBookUpdate(orderbook: List<Order>, minVolumeS: Double) {
                    // A price of 0.0 means no price yet. The text and colour stay as they are, but
                    // the refresh spinner is still stopped and the book still drawn.
                    if (minVolumeS != 0.0) {
                        // The first price after isAutoScroll is set is shown in neutral white
                        // instead of being compared with an old minVolume.
                        if (isAutoScroll == true) {
                            binding.tvLastPrice.setTextColor(
                                requireContext().getColorFromAttr(R.attr.colorWhite)
                            )
                            binding.tvLastPriceHorizontal.setTextColor(
                                requireContext().getColorFromAttr(R.attr.colorWhite)
                            )
                            isAutoScroll = false
                        } else {
                            // The colour changes only when the price moves: green if it rose, red
                            // if it fell. An equal price keeps the previous colour.
                            if (minVolume != minVolumeS) {
                                if (minVolume < minVolumeS) {
                                    binding.tvLastPrice.setTextColor(resources.getColor(R.color.new_green))
                                    binding.tvLastPriceHorizontal.setTextColor(resources.getColor(R.color.new_green))
                                } else {
                                    binding.tvLastPrice.setTextColor(resources.getColor(R.color.colorRedText))
                                    binding.tvLastPriceHorizontal.setTextColor(resources.getColor(R.color.colorRedText))
                                }
                            }
                        }

                        // Stored before display so the next update compares against this price.
                        minVolume = minVolumeS
                        val price = AmountFormatter.format(
                            minVolume,
                            CurrencyHelper.getPrecision("${baseCurrency}${dstCurrency!!.toMarketSuffix()}"),
                            ValueType.PRICE,
                            dstCurrency!!.toDisplayCurrency()
                        )

                        binding.tvLastPrice.text = price
                        binding.tvLastPriceHorizontal.text = price
                    }

                    // Cleared on every update, even without a price, so the spinner never stays
                    // on.
                    binding.swipeRefresh.isRefreshing = false
                    updateOrderBook(orderbook)
                }
            })
    }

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

        // The resume button's style follows the agreement checkbox.
        checkbox.setOnCheckedChangeListener { button, isChecked ->
            applyToggleButtonStyle(resume, button, isChecked)
        }

        resume.setOnClickListener {
            confirmAndDismissDialog(it)
        }

        builder.setView(dialogView)
        dialog = builder.create()
        val window = dialog!!.window!!
        // A transparent window lets the dialog layout's own background and shape show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be dismissed with back or an outside tap; only the resume button
        // closes it.
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

    fun setupSliders() {
        binding.sliderBuy.setChangeListener(object : CustomSlider.ValueChangeListener {
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                // Dragging a slider turns pull-to-refresh off so the gesture is not taken as a
                // refresh.
                binding.swipeRefresh.isEnabled = false
                // The slider gives a percentage. For example, 25 becomes 0.25 of the amount.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        activity

        // The result extra must have the form "BASE / DST / value". For example, "BTC / USDT /
        // 1.5" gives base "btc", dst "usdt" and value 1.5. A missing extra, fewer than three parts
        // or a non-numeric value throws.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val pair = data!!.getStringExtra("marketPair")!!

            val split = pair.split(" / ").toTypedArray()
            val base = split[0].lowercase(Locale.getDefault())
            val dst = split[1].lowercase(Locale.getDefault())
            val value = split[2].toFloat()

            updatePair(base, dst, value)
        }
    }

    fun setupTabs2() {
        // Only logged-in users get the order and portfolio tabs. Otherwise the tab container is
        // hidden.
        if (sessionManager!!.isLoggedIn) {
            val tabs = ArrayList<TabModel>().apply {
                // Open orders must stay at position 0, because updateOpenOrdersBadge rewrites the
                // title of tab 0. The count starts at "0".
                add(TabModel(getString(R.string.open_orders, "0"), openOrdersFragment))
                add(TabModel(getString(R.string.portfolio), AssetsFragment()))
            }

            val adapter = TabPagerAdapter(this, tabs)
            binding.viewPager.adapter = adapter

            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position ->
                setTabTitle(tabs, tab, position)
            }.attach()
        } else {
            binding.clTabs.hide()
        }
    }

    private fun setupClickListeners() {
        binding.btnFavorite.setOnClickListener { onFavoriteClick(it) }
    }
}
