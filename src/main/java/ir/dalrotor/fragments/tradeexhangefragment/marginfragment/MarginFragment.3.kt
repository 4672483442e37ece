package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.b_2
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.assetsfragment.MarginAssetsFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment.MarginOpenOrderFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.positionfragment.PositionFragment
import ir.dalrotor.models.Order
import ir.dalrotor.models.OrderType
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.getColorFromAttr
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.toMarketCurrency
import ir.dalrotor.utils.toPriceStyle
import javax.inject.Inject
import market.nobitex.testnet.R
import sj.MarketSubscriber
import sj.OrderBookSubscriber
import uh.OrderTypeAdapter
import vh.OrderBookCallback

@AndroidEntryPoint
class MarginFragment : Hilt_MarginFragment(), AppBarLayout.h_2 {

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance.
     */
    private val viewModel: MarginViewModel by activityViewModels()

    private val openOrderFragment = MarginOpenOrderFragment()

    // Order book
    private var buyAdapter: OrderBookAdapter? = null
    private var sellAdapter: OrderBookAdapter? = null

    // Pair info
    private var baseCurrency = "BTC"
    private var quoteCurrency = "RLS"

    // State
    private var orderType = 0
    private var horizontalMode = 0
    var currentPrice = 0.0
    private var priceDiffPercent = 0
    var orderTypes = ArrayList<OrderType>()

    private var marginRules: OrderTypeAdapter? = null

    @Inject
    lateinit var marginAccount: SessionManager

    private var leverage: Double = 0.0
    private var dialog: b_2? = null
    private var askAdapter: InputField? = null
    private var lastPrice: Double = 0.0
    private var autoRefresh: Boolean = true
    private var defaultLeverage = 0
    private var marketSubscriber: MarketSubscriber? = null
    private var bottomSheetBinder: OrderBookSubscriber? = null
    var resetOnChange: Boolean = false

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val src = result.data?.extras?.getString("src")
                val orientation = result.data?.extras?.getString("orientation", "")
                // Only results tagged with the "margin" source change the layout. Results from
                // other screens are ignored.
                if (src != null && src == "margin") {
                    // src is non-null here, so extras exist. getString with a default of "" then
                    // cannot return null, which makes the !! hold.
                    applyLayoutMode(orientation!!)
                }
            }
        }

    // Shows only the sell side of the order book
    private fun onOrderBookTabClick(view: View) {
        binding.btnOrderBookAll.alpha = 0.4f
        binding.btnOrderBookBuy.alpha = 0.4f
        binding.btnOrderBookSell.alpha = 1f
        binding.rvBuyOrders.isVisible = false
        binding.rvSellOrders.isVisible = true
        // Both sides are capped at 12 rows even though only the sell list is visible.
        buyAdapter!!.setItemLimit(12)
        sellAdapter!!.setItemLimit(12)
    }

    private fun subscribeOrderBook() {
        bottomSheetBinder!!.subscribe(
            baseCurrency,
            quoteCurrency,
            object : OrderBookCallback {
                override fun onOrderBook(orderbook: List<Order>, lastPrice: Double) {
                    // A last price of 0.0 is treated as "no trade price". The header and colours
                    // stay untouched, but the book below is still distributed.
                    if (lastPrice != 0.0) {
                        // After resetOnChange is set, the next price paints white and clears the
                        // flag. Later updates paint green when the price rises and red when it
                        // falls. An unchanged price keeps the previous colour.
                        if (resetOnChange) {
                            binding.tvLastPrice.setTextColor(
                                requireContext().getColorFromAttr(R.attr.colorWhite)
                            )
                            binding.tvLastPriceAlt.setTextColor(
                                requireContext().getColorFromAttr(R.attr.colorWhite)
                            )
                            resetOnChange = false
                        } else if (currentPrice != lastPrice) {
                            if (currentPrice < lastPrice) {
                                binding.tvLastPrice.setTextColor(
                                    ContextCompat.getColor(requireContext(), R.color.new_green)
                                )
                                binding.tvLastPriceAlt.setTextColor(
                                    ContextCompat.getColor(requireContext(), R.color.new_green)
                                )
                            } else {
                                binding.tvLastPrice.setTextColor(
                                    ContextCompat.getColor(requireContext(), R.color.colorRedText)
                                )
                                binding.tvLastPriceAlt.setTextColor(
                                    ContextCompat.getColor(requireContext(), R.color.colorRedText)
                                )
                            }
                        }
                        // This must run after the comparison above, because the colour depends on
                        // the old value.
                        currentPrice = lastPrice

                        val rialValue = AmountFormatter.format(
                            currentPrice,
                            CurrencyHelper.getSystemCurrency(
                                baseCurrency + quoteCurrency.toMarketCurrency()
                            ),
                            ValueType.PRICE,
                            quoteCurrency.toPriceStyle()
                        )

                        binding.tvLastPrice.text = rialValue
                        binding.tvLastPriceAlt.text = rialValue
                    }

                    // The pull-to-refresh spinner stops on every update, including ones with a
                    // zero price.
                    binding.swipeRefresh.isRefreshing = false
                    distributeOrders(orderbook)
                }
            })
    }

    private fun updatePairHeader(base: String, quote: String, change24h: Float) {
        binding.tvPairSymbol.text = String.format(
            "%s / %s",
            AmountFormatter.formatSymbol(base.uppercase()),
            quote.uppercase()
        )

        binding.tvPairName.text =
            CoinNameResolver.getCoinName(requireContext(), base.lowercase()) + " / " +
                    CoinNameResolver.getCoinName(requireContext(), quote.lowercase())

        Glide.with(requireActivity())
            .load("https://cdn.market.example/crypto/" + base.lowercase() + ".png")
            .g(d4.j_2.a)
            .into(binding.ivBaseIcon)

        Glide.with(requireActivity())
            .load("https://cdn.market.example/crypto/" + quote.lowercase() + ".png")
            .g(d4.j_2.a)
            .into(binding.ivQuoteIcon)

        updatePriceChange(change24h)

        updateMarketInfo(base, quote)
    }

    private fun setupAdapters() {
        buyAdapter = OrderBookAdapter(
            requireActivity(),
            ArrayList(),
            Order.SIDES.buy,
            false,
            object : OrderBookAdapter.Listener {
                override fun onPriceClick(price: String?) {
                    // Both the regular and alternate price inputs are filled, so whichever layout
                    // is visible shows the tapped price.
                    App.getInstance().vibrate(40)
                    binding.inputPrice.getEdittext().setText(price)
                    binding.inputPriceAlt.getEdittext().setText(price)
                }
            })
        binding.rvBuyOrders.adapter = buyAdapter
        // One adapter backs both the regular and alternate list. A single setOrders call updates
        // both views.
        binding.rvBuyOrdersAlt.adapter = buyAdapter

        sellAdapter = OrderBookAdapter(
            requireActivity(), ArrayList(),
            Order.SIDES.sell,
            false,
            object : OrderBookAdapter.Listener {
                override fun onPriceClick(price: String?) {
                    App.getInstance().vibrate(40)
                    binding.inputPrice.getEdittext().setText(price)
                    binding.inputPriceAlt.getEdittext().setText(price)
                }
            })
        binding.rvSellOrders.adapter = sellAdapter
        (binding.rvSellOrders.layoutManager as LinearLayoutManager).D2(true)
        binding.rvSellOrdersAlt.adapter = sellAdapter
        (binding.rvSellOrdersAlt.layoutManager as LinearLayoutManager).D2(true)
    }

    // Average fill price for the given amount, walking the buy side of the book
    private fun calculateAveragePrice(amount: Double): Double {
        var price = 0.0
        when (amount) {
            0.0 -> return 0.0
            else -> {
                var buyValue = 0.0
                val ordersList = buyAdapter!!.getOrders()

                var x = 0.0
                var i = 0
                // Example: for amount 1.5 with orders (1 @ 100), (1 @ 110), (1 @ 120), the loop
                // stops after two orders with x = 2 and buyValue = 210.
                while (x < amount && i < ordersList.size) {
                    if (ordersList[i].amount == null) {
                        return 0.0
                    }
                    buyValue += ordersList[i].amount * ordersList[i].price.toDouble()
                    x += ordersList[i].amount.toDouble()
                    i++
                }
                if (i < ordersList.size) {
                    val remainingAmount = x - amount
                    // The overshoot is valued at the last consumed order's price and removed. In
                    // the example, 0.5 × 110 = 55 gives 155, and 155 / 1.5 ≈ 103.33.
                    buyValue -= (remainingAmount * ordersList[i - 1].price.toDouble())
                    price = (buyValue / amount)
                }
            }
        }
        return price
    }

    private fun setupClickListeners2() {
        binding.btnToggle.setOnClickListener(View.OnClickListener { v: View? -> this.onToggleClick() })
        binding.btnToggleAlt.setOnClickListener(View.OnClickListener { v: View? -> this.onToggleClick() })
    }

    private fun refreshData() {
        subscribeOrderBook()
        // Position and asset data are refreshed only for margin-enabled accounts. The order book
        // is always resubscribed.
        if (marginAccount.isMarginEnabled()) {
            refreshMarginData()
        }
    }

    private fun setupTabs() {
        if (marginAccount.isMarginEnabled()) {

            val modelList: ArrayList<TabModel> = ArrayList()
            modelList.add(TabModel(getString(R.string.open_orders, "0"), openOrderFragment))
            modelList.add(TabModel(getString(R.string.positions, "0"), PositionFragment()))
            modelList.add(TabModel(getString(R.string.portfolio), MarginAssetsFragment()))

            // Setup ViewPager
            val adapter = TabPagerAdapter(this, modelList)
            binding.viewPager.adapter = adapter
            // Three offscreen pages keep all three tabs alive, so switching tabs does not recreate
            // them.
            binding.viewPager.offscreenPageLimit = 3
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position -> tab.u(modelList[position].title) }.a()
        } else {
            binding.clTabs.hide()
        }

    }

    private fun addPlaceholderOrders() {
        var i = 0
        // Adds 11 empty rows (i = 0..10). The same Order instance goes into both sides.
        while (i <= 10) {
            val order = Order()
            buyAdapter!!.getOrders().add(order)
            sellAdapter!!.getOrders().add(order)
            i++
        }
    }

    private fun setupOrderTypes() {
        this.orderTypes.addAll(
            mutableListOf(
                OrderType(0, getString(R.string.order_limit), true),
                OrderType(1, getString(R.string.order_market), false),
                OrderType(2, getString(R.string.order_limit_stop), false)
            )
        )
        // The OCO option, with id 4, is offered only when either OCO flag is set. Its tab is shown
        // only in that case.
        if (marginAccount.isOcoEnabled() || marginAccount.isOcoBetaEnabled()) {
            orderTypes.add(OrderType(4, getString(R.string.oco), false))
            binding.oco.isVisible = true
        }
        marginRules = OrderTypeAdapter(
            requireContext(),
            orderTypes
        )
        binding.spinnerOrderType.adapter = marginRules

        binding.spinnerOrderType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // The id is used rather than the position, because OCO has id 4 at position 3.
                orderType = orderTypes[i].id

                // Order-type ids 2, 3 and 4 need the agreement. The agreement prompt is shown, but
                // selection still proceeds.
                if ((orderType == 2 || orderType == 3 || orderType == 4) &&
                    !marginAccount.hasAcceptedAgreement()
                ) {
                    showAgreement()
                }

                applyOrderType(orderType)
                syncOrderTypeTabs(orderType)
                // Only one order type is marked selected at a time.
                for (x in 0 until orderTypes.size) {
                    orderTypes[x].isSelected = false
                }
                orderTypes[i].isSelected = true
                updateOrderForm()
                refreshOrderSummary()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        binding.limitOrder.setOnClickListener { onLimitOrderClick() }
        binding.marketOrder.setOnClickListener { onMarketOrderClick() }
        binding.stopLimit.setOnClickListener { onStopLimitClick() }
        binding.oco.setOnClickListener { onOcoClick() }
    }

    private fun onLimitOrderClick() {
        // Tapping limit while limit is already active does nothing. The other order-type buttons
        // always reset the form.
        if (orderType != 0) {
            orderType = 0
            horizontalMode = 0
            highlightOrderTab(binding.limitOrder, binding.viewLimitOrder)
            updateOrderFormVisibility()
            resetOrderForm()
        }
    }

    private fun onStopLimitClick() {
        orderType = 2
        horizontalMode = 2
        highlightOrderTab(binding.stopLimit, binding.viewStopLimit)
        updateOrderFormVisibility()
        resetOrderForm()
    }

    private fun onOcoClick() {
        orderType = 4
        horizontalMode = 4
        if (!marginAccount.hasAcceptedAgreement()) {
            requestAgreement()
        }
        highlightOrderTab(binding.oco, binding.viewOCO)
        updateOrderFormVisibility()
        resetOrderForm()
    }

    private fun onMarketOrderClick() {
        orderType = 1
        horizontalMode = 1
        highlightOrderTab(
            binding.marketOrder, binding.viewMarketOrder
        )
        updateOrderFormVisibility()
        resetOrderForm()
    }

    private fun openMarketWebsite() {
        val intent = Intent(requireActivity(), MarketActivity::class.java)
        intent.data = Uri.parse("https://market.example/panel/exchange/" + baseCurrency + "-" + quoteCurrency)
        startActivity(intent)
    }

    private fun distributeOrders(orderbook: List<Order>) {
        // An empty snapshot is ignored, so the lists keep their previous rows, such as the
        // placeholders.
        if (orderbook.isEmpty()) return
        val buyOrders = ArrayList<Order>()
        val sellOrders = ArrayList<Order>()
        for (order in orderbook) {
            // The comparison is case-insensitive. Any side other than buy, including unknown
            // values, goes to the sell list.
            when (order.side.lowercase()) {
                Order.SIDES.buy -> buyOrders.add(order)
                else -> sellOrders.add(order)
            }
        }
        buyAdapter!!.setOrders(buyOrders)
        sellAdapter!!.setOrders(sellOrders)
    }

    companion object

}
