package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTradesBinding
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.TradesOrderHistoryActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.fragments.bottomsheets.LowBalanceSheetFragment
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog
import ir.dalrotor.models.Order
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import market.nobitex.testnet.R
import markets.MarketType
import orders.OrderTypeAdapter

@AndroidEntryPoint
class TradesFragment : Hilt_TradesFragment() , AppBarLayout.OnOffsetChangedListener {

    private lateinit var binding: FragmentTradesBinding


    private var side: String? = null
    private var hasPendingOrder = false

    private var dayChange = 0.0

    private var orderType = 0
    private var sellAdapter: OrderBookAdapter? = null
    private var buyAdapter: OrderBookAdapter? = null
    private var horizontalLayoutMode = 0
    private var firstTabIndex = 0
    private var baseCurrency: String? = null
    private var dstCurrency: String? = null
    private var autoRefreshTimer: OrderTypeAdapter? = null

    private var orientation: String =
        "vertical"

    private var mainActivity: MainActivity? = null
    private var asks: InputField? = null
    private var dialog: AlertDialog? = null

    @Inject
    @JvmField
    var sessionManager: SessionManager? = null


    private fun notifyOrdersObserver(observer: (Any?) -> Unit, value: Any?) {
        observer(value)
    }

    /**
     * Fills the limit price only when dayChange is nonzero. The market symbol is the base currency
     * joined with the quote symbol of dstCurrency, which must be non-null here.
     */
    private fun fillLimitPriceField(fragment: TradesFragment, view: View) {
        if (fragment.dayChange != 0.0) {
            App.getInstance().vibrate(40)
            fragment.binding.limitPriceInput.getEdittext().setText(
                AmountFormatter.formatAmount(
                    fragment.dayChange, CurrencyHelper.toMarketSymbol(
                        fragment.baseCurrency + ViewUtils.quoteSymbol(
                            fragment.dstCurrency!!
                        )
                    ), ValueType.PRICE, ViewUtils.quoteFormat(
                        fragment.dstCurrency!!
                    )
                )
            )
        }
    }

    private fun notifyPriceObserver(observer: (Any?) -> Unit, value: Any?) {
        observer(value)
    }

    /**
     * Applies the same rule as the limit field, but writes to the stop price input.
     */
    private fun fillStopPriceField(fragment: TradesFragment, view: View) {
        if (fragment.dayChange != 0.0) {
            App.getInstance().vibrate(40)
            fragment.binding.stopPriceInput.getEdittext().setText(
                AmountFormatter.formatAmount(
                    fragment.dayChange, CurrencyHelper.toMarketSymbol(
                        fragment.baseCurrency + ViewUtils.quoteSymbol(
                            fragment.dstCurrency!!
                        )
                    ), ValueType.PRICE, ViewUtils.quoteFormat(
                        fragment.dstCurrency!!
                    )
                )
            )
        }
    }

    private fun notifyStateObserver(observer: (Any?) -> Unit, value: Any?) {
        observer(value)
    }

    /**
     * The field is updated before onOrientationChanged runs, so that callback sees the new value.
     * The match is case-insensitive, and anything other than "vertical" selects the horizontal
     * layout.
     */
    private fun setLayoutOrientation(newOrientation: String) {
        orientation = newOrientation

        onOrientationChanged()

        if (orientation.equals("vertical", true)) {
            binding.verticalLayout.visibility = View.VISIBLE
            binding.horizontalLayout.visibility = View.GONE
            // Each layout restores its own remembered order type.
            orderType = firstTabIndex
        } else {
            binding.verticalLayout.visibility = View.GONE
            binding.horizontalLayout.visibility = View.VISIBLE
            orderType = horizontalLayoutMode
        }
    }

    private fun applyToggleButtonStyle(
        btnResume: MaterialButton,
        fragment: TradesFragment,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // The button is enabled only while the toggle is checked.
        if (isChecked) {
            btnResume.setTextColor(
                fragment.p2().resources.getColor(
                    R.color.colorWhite
                )
            )
            btnResume.setBackgroundColor(
                fragment.p2().resources.getColor(
                    R.color.colorPrimary
                )
            )
            btnResume.setEnabled(true)
        } else {
            btnResume.setTextColor(
                fragment.p2().resources.getColor(
                    R.color.colorBlack
                )
            )
            btnResume.setBackgroundColor(
                fragment.p2().resources.getColor(
                    R.color.lightGrey
                )
            )
            btnResume.setEnabled(false)
        }
    }

    /**
     * Login and register both open AuthorizeActivity.
     */
    private fun bindAuthorizeClickListeners() {
        val fragment = this
        binding.loginButton.setOnClickListener { view -> onLoginButtonClicked(fragment, view) }
        binding.registerButton.setOnClickListener { view -> onRegisterButtonClicked(fragment, view) }
    }

    private fun confirmAndDismissDialog(fragment: TradesFragment, view: View) {
        // Acceptance is stored before the dialog is dismissed. This needs dialog to be set.
        fragment.sessionManager!!.setWarningAccepted(true)
        fragment.dialog!!.dismiss()
    }

    private fun onLoginButtonClicked(fragment: TradesFragment, view: View) {
        fragment.startActivity(
            Intent(
                fragment.p2(),
                AuthorizeActivity::class.java
            )
        )
    }

    private fun onRegisterButtonClicked(fragment: TradesFragment, view: View) {
        fragment.startActivity(
            Intent(
                fragment.p2(),
                AuthorizeActivity::class.java
            )
        )
    }

    private fun hideKeyboard() {
        val inputMethodManager = p2()!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(s2()!!.windowToken, 0)
    }

    private fun openMarketSelector(fragment: TradesFragment, view: View) {
        val cryptoMarketSelectorDialog = CryptoMarketSelectorDialog(MarketType.SPOT)
        cryptoMarketSelectorDialog.d3(fragment.B0(), cryptoMarketSelectorDialog.P0())
    }

    private fun showLowBalanceSheet() {
        val sheet = LowBalanceSheetFragment()
        sheet.d3(B0(), null)
    }

    /**
     * Estimates how much base amount a given quote total buys. A buy fills against the sell-side
     * book and a sell against the buy-side book, walking levels in list order. For example, with
     * levels (100, 2), (110, 3), (120, 1) and total 300: the first two levels give 530 for 5
     * units, the 230 excess over 300 is 230/110 ≈ 2.09 units, so the result is about 2.91.
     */
    private fun calculateAmountFromTotal(total: Double): Double {
        var fallback = 0.0
        // A zero total returns 0 before the book is read.
        if (total == fallback) {
            return fallback
        }
        var i = 0
        var accumulatedTotal = 0.0
        var accumulatedAmount = 0.0
        val arrayList: ArrayList<Order> = (if (side == Order.SIDES.buy) sellAdapter else buyAdapter)!!.getOrders()
        while (accumulatedTotal < total && i < arrayList.size) {
            // Any level with a null amount makes the whole estimate 0.
            val amount = arrayList[i].amount ?: return fallback
            accumulatedTotal += amount * arrayList[i].price!!.toDouble()
            accumulatedAmount += arrayList[i].amount!!.toDouble()
            i++
        }
        // The last level taken usually overshoots the total. Its excess is converted back to units
        // at that level's price and removed.
        val excess = accumulatedTotal - total
        val result = accumulatedAmount - (excess / arrayList[i-1].price!!.toDouble())

        // A result is returned only when the walk stopped before the last listed level. Otherwise
        // the result is 0.
        return if (i < arrayList.size) result else fallback
    }

    private fun updateMarketHeader(base: String, quote: String, priceChange: Float) {
        binding.marketPairText.text = String.format("%s / %s", AmountFormatter.displaySymbol(base.uppercase(Locale.getDefault())), quote.uppercase(Locale.getDefault()))

        // Names are looked up with Locale.ROOT lowercase, so keys do not change with the device
        // locale.
        binding.marketNameText.text = "${CoinNameResolver.getCoinName(q2(), base.lowercase(Locale.ROOT))} / ${CoinNameResolver.getCoinName(q2(), quote.lowercase(Locale.ROOT))}"

        Glide.with(p2()).load("https://cdn.exchange.example/crypto/${base.lowercase(Locale.getDefault())}.png").g(d4.j_2.a).into(binding.baseCoinIcon)
        Glide.with(p2()).load("https://cdn.exchange.example/crypto/${quote.lowercase(Locale.getDefault())}.png").g(d4.j_2.a).into(binding.quoteCoinIcon)
        showPriceChange(priceChange)
        onMarketChanged(base, quote)
    }

    private fun onOrderHistoryClicked(fragment: TradesFragment, view: View) {
        // Logged-out users get a login request instead of the history screen.
        if (fragment.sessionManager!!.isLoggedIn()) {
            App.getInstance().openActivity(fragment.mainActivity, TradesOrderHistoryActivity::class.java, false)
        } else {
            fragment.sessionManager!!.requestLogin()
        }
    }

    /**
     * Returns the volume-weighted average price for filling amountToFill, using the same
     * opposite-side book and the same 0 rules. With the levels above and amount 3, the cost is 530
     * minus 2 excess units × 110, which is 310. The average is 310 / 3 ≈ 103.33.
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
        // The surplus units from the last level are priced at that level, not at the average.
        val cost = accumulatedCost - (excess * arrayList[i-1].price!!.toDouble())

        return if (i < arrayList.size) cost / amountToFill else fallback
    }

    private fun setupTabs() {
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

    /**
     * The first tab shows both order lists at 6 rows each. The other two tabs show a single list
     * at 12 rows. The selected tab is fully opaque and the others are dimmed to 0.4.
     */
    private fun selectFirstTab(fragment: TradesFragment, view: View) {
        fragment.binding.firstTab.alpha = 1f
        fragment.binding.secondTab.alpha = 0.4f
        fragment.binding.thirdTab.alpha = 0.4f
        fragment.binding.primaryOrderList.visibility = View.VISIBLE
        fragment.binding.secondaryOrderList.visibility = View.VISIBLE
        fragment.buyAdapter!!.setVisibleRowCount(6)
        fragment.sellAdapter!!.setVisibleRowCount(6)
    }

    /**
     * 0..10 is inclusive, so 11 empty rows are added. The same Order instance goes into both
     * adapters.
     */
    private fun addPlaceholderOrders() {
        for (i in 0..10) {
            val order = Order()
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
        fragment.buyAdapter!!.setVisibleRowCount(12)
        fragment.sellAdapter!!.setVisibleRowCount(12)
    }

    /**
     * An empty list returns early and leaves both adapters showing their previous orders.
     */
    private fun distributeOrders(list: List<Order>) {
        if (list.isEmpty()) {
            return
        }
        val buyOrders = ArrayList<Order>()
        val sellOrders = ArrayList<Order>()
        for (order: Order in list) {
            // Sides are lowercased before comparing. Every order whose side is not buy, including
            // unknown values, goes to the sell adapter.
            if (!(order.side.lowercase(Locale.getDefault()) == Order.SIDES.buy)) {
                sellOrders.add(order)
            } else {
                buyOrders.add(order)
            }
        }
        buyAdapter!!.submitOrders(buyOrders)
        sellAdapter!!.submitOrders(sellOrders)
    }

    private fun selectThirdTab(fragment: TradesFragment, view: View) {
        fragment.binding.firstTab.alpha = 0.4f
        fragment.binding.secondTab.alpha = 0.4f
        fragment.binding.thirdTab.alpha = 1f
        fragment.binding.primaryOrderList.visibility = View.GONE
        fragment.binding.secondaryOrderList.visibility = View.VISIBLE
        fragment.buyAdapter!!.setVisibleRowCount(12)
        fragment.sellAdapter!!.setVisibleRowCount(12)
    }
}
