/*
 * Runs the margin-trading page: a pair's order book and last price, plus two order forms, one per
 * layout mode, for limit, market, stop-limit, stop-market and OCO orders. A submit first passes
 * onSubmitClick's checks. requestPrediction then either fetches a fee prediction and opens
 * ConfirmMarginSheet, or calls submitOrder at once for a user who is not logged in. orderType and
 * layoutMode choose which fields are read, baseCurrency and quoteCurrency choose formats and
 * conversions, and marginLevel and delegationLimit bound each order. onCreate must create
 * ordersViewModel before onCreateView wires the views, and onActivityCreated then observes the
 * margin, wallet, limit and order results.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.MarginBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as AmountParser
import ir.dalrotor.App
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites.MarginRulesActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment.MarginOpenOrderFragment
import ir.dalrotor.models.DelegationLimit
import ir.dalrotor.models.Margin
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.models.OrderType
import ir.dalrotor.utils.CurrencyHelper as PrecisionHelper
import com.jakewharton.rxbinding4.widget.textChanges
import ir.dalrotor.utils.getColorFromAttr
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.isRialCurrency as isRial
import ir.dalrotor.utils.show
import ir.dalrotor.utils.normalizeCurrency as toMarketCode
import java.util.Locale
import javax.inject.Inject
import market.nobitex.testnet.R
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.MarketType as MarketSelectorMode
import ir.dalrotor.viewmodel.MarketViewModel
import ir.dalrotor.adapters.OrderTypeAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ir.dalrotor.AppUtils as CoinNameResolver
import io.reactivex.rxjava3.disposables.Disposable
import ir.dalrotor.activities.spotmargintransfer.SpotMarginTransferActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.MarginVideoSheet
import ir.dalrotor.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ir.dalrotor.viewmodel.OrdersViewModel
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.checkbox.MaterialCheckBox
import ir.dalrotor.utils.Resource
import ir.dalrotor.AppUtils.convertToLocale
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.customviews.CustomSlider
import ir.dalrotor.navigation.NavigationTab as TabType
import kotlinx.coroutines.delay
import androidx.fragment.app.Fragment
import ir.dalrotor.ActionCallback
import ir.dalrotor.toCurrencyDouble
import ir.dalrotor.activities.AceptStopRiskActivity
import ir.dalrotor.activities.marginhistory.MarginHistoryActivity
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment
import ir.dalrotor.fragments.bottom_sheets.PriceDifferenceNoticeSheetFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites.MarginQuizActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ConfirmMarginSheet
import ir.dalrotor.utils.ViewUtils.showMessage
import ir.dalrotor.callbacks.OnDismissListener as ConfirmResultListener
import java.util.HashMap
import kotlin.math.abs
import android.app.Activity
import androidx.activity.result.ActivityResult
import android.net.Uri
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.assetsfragment.MarginAssetsFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.positionfragment.PositionFragment
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.normalizeCurrency as toMarketCurrency
import ir.dalrotor.api.OrdersCallback as OrderBookCallback
import android.view.Gravity
import ir.dalrotor.activities.salecalculator.SaleCalculatorActivity
import ir.dalrotor.fragments.bottom_sheets.AlertOrderPriceSheetFragment
import ir.dalrotor.fragments.bottom_sheets.OrderTypeInfoSheetFragment
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.pow
import tour.TourBuilder
import ir.dalrotor.activities.tradesetting.TradeSettingActivity
import ir.dalrotor.activities.videoview.VideoViewActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.faq.MarginFaqSheet

@AndroidEntryPoint
class MarginFragment : Hilt_MarginFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Click handlers for the option menu and the order-type info take the fragment as an argument.
     * They reach its private members, which Kotlin allows from a companion, and most of them end
     * by closing the option menu.
     */
    companion object {
        /**
         * Flips the favourite state shown in the option menu. Adding also logs an analytics event,
         * and both paths update the star icon, the label and isFavourite before closing the menu.
         * Every path dereferences marketStat and favoriteViewModel with !!, so the pair's stats
         * must already have loaded through setupMarketStat, or the click throws.
         */
        private fun toggleFavourite(fragment: MarginFragment, button: View) {
            if (!fragment.isFavourite) {
                App.get().getAnalytics().logFavoriteMarket(fragment.marketStat!!.pairSymbol, fragment.marketStat!!.marketType)
                fragment.favoriteViewModel!!.addFavorite(fragment.marketStat!!.toFavoriteMarket())
                fragment.binding.favoriteIcon.setImageResource(R.drawable.ic_star_on_24)
                fragment.binding.favoriteText.text = fragment.getString(R.string.remove_from_favourites)
                fragment.isFavourite = true
            } else {
                fragment.favoriteViewModel!!.removeFavorite(fragment.marketStat!!.toFavoriteMarket())
                fragment.binding.favoriteIcon.setImageResource(R.drawable.ic_star_off_white_24)
                fragment.binding.favoriteText.text = fragment.getString(R.string.add_to_favourites)
                fragment.isFavourite = false
            }
            closeOptionMenu(fragment)
        }

        /**
         * Opens the order-type info sheet for the current orderType, passing it and a fixed source
         * tag as arguments. openOrderTypeInfo builds the same sheet for the other info icon.
         */
        private fun showOrderTypeInfo(fragment: MarginFragment, button: View) {
            val sheet = OrderTypeInfoSheetFragment()
            val bundle = Bundle()
            bundle.putInt("orderType", fragment.orderType)
            bundle.putString("source", "sell_position")
            sheet.arguments = bundle
            sheet.show(fragment.parentFragmentManager, null)
        }

        /**
         * Closes the menu, then launches trade settings through activityLauncher rather than
         * startActivity. The result therefore comes back to onMarginResult, which applies the
         * returned orientation only when the result carries src "margin".
         */
        private fun openTradeSettings(fragment: MarginFragment, button: View) {
            closeOptionMenu(fragment)
            fragment.activityLauncher.launch(
                Intent(fragment.requireContext(), TradeSettingActivity::class.java).putExtra("src", "margin")
            )
        }

        /**
         * Shows the margin FAQ sheet on the parent fragment manager and closes the option menu.
         */
        private fun openFaqSheet(fragment: MarginFragment, view: View) {
            MarginFaqSheet().show(fragment.parentFragmentManager, null)
            closeOptionMenu(fragment)
        }

        /**
         * The video screen gets the margin title, a fixed video address and a type extra. The type
         * is put after the apply block, but it is the same intent, so all three extras travel
         * together.
         */
        private fun openVideoTutorial(fragment: MarginFragment, view: View) {
            val intent = Intent(fragment.requireActivity(), VideoViewActivity::class.java).apply {
                putExtra("title", fragment.getString(R.string.margin))
                putExtra("video_url", "https://videos.example/product/set-position-tut-final.mp4")
            }
            intent.putExtra("type", "short_sell")
            fragment.startActivity(intent)
            closeOptionMenu(fragment)
        }

        /**
         * The tour menu item lands here. It closes the menu and calls showMarginTour, which does
         * nothing unless the margin tour flag is on.
         */
        private fun onRefreshClicked(fragment: MarginFragment, view: View) {
            closeOptionMenu(fragment)
            fragment.showMarginTour()
        }

        /**
         * Lets the static handlers above call the instance's private closeOptionMenu, which hides
         * both the dimmed overlay and the menu card.
         */
        private fun closeOptionMenu(fragment: MarginFragment) = fragment.closeOptionMenu()
    }

    /**
     * The two order book sides, created in setupAdapters. The buy side's first row is read as the
     * best price by market orders, the input watchers and the submit checks. addPlaceholderOrders
     * keeps rows with price "0" in place so that index 0 exists before the book arrives.
     */
    private var buyAdapter: OrderBookAdapter? = null
    private var sellAdapter: OrderBookAdapter? = null
    /**
     * Mirrors the favourite star; toggleFavourite reads it to decide between adding and removing.
     */
    private var isFavourite = false
    /**
     * orderAmount and orderPrice, together with orderStopPrice and orderStopLimitPrice below, hold
     * the values requestPrediction last received. ConfirmMarginSheet receives them through the
     * matching Value getters.
     */
    private var orderAmount: Double = 0.0
    private var orderPrice: Double = 0.0
    /**
     * The active margin balance from walletLiveData, stored by storeMarginLevel. It stays 0 until
     * the wallet loads, and returns to 0 when the wallet comes back null. onSubmitClick rejects a
     * total above it, and the sliders turn a share of it into a total.
     */
    private var marginLevel: Double = 0.0
    private var marginRatio: Double = 0.0
    /**
     * The last price from the previous order book answer. subscribeOrderBook compares each new
     * price with it, painting the price green when it rose and red when it fell.
     */
    private var currentPrice: Double = 0.0
    /**
     * Read by onPriceInputChanged, updateInputs and onSubmitClick as the reference price.
     * bestBuyPrice is delegated to it, so every place that records the top buy row's price writes
     * this field.
     */
    private var lastPrice: Double = 0.0
    private var priceDiffPercent: Int = 0
    /**
     * "vertical", or any other value, which applyLayoutMode treats as the horizontal form.
     * onCreateView restores it from sessionManager, and applyLayoutMode and onToggleClick change
     * it.
     */
    private var layoutMode: String = "vertical"
    /**
     * The order type in force: 0 limit, 1 market, 2 stop limit, 3 stop market, 4 OCO, as the event
     * labels in onActivityCreated map them. verticalOrderType and horizontalOrderType keep each
     * form's own choice, and applyLayoutMode copies the right one back into orderType when the
     * layout switches.
     */
    private var orderType: Int = 0
    private var verticalOrderType: Int = 0
    private var horizontalOrderType: Int = 0

    /**
     * Scoped to the host activity through activityViewModels, so every fragment of that activity
     * that asks for it gets this instance, with its currencies, margins and order results.
     */
    val viewModel: MarginViewModel by activityViewModels()

    private var marketViewModel: MarketViewModel? = null
    /**
     * Taken from the activity's ViewModelProvider in onCreateView. observeMarketPair,
     * setupMarketStat, updateDayChange and toggleFavourite use it with !!, so they must run after
     * that assignment.
     */
    private var favoriteViewModel: MarketViewModel? = null
    lateinit var binding: MarginBinding
    private var isLoading: Boolean = false
    private var bidAdapter: InputField? = null
    private var askAdapter: InputField? = null
    /**
     * Filled by setupMarketStat and by updateDayChange's observer. It is null until the first
     * load, so the favourite toggle needs it loaded, and the day-change refresh skips its tick
     * while it is null.
     */
    private var marketStat: MarketStat? = null
    /**
     * The testnet confirmation dialog built by showConfirmTestnetDialog. onDismissClick dismisses
     * it through !!, and the Resume button that leads there exists only inside this dialog, after
     * it has been assigned.
     */
    private var dialog: AlertDialog? = null

    /**
     * Another name for the injected sessionManager, which holds the login, margin, tour and OCO
     * flags the page reads.
     */
    val marginAccount: SessionManager
        get() = sessionManager
    /**
     * Defaults used before setCurrencyPair runs. setCurrencyPair stores the codes it is given (the
     * onCreateView and picker calls pass lowercase ones) and turns an irt quote into rls, so the
     * quote checks elsewhere compare against "rls".
     */
    private var baseCurrency: String = "BTC"
    private var quoteCurrency: String = "RLS"
    /**
     * The open-orders page of the tab pager. setCurrencyPair filters and refreshes it on each pair
     * change, and setupTabs puts this same instance in the first tab.
     */
    private val openOrderFragment = MarginOpenOrderFragment()
    private var orderTypes: ArrayList<OrderType> = arrayListOf()
    private var orderTypeAdapter: OrderTypeAdapter? = null
    /**
     * Set from outside through setLeverage. The best-price labels copy it into the limit price,
     * and currentPriceValue returns it; at 0.0 those taps do nothing.
     */
    private var leverage: Double = 0.0
    private var autoRefresh: Boolean = true
    /**
     * Margin markets from marginsLiveData, replaced as a whole on each success. The market
     * selector lists them, and updateMarketViews picks selectedMargin from them.
     */
    private val marginList: ArrayList<Margin> = arrayListOf()
    private var selectedMargin: Margin? = null
    /**
     * Starts at 0, so until delegationLimitLiveData delivers a limit, onSubmitClick rejects any
     * positive amount: an amount of 0.01 against a limit of 0 fails the amount > limit test.
     */
    private var delegationLimit = DelegationLimit(0.0)
    private val activeStatus = "active"
    /**
     * The page size sent with refreshOrders and refreshOrderBook; increaseVisibleCount grows it by
     * 50, giving 50, then 100, then 150.
     */
    private var positionsCount: Int = 50
    /**
     * Registered in a field initializer, so the registration happens while the fragment is being
     * created, as the Activity Result API requires before the fragment is started. The results go
     * to onMarginResult.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onMarginResult(result)
    }

    /**
     * Resume is enabled and painted in the primary colour only while the agreement box is checked.
     * isLowRisk receives isChecked from the checkbox listener, so unchecking the box greys Resume
     * and disables it again.
     */
    private fun updateResumeButton(
        btnResume: MaterialButton,
        fragment: MarginFragment,
        button: CompoundButton?,
        isLowRisk: Boolean
    ) {
        if (isLowRisk) {
            btnResume.setTextColor(fragment.requireActivity().resources.getColor(R.color.colorWhite))
            btnResume.setBackgroundColor(fragment.requireActivity().resources.getColor(R.color.colorPrimary))
            btnResume.isEnabled = true
        } else {
            btnResume.setTextColor(fragment.requireActivity().resources.getColor(R.color.colorBlack))
            btnResume.setBackgroundColor(
                fragment.requireActivity().resources.getColor(R.color.lightGrey)
            )
            btnResume.isEnabled = false
        }
    }

    /**
     * Stores the testnet confirmation, so setCurrencyPair skips the dialog from then on, and
     * closes the dialog.
     */
    private fun onDismissClick(fragment: MarginFragment, view: View) {
        fragment.marginAccount.setConfirmTestnet(true)
        fragment.dialog!!.dismiss()
    }

    /**
     * Each best-price label copies leverage into a limit price: the vertical label fills the
     * vertical field and the horizontal label fills the horizontal field.
     */
    private fun setupMaxAmountClicks() {
        val fragment = this

        binding.tvBestPriceVertical.setOnClickListener {
            fragment.showMaxBuyAmount()
        }

        binding.tvBestPriceHorizontal.setOnClickListener {
            fragment.showMaxSellAmount()
        }
    }

    private fun onRulesClick(fragment: MarginFragment, view: View) {
        val intent = Intent(
            fragment.requireActivity(),
            MarginRulesActivity::class.java
        )

        fragment.startActivity(intent)
    }

    /**
     * Fills the vertical limit price with leverage. The value is formatted with the pair's price
     * precision, looked up by the base code plus the quote's market code, and with the rial flag
     * of the quote. With leverage 0.0 it neither vibrates nor writes.
     */
    private fun showMaxBuyAmount() {
        if (leverage != 0.0) {
            App.getInstance().vibrate(40)
            binding.limitPriceInputVertical.getEdittext().setText(
                AmountFormatter.format(
                    leverage,
                    PrecisionHelper.pricePrecision("$baseCurrency${quoteCurrency.toMarketCode()}"),
                    ValueType.PRICE,
                    quoteCurrency.isRial()
                )
            )
        }
    }

    /**
     * Follows the same rule as showMaxBuyAmount, writing into the horizontal limit price field.
     */
    private fun showMaxSellAmount() {
        if (leverage != 0.0) {
            App.getInstance().vibrate(40)
            binding.limitPriceInputHorizontal.getEdittext().setText(
                AmountFormatter.format(
                    leverage,
                    PrecisionHelper.pricePrecision("$baseCurrency${quoteCurrency.toMarketCode()}"),
                    ValueType.PRICE,
                    quoteCurrency.isRial()
                )
            )
        }
    }

    /**
     * Both forms' transfer buttons open the spot-to-margin transfer screen.
     */
    private fun setupTransferButtons() {
        val fragment = this

        binding.btnTransferVertical.setOnClickListener { view ->
            fragment.openTransferScreen()
        }

        binding.btnTransferHorizontal.setOnClickListener { view ->
            fragment.openTransferScreen()
        }
    }


    /**
     * updateLayoutVisibility runs first, so the visibility and orderType set below override
     * whatever it set. The vertical form takes its order type from verticalOrderType and the
     * horizontal form from horizontalOrderType.
     */
    private fun applyLayoutMode(mode: String) {
        layoutMode = mode
        // updateMarginVisibility acts only for a logged-out user, hiding both forms and showing
        // the authorize buttons. It never shows a form again, so a logged-in user's forms keep the
        // visibility the branches below give them.
        updateMarginVisibility()
        if (layoutMode.equals("vertical", ignoreCase = true)) {
            binding.layoutVertical.visibility = View.VISIBLE
            binding.layoutHorizontal.visibility = View.GONE
            orderType = verticalOrderType
        } else {
            binding.layoutVertical.visibility = View.GONE
            binding.layoutHorizontal.visibility = View.VISIBLE
            orderType = horizontalOrderType
        }
        // Runs after orderType is restored, so the price fields match the form now on screen. For
        // example, switching to a horizontal form whose type is 2 shows its stop price field,
        // since 2 is at least 2.
        showOrderTypeFields()
    }

    /**
     * Both authorize buttons, shown to logged-out users by updateMarginVisibility, open the login
     * screen.
     */
    private fun setupAuthClicks() {
        val fragment = this

        binding.btnAuthorizeVertical.setOnClickListener { view ->
            fragment.startAuthorizeActivity(fragment)
        }

        binding.btnAuthorizeHorizontal.setOnClickListener { view ->
            fragment.startAuthorizeActivity(fragment)
        }
    }

    /**
     * requireActivity and requireView throw when the fragment has no activity or view. Its one
     * caller, onSubmitClick, runs from a click while the page is shown.
     */
    private fun hideKeyboard() {
        val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    // region Order Submission
    private fun submitOrder() {
        // Builds the order map from the form on screen and sends it with placeOrder. Each value
        // comes from the vertical field only when the layout is vertical and that field has text;
        // otherwise the horizontal field is read, so in vertical mode an empty field falls through
        // to its horizontal twin. Amounts are parsed with the base currency and prices with the
        // quote currency.
        val amount = if (binding.amountInputVertical.getEdittext().text!!.isNotEmpty() &&
            layoutMode.equals("vertical", ignoreCase = true)
        ) {
            AmountParser.parse(
                binding.amountInputVertical.getEdittext().text.toString(),
                baseCurrency
            )
        } else {
            AmountParser.parse(
                binding.amountInputHorizontal.getEdittext().text.toString(),
                baseCurrency
            )
        }

        // OCO (isPositionTab, orderType 4) reads the price from the position price fields; every
        // other type reads the limit price fields.
        var price: Double? = if (isPositionTab) {
            if (binding.priceInputVertical.getEdittext().text!!.isNotEmpty() &&
                layoutMode.equals("vertical", ignoreCase = true)
            ) {
                AmountParser.parse(
                    binding.priceInputVertical.getEdittext().text.toString(),
                    quoteCurrency
                )
            } else {
                AmountParser.parse(
                    binding.priceInputHorizontal.getEdittext().text.toString(),
                    quoteCurrency
                )
            }
        } else {
            if (binding.limitPriceInputVertical.getEdittext().text!!.isNotEmpty() &&
                layoutMode.equals("vertical", ignoreCase = true)
            ) {
                AmountParser.parse(
                    binding.limitPriceInputVertical.getEdittext().text.toString(),
                    quoteCurrency
                )
            } else {
                AmountParser.parse(
                    binding.limitPriceInputHorizontal.getEdittext().text.toString(),
                    quoteCurrency
                )
            }
        }

        val stopPrice = if (binding.stopPriceInputVertical.getEdittext().text!!.isNotEmpty() &&
            layoutMode.equals("vertical", ignoreCase = true)
        ) {
            AmountParser.parse(
                binding.stopPriceInputVertical.getEdittext().text.toString(),
                quoteCurrency
            )
        } else {
            AmountParser.parse(
                binding.stopPriceInputHorizontal.getEdittext().text.toString(),
                quoteCurrency
            )
        }

        // Reads the same limit-price fields as the non-position branch of price. It is sent
        // only for orderType 4.
        val stopLimitPrice = if (binding.limitPriceInputVertical.getEdittext().text!!.isNotEmpty() &&
            layoutMode.equals("vertical", ignoreCase = true)
        ) {
            AmountParser.parse(
                binding.limitPriceInputVertical.getEdittext().text.toString(),
                quoteCurrency
            )
        } else {
            AmountParser.parse(
                binding.limitPriceInputHorizontal.getEdittext().text.toString(),
                quoteCurrency
            )
        }
        // Stays empty except for OCO, where it carries the limit price as stopLimitPrice.
        var ocoPrice = ""

        // Market orders take the first order book price
        if (orderType == 1 || orderType == 3) {
            // Only a market or stop-market order takes this branch, and it overwrites whatever
            // price was typed. While the book holds only placeholders, the top price is "0", so
            // price becomes 0.0.
            buyAdapter?.let { adapter ->
                price = adapter.getOrders()[0].price.toDouble()
            }
        }

        // "mode" is "oco" only for type 4, and that branch also fills ocoPrice. Every other type
        // sends both as empty strings.
        val ocoMode = when (orderType) {
            4 -> {
                ocoPrice = stopLimitPrice.toString()
                "oco"
            }

            else -> ""
        }

        // Types 2 and 4 send the parsed stop price; every other type sends an empty string.
        val stopPriceValue = when (orderType) {
            2, 4 -> stopPrice.toString()
            else -> ""
        }

        // Every value is sent as text. Double.toString writes 0.5 as "0.5" and 12500000.0 as
        // "1.25E7".
        val map = mapOf(
            "execution" to Order.getProperExecutionType(orderType),
            "srcCurrency" to baseCurrency,
            "dstCurrency" to quoteCurrency,
            "amount" to amount.toString(),
            "price" to price.toString(),
            "mode" to ocoMode,
            "stopPrice" to stopPriceValue,
            "stopLimitPrice" to ocoPrice
        )

        // The answer comes back through addMarginLiveData, observed in onActivityCreated. On
        // success that observer clears the form, reloads the margin data and logs the order type.
        viewModel.placeOrder(map)
    }


    // endregion

    private fun highlightOrderTab(tab: AppCompatTextView, underline: View) {
        // Reset all order tabs
        binding.limitOrder.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
        // Every tab is greyed and every underline hidden before the chosen pair is lit, so exactly
        // one tab looks selected whichever tab was lit before. Callers pass a tab together with
        // its own underline.
        binding.stopLimit.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
        binding.marketOrder.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
        binding.tvStopMarket.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
        binding.oco.setTextColor(requireContext().getColorFromAttr(R.attr.gray))

        // Select the clicked tab
        tab.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary3))

        // Hide all underlines
        binding.viewLimitOrder.visibility = View.GONE
        binding.viewStopLimit.visibility = View.GONE
        binding.viewMarketOrder.visibility = View.GONE
        binding.stopMarketUnderline.visibility = View.GONE
        binding.viewOCO.visibility = View.GONE

        // Show selected underline
        underline.visibility = View.VISIBLE
    }

    /**
     * Wires the remaining buttons and is called from onActivityCreated. The open-orders tab view
     * runs onSubmitClick. The two risk labels open the available-margin sheet and the margin
     * history. The price alert button opens the renewal fee sheet, and the two max-sell info icons
     * each open the maximum-sell sheet.
     */
    private fun setupTabClicks() {
        val fragment = this

        binding.openOrdersTab.setOnClickListener { view ->
            fragment.onSubmitClick()
        }

        binding.tvRiskVertical.setOnClickListener { view ->
            fragment.showAvailableMarginInfo(fragment, view)
        }

        binding.tvRiskHorizontal.setOnClickListener { view ->
            fragment.onHistoryClick(fragment, view)
        }

        binding.priceAlertButton.setOnClickListener { view ->
            fragment.showRenewalFeeInfo(fragment, view)
        }

        binding.marginTransferButton.setOnClickListener { view ->
            fragment.openTransferScreen()
        }

        binding.maxSellInfoVertical.setOnClickListener { view ->
            fragment.onSellMarginInfoClick(fragment, view)
        }

        binding.maxSellInfoHorizontal.setOnClickListener { view ->
            fragment.onBuyMarginInfoClick(fragment, view)
        }
    }


    /**
     * Opens the login screen for either authorize button.
     */
    private fun startAuthorizeActivity(fragment: MarginFragment) {
        val intent = Intent(
            fragment.requireActivity(),
            AuthorizeActivity::class.java
        )
        fragment.startActivity(intent)
    }

    /**
     * Colours the vertical form's risk row and guarantee. A risk of 0, or one not above
     * marginLevel, stays neutral; with marginLevel 100, a risk of 150 turns red. An available
     * amount of 0 hides the guarantee box and shows "--" with the base code. Otherwise the amount
     * is formatted with the base currency's precision, and its title turns red when it exceeds the
     * delegation limit, as 0.6 against a limit of 0.5 does.
     */
    private fun updateBuyGuarantee(available: Double, risk: Double) {
        if (risk == 0.0 || risk <= marginLevel) {
            binding.tvRiskVertical.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
            binding.tvRiskValueVertical.setTextColor(requireContext().getColorFromAttr(R.attr.colorWhite))
        } else {
            binding.tvRiskVertical.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
            binding.tvRiskValueVertical.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
        }

        binding.tvGuarantyVertical.let { text ->
            if (available == 0.0) {
                binding.clGauranty.hide()

                text.text = "--${baseCurrency.uppercase(Locale.ROOT)}"
                binding.tvGuarantyTitleVertical.setTextColor(requireContext().getColorFromAttr(R.attr.colorWhite))
            } else {
                binding.clGauranty.show()

                text.text = "${
                    AmountFormatter.format(
                        available,
                        PrecisionHelper.amountPrecision(baseCurrency),
                        ValueType.AMOUNT,
                        baseCurrency.isRial()
                    )
                } ${baseCurrency.uppercase(Locale.ROOT)}"
                if (available > delegationLimit.limit) {
                    binding.tvGuarantyTitleVertical.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.new_red
                        )
                    )
                } else {
                    binding.tvGuarantyTitleVertical.setTextColor(requireContext().getColorFromAttr(R.attr.colorWhite))
                }
            }
        }
    }


    /**
     * Applies the same rules as updateBuyGuarantee to the horizontal form's risk row, guarantee
     * box and title.
     */
    private fun updateSellGuarantee(available: Double, risk: Double) {
        if (risk == 0.0 || risk <= marginLevel) {
            binding.tvRiskHorizontal.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
            binding.tvRiskValueHorizontal.setTextColor(requireContext().getColorFromAttr(R.attr.colorWhite))
        } else {
            binding.tvRiskHorizontal.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
            binding.tvRiskValueHorizontal.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
        }
        binding.tvGuarantyHorizontal.let { text ->
            if (available == 0.0) {
                binding.clGauranty2.hide()
                text.text = "--${baseCurrency.uppercase(Locale.ROOT)}"
                binding.tvGuarantyTitleHorizontal.setTextColor(requireContext().getColorFromAttr(R.attr.colorWhite))
            } else {
                binding.clGauranty2.show()
                text.text = "${
                    AmountFormatter.format(
                        available,
                        PrecisionHelper.amountPrecision(baseCurrency),
                        ValueType.AMOUNT,
                        baseCurrency.isRial()
                    )
                } ${baseCurrency.uppercase(Locale.ROOT)}"

                if (available > delegationLimit.limit) {
                    binding.tvGuarantyTitleHorizontal.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.new_red
                        )
                    )
                } else {
                    binding.tvGuarantyTitleHorizontal.setTextColor(requireContext().getColorFromAttr(R.attr.colorWhite))
                }
            }
        }
    }


    /**
     * Opens the maximum-sell info sheet in the child fragment manager, so the sheet belongs to
     * this fragment.
     */
    private fun onSellMarginInfoClick(fragment: MarginFragment, view: View) {
        InfoSheetFragment.newInstance(
            fragment.getString(R.string.maximum_sell_margin),
            fragment.getString(R.string.maximum_sell_margin_des)
        ).show(fragment.childFragmentManager, null)
    }


    /**
     * The selector button opens the market picker, and the picked pair comes back as text split on
     * " / ". "BTC / IRT / 2.5" becomes setCurrencyPair("btc", "irt", 2.5f), and the third part
     * lands in the parameter named lastPrice, which updatePairHeader shows as the change percent.
     * An empty string is skipped; a string with fewer than three parts throws on indexing. It
     * observes favoriteViewModel, so onCreateView calls it after assigning that.
     */
    private fun observeMarketPair() {
        binding.marketSelector.setOnClickListener { view ->
            onMarketSelectorClick(this, view)
        }
        favoriteViewModel!!.selectedPair()
            .observe(viewLifecycleOwner) { pair ->
                if (pair.isNotEmpty()) {
                    val symbols = pair.split(" / ").toTypedArray()
                    setCurrencyPair(
                        symbols[0].lowercase(),
                        symbols[1].lowercase(),
                        symbols[2].toFloat()
                    )
                }
            }
    }

    /**
     * Shows the same title and text as onSellMarginInfoClick, also in the child fragment manager.
     */
    private fun onBuyMarginInfoClick(fragment: MarginFragment, view: View) {
        InfoSheetFragment.newInstance(
            fragment.getString(R.string.maximum_sell_margin),
            fragment.getString(R.string.maximum_sell_margin_des)
        ).show(fragment.childFragmentManager, null)
    }


    /**
     * A logged-in user gets the margin market picker filled with marginList, which stays empty
     * until marginsLiveData first succeeds. Anyone else goes to the login screen.
     */
    private fun onMarketSelectorClick(fragment: MarginFragment, view: View) {
        if (fragment.marginAccount.isLoggedIn()) {
            val selector = CryptoMarketSelectorDialog(MarketSelectorMode.MARGIN)
            selector.setMarginMarkets(fragment.marginList)
            selector.show(fragment.childFragmentManager, selector.tag)
        } else {
            val intent = Intent(
                fragment.requireActivity(),
                AuthorizeActivity::class.java
            )
            fragment.startActivity(intent)
        }
    }

    /**
     * Only the logged-out case is handled: both forms hide and both authorize buttons show.
     * Nothing here shows the forms again after a later login.
     */
    private fun updateMarginVisibility() {
        if (marginAccount.isLoggedIn().not()) {
            binding.orderFormVertical.visibility = View.GONE
            binding.orderFormHorizontal.visibility = View.GONE
            binding.btnAuthorizeVertical.visibility = View.VISIBLE
            binding.btnAuthorizeHorizontal.visibility = View.VISIBLE
        }
    }



    /**
     * Filled by Hilt when the fragment attaches, before onCreate, so every lifecycle method here
     * can read it. marginAccount returns this same object.
     */
    @Inject
    lateinit var sessionManager: SessionManager


    private var orderBookAdapter: OrderBookAdapter? = null

    private var marketPrice: Double = 0.0

    private var pricePrecision: Int = 0

    private var amountPrecision: Int = 0

    private var ordersViewModel: OrdersViewModel? = null

    private var orderBookLoaded: Boolean = false

    private var subscription: Disposable? = null

    private var subscription2: Disposable? = null

    private var orderStopPrice: Double = 0.0

    /**
     * A private val set to null and never assigned again, so refreshOrders and setupCalls always
     * pass null as the symbol, and orderSymbolValue returns null.
     */
    private val orderSymbol: String? = null


    /**
     * The margin market for the pair on screen, chosen from each successful marginsLiveData
     * answer. It is null when no market matches, and then no renewal fee is written.
     */
    var margin: Margin? = null

    /**
     * While true, the next order book price is painted neutral and this flag flips to false.
     * setCurrencyPair sets it again, so the first price of a new pair is not compared with the old
     * pair's price.
     */
    var resetOnChange: Boolean = true

    private var orderStopLimitPrice: Double = 0.0


    val orderAmountValue: Double

        get() = orderAmount

    val orderPriceValue: Double

        get() = orderPrice

    val orderStopPriceValue: Double

        get() = orderStopPrice

    val orderStopLimitPriceValue: Double

        get() = orderStopLimitPrice


    /**
     * Returns leverage, not the order book's currentPrice field.
     */
    val currentPriceValue: Double

        get() = leverage

    val viewModelInstance: MarginViewModel

        get() = viewModel

    val margins: ArrayList<Margin>

        get() = marginList

    val orderTypesList: ArrayList<OrderType>

        get() = orderTypes

    val visibleCount: Int

        get() = positionsCount

    val orderSymbolValue: String?

        get() = orderSymbol

    /**
     * True only for OCO, orderType 4. submitOrder, onSubmitClick, two of the total watchers and
     * showOrderTypeFields then use the position price fields instead of the plain price or limit
     * price fields.
     */
    val isPositionTab: Boolean

        get() = orderType == 4

    /**
     * Returns isLoading, which the favoriteEvent observer negates to choose the favourite state.
     */
    val isVideoShown: Boolean

        get() = isLoading


    /**
     * Follows the favourite switch and the favourite events of the selected market. Observing on
     * viewLifecycleOwner stops the updates when the view is destroyed.
     */
    fun observeLiveData() {
        favoriteViewModel?.switchChecked?.observe(viewLifecycleOwner, Observer { isFav ->
            setFavouriteState(isFav)
        })

        // Each event sets the star from !isVideoShown, so while isLoading is false it shows the
        // market as a favourite.
        favoriteViewModel?.favoriteEvent?.observe(viewLifecycleOwner, Observer {
            setFavouriteState(!isVideoShown)
        })
    }


    /**
     * Renames the first tab with the count. The tabs exist only when setupTabs found margin
     * enabled; otherwise getTabAt returns null and nothing changes.
     */
    fun setOpenOrdersTab(count: String) {
        val tab = binding.tabLayout.getTabAt(0)
        tab?.setText(getString(R.string.open_orders, count))
    }


    /**
     * Pull-to-refresh works only while the app bar is fully expanded, at offset 0, so a downward
     * drag on a collapsed bar opens the bar instead of starting a refresh.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        binding.swipeRefresh.isEnabled = verticalOffset == 0
    }


    /**
     * Switches the page to a new pair. The currencies are stored before subscribeOrderBook, the
     * field setups and the view model calls, which all read them. onPairChanged runs last, after
     * the view model has both currencies. lastPrice only reaches the header's change percent.
     */
    fun setCurrencyPair(src: String, dst: String, lastPrice: Float) {
        resetOnChange = true
        binding.textInfo.setText("")
        binding.textInfo2.setText("")
        baseCurrency = src
        // The open-orders filter receives dst as given, before an irt quote is turned into rls
        // below.
        openOrderFragment.setFilter(baseCurrency, dst)
        openOrderFragment.refreshList()
        // An irt quote is kept as rls, so every quoteCurrency == "rls" check and every
        // divide-by-10 conversion to toman treats the pair as a rial pair.
        quoteCurrency = if (dst == "irt") "rls" else dst
        baseCurrency.let {
            // Shows the testnet confirmation when the base is shib and it has not been given yet.
            // onDismissClick stores the answer, so later pair changes skip it.
            if (it == "shib" && !sessionManager.isConfirmTestnet()) {
                showConfirmTestnetDialog()
            }
        }
        // The market-info button shows only on API 24 or later, and never for pmn or dai, compared
        // case-insensitively.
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
        // The amount fields the order reads (each form's) take the market's amount precision too.
        binding.amountInput.setExchangeData(baseCurrency, quoteCurrency, ValueType.AMOUNT)
        binding.secondAmountInput.setExchangeData(baseCurrency, quoteCurrency, ValueType.AMOUNT)

        // Re-subscribes the order book for the new pair, which needs the base and quote stored
        // above.
        subscribeOrderBook()

        // Maps rls back to irt for display. dst here is the argument, so both "irt" and "rls" give
        // "irt".
        val quoteLabel = if (dst == "rls") "irt" else dst
        // The price, total, stop and OCO price fields each form shows take the pair's unit and price precision,
        // in toman for a rial pair as the page writes them (a field not set up shows no unit and keeps decimals).
        for (field in listOf(binding.limitPriceInput, binding.totalInput, binding.stopPriceInput, binding.positionPriceInput, binding.secondPriceInput,
                binding.secondTotalInput, binding.stopPriceInputHorizontal, binding.secondPositionPriceInput)) field.setExchangeData(baseCurrency, quoteLabel, ValueType.PRICE)
        // Resets the balance and limit texts to dashes until the new pair's wallet and limit
        // arrive.
        updateBalanceViews()
        updatePairHeader(src, quoteLabel, lastPrice)

        binding.textAmountTitle.text = "${getString(R.string.amount)}\n(${baseCurrency.uppercase(Locale.ROOT)})"
        binding.textAmountTitle2.text = "${getString(R.string.amount)}\n(${baseCurrency.uppercase(Locale.ROOT)})"
        binding.textAmountTitle3.text = "${getString(R.string.amount)}\n(${baseCurrency.uppercase(Locale.ROOT)})"
        binding.textPriceTitle.text = "${getString(R.string.price)}\n(${quoteLabel.uppercase(Locale.ROOT)})"
        binding.textPriceTitle2.text = "${getString(R.string.price)}\n(${quoteLabel.uppercase(Locale.ROOT)})"
        binding.textAmountValue.text = "-- ${baseCurrency.uppercase(Locale.ROOT)}"
        binding.textAmountValue2.text = "-- ${baseCurrency.uppercase(Locale.ROOT)}"

        // The view model's currencies are set before onPairChanged, and the orders view model gets
        // the same pair as the order book.
        viewModel.setDstCurrency(quoteCurrency)
        viewModel.setSrcCurrency(baseCurrency)
        ordersViewModel!!.setSymbols(listOf(baseCurrency, quoteCurrency))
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


    /**
     * Builds the page, and the order of steps matters. binding comes first. setupAdapters runs
     * before addPlaceholderOrders, which fills the adapters through !!. favoriteViewModel is
     * assigned before observeMarketPair and updateDayChange use it. ordersViewModel, which
     * observeOrders and setCurrencyPair read, was already made in onCreate. The starting pair is
     * btc against irt with change 0, applied after the layout mode so that the forms already match
     * it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MarginBinding.inflate(inflater, container, false)
        val view = binding.root
        // The saved orientation, which onToggleClick writes back on every switch.
        layoutMode = sessionManager.marginOrientation
        // Registers this fragment as the app bar's offset listener, which drives onOffsetChanged.
        binding.appBar.addOnOffsetChangedListener(this)
        setupRulesButton()
        setupTransferButtons()
        setupAdapters()
        addPlaceholderOrders()
        setupSliders()
        setupMainClickListeners()
        // Activity-scoped, so every fragment of the same activity that asks for MarketViewModel
        // gets this same instance and its selected pair.
        favoriteViewModel = ViewModelProvider(requireActivity())
            .get(MarketViewModel::class.java)
        observeOrders()
        setupTransferListener()
        setupOrderTypes()
        setupOrderTypeButtons()
        observeMarketPair()

        setupMarketInfoButton()
        updateMarginVisibility()
        applyLayoutMode(layoutMode)
        // Loads the default pair; a later pick from the market selector arrives through
        // observeMarketPair.
        setCurrencyPair("btc", "irt", 0f)
        bindInputListeners()
        setupRefreshListener()
        setupOrderTypeClicks()
        setupMaxAmountClicks()
        setupToggleButtons()
        setupAuthClicks()
        setupTabs()
        // Starts the refresh loops only if margin is already enabled at this point.
        setupCalls()
        updateDayChange()
        return view
    }



    /**
     * Renames the second tab with the positions count; as in setOpenOrdersTab, nothing changes
     * when there are no tabs.
     */
    fun setPositionsTab(count: String) {
        val tab = binding.tabLayout.getTabAt(1)
        tab?.setText(getString(R.string.positions, count))
    }


    private fun setupRulesButton() {
        binding.buttonRules.setOnClickListener {
            onRulesClick(this, it)
        }
    }


    /**
     * Loads the pair's stats on the IO dispatcher inside lifecycleScope, so the work is cancelled
     * when the fragment is destroyed. It then updates the change text and the stored favourite
     * market back on the main thread. Any exception, including a null result hitting !!, hides the
     * favourite menu entry instead.
     */
    private fun setupMarketStat(source: String, destination: String) {
        lifecycleScope.launch {
            try {
                val newMarketStat = withContext(Dispatchers.IO) {
                    loadMarketStat(this@MarginFragment, source, destination)
                }
                marketStat = newMarketStat
                setPriceChangeText(newMarketStat!!.dayChange.toFloat())
                favoriteViewModel!!.updateFavoriteMarket(marketStat!!.toFavoriteMarket())
            } catch (ex: Exception) {
                ViewUtils.hide(binding.menuFavorite)
            }
        }
    }



    private fun setupTransferListener() {
        binding.buttonTransfer.setOnClickListener {
            openTransferScreen()
        }
    }


    /**
     * launchWhenStarted waits until the fragment is started before checking. A user without margin
     * enabled then sees the margin intro sheet, with an action bound to this fragment.
     */
    private fun checkVideo() {
        lifecycleScope.launchWhenStarted {
            if (!sessionManager.isMarginEnabled())
                MarginVideoSheet(
                    EnableMarginAction(this@MarginFragment)
                ).show(parentFragmentManager, null)
        }
    }


    /**
     * A pull re-subscribes the order book and, with margin enabled, reloads the margin data. The
     * spinner is stopped in the order book callback.
     */
    private fun setupRefreshListener() {
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
    }


    private fun setupMarketInfoButton() {
        binding.buttonMarketInfo.setOnClickListener {
            openMarketWebsite()
        }
    }


    /**
     * Opens the spot-to-margin transfer screen for every transfer button.
     */
    private fun openTransferScreen() {
        startActivity(Intent(requireActivity(), SpotMarginTransferActivity::class.java))
    }


    /**
     * Grows the page size by 50 for the next order and order book refresh.
     */
    fun increaseVisibleCount() {
        positionsCount += 50
    }


    /**
     * Loads orders with orderSymbol, which is null, and the current page size.
     */
    fun refreshOrders() {
        viewModel.loadOrders(orderSymbol, positionsCount)
    }


    /**
     * Stores the value that the best-price labels copy into the limit prices.
     */
    fun setLeverage(addLeverage: Double) {
        leverage = addLeverage
    }


    /**
     * Expands the app bar with animation. Any exception, such as reading binding before it is
     * assigned, is dropped, so callers need not check the view state first.
     */
    fun resetRefresh() {
        try {
            binding.appBar.setExpanded(true, true)
        } catch (ignored: Exception) {
        }
    }

    private val marginOpenOrderFragment = MarginOpenOrderFragment()


    /**
     * Builds the non-cancelable testnet warning. Inflating with the content view as parent but
     * attachToRoot false gives the layout proper layout params without adding it to that view. The
     * dialog cannot be cancelled, so it closes only through Resume, which is enabled only after
     * the box is checked.
     */
    private fun showConfirmTestnetDialog() {
        val dialogView =
            requireActivity().layoutInflater.inflate(
                R.layout.dialog_confirm_testnet,
                requireActivity().findViewById(android.R.id.content),
                false
            )
        val dialogBuilder = AlertDialog.Builder(requireActivity())

        val chkAgree = dialogView.findViewById<MaterialCheckBox>(R.id.checkbox_agree)
        val btnResume = dialogView.findViewById<MaterialButton>(R.id.btn_resume)

        dialogView.findViewById<TextView>(R.id.tv_attention).text = getString(R.string.risk_acept)
        dialogView.findViewById<TextView>(R.id.lbl_message).text =
            getString(R.string.risk_acept_des)

        // Each change of the check repaints Resume and enables or disables it through
        // updateResumeButton.
        chkAgree.setOnCheckedChangeListener { checkBox: CompoundButton?, isChecked: Boolean ->
            updateResumeButton(btnResume, this, checkBox!!, isChecked)
        }

        btnResume.setOnClickListener { view: View? ->
            onDismissClick(
                this,
                view!!
            )
        }

        dialogBuilder.setView(dialogView)

        dialog = dialogBuilder.create()

        // A transparent window background, so only the inflated layout's own background is drawn.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog!!.setCancelable(false)

        dialog!!.show()
    }



    /**
     * Both sliders share the same handler body. A drag first nudges a fully expanded app bar by
     * one pixel through its behavior and turns pull-to-refresh off, so the drag does not start a
     * refresh. The value divided by 100 then becomes the ratio that applyMarginRatio applies: 25
     * gives 0.25.
     */
    fun setupSliders() = with(binding) {
        firstSlider.changeListener = object : CustomSlider.ValueChangeListener {
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                // Height minus bottom is 0 only when the bar's top sits at 0, that is when the bar
                // is fully expanded.
                if (appBar.height - appBar.bottom == 0) {
                    val appBarParams = appBar.layoutParams as CoordinatorLayout.LayoutParams
                    val appBarBehavior = appBarParams.behavior

                    (appBarBehavior as AppBarLayout.Behavior?)?.setTopAndBottomOffset(
                        -1
                    )
                }

                // Pull-to-refresh stays off after a drag until onOffsetChanged reports offset 0
                // again.
                swipeRefresh.setEnabled(false)
                applyMarginRatio(this@MarginFragment, value / 100.0)
            }
        }

        secondSlider.changeListener = object : CustomSlider.ValueChangeListener {
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                if (appBar.height - appBar.bottom == 0) {
                    val appBarParams = appBar.layoutParams as CoordinatorLayout.LayoutParams
                    val appBarBehavior = appBarParams.behavior

                    (appBarBehavior as AppBarLayout.Behavior?)?.setTopAndBottomOffset(
                        -1
                    )
                }

                swipeRefresh.setEnabled(false)
                applyMarginRatio(this@MarginFragment, value / 100.0)
            }
        }
    }



    // Periodic refreshes that only run while the trades tab is selected
    fun setupCalls() = with(this as MarginFragment) {
        // The loops start only if margin is enabled when this runs in onCreateView;
        // refreshMarginState does not call it again. Each loop runs under launchWhenStarted, so it
        // pauses while the fragment is stopped and ends when the fragment is destroyed. Each loop
        // checks the host's current tab on every tick, so on other tabs it costs only the delay.
        // requireActivity() is cast to MainActivity, so the page must be hosted there.
        if (marginAccount.isMarginEnabled) {

            lifecycleScope.launchWhenStarted {
                while (true) {
                    if ((requireActivity() as MainActivity).currentTab == TabType.TRADES) {
                        viewModel.refreshTrades()
                    }
                    // Trades every 30 seconds; the next loop refreshes markets and the order book
                    // every 10 seconds, and the last one the stats every 5.
                    delay(30000)
                }
            }

            lifecycleScope.launchWhenStarted {
                while (true) {
                    if ((requireActivity() as MainActivity).currentTab == TabType.TRADES) {
                        viewModel.refreshMarkets()
                        viewModel.refreshOrderBook(orderSymbol, visibleCount)
                    }
                    delay(10000)
                }
            }

            lifecycleScope.launchWhenStarted {
                while (true) {
                    if ((requireActivity() as MainActivity).currentTab == TabType.TRADES) {
                        refreshStats(this@MarginFragment)
                    }
                    delay(5000)
                }
            }
        }
    }



    /**
     * Checked again on each resume, so a change to the margin or restricted flag made on another
     * screen shows when the user comes back. The risk row is shown only when margin is enabled and
     * not restricted.
     */
    override fun onResume() {
        super.onResume()
        ViewUtils.setVisible(
            binding.clRisk,
            this.marginAccount.isMarginEnabled && !this.marginAccount.isMarginRestricted
        )

    }



    /**
     * Reloads trades, the wallet of the quote currency, the order book and the markets. The wallet
     * answer refreshes marginLevel through walletLiveData.
     */
    fun refreshMarginData() {
        viewModel.refreshTrades()
        viewModel.loadWallet(quoteCurrency)
        viewModel.refreshOrderBook(orderSymbol, visibleCount)
        viewModel.refreshMarkets()
    }



    /**
     * Runs after onCreateView, so binding and the view lifecycle exist for the observers attached
     * here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without margin enabled, the info text shows a dash.
        if (!marginAccount.isMarginEnabled) {
            binding.tvMarginInfo.text = getString(R.string.double_dash)
        }

        // Each success replaces the whole market list, updates selectedMargin and margin for the
        // pair on screen, and writes the renewal fee. Errors and loading leave the list as it was.
        viewModel.marginsLiveData.observe(viewLifecycleOwner) { r ->
            when (r) {
                is Resource.Success -> {
                    margins.clear()
                    margins.addAll(r.data)
                    updateMarketViews()
                    // Matched through getSourceCurrency and getDestinationCurrency, which read the
                    // same codes that updateMarketViews compares, so margin and selectedMargin
                    // name the same market.
                    margin = margins.firstOrNull {
                        it.src.equals(
                            getSourceCurrency(this),
                            ignoreCase = true
                        ) && it.dst.equals(getDestinationCurrency(this), ignoreCase = true)
                    }

                    val currentMargin = margin
                    if (currentMargin != null) {
                        // A rial quote shows positionFeeRate times 10,000,000, and any other quote
                        // shows the rate times 30, both with 6 decimals. A rate of 0.0001 gives
                        // 1,000 and 0.003.
                        if (ViewUtils.isRial(getDestinationCurrency(this))) {
                            setFeeText(
                                this, AmountFormatter.formatDecimal(
                                    currentMargin.positionFeeRate * 10_000_000,
                                    6,
                                    ValueType.AMOUNT,
                                    true
                                )
                            )
                        } else {
                            setFeeText(
                                this, AmountFormatter.formatDecimal(
                                    currentMargin.positionFeeRate * 30,
                                    6,
                                    ValueType.AMOUNT,
                                    false
                                )
                            )
                        }
                    }
                }

                is Resource.Error -> {
                }

                is Resource.Loading -> {
                }
            }
        }


        // The wallet's active balance becomes marginLevel, which caps the total at submit and is
        // the base of the slider share. It is shown in the quote currency with that currency's
        // amount pattern. A zero balance or a null wallet shows a dash, and a null wallet also
        // sets marginLevel to 0.
        viewModel.walletLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                storeMarginLevel(this, it.activeBalance)
                val num = getMarginLevel(this)
                val formattedNumber = AmountFormatter.formatAmount(
                    num,
                    CurrencyHelper.getAmountPattern(getDestinationCurrency(this)),
                    ValueType.AMOUNT,
                    ViewUtils.isRial(getDestinationCurrency(this)!!)
                )
                (binding.tvFirstActiveBalance).text =
                    if (num == 0.0) getString(R.string.double_dash) else formattedNumber + " " + ViewUtils.currencyName(
                        getDestinationCurrency(this)
                    )
                        .uppercase()
                (binding.tvSecondActiveBalance).text =
                    if (num == 0.0) getString(R.string.double_dash) else formattedNumber + " " + ViewUtils.currencyName(
                        getDestinationCurrency(this)
                    ).uppercase()
            } else {
                storeMarginLevel(this, 0.0)
                (binding.tvFirstActiveBalance).text = getString(R.string.double_dash)
                (binding.tvSecondActiveBalance).text = getString(R.string.double_dash)
            }
        }

        // Only a success replaces delegationLimit. The limit is shown in the base currency on both
        // forms and caps the amount at submit.
        viewModel.delegationLimitLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                setDelegationLimit(it.data)
                val formattedNumber = AmountFormatter.formatAmount(
                    it.data.limit,
                    CurrencyHelper.getAmountPattern(getSourceCurrency(this)),
                    ValueType.AMOUNT,
                    ViewUtils.isRial(getSourceCurrency(this))
                )
                (binding.tvFirstDelegationLimit).text = "$formattedNumber " + getSourceCurrency(this).uppercase()
                (binding.tvSecondDelegationLimit).text = "$formattedNumber " + getSourceCurrency(this).uppercase()
            }
        }

        // On success, the form on screen is cleared, the margin data reloads, a success message
        // shows, and, when the stats have loaded, the order type is logged as a label. An error
        // shows its error text, or its message when there is none, converted for the locale.
        viewModel.addMarginLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    clearOrderForm(this)
                    refreshMarginData()
                    showMessage(binding.rootLayout, MessageType.SUCCESS, getString(R.string.success_order))
                    marketStat?.let { stat ->
                        // Order type index mapped to the label sent with the event
                        App.getInstance().getEventLogger().trackOrder(
                            stat.pairSymbol, when (orderType) {
                                0 -> "limit"
                                1 -> "market"
                                2 -> "stop limit"
                                3 -> "stop market"
                                4 -> "oco"
                                else -> ""
                            }
                        )
                    }
                }

                is Resource.Error -> {
                    showMessage(
                        binding.rootLayout,
                        MessageType.FAILED,
                        convertToLocale(requireContext(), result.error ?: result.message)
                    )
                }

                is Resource.Loading -> {
                }

            }
        }


        // Attached after the data observers. checkVideo may then open the intro sheet once the
        // fragment has started.
        observeLiveData()
        setupTabClicks()
        checkVideo()
    }


    /**
     * Replaced by each successful delegation limit answer; onSubmitClick and the guarantee views
     * compare against its limit.
     */
    fun setDelegationLimit(delegationLimit: DelegationLimit) {
        this.delegationLimit = delegationLimit
    }


    /**
     * Scoped to this fragment, so the order book view model lives as long as the fragment and is
     * ready before onCreateView uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ordersViewModel = ViewModelProvider(this).get(OrdersViewModel::class.java)
    }

    private var alertDialog: AlertDialog? = null

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>


    /**
     * Does nothing while selectedMargin is null, which is before marginList loads or when the pair
     * has no margin market. Otherwise the fee rate is shown twice, times 10,000,000 and times 30,
     * each with 6 decimals: 0.0002 gives 2,000 and 0.006.
     */
    private fun showRenewalFeeInfo(fragment: MarginFragment, view: View) {
        fragment.selectedMargin?.let {
            val tomanFee = AmountFormatter.formatWithDecimals(
                it.positionFeeRate * 10000000,
                6, ValueType.AMOUNT,true
            )
            val usdtFee = AmountFormatter.formatWithDecimals(
                30 * it.positionFeeRate,
                6, ValueType.AMOUNT, false
            )
            val title = fragment.getString(R.string.renewal_fee_today)
            val txt = fragment.getString(
                R.string.renewal_fee_today_des,
                tomanFee,
                usdtFee
            )
            val sheet = InfoSheetFragment.newInstance(
                title, txt
            )
            sheet.show(fragment.parentFragmentManager, null)
        }
    }


    /**
     * Checks and sends a margin order from the form on screen. The gates run in order: margin
     * enabled, rules accepted, quiz passed. Each failing gate opens its screen or the login and
     * sends nothing. The values are then parsed and checked for zeros, balance, delegation limit,
     * price gap and minimum size, and only an order that passes every check reaches
     * requestPrediction.
     */
    private fun onSubmitClick() {
        hideKeyboard()

        if (!sessionManager.isMarginEnabled()) {
            sessionManager.requireLogin()
            return
        }

        if (!sessionManager.hasAcceptedMarginRules()) {
            val intent = Intent(requireActivity(), MarginRulesActivity::class.java)
            startActivity(intent)
        } else if (!sessionManager.hasPassedMarginQuiz()) {
            val intent = Intent(requireActivity(), MarginQuizActivity::class.java)
            startActivity(intent)
        } else {
            // OCO reads the position price field of the current layout, and every other type reads
            // the limit price field. Commas are dropped before parsing, so "1,250.5" becomes
            // 1250.5.
            var price = if (isPositionTab) {
                if (this.layoutMode.equals("vertical", true)) {
                    val limitPrice = binding.positionPriceInput.edittext.text.toString()
                    (limitPrice.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
                } else {
                    val price = binding.positionPriceInputHorizontal.edittext.text.toString()
                    (price.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
                }
            } else {
                if (this.layoutMode.equals("vertical", true)) {
                    val limitPrice = binding.limitPriceInput.edittext.text.toString()
                    (limitPrice.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
                } else {
                    val limitPrice = binding.limitPriceInputHorizontal.edittext.text.toString()
                    (limitPrice.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
                }
            }
            // All four values are read whatever the type; the zero check below consults only the
            // ones the type uses.
            val stopPrice = if (this.layoutMode.equals("vertical", true)) {
                val price = binding.stopPriceInput.edittext.text.toString()
                (price.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            } else {
                val stopPrice = binding.stopPriceInputHorizontal.edittext.text.toString()
                (stopPrice.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            }
            // Reads the same limit price field as price for the non-OCO types. For OCO, price
            // comes from the position field and this value from the limit field.
            val stopLimitPrice = if (this.layoutMode.equals("vertical", true)) {
                val price = binding.limitPriceInput.edittext.text.toString()
                (price.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            } else {
                val limitPrice = binding.limitPriceInputHorizontal.edittext.text.toString()
                (limitPrice.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            }
            val amount = if (this.layoutMode.equals("vertical", true)) {
                val amount = binding.amountInput.edittext.text.toString()
                (amount.replace(",", "")).toCurrencyDouble(this.baseCurrency)
            } else {
                val price = binding.amountInputHorizontal.edittext.text.toString()
                (price.replace(",", "")).toCurrencyDouble(this.baseCurrency)
            }
            // The total field of the current layout, parsed in the quote currency, which the
            // balance and minimum-size checks use.
            val amountBaseCurrency = if (this.layoutMode.equals("vertical", true)) {
                val price = binding.totalInput.edittext.text.toString()
                (price.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            } else {
                val price = binding.totalInputHorizontal.edittext.text.toString()
                (price.replace(",", "")).toCurrencyDouble(this.quoteCurrency)
            }
            // && binds tighter than ||, so the test reads: the amount is 0, or the price is 0 for
            // types 0, 2 and 4, or the stop price is 0 for types 2, 3 and 4, or the stop-limit
            // price is 0 for type 4. A market order with no price passes; a stop limit with no
            // stop price fails.
            if (amount == 0.0 || price == 0.0 && (this.orderType == 0 || this.orderType == 2 || this.orderType == 4) || stopPrice == 0.0 && (this.orderType == 2 || this.orderType == 3 || this.orderType == 4) || stopLimitPrice == 0.0 && this.orderType == 4) {
                App.getInstance().playFeedback(40)
                val message = getString(R.string.amount_zero)
                showSnackbar(message, MessageType.FAILED)
            } else {
                // Market types replace the price with the book's average fill price. That price is
                // 0 when the buy rows cannot cover the amount with a row to spare, so the check
                // below reports the shortfall.
                if (this.orderType == 1 || this.orderType == 3) {
                    price = calculateAveragePrice(amount)
                }
                if (price == 0.0) {
                    App.getInstance().playFeedback(40)
                    val message = getString(R.string.insufficient_balance_available)
                    showSnackbar(message, MessageType.FAILED)
                    return
                }

                // Compares the total from the form with the wallet's active balance. With
                // marginLevel at 0, before the wallet loads, any positive total stops here.
                if (amountBaseCurrency > this.marginLevel) {
                    App.getInstance().playFeedback(40)
                    val message = getString(R.string.no_balance)
                    showSnackbar(message, MessageType.FAILED)
                    return
                }

                // Compares the amount, in the base currency, with the delegation limit, which is 0
                // until its answer arrives.
                if (amount > delegationLimit.limit) {
                    App.getInstance().playFeedback(40)
                    showMessage(
                        this.binding.rootLayout, MessageType.FAILED,
                        this.getString(R.string.ExceedSellLimit)
                    )
                    return
                }
                // Percent gap from the last price, rounded. A price of 112 against a last price of
                // 100 gives 12. Only a gap above 10 with the price above the last price blocks the
                // order; a price that far below it goes on. The best bid is read from the book here,
                // as the forms' price watchers do: a market order types no price that would read it.
                if (buyAdapter!!.getOrders().isNotEmpty()) bestBuyPrice = buyAdapter!!.getOrders()[0].price.toDouble()
                // bestBuyPrice is delegated to lastPrice, so the line above wrote this.lastPrice,
                // and the gap is measured against the top buy row's price. When the book list is
                // empty, lastPrice keeps its previous value.
                val priceDiff =
                    Math.round(100 * abs(price - this.lastPrice) / this.lastPrice)
                        .toInt()
                if (priceDiff > 10 && price > this.lastPrice) {
                    showMessage(
                        this.binding.rootLayout, MessageType.FAILED,
                        this.getString(R.string.more_than_10_percent)
                    )
                } else {
                    // A quote that is neither RLS nor IRT, compared case-insensitively, is checked
                    // against the minimum USDT order; any other quote against the minimum toman
                    // order.
                    if (!this.quoteCurrency.equals(
                            "RLS",
                            true
                        ) && !this.quoteCurrency.equals("IRT", true)
                    ) {
                        // The alert shows only when the typed total reaches the minimum but amount
                        // × price falls below it. With a minimum of 5, a total of 6 and 0.001 ×
                        // 4,000 = 4, the sheet opens and the order stops. The sheet receives the
                        // amount in its price parameter.
                        if (amountBaseCurrency >= sessionManager.minUsdtOrder.toDouble()) {
                            if (amount * price < sessionManager.minUsdtOrder.toDouble()) {
                                showAlertPriceSheet(
                                    amount,
                                    sessionManager.minUsdtOrder
                                )
                                return
                            }
                        }
                    } else {
                        if (amountBaseCurrency >= sessionManager.minTomanOrder.toDouble()) {
                            if (amount * price < sessionManager.minTomanOrder.toDouble()) {
                                showAlertPriceSheet(
                                    amount,
                                    sessionManager.minTomanOrder
                                )
                                return
                            }
                        }
                    }
                    // When neither high/low price row is visible, the prediction is requested at
                    // once. Otherwise the notice sheet shows the gap, the price and lastPrice;
                    // confirming requests the prediction, and cancelling drops the order.
                    if ((binding.highLowPriceLayout.visibility != View.VISIBLE &&
                                binding.highLowPriceLayout2.visibility != View.VISIBLE)
                    ) {
                        this.requestPrediction(
                            amount,
                            price,
                            stopPrice,
                            stopLimitPrice,
                        )
                    } else {
                        val sheet = PriceDifferenceNoticeSheetFragment(
                            priceDiff,
                            price,
                            this.lastPrice,
                            object : ActionCallback {

                                override fun onConfirm() {
                                    requestPrediction(
                                        amount,
                                        price,
                                        stopPrice,
                                        stopLimitPrice
                                    )
                                }

                                override fun onCancel() {

                                }

                            })
                        sheet.show(this.parentFragmentManager, sheet.tag)
                    }
                }
            }
        }
    }


    /**
     * Explains available margin in a sheet on the parent fragment manager.
     */
    private fun showAvailableMarginInfo(fragment: MarginFragment, view: View) {
        val sheet = InfoSheetFragment.newInstance(
            fragment.getString(R.string.avbl_margin), fragment.getString(R.string.avbl_margin_des)
        )
        sheet.show(fragment.parentFragmentManager, null)

    }


    /**
     * Calls enableStopLossRiskFt on the session before showing the sheet. Dismissing the sheet
     * opens the stop-risk acceptance screen. The stop-type selections call this while
     * isStopLossRisk is false.
     */
    private fun showStopRiskSheet() {
        sessionManager.enableStopLossRiskFt()
        val sheet = ConfirmSheetFragment.newInstance(
            this.getString(R.string.stop_risk),
            this.getString(R.string.stop_risk_des)
        )
        sheet.attachConfirmResult(object : ConfirmResultListener {

            override fun onDismiss() {
                val intent = Intent(requireActivity(), AceptStopRiskActivity::class.java)
                startActivity(intent)
            }

        })
        sheet.show(parentFragmentManager, null)
    }


    /**
     * Shows the same title and text as showAvailableMarginInfo.
     */
    private fun showAvailableMarginHelp(fragment: MarginFragment, view: View) {
        val sheet = InfoSheetFragment.newInstance(
            fragment.getString(R.string.avbl_margin), fragment.getString(R.string.avbl_margin_des)
        )
        sheet.show(fragment.parentFragmentManager, null)
    }


    /**
     * Shows the purchase commitment sheet, the same one as showPurchaseCommitmentHelp.
     */
    private fun showPurchaseCommitmentInfo(fragment: MarginFragment, view: View) {
        val sheet = InfoSheetFragment.newInstance(
            fragment.getString(R.string.purchase_commitment), fragment.getString(R.string.purchase_commitment_des)
        )
        sheet.show(fragment.parentFragmentManager, null)
    }


    /**
     * History opens only with margin enabled; otherwise the session asks for a login.
     */
    private fun onHistoryClick(fragment: MarginFragment, view: View) {
        if (fragment.sessionManager.isMarginEnabled()) {
            App.getInstance().openActivity(
                fragment.requireActivity(),
                MarginHistoryActivity::class.java, false
            )
        } else {
            fragment.sessionManager.requireLogin()
        }
    }


    /**
     * Clears the form of the current layout, hides both high/low price rows and restores the
     * neutral colours of its summary texts. The two branches test "vertical" and "horizontal" by
     * name, so a layoutMode matching neither clears no text.
     */
    private fun resetInputs() {
        if (layoutMode.equals("vertical", true)) {
            binding.stopPriceInput.edittext.setText("") // stop price
            binding.limitPriceInput.edittext.setText("") // limit price
            binding.amountInput.edittext.setText("") // amount
            binding.totalInput.edittext.setText("") // total

            binding.highLowPriceLayout.visibility = View.GONE
            binding.highLowPriceLayout2.visibility = View.GONE
            binding.positionPriceInput.edittext.setText(
                "",
            )
            binding.titleText.setTextColor(
                requireContext().getColorFromAttr(R.attr.colorWhite)
            )
            binding.hintText.setTextColor(
                requireContext().getColorFromAttr(R.attr.gray)
            )
            binding.valueText.setTextColor(
                requireContext().getColorFromAttr(R.attr.colorWhite)
            )
        }

        if (layoutMode.equals("horizontal", true)) {
            binding.stopPriceInputHorizontal.edittext.setText("") // stop price
            binding.limitPriceInputHorizontal.edittext.setText("") // limit price
            binding.amountInputHorizontal.edittext.setText("") // amount
            binding.totalInputHorizontal.edittext.setText("") // total
            binding.positionPriceInputHorizontal.edittext.setText("")
            binding.highLowPriceLayout.hide()
            binding.highLowPriceLayout2.hide()
            binding.titleTextHorizontal.setTextColor(
                requireContext().getColorFromAttr(R.attr.colorWhite)
            )
            binding.hintTextHorizontal.setTextColor(
                requireContext().getColorFromAttr(R.attr.gray)
            )
            binding.valueTextHorizontal.setTextColor(
                requireContext().getColorFromAttr(R.attr.colorWhite)
            )
        }

        // Both sliders go back to 0 in every case, whichever form was cleared.
        binding.percentSlider.setValue(0f)
        binding.percentSliderHorizontal.setValue(0f)

    }


    private fun showPurchaseCommitmentHelp(fragment: MarginFragment, view: View) {
        val sheet = InfoSheetFragment.newInstance(
            fragment.getString(R.string.purchase_commitment),
            fragment.getString(R.string.purchase_commitment_des)
        )
        sheet.show(fragment.parentFragmentManager, null)
    }


    /**
     * Starts with both sides shown and that button at full alpha. Showing both sides limits each
     * adapter to 6 rows; a single side shows 12 rows and hides the other list.
     */
    private fun setupOrderTypeButtons() {
        binding.bothSidesButton.apply {
            alpha = 1.0f
            binding.sellSideButton.alpha = 0.4f
            binding.buySideButton.alpha = 0.4f

            setOnClickListener {
                binding.bothSidesButton.alpha = 1.0f
                binding.sellSideButton.alpha = 0.4f
                binding.buySideButton.alpha = 0.4f
                binding.sellOrdersLayout.setVisibility(View.VISIBLE)
                binding.buyOrdersLayout.setVisibility(View.VISIBLE)
                buyAdapter!!.setVisibleLimit(6)
                sellAdapter!!.setVisibleLimit(6)
            }
        }

        binding.sellSideButton.setOnClickListener {
            binding.bothSidesButton.alpha = 0.4f
            binding.sellSideButton.alpha = 1.0f
            binding.buySideButton.alpha = 0.4f
            binding.sellOrdersLayout.setVisibility(View.VISIBLE)
            binding.buyOrdersLayout.setVisibility(View.GONE)
            buyAdapter!!.setVisibleLimit(12)
            sellAdapter!!.setVisibleLimit(12)
        }

        binding.buySideButton.setOnClickListener {
            binding.bothSidesButton.alpha = 0.4f
            binding.sellSideButton.alpha = 0.4f
            binding.buySideButton.alpha = 1.0f
            binding.sellOrdersLayout.setVisibility(View.GONE)
            binding.buyOrdersLayout.setVisibility(View.VISIBLE)
            buyAdapter!!.setVisibleLimit(12)
            sellAdapter!!.setVisibleLimit(12)
        }
    }


    /**
     * Empties both sides, then re-adds placeholders so that index 0 stays valid for the price
     * readers, and redraws both lists.
     */
    private fun clearOrderBooks() {
        buyAdapter!!.getOrders().clear()
        sellAdapter!!.getOrders().clear()
        addPlaceholderOrders()
        buyAdapter?.notifyDataSetChanged()
        sellAdapter?.notifyDataSetChanged()
    }


    /**
     * Saves the values first, so the confirm sheet receives them through the Value getters. A
     * logged-in user gets a prediction request: types 0 and 1 send amount and price, and types 2
     * and 4 also send the stop and stop-limit prices. Type 3 matches neither branch and sends the
     * empty map. A user who is not logged in goes straight to submitOrder.
     */
    private fun requestPrediction(
        amount: Double,
        price: Double,
        stopPrice: Double,
        stopLimitPrice: Double
    ) {
        orderAmount = amount
        orderPrice = price
        orderStopPrice = stopPrice
        orderStopLimitPrice = stopLimitPrice
        if (sessionManager.isLoggedIn()) {
            var fields = HashMap<String, String>()
            if (orderType == 0 || orderType == 1) fields = hashMapOf(
                "srcCurrency" to baseCurrency,
                "dstCurrency" to quoteCurrency,
                "amount" to amount.toString(),
                "price" to price.toString()
            )
            if (orderType == 2 || orderType == 4) fields = hashMapOf(
                "srcCurrency" to baseCurrency,
                "dstCurrency" to quoteCurrency,
                "amount" to amount.toString(),
                "price" to price.toString(),
                "stopPrice" to stopPrice.toString(),
                "stopLimitPrice" to stopLimitPrice.toString()
            )
            viewModel.fetchPrediction(
                fields
            )
            // Earlier observers are removed first, so repeated submits do not pile up observers
            // that would each open a confirm sheet.
            viewModel.predictionResult().removeObservers(viewLifecycleOwner)
            viewModel.predictionResult().observe(viewLifecycleOwner, Observer {
                // The sell button shows a spinner while the prediction loads. A success opens the
                // confirm sheet with the returned fees and collateral and the leverage text on
                // screen; an error shows its message.
                setSellLoading(it is Resource.Loading)
                if (it is Resource.Success) {
                    val sheet = ConfirmMarginSheet(
                        MarginConfirmCallback(this),
                        orderType,
                        baseCurrency,
                        quoteCurrency,
                        orderAmountValue,
                        orderPriceValue,
                        it.data.tradeFee,
                        it.data.extensionFee,
                        it.data.collateral,
                        binding.leverageText.text.toString(),
                        orderStopPriceValue,
                        orderStopLimitPriceValue
                    )
                    sheet.show(parentFragmentManager, sheet.tag)
                } else if (it is Resource.Error) {
                    showMessage(
                        binding.rootLayout,
                        MessageType.FAILED,
                        ViewUtils.getErrorMessage(it, requireContext())
                    )
                }
            })
        } else
            submitOrder()
    }


    /**
     * The amount of the base currency whose value, walking the buy rows from the top, reaches
     * value. Rows are added until their summed value reaches it, then the overshoot is taken back
     * at the last row's price. Rows (100, 2), (90, 5), (80, 1) with value 300 sum to 200, then 650
     * at index 2; 350 / 90 ≈ 3.89 comes off 7, leaving about 3.11. It returns 0 for a value of 0,
     * a row with no amount, an empty book, or a walk that used every row.
     */
    private fun calculateAmountForValue(value: Double): Double {
        if (value == 0.0) return 0.0

        var totalValue = 0.0
        var amountNeeded = 0.0
        var index = 0

        val ordersList = this.buyAdapter!!.getOrders()

        while (totalValue < value && index < ordersList.size) {
            if (ordersList[index].amount == null) return 0.0
            val amountAtPrice = ordersList[index].amount!!
            val price = ordersList[index].price.toDouble()
            val valueAtPrice = amountAtPrice * price

            totalValue += valueAtPrice
            amountNeeded += amountAtPrice
            index++
        }

        if (index == 0) return 0.0
        val remaining = totalValue - value
        val priceAtLastStep = ordersList[index - 1].price.toDouble()
        amountNeeded -= remaining / priceAtLastStep

        return if (index < ordersList.size) {
            amountNeeded
        } else {
            0.0
        }
    }

    private var marketSubscriber: OrdersViewModel? = null


    // Shows only the sell side of the order book
    private fun onOrderBookTabClick(view: View) {
        // Uses the same alphas and row limits as the sell-side button, on the btnOrderBook buttons
        // and the rvBuyOrders and rvSellOrders lists.
        binding.btnOrderBookAll.alpha = 0.4f
        binding.btnOrderBookBuy.alpha = 0.4f
        binding.btnOrderBookSell.alpha = 1f
        binding.rvBuyOrders.isVisible = false
        binding.rvSellOrders.isVisible = true
        buyAdapter!!.setVisibleLimit(12)
        sellAdapter!!.setVisibleLimit(12)
    }


    /**
     * Asks the orders view model for the current pair's book. Each answer recolours and rewrites
     * the last price, stops the refresh spinner and splits the rows between the two sides. Inside
     * the callback, lastPrice is the parameter, which shadows the field, so the field is not
     * changed here.
     */
    private fun subscribeOrderBook() {
        ordersViewModel!!.fetchOrders(
            baseCurrency,
            quoteCurrency,
            object : OrderBookCallback {
                override fun onOrders(orderbook: List<Order>, lastPrice: Double) {
                    // An answer that arrives after the page was left has nothing to draw on.
                    if (!isAdded) return
                    // A last price of 0 leaves the price text and colour as they were, but the
                    // book is still drawn.
                    if (lastPrice != 0.0) {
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
                        currentPrice = lastPrice

                        // Formatted with the precision of the pair's market code and with the
                        // quote's rial flag.
                        val rialValue = AmountFormatter.format(
                            currentPrice,
                            CurrencyHelper.getPrecision(
                                baseCurrency + quoteCurrency.toMarketCurrency()
                            ),
                            ValueType.PRICE,
                            quoteCurrency.isRial()
                        )

                        binding.tvLastPrice.text = rialValue
                        binding.tvLastPriceAlt.text = rialValue
                    }

                    binding.swipeRefresh.isRefreshing = false
                    distributeOrders(orderbook)
                }
            })
    }


    /**
     * Fills the header: the symbols as "BASE / QUOTE", the coin names, and both icons, loaded by
     * Glide from an address built from the lowercase code. DiskCacheStrategy.ALL caches both the
     * fetched image and the resized one. change24h goes to setPriceChangeText, and the pair's
     * stats load last.
     */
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
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .into(binding.ivBaseIcon)

        Glide.with(requireActivity())
            .load("https://cdn.market.example/crypto/" + quote.lowercase() + ".png")
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .into(binding.ivQuoteIcon)

        setPriceChangeText(change24h)

        setupMarketStat(base, quote)
    }


    /**
     * Each adapter backs two lists, one per layout, so both layouts show the same rows. The sell
     * lists stack from the end, so their last row sits at the bottom. Tapping a row on either side
     * copies its price into both limit price fields.
     */
    private fun setupAdapters() {
        buyAdapter = OrderBookAdapter(
            requireActivity(),
            ArrayList(),
            Order.SIDES.buy,
            false,
            object : OrderBookAdapter.OnPriceSelectedListener {
                override fun onPriceSelected(price: String) {
                    // Both forms' limit prices (the ones the order reads) are filled, so whichever
                    // layout is visible shows the tapped price.
                    App.getInstance().vibrate(40)
                    binding.limitPriceInput.getEdittext().setText(price)
                    binding.limitPriceInputHorizontal.getEdittext().setText(price)
                }
            })
        binding.rvBuyOrders.adapter = buyAdapter
        binding.rvBuyOrdersAlt.adapter = buyAdapter

        sellAdapter = OrderBookAdapter(
            requireActivity(), ArrayList(),
            Order.SIDES.sell,
            false,
            object : OrderBookAdapter.OnPriceSelectedListener {
                override fun onPriceSelected(price: String) {
                    App.getInstance().vibrate(40)
                    binding.limitPriceInput.getEdittext().setText(price)
                    binding.limitPriceInputHorizontal.getEdittext().setText(price)
                }
            })
        binding.rvSellOrders.adapter = sellAdapter
        (binding.rvSellOrders.layoutManager as LinearLayoutManager).setStackFromEnd(true)
        binding.rvSellOrdersAlt.adapter = sellAdapter
        (binding.rvSellOrdersAlt.layoutManager as LinearLayoutManager).setStackFromEnd(true)
    }


    // Average fill price for the given amount, walking the buy side of the book
    private fun calculateAveragePrice(amount: Double): Double {
        var price = 0.0
        // Rows are summed until their amounts reach the requested amount, then the overshoot is
        // valued at the last row's price and removed. With rows (100, 2), (90, 5), (80, 1) and an
        // amount of 3, the sums reach 200, then 650 with 7 units; 4 units × 90 come off, leaving
        // 290, and 290 / 3 ≈ 96.67. It returns 0 for an amount of 0, a row with no amount, or a
        // walk that used every row.
        when (amount) {
            0.0 -> return 0.0
            else -> {
                var buyValue = 0.0
                val ordersList = buyAdapter!!.getOrders()

                var x = 0.0
                var i = 0
                while (x < amount && i < ordersList.size) {
                    if (ordersList[i].amount == null) {
                        return 0.0
                    }
                    buyValue += ordersList[i].amount * ordersList[i].price.toDouble()
                    x += ordersList[i].amount.toDouble()
                    i++
                }
                // The average is computed only when at least one row is left unwalked; otherwise
                // price stays 0.
                if (i < ordersList.size) {
                    val remainingAmount = x - amount
                    buyValue -= (remainingAmount * ordersList[i - 1].price.toDouble())
                    price = (buyValue / amount)
                }
            }
        }
        return price
    }


    /**
     * Both toggle buttons switch between the vertical and horizontal forms.
     */
    private fun setupToggleButtons() {
        binding.btnToggle.setOnClickListener(View.OnClickListener { v: View? -> this.onToggleClick() })
        binding.btnToggleAlt.setOnClickListener(View.OnClickListener { v: View? -> this.onToggleClick() })
    }


    /**
     * Reloads the order book every time, and the margin data only with margin enabled.
     */
    private fun refreshData() {
        subscribeOrderBook()
        if (marginAccount.isMarginEnabled()) {
            refreshMarginData()
        }
    }


    /**
     * With margin enabled, builds the open-orders, positions and portfolio tabs, titled with
     * counts of 0 until setOpenOrdersTab and setPositionsTab update them; otherwise the tab area
     * is hidden. offscreenPageLimit 3 keeps all three pages alive while the user switches between
     * them.
     */
    private fun setupTabs() {
        if (marginAccount.isMarginEnabled()) {

            val modelList: ArrayList<TabModel> = ArrayList()
            modelList.add(TabModel(getString(R.string.open_orders, "0"), openOrderFragment))
            modelList.add(TabModel(getString(R.string.positions, "0"), PositionFragment()))
            modelList.add(TabModel(getString(R.string.portfolio), MarginAssetsFragment()))

            // Setup ViewPager
            val adapter = TabPagerAdapter(this, modelList)
            binding.viewPager.adapter = adapter
            binding.viewPager.offscreenPageLimit = 3
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position -> tab.setText(modelList[position].title) }.attach()
        } else {
            binding.clTabs.hide()
        }

    }


    /**
     * Adds 11 rows, as i runs from 0 to 10 inclusive, and puts the same Order object on both
     * sides. setupAdapters must run first.
     */
    private fun addPlaceholderOrders() {
        var i = 0
        while (i <= 10) {
            val order = Order()
            order.price = "0" // the input watchers read the top row's price before the book arrives
            buyAdapter!!.getOrders().add(order)
            sellAdapter!!.getOrders().add(order)
            i++
        }
    }


    /**
     * The spinner offers limit, market and stop limit, plus OCO when either OCO flag is on; type 3
     * is not offered. The listener uses the item's id, not its position, so position 3 means OCO.
     * Android's Spinner also reports its initial selection, so the listener runs once for the
     * first item.
     */
    private fun setupOrderTypes() {
        this.orderTypes.addAll(
            mutableListOf(
                OrderType(0, getString(R.string.order_limit), true),
                OrderType(1, getString(R.string.order_market), false),
                OrderType(2, getString(R.string.order_limit_stop), false)
            )
        )
        if (marginAccount.isOcoEnabled() || marginAccount.isOcoAll()) {
            orderTypes.add(OrderType(4, getString(R.string.oco), false))
            binding.oco.isVisible = true
        }
        orderTypeAdapter = OrderTypeAdapter(
            requireContext(),
            orderTypes
        )
        binding.spinnerOrderType.adapter = orderTypeAdapter

        binding.spinnerOrderType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>?, view: View?, i: Int, l: Long) {
                orderType = orderTypes[i].id

                // The stop types ask for the stop-risk acceptance until isStopLossRisk is true.
                if ((orderType == 2 || orderType == 3 || orderType == 4) &&
                    !marginAccount.isStopLossRisk()
                ) {
                    showStopRiskSheet()
                }

                applyOrderType(orderType)
                syncOrderTypeTabs(orderType)
                // Only the chosen item keeps selected set to true.
                for (x in 0 until orderTypes.size) {
                    orderTypes[x].selected = false
                }
                orderTypes[i].selected = true
                // Refreshes the first form's fields and totals for the new type.
                updateInputs()
                onPriceInputChanged()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        binding.limitOrder.setOnClickListener { onLimitOrderClick() }
        binding.marketOrder.setOnClickListener { onMarketOrderClick() }
        binding.stopLimit.setOnClickListener { onStopLimitClick() }
        binding.oco.setOnClickListener { onOcoClick() }
    }


    /**
     * Acts only when the type changes. It sets orderType and horizontalOrderType but not
     * verticalOrderType, so a later switch to the vertical layout brings back that form's own
     * type. The tab is then highlighted, the fields reshaped and the form on screen cleared.
     */
    private fun onLimitOrderClick() {
        if (orderType != 0) {
            orderType = 0
            horizontalOrderType = 0
            highlightOrderTab(binding.limitOrder, binding.viewLimitOrder)
            updateOrderFormVisibility()
            resetOrderForm()
        }
    }


    /**
     * Runs even when stop limit is already chosen, so the form is cleared again. It asks for the
     * stop-risk acceptance if that has not been given yet.
     */
    private fun onStopLimitClick() {
        orderType = 2
        horizontalOrderType = 2
        if (!marginAccount.isStopLossRisk()) {
            showStopRiskSheet()
        }
        highlightOrderTab(binding.stopLimit, binding.viewStopLimit)
        updateOrderFormVisibility()
        resetOrderForm()
    }


    /**
     * Follows the same steps as onStopLimitClick, for OCO, type 4.
     */
    private fun onOcoClick() {
        orderType = 4
        horizontalOrderType = 4
        if (!marginAccount.isStopLossRisk()) {
            showStopRiskSheet()
        }
        highlightOrderTab(binding.oco, binding.viewOCO)
        updateOrderFormVisibility()
        resetOrderForm()
    }


    /**
     * Market order, type 1, with no stop-risk check.
     */
    private fun onMarketOrderClick() {
        orderType = 1
        horizontalOrderType = 1
        highlightOrderTab(
            binding.marketOrder, binding.viewMarketOrder
        )
        updateOrderFormVisibility()
        resetOrderForm()
    }


    /**
     * Opens the in-app market page at an address built from the base and quote joined by a hyphen;
     * an irt pair passes rls here.
     */
    private fun openMarketWebsite() {
        val intent = Intent(requireActivity(), MarketActivity::class.java)
        intent.data = Uri.parse("https://market.example/panel/exchange/" + baseCurrency + "-" + quoteCurrency)
        startActivity(intent)
    }


    /**
     * An empty answer returns early, so the previous rows or placeholders stay. Each side is
     * lowercased and compared with the buy constant, and every other side goes to the sell list.
     */
    private fun distributeOrders(orderbook: List<Order>) {
        if (orderbook.isEmpty()) return
        val buyOrders = ArrayList<Order>()
        val sellOrders = ArrayList<Order>()
        for (order in orderbook) {
            when (order.side.lowercase()) {
                Order.SIDES.buy -> buyOrders.add(order)
                else -> sellOrders.add(order)
            }
        }
        buyAdapter!!.setOrders(buyOrders)
        sellAdapter!!.setOrders(sellOrders)
    }

    /**
     * Another name for layoutMode, read by showAlertPriceSheet.
     */
    private val tradeMode: String get() = layoutMode


    /**
     * Called with the amount and the minimum order size. Accepting the alert writes the amount
     * raised by one step of the pair's shown precision: with 4 decimal places, 0.001 becomes
     * 0.0011. In vertical mode, inputPrice is set to its own text and the raised value goes into
     * inputAmount. In horizontal mode, inputPrice's text is copied into inputPrice2 and the raised
     * value goes into inputAmount2.
     */
    private fun showAlertPriceSheet(price: Double, pair: String) {
        val sheet = AlertOrderPriceSheetFragment.FACTORY.newInstance(pair, quoteCurrency)

        sheet.setAlertResult(object : AlertOrderPriceSheetFragment.AlertResultListener {
            override fun onResult(isSelected: Boolean) {
                if (isSelected) {
                    val shownPriceDecimalPlaces = AmountFormatter.getDecimalPlaces(
                        CurrencyHelper.normalize(baseCurrency + if (quoteCurrency == "rls") "irt" else quoteCurrency),
                        ValueType.AMOUNT, false
                    )
                    // One step above the given price at the shown precision
                    val copiedPrice = price + 1 / 10.0.pow(shownPriceDecimalPlaces.toDouble())

                    if (tradeMode.startsWith("vertical", true)) {
                        binding.inputPrice.getEdittext().setText(binding.inputPrice.getEdittext().text)
                        binding.inputAmount.getEdittext().setText(copiedPrice.toString())
                    } else {
                        binding.inputPrice2.getEdittext().setText(binding.inputPrice.getEdittext().text)
                        binding.inputAmount2.getEdittext().setText(copiedPrice.toString())
                    }
                }
            }
        })

        sheet.show(parentFragmentManager, null)
    }


    private fun setPriceChangeText(number: Float) {
        if (number == 0f) {
            binding.tvChangePercent.setText("")
            binding.tvChangePercent.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.gray_exchange2)
            )
        } else if (number < 0) {
            binding.tvChangePercent.setText("-")
            binding.tvChangePercent.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.new_red)
            )
        } else {
            binding.tvChangePercent.setText("+")
            binding.tvChangePercent.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.green_up_text)
            )
        }

        if (number == -100f) {
            binding.tvChangePercent.setText(getString(R.string.double_dash))
        } else {
            val significantFormat = "%s%%"
            val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
            val changesPercent = decimalFormat.format(Math.abs(number.toString().toDouble()))
            binding.tvChangePercent.append(String.format(significantFormat, changesPercent))
        }
    }


    /**
     * OCO's two layout rows; its input_oco, which no order reads, stays hidden (OCO's price fields
     * are the form's own, see showOrderTypeFields).
     */
    private fun setOcoVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.layoutOcoTop.visibility = View.VISIBLE
            binding.layoutOcoBottom.visibility = View.VISIBLE
        } else {
            ViewUtils.hide(binding.inputOco)
            binding.layoutOcoTop.visibility = View.GONE
            binding.layoutOcoBottom.visibility = View.GONE
        }
    }


    /**
     * Shows or hides the stop rows. Hiding also hides inputStop, but showing leaves inputStop as
     * it is.
     */
    private fun setStopVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.layoutStopTop.visibility = View.VISIBLE
            binding.layoutStopBottom.visibility = View.VISIBLE
        } else {
            binding.inputStop.visibility = View.GONE
            binding.layoutStopTop.visibility = View.GONE
            binding.layoutStopBottom.visibility = View.GONE
        }
    }


    /**
     * Sets the star, the label and isFavourite together, so the next toggleFavourite click takes
     * the opposite branch.
     */
    private fun setFavouriteState(isFavorite: Boolean) {
        if (isFavorite) {
            binding.ivFavourite.setImageResource(R.drawable.ic_star_on_24)
            binding.tvFavourite.setText(getString(R.string.remove_from_favourites))
            isFavourite = true
        } else {
            binding.ivFavourite.setImageResource(R.drawable.ic_star_off_white_24)
            binding.tvFavourite.setText(getString(R.string.add_to_favourites))
            isFavourite = false
        }
    }


    /**
     * Writes the renewal fee into its string resource; setFeeText calls it from the margins
     * observer.
     */
    private fun setRenewalFee(fee: String) {
        binding.tvRenewalFee.text = getString(R.string.renewal_fee_rial, fee)
    }


    /**
     * The gap is rounded to a whole percent: 103 against 100 gives 3. At 0, the texts and icons of
     * both forms hide; below 3, only the texts show; at 3 or more, the warning icons show too. The
     * text says higher or lower by comparing the two prices. If reading the fragment's resources
     * throws, the app's resources are used instead.
     */
    private fun updatePriceDifference(paidPrice: Double, currentPrice: Double) {
        priceDiffPercent = Math.round(100 * Math.abs(paidPrice - currentPrice) / currentPrice).toInt()
        try {
            binding.tvPriceDifference.setText(
                resources.getString(
                    R.string.price_difference,
                    priceDiffPercent,
                    getString(if (paidPrice > currentPrice) R.string.higher else R.string.lower)
                )
            )
            binding.tvPriceDifference2.setText(

                resources.getString(
                    R.string.price_difference,
                    priceDiffPercent,
                    getString(if (paidPrice > currentPrice) R.string.higher else R.string.lower)
                )
            )
        } catch (e: Exception) {
            binding.tvPriceDifference.setText(
                App.getInstance().resources.getString(
                    R.string.price_difference, priceDiffPercent,
                    getString(if (paidPrice > currentPrice) R.string.higher else R.string.lower)
                )
            )
            binding.tvPriceDifference2.setText(
                App.getInstance().resources.getString(
                    R.string.price_difference,
                    priceDiffPercent,
                    getString(if (paidPrice > currentPrice) R.string.higher else R.string.lower)
                )
            )
        }
        when (priceDiffPercent) {
            0 -> {
                binding.tvPriceDifference.visibility = View.GONE
                binding.ivPriceWarning.visibility = View.GONE
                binding.tvPriceDifference2.visibility = View.GONE
                binding.ivPriceWarning2.visibility = View.GONE
            }

            else -> {
                if (priceDiffPercent < 3) {
                    binding.tvPriceDifference.visibility = View.VISIBLE
                    binding.ivPriceWarning.visibility = View.GONE
                    binding.tvPriceDifference2.visibility = View.VISIBLE
                    binding.ivPriceWarning2.visibility = View.GONE
                } else {
                    binding.tvPriceDifference.visibility = View.VISIBLE
                    binding.ivPriceWarning.visibility = View.VISIBLE
                    binding.tvPriceDifference2.visibility = View.VISIBLE
                    binding.ivPriceWarning2.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * While loading, spinners replace both sell labels; when loading ends, the labels come back
     * with the coin name of the base currency.
     */
    private fun setSellLoading(active: Boolean) {
        if (active) {
            ViewUtils.show(binding.progressSell)
            ViewUtils.show(binding.progressSell2)
            binding.tvSell.text = ""
            binding.tvSell2.text = ""
        } else {
            ViewUtils.hide(binding.progressSell)
            ViewUtils.hide(binding.progressSell2)
            binding.tvSell.text = getString(R.string.sell) + " " + CoinNameResolver.getCoinName(
                requireContext(),
                baseCurrency.lowercase(Locale.ROOT)
            )
            binding.tvSell2.text = getString(R.string.sell) + " " + CoinNameResolver.getCoinName(
                requireContext(),
                baseCurrency.lowercase(Locale.ROOT)
            )
        }
    }


    /**
     * Shows only while the fragment is attached, since requireActivity throws otherwise. The
     * snackbar hangs on the activity's content view, not on this fragment's layout.
     */
    private fun showSnackbar(message: String, messageType: MessageType) {
        if (isAdded) {
            val view = requireActivity().findViewById<View>(android.R.id.content)
            SnackbarBuilder.Builder(view, messageType)
                .setMessage(message).build().show()

        }
    }


    /**
     * Wires the calculator, the menu, the overlay and the menu items. The tour item and viewTour
     * show only with the margin tour enabled.
     */
    private fun setupMainClickListeners() {
        binding.ivCalculator.setOnClickListener { openSaleCalculator(it) }
        binding.icMenu.setOnClickListener { toggleOptionMenu(it) }
        binding.layoutTransparnetMenu.setOnClickListener { onMenuClicked(it) }
        binding.menuFavourite.setOnClickListener { toggleFavourite(this, it) }
        binding.menuTradeSettings.setOnClickListener { openTradeSettings(this, it) }
        binding.menuFaq.setOnClickListener { openFaqSheet(this, it) }
        binding.menuVideoTutorial.setOnClickListener { openVideoTutorial(this, it) }
        ViewUtils.setVisible(binding.menuTour, marginAccount.isMarginTourEnabled())
        ViewUtils.setVisible(binding.viewTour, marginAccount.isMarginTourEnabled())
        binding.menuTour.setOnClickListener { onRefreshClicked(this, it) }
    }


    /**
     * Six steps, each given by a key, a target view, texts and options. The third and fourth
     * targets use getTabAt with !!, so the tabs that setupTabs adds when margin is enabled must
     * exist, or the call throws.
     */
    private fun showMarginTour() {
        if (marginAccount.isMarginTourEnabled()) {
            TourBuilder
                .Builder()
                .setActivity(requireActivity())
                .setKey("KEY1")
                .setTarget(binding.clBalance)
                .setStyled()
                .setTitle(getString(R.string.avbl_margin))
                .setDescription(getString(R.string.margin_tour_1_des))
                .setStyled()
                .setCancelable()
                .setKey("KEY2")
                .setTarget(binding.layoutTrade)
                .setStyled()
                .setTitle(getString(R.string.margin_tour_title_2))
                .setDescription(getString(R.string.margin_tour_des_2))
                .setStyled()
                .setGravity(4)
                .setCancelable()
                .setKey("KEY3")
                .setTarget(binding.tabLayout.getTabAt(0)!!.view)
                .setTitle(getString(R.string.open_orders_))
                .setDescription(getString(R.string.margin_tour_des_3))
                .setStyled()
                .setCancelable()
                .setKey("KEY4")
                .setTarget(binding.tabLayout.getTabAt(1)!!.view)
                .setTitle(getString(R.string.open_positions))
                .setDescription(getString(R.string.margin_tour_des_4))
                .setStyled()
                .setGravity(Gravity.NO_GRAVITY)
                .setCancelable()
                .setKey("KEY5")
                .setTarget(binding.ivCalculator)
                .setTitle(getString(R.string.margin_tour_title_5))
                .setDescription(getString(R.string.margin_tour_des_5))
                .setStyled()
                .setGravity(8)
                .setCancelable()
                .setKey("KEY6")
                .setTarget(binding.icMenu)
                .setTitle(getString(R.string.margin_tour_title_6))
                .setDescription(getString(R.string.margin_tour_des_6))
                .setStyled()
                .setGravity(8)
                .setCancelable()
                .start()
                .start()
        }

    }


    /**
     * Hides the overlay and the menu card together.
     */
    private fun closeOptionMenu() {
        ViewUtils.hide(binding.layoutTransparnetMenu)
        ViewUtils.hide(binding.cdOptionMenu)
    }


    private fun observeOrders() {
        // ordersViewModel must be set before this runs, or the !! throws; observing on
        // viewLifecycleOwner means it must be called after the view exists, and updates stop when
        // the view is destroyed.
        ordersViewModel!!.orders.observe(viewLifecycleOwner) { orders: List<Order> ->
            distributeOrders(orders)
        }

        // Runs before setCurrencyPair, so this passes the field defaults BTC and RLS;
        // setCurrencyPair then sets the chosen pair.
        ordersViewModel!!.setSymbols(listOf(baseCurrency, quoteCurrency))
    }


    /**
     * The calculator receives the base and quote codes under its own extra keys.
     */
    private fun openSaleCalculator(view: View) {
        val intent = Intent(requireActivity(), SaleCalculatorActivity::class.java).apply {
            putExtra(SaleCalculatorActivity.getSrcExtraKey(), baseCurrency)
            putExtra(SaleCalculatorActivity.getDstExtraKey(), quoteCurrency)
        }
        startActivity(intent)
    }


    /**
     * The total is marginLevel times price, written into both total inputs: a balance of 2 and a
     * price of 100 give 200.
     */
    private fun setTotalValues(price: Double) {
        val total = marginLevel * price
        binding.inputTotal.setValue(total)
        binding.inputTotal2.setValue(total)
    }


    /**
     * Flips the menu card, then makes the overlay follow it, so a tap outside the card
     * (onMenuClicked) closes the menu.
     */
    private fun toggleOptionMenu(view: View) {
        ViewUtils.setVisible(binding.cdOptionMenu, !(binding.cdOptionMenu.visibility == View.VISIBLE))
        ViewUtils.setVisible(binding.layoutTransparnetMenu, binding.cdOptionMenu.visibility == View.VISIBLE)

    }


    /**
     * Both info icons open the same order-type sheet, one through the instance method and one
     * through the companion's.
     */
    private fun setupOrderTypeClicks() {

        binding.ivOrderTypeInfo.setOnClickListener { openOrderTypeInfo(it) }
        binding.ivOrderTypeInfo2.setOnClickListener { showOrderTypeInfo(this, it) }
    }


    /**
     * Reshapes inputAmount and inputPrice for the order type. For types 0, 2 and 4 it sets the
     * price hint and the OCO rows. When both fields hold more than a lone ".", it writes their
     * product back into inputAmount, or 0 when the price is empty, and compares the typed price
     * with lastPrice, divided by 10 for a rial quote (5,000,000 becomes 500,000). For types 1 and
     * 3, the price shows as market and inputAmount gets its value times the book's average price.
     */
    private fun onPriceInputChanged() {

        val newPriceText = binding.inputAmount.getEdittext().text.toString().replace(",".toRegex(), "")

        when (orderType) {
            // Type 0 uses the unit-price hint, 2 and 4 the stop-limit hint, and only 4 shows the OCO
            // rows. input_trigger, which no order reads, stays hidden (the form's stop price is read).
            0, 2, 4 -> {
                if (orderType == 0) {
                    ViewUtils.hide(binding.inputTrigger)
                    binding.inputPrice.getEdittext()
                        .setHint(getString(R.string.unit_price))
                    setOcoVisibility(false)
                } else {
                    binding.inputPrice.getEdittext()
                        .setHint(getString(R.string.stop_limit_price))
                    setOcoVisibility(orderType == 4)
                }

                binding.inputPrice.setShowIsMarketPrice(false)

                val newUnitPriceText =
                    binding.inputPrice.getEdittext().text!!.toString()
                        .replace(",".toRegex(), "")

                // A lone "." is skipped, since it cannot be read as a number.
                if (newPriceText.isNotEmpty() && newPriceText != ".") {
                    if (newUnitPriceText.isNotEmpty() && newUnitPriceText != ".") {

                        binding.inputAmount.getEdittext().setValue(
                            CoinNameResolver.toNumber(
                                newPriceText,
                                baseCurrency
                            ) * CoinNameResolver.toNumber(newUnitPriceText, quoteCurrency)
                        )
                    } else {
                        binding.inputAmount.getEdittext().setValue(0.0)
                    }
                }
                if (newUnitPriceText.isNotEmpty() && newUnitPriceText != ".") {
                    val shownLastPrice = if (quoteCurrency == "rls") lastPrice / 10.0 else lastPrice

                    updatePriceDifference(
                        CoinNameResolver.englishNumbers(newUnitPriceText).toDouble(),
                        shownLastPrice
                    )
                }

            }

            1, 3 -> {
                setOcoVisibility(false)
                ViewUtils.hide(binding.inputTrigger)
                binding.inputPrice.setShowIsMarketPrice(true)

                // Only the first form's difference text and icon are hidden here.
                binding.tvPriceDifference.visibility = View.GONE
                binding.ivPriceWarning.visibility = View.GONE
                if (newPriceText.isNotEmpty() && newPriceText != ".") {
                    binding.inputAmount.getEdittext().setValue(
                        CoinNameResolver.toNumber(
                            newPriceText,
                            baseCurrency
                        ) * calculateAveragePrice(
                            CoinNameResolver.toNumber(
                                newPriceText,
                                baseCurrency
                            )
                        )
                    )
                }
            }
        }
    }


    private fun onMenuClicked(view: View) {
        closeOptionMenu()
    }


    /**
     * Builds the same sheet as showOrderTypeInfo, for the other info icon.
     */
    private fun openOrderTypeInfo(view: View) {
        val bottomSheet = OrderTypeInfoSheetFragment()
        val bundle = Bundle()
        bundle.putInt("orderType", orderType)
        bundle.putString("source", "sell_position")
        bottomSheet.arguments = bundle
        val fragmentManager = parentFragmentManager
        bottomSheet.show(fragmentManager, null)
    }


    /**
     * Updates the price hint, the stop views and the total value according to the
     * selected order type and the entered amount and price.
     */
    private fun updateInputs() {
        // Sets the field visibility for the type first; the branches below then set the vertical
        // stop price field and the stop rows.
        showOrderTypeFields()
        val amount =
            binding.amountInput.getEdittext().text.toString().replace(",", "")

        when (orderType) {
            0,2,4-> {

                if (orderType == 0) {
                    // Type 0 hides the stop price; types 2 and 4 show it, and only type 4 shows
                    // the stop rows.
                    binding.stopPriceInput.visibility = View.GONE
                    binding.priceInput.getEdittext()
                        .setHint(getString(R.string.unit_price))
                    setStopVisibility(false)
                } else {
                    binding.stopPriceInput.visibility = View.VISIBLE
                    binding.priceInput.getEdittext()
                        .setHint(getString(R.string.stop_limit_price))
                    setStopVisibility(orderType == 4)
                }

                binding.priceInput.setShowIsMarketPrice(false)
                val price =
                    binding.priceInput.getEdittext().text!!.toString().replace(",", "")

                if (amount.isNotEmpty() && amount != ".") {
                    if (price.isNotEmpty() && price != ".") {
                        // The total is amount × price, each parsed in its own currency; an empty
                        // price, or a lone ".", sets the total to 0.
                        binding.totalInput.getEdittext().setValue(
                            CoinNameResolver.parseAmount(amount, baseCurrency) * CoinNameResolver.parseAmount(price, quoteCurrency)
                        )
                    } else {
                        binding.totalInput.getEdittext().setValue(0.0)
                    }
                }

                if (price.isNotEmpty() && price != ".") {
                    // lastPrice is in rials for a rial quote, so it is divided by 10 to match the
                    // typed toman price: 500,000 becomes 50,000.
                    val shownLastPrice = if (quoteCurrency == "rls") lastPrice / 10 else lastPrice

                    val correctPrice = CoinNameResolver.englishNumbers(price)
                    updatePriceDifference(correctPrice.toDouble(), shownLastPrice)
                }
            }

            1,3 -> {
                setStopVisibility(false)

                // Market hides the stop price; stop market shows it.
                if (orderType == 1) {
                    binding.stopPriceInput.visibility = View.GONE
                } else {
                    binding.stopPriceInput.visibility = View.VISIBLE
                }

                binding.priceInput.setShowIsMarketPrice(true)
                binding.priceDifferenceText.visibility = View.GONE
                binding.priceDifferenceIcon.visibility = View.GONE

                // The amount times the average fill price, divided by 10 for a rial quote: 0.01 at
                // 5,000,000,000 gives 50,000,000, then 5,000,000.
                if (amount.isNotEmpty() && amount != ".") {
                    binding.totalInput.getEdittext()
                        .setValue(
                            CoinNameResolver.parseAmount(amount, baseCurrency) * calculateAveragePrice(
                                CoinNameResolver.parseAmount(
                                    amount,
                                    baseCurrency
                                )
                            ) / (if (quoteCurrency == "rls") 10 else 1) // the book's rials, in the field's toman
                        )
                }
            }
        }
    }


    /**
     * Refreshes the market stats every 15 seconds and observes them to update the day change.
     */
    private fun updateDayChange() {
        lifecycleScope.launchWhenStarted {
            while (true) {
                // The refresh waits until marketStat has loaded. The observer below then keeps
                // marketStat and dayChange current, so toggleFavourite and the next tick use fresh
                // stats.
                val source = marketStat
                if (source != null) {
                    favoriteViewModel!!.refresh(source.src, source.dst)
                }
                delay(15_000)
            }
        }

        favoriteViewModel!!.marketStat.observe(viewLifecycleOwner) {
            marketStat = it
            dayChange = it.dayChange.toFloat()
        }
    }


    // Keeps price, amount and total of both order forms in step while the user types;
    // market order types (1 and 3) derive the missing value from the order book.
    private fun bindInputListeners() {
        // textChanges emits the field's current text on subscribe, so each watcher runs once at
        // setup. isUpdatingFields is set around programmatic setValue calls, whose text changes
        // would otherwise re-enter the watchers. currentInputField and previousInputField, shared
        // by both forms, remember the last two fields typed into and decide which value is
        // derived: after the user types a total and then a price, the amount becomes total ÷
        // price, so 1,000 and 200 give 5.
        val priceWatcher = binding.priceInput.edittext.textChanges()
        priceWatcher.subscribe h@{ text ->
            if (isUpdatingFields) return@h
            when {
                // Market types skip this watcher, since their price comes from the book.
                selectedOrderType == 1 || selectedOrderType == 3 -> return@h
                else -> {
                    if (currentInputField != InputField.PRICE) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.PRICE
                    val price = binding.priceInput.getDoubleValue()
                    val amount = binding.amountInput.getDoubleValue()
                    val total = binding.totalInput.getDoubleValue()

                    // The top buy row is recorded as bestBuyPrice, which writes lastPrice, and the
                    // typed price is then compared with it.
                    if (buyAdapter!!.getOrders().isNotEmpty()) {
                        val lowestOrder = buyAdapter!!.getOrders()[0].price.toDouble()
                        bestBuyPrice = lowestOrder
                    }

                    checkPriceDeviation(
                        price,
                        bestBuyPrice
                    )


                    isUpdatingFields = true
                    when {
                        // With an amount present, a total typed just before the price derives the
                        // amount, or 0 when the price is 0. Otherwise the total becomes price ×
                        // amount, so 200 × 5 gives 1,000. Without an amount, a total and a price
                        // give the amount.
                        amount != 0.0 -> {
                            when {
                                total != 0.0 && previousInputField == InputField.TOTAL ->
                                    if (price != 0.0) {
                                        binding.amountInput.setValue(total / price)
                                        updateFirstFormSummary(total / price, total)
                                    } else {
                                        binding.amountInput.setValue(0.0)
                                        updateFirstFormSummary(0.0, total)
                                    }
                                else -> {
                                    val totalValue = price * amount
                                    binding.totalInput.setValue(totalValue)
                                    updateFirstFormSummary(amount, totalValue)
                                }
                            }
                        }
                        total != 0.0 && price != 0.0 -> {
                            val amountValue = total / price
                            binding.amountInput.setValue(amountValue)
                            updateFirstFormSummary(amountValue, total)
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
        val amountWatcher = binding.amountInput.edittext.textChanges()
        amountWatcher.subscribe h@{ text ->
            if (isUpdatingFields) return@h
            when {
                else -> {
                    if (currentInputField != InputField.AMOUNT) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.AMOUNT
                    val price = binding.priceInput.getDoubleValue()
                    val amount = binding.amountInput.getDoubleValue()
                    val total = binding.totalInput.getDoubleValue()
                    isUpdatingFields = true

                    when {
                        // Market types derive the total from the average fill price over the book,
                        // divided by 10 for a rial quote, times the amount. isUpdatingFields is
                        // cleared before the summary is written.
                        selectedOrderType == 1 || selectedOrderType == 3 -> {
                            val lastTradePrice = calculateAveragePrice(amount) / (if (quoteCurrency == "rls") 10 else 1) // in toman, as the limit's price

                            val totalHandlerValue = lastTradePrice * amount
                            binding.totalInput.setValue(totalHandlerValue)

                            isUpdatingFields = false
                            updateFirstFormSummary(amount, totalHandlerValue)
                        }
                        else -> {
                            when {
                                // With a price present, a total typed just before the amount
                                // derives the price as total ÷ amount (1,000 and 4 give 250, or 0
                                // when there is no amount). Otherwise the total becomes price ×
                                // amount.
                                price != 0.0 -> {
                                    when {
                                        total != 0.0 && previousInputField == InputField.TOTAL -> {
                                            if (amount != 0.0) {
                                                binding.priceInput.setValue(total / amount)
                                            } else {
                                                binding.priceInput.setValue(0.0)
                                            }
                                            updateFirstFormSummary(amount, total)
                                        }
                                        else -> {
                                            val totalValue = price * amount
                                            binding.totalInput.setValue(totalValue)
                                            updateFirstFormSummary(amount, totalValue)
                                        }
                                    }
                                }
                                // With no price, a total and an amount give the price, and the new
                                // price is compared with the top buy row.
                                total != 0.0 && amount != 0.0 -> {
                                    val priceHandlerValue = total / amount
                                    binding.priceInput.setValue(priceHandlerValue)
                                    updateFirstFormSummary(amount, total)

                                    if (buyAdapter!!.getOrders().isNotEmpty()) {
                                        val lowestOrder = buyAdapter!!.getOrders()[0].price.toDouble()
                                        bestBuyPrice = lowestOrder
                                    }

                                    checkPriceDeviation(
                                        priceHandlerValue,
                                        bestBuyPrice
                                    )
                                }
                            }
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
        val totalWatcher = binding.totalInput.edittext.textChanges()
        totalWatcher.subscribe h@{ text ->
            if (isUpdatingFields) return@h
            when {
                else -> {
                    if (currentInputField != InputField.TOTAL) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.TOTAL
                    val price = binding.priceInput.getDoubleValue()
                    val amount = binding.amountInput.getDoubleValue()
                    val total = binding.totalInput.getDoubleValue()
                    isUpdatingFields = true

                    when {
                        // Market types turn the total into an amount by walking the book, after
                        // multiplying a rial quote's total by 10.
                        selectedOrderType == 1 || selectedOrderType == 3 -> {
                            val amountValue = calculateAmountForValue(total * (if (quoteCurrency == "rls") 10 else 1)) // the toman total, in the book's rials
                            binding.amountInput.setValue(amountValue)
                            updateFirstFormSummary(amountValue, total)

                            isUpdatingFields = false
                        }
                        else -> {
                            when {
                                price != 0.0 -> {
                                    when {
                                        // With a price present, an amount typed just before the
                                        // total derives the price; otherwise the amount becomes
                                        // total ÷ price.
                                        amount != 0.0 && previousInputField == InputField.AMOUNT -> {
                                            binding.priceInput.setValue(total / amount)
                                            updateFirstFormSummary(amount, total)
                                        }
                                        else -> {
                                            val amountHandlerValue = total / price
                                            binding.amountInput.setValue(amountHandlerValue)
                                            updateFirstFormSummary(amountHandlerValue, total)
                                        }
                                    }
                                }
                                amount != 0.0 -> {
                                    val priceHandlerValue = total / amount
                                    // With no price but an amount, the derived price goes to the
                                    // position field for OCO and to the price field for every
                                    // other type.
                                    val assignee = if (isPositionTab) binding.positionPriceInput else binding.priceInput
                                    assignee.setValue(priceHandlerValue)

                                    updateFirstFormSummary(amount, total)

                                    if (buyAdapter!!.getOrders().isNotEmpty()) {
                                        val lowestOrder = buyAdapter!!.getOrders()[0].price.toDouble()
                                        bestBuyPrice = lowestOrder
                                    }

                                    checkPriceDeviation(
                                        priceHandlerValue,
                                        bestBuyPrice
                                    )
                                }
                            }
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
        // The second form's three watchers follow the first form's rules, reading and writing the
        // second form's fields and its summary.
        val secondPriceWatcher = binding.secondPriceInput.edittext.textChanges()
        secondPriceWatcher.subscribe h@{ text ->
            if (isUpdatingFields) return@h
            when {
                selectedOrderType == 1 || selectedOrderType == 3 -> return@h
                else -> {
                    if (currentInputField != InputField.PRICE) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.PRICE
                    val price = binding.secondPriceInput.getDoubleValue()
                    val amount = binding.secondAmountInput.getDoubleValue()
                    val total = binding.secondTotalInput.getDoubleValue()

                    if (buyAdapter!!.getOrders().isNotEmpty()) {
                        val lowestOrder = buyAdapter!!.getOrders()[0].price.toDouble()
                        bestBuyPrice = lowestOrder
                    }

                    checkPriceDeviation(
                        price,
                        bestBuyPrice
                    )
                    isUpdatingFields = true

                    when {
                        amount != 0.0 -> {
                            when {
                                total != 0.0 && previousInputField == InputField.TOTAL ->
                                    if (price != 0.0) {
                                        updateSecondFormSummary(total / price, total)
                                        binding.secondAmountInput.setValue(total / price)
                                    } else {
                                        updateSecondFormSummary(0.0, total)
                                        binding.secondAmountInput.setValue(0.0)
                                    }
                                else -> {
                                    val totalValue = price * amount
                                    binding.secondTotalInput.setValue(totalValue)
                                    updateSecondFormSummary(amount, totalValue)
                                }
                            }
                        }
                        total != 0.0 && price != 0.0 -> {
                            val amountValue = total / price
                            updateSecondFormSummary(amountValue, total)
                            binding.secondAmountInput.setValue(amountValue)
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
        val secondAmountWatcher = binding.secondAmountInput.edittext.textChanges()
        secondAmountWatcher.subscribe h@{ text ->
            if (isUpdatingFields) return@h
            when {
                else -> {
                    if (currentInputField != InputField.AMOUNT) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.AMOUNT
                    val price = binding.secondPriceInput.getDoubleValue()
                    val amount = binding.secondAmountInput.getDoubleValue()
                    val total = binding.secondTotalInput.getDoubleValue()
                    isUpdatingFields = true

                    when {
                        selectedOrderType == 1 || selectedOrderType == 3 -> {
                            val lastTradePrice = calculateAveragePrice(amount) / (if (quoteCurrency == "rls") 10 else 1) // in toman, as the limit's price

                            val totalHandlerValue = lastTradePrice * amount
                            binding.secondTotalInput.setValue(totalHandlerValue)

                            updateSecondFormSummary(amount, totalHandlerValue)
                            isUpdatingFields = false
                        }
                        else -> {
                            when {
                                price != 0.0 -> {
                                    when {
                                        total != 0.0 && previousInputField == InputField.TOTAL -> {
                                            if (amount != 0.0) {
                                                binding.secondPriceInput.setValue(total / amount)
                                            } else {
                                                binding.secondPriceInput.setValue(0.0)
                                            }
                                            updateSecondFormSummary(amount, total)
                                        }
                                        else -> {
                                            val totalValue = price * amount
                                            binding.secondTotalInput.setValue(totalValue)
                                            updateSecondFormSummary(amount, totalValue)
                                        }
                                    }
                                }
                                total != 0.0 && amount != 0.0 -> {
                                    val priceHandlerValue = total / amount
                                    binding.secondPriceInput.setValue(priceHandlerValue)
                                    updateSecondFormSummary(amount, total)

                                    if (buyAdapter!!.getOrders().isNotEmpty()) {
                                        val lowestOrder = buyAdapter!!.getOrders()[0].price.toDouble()
                                        bestBuyPrice = lowestOrder
                                    }

                                    checkPriceDeviation(
                                        priceHandlerValue,
                                        bestBuyPrice
                                    )
                                }
                            }
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
        val secondTotalWatcher = binding.secondTotalInput.edittext.textChanges()
        secondTotalWatcher.subscribe h@{ text ->
            if (isUpdatingFields) return@h
            when {
                else -> {
                    if (currentInputField != InputField.TOTAL) {
                        previousInputField = currentInputField
                    }

                    currentInputField = InputField.TOTAL
                    // Unlike the first form's total watcher, this one reads the price from the
                    // position field for OCO.
                    val price = if (isPositionTab) {
                        binding.secondPositionPriceInput.getDoubleValue()
                    } else {
                        binding.secondPriceInput.getDoubleValue()
                    }
                    val amount = binding.secondAmountInput.getDoubleValue()
                    val total = binding.secondTotalInput.getDoubleValue()
                    isUpdatingFields = true

                    when {
                        selectedOrderType == 1 || selectedOrderType == 3 -> {
                            val amountHandlerValue = calculateAmountForValue(total * (if (quoteCurrency == "rls") 10 else 1)) // the toman total, in the book's rials
                            binding.secondAmountInput.setValue(amountHandlerValue)

                            isUpdatingFields = false
                            updateSecondFormSummary(amountHandlerValue, total)
                        }
                        else -> {
                            when {
                                price != 0.0 -> {
                                    when {
                                        amount != 0.0 && previousInputField == InputField.AMOUNT -> {
                                            binding.secondPriceInput.setValue(total / amount)
                                            updateSecondFormSummary(amount, total)
                                        }
                                        else -> {
                                            val amountHandlerValue = total / price
                                            binding.secondAmountInput.setValue(amountHandlerValue)
                                            updateSecondFormSummary(amountHandlerValue, total)
                                        }
                                    }
                                }
                                // Here the derived price goes to secondPriceInput, OCO or not.
                                amount != 0.0 -> {
                                    val priceHandlerValue = total / amount
                                    binding.secondPriceInput.setValue(priceHandlerValue)

                                    if (buyAdapter!!.getOrders().isNotEmpty()) {
                                        val lowestOrder = buyAdapter!!.getOrders()[0].price.toDouble()
                                        bestBuyPrice = lowestOrder
                                    }

                                    updateSecondFormSummary(amount, total)
                                    checkPriceDeviation(
                                        priceHandlerValue,
                                        bestBuyPrice
                                    )
                                }
                            }
                        }
                    }

                    isUpdatingFields = false
                }
            }
        }
    }

    // The state and steps the merged pieces share, in the names they use.
    private var isUpdatingFields = false
    /**
     * Reads orderType at each call, so the watchers see the type in force when the text changes.
     */
    private val selectedOrderType: Int
        get() = orderType
    /**
     * Shared by all six watchers across both forms.
     */
    private var currentInputField: InputField? = null
    private var previousInputField: InputField? = null
    /**
     * A property delegated to another property: every read and write of bestBuyPrice goes to
     * lastPrice. Recording the top buy row therefore changes the reference price used by
     * onPriceInputChanged, updateInputs and onSubmitClick.
     */
    private var bestBuyPrice by ::lastPrice
    /**
     * Updated by updateDayChange's observer.
     */
    private var dayChange = 0f
    /**
     * Returns favoriteViewModel.
     */
    val stakingViewModel: MarketViewModel?
        get() = favoriteViewModel

    private fun getSourceCurrency(fragment: MarginFragment) = fragment.baseCurrency

    private fun getDestinationCurrency(fragment: MarginFragment) = fragment.quoteCurrency

    private fun getMarginLevel(fragment: MarginFragment) = fragment.marginLevel

    /**
     * Writes marginLevel for the wallet observer.
     */
    private fun storeMarginLevel(fragment: MarginFragment, level: Double) {
        fragment.marginLevel = level
    }

    private fun setFeeText(fragment: MarginFragment, fee: String) = fragment.setRenewalFee(fee)

    /**
     * clearOrderForm and resetOrderForm both run resetInputs.
     */
    private fun clearOrderForm(fragment: MarginFragment) = fragment.resetInputs()

    private fun resetOrderForm() = resetInputs()

    /**
     * updateOrderFormVisibility runs updateInputs.
     */
    private fun updateOrderFormVisibility() = updateInputs()

    /**
     * For a rial quote, the top row's rials are divided by 10 before the comparison: a row at
     * 500,000 against a typed 51,000 gives 2%.
     */
    private fun checkPriceDeviation(price: Double, bestPrice: Double) = updatePriceDifference(price, bestPrice / (if (quoteCurrency == "rls") 10 else 1)) // the book's rials, in the field's toman

    /**
     * Reloads the stats of the pair on screen; setupCalls calls it every 5 seconds while the
     * trades tab is shown.
     */
    private fun refreshStats(fragment: MarginFragment) = fragment.setupMarketStat(fragment.baseCurrency, fragment.quoteCurrency)

    /** The slider's share of the active margin balance becomes the total of the form on screen. */
    private fun applyMarginRatio(fragment: MarginFragment, ratio: Double) {
        val total = fragment.marginLevel * ratio / (if (fragment.quoteCurrency == "rls") 10 else 1) // the balance's rials, in the field's toman
        // Writing totalInput fires the first form's total watcher, which derives the amount or the
        // price from it. With marginLevel 2,000,000 on a rial pair and the slider at 25, the
        // vertical total becomes 50,000.
        if (fragment.layoutMode.equals("vertical", true)) fragment.binding.totalInput.setValue(total)
        else fragment.binding.totalInputHorizontal.setValue(total)
    }

    /** Both forms show the price fields the order type reads (onSubmitClick, submitOrder): the limit price for limit, stop-limit and OCO, the stop price for the stop types and OCO, OCO's price for OCO alone. */
    private fun showOrderTypeFields() {
        binding.limitPriceInput.isVisible = orderType == 0 || orderType == 2 || orderType == 4
        binding.limitPriceInputHorizontal.isVisible = binding.limitPriceInput.isVisible
        // orderType ≥ 2 covers stop limit, stop market and OCO, so type 3 shows the horizontal
        // stop price without a limit price.
        binding.stopPriceInputHorizontal.isVisible = orderType >= 2
        // The position price fields show only for OCO.
        binding.positionPriceInput.isVisible = isPositionTab
        binding.positionPriceInputHorizontal.isVisible = isPositionTab
    }

    /** The order type picked in the spinner is the one both forms keep. */
    private fun applyOrderType(type: Int) {
        verticalOrderType = type
        horizontalOrderType = type
    }

    /**
     * Type 3 has no tab here, so the highlight stays as it was.
     */
    private fun syncOrderTypeTabs(type: Int) {
        when (type) {
            0 -> highlightOrderTab(binding.limitOrder, binding.viewLimitOrder)
            1 -> highlightOrderTab(binding.marketOrder, binding.viewMarketOrder)
            2 -> highlightOrderTab(binding.stopLimit, binding.viewStopLimit)
            4 -> highlightOrderTab(binding.oco, binding.viewOCO)
        }
    }

    private fun onToggleClick() {
        // The new orientation is saved, so onCreateView restores it next time.
        applyLayoutMode(if (layoutMode.equals("vertical", true)) "horizontal" else "vertical")
        sessionManager.setMarginOrientation(layoutMode)
    }

    /** The trade settings screen hands back the margin page's orientation. */
    private fun onMarginResult(result: ActivityResult) {
        val extras = result.data?.extras
        // Both conditions must hold. An answer without an orientation extra keeps the current
        // layout, which is still applied again.
        if (result.resultCode == Activity.RESULT_OK && extras?.getString("src") == "margin") {
            applyLayoutMode(extras.getString("orientation", layoutMode))
        }
    }

    /** Until the new pair's wallet and delegation limit arrive, its balances show a dash. */
    private fun updateBalanceViews() {
        binding.tvFirstActiveBalance.text = getString(R.string.double_dash)
        binding.tvSecondActiveBalance.text = getString(R.string.double_dash)
        binding.tvFirstDelegationLimit.text = getString(R.string.double_dash)
        binding.tvSecondDelegationLimit.text = getString(R.string.double_dash)
    }

    /** The margin market of the pair on screen, whose fee the renewal-fee sheet shows. */
    private fun updateMarketViews() {
        // A case-insensitive match on both codes, which gives null before marginList loads or when
        // the pair has no margin market.
        selectedMargin = marginList.firstOrNull {
            it.src.equals(baseCurrency, true) && it.dst.equals(quoteCurrency, true)
        }
    }

    private fun updateFirstFormSummary(amount: Double, total: Double) {
        // Shows the amount with the base code, formatted with the base currency's pattern and the
        // rial flag false.
        binding.textAmountValue.text = "${AmountFormatter.format(amount, PrecisionHelper.getAmountPattern(baseCurrency), ValueType.AMOUNT, false)} ${baseCurrency.uppercase(Locale.ROOT)}"
    }

    private fun updateSecondFormSummary(amount: Double, total: Double) {
        // Shows the second form's amount the same way.
        binding.textAmountValue2.text = "${AmountFormatter.format(amount, PrecisionHelper.getAmountPattern(baseCurrency), ValueType.AMOUNT, false)} ${baseCurrency.uppercase(Locale.ROOT)}"
    }

    /** The confirm sheet's confirm button sends the order. */
    fun onMarginConfirmed() = submitOrder()

    /** Margin was just enabled (the intro video closed): the tabs and the margin data load. */
    fun refreshMarginState() {
        // setupTabs hides the tab area when margin is off and never shows it again, so it is shown
        // here before the tabs are rebuilt.
        binding.clTabs.show()
        setupTabs()
        refreshMarginData()
    }
}
