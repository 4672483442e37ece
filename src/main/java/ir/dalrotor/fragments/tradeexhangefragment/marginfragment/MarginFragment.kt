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
import hi.MarginBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AmountParser
import ir.dalrotor.App
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.fragments.bottomsheets.InfoSheetFragment
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites.MarginRulesActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment.MarginOpenOrderFragment
import ir.dalrotor.models.DelegationLimit
import ir.dalrotor.models.Margin
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.models.OrderType
import ir.dalrotor.utils.PrecisionHelper
import ir.dalrotor.utils.getColorFromAttr
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.isRial
import ir.dalrotor.utils.show
import ir.dalrotor.utils.toMarketCode
import java.util.Locale
import javax.inject.Inject
import market.nobitex.testnet.R
import oi.MarketSelectorMode
import sj.MarketPairViewModel
import sj.MarketViewModel
import uh.OrderTypeAdapter

/**
 * Margin trading screen with a vertical and a horizontal order form. submitOrder reads from
 * whichever form layoutMode selects.
 */
@AndroidEntryPoint
class MarginFragment : Hilt_MarginFragment(), AppBarLayout.OnOffsetChangedListener {

    companion object

    private var buyAdapter: OrderBookAdapter? = null
    private var sellAdapter: OrderBookAdapter? = null
    private var isFavourite = false
    private var marginAvailable: Double = 0.0
    private var marginUsed: Double = 0.0
    private var marginLevel: Double = 0.0
    private var marginRatio: Double = 0.0
    private var currentPrice: Double = 0.0
    private var lastPrice: Double = 0.0
    private var priceDiffPercent: Int = 0
    /**
     * Compared ignoring case against "vertical". Any other value selects the horizontal form.
     */
    private var layoutMode: String = "vertical"
    /**
     * Selects execution type, price source and which stop or OCO fields are sent in submitOrder.
     * Values 1 and 3 use the order-book price, 2 and 4 send a stop price, and 4 also sends OCO
     * mode.
     */
    private var orderType: Int = 0
    private var pageIndex: Int = 0
    private var horizontalMode: Int = 0

    val viewModel: MarginViewModel by viewModels()

    private var marketViewModel: MarketViewModel? = null
    private var favoriteViewModel: MarketPairViewModel? = null
    lateinit var binding: MarginBinding
    private var isLoading: Boolean = false
    private var bidAdapter: InputField? = null
    private var askAdapter: InputField? = null
    private var marketStat: MarketStat? = null
    private var dialog: AlertDialog? = null

    @Inject
    lateinit var marginAccount: SessionManager
    /**
     * Defaults used until observeMarketPair delivers a selected pair.
     */
    private var baseCurrency: String = "BTC"
    private var quoteCurrency: String = "RLS"
    private val openOrderFragment = MarginOpenOrderFragment()
    private var orderTypes: ArrayList<OrderType> = arrayListOf()
    private var marginRules: OrderTypeAdapter? = null
    private var leverage: Double = 0.0
    private var autoRefresh: Boolean = true
    private val marginList: ArrayList<Margin> = arrayListOf()
    private var selectedMargin: Margin? = null
    /**
     * Starts at 0.0, so any positive guarantee amount is shown in red until another limit is
     * assigned.
     */
    private var delegationLimit = DelegationLimit(0.0)
    private val activeStatus = "active"
    private var defaultLeverage: Int = 50
    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, before it is started, as the Activity Result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onMarginResult(result)
    }

    /**
     * The resume button is enabled only in the low-risk state. Otherwise it is greyed out and
     * disabled.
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

    private fun onDismissClick(fragment: MarginFragment, view: View) {
        // The intro is marked as seen before the dialog closes. Throws if no dialog has been
        // shown.
        fragment.marginAccount.setMarginIntroSeen(true)
        fragment.dialog!!.dismiss()
    }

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
     * Does nothing while leverage is 0.0. Otherwise writes leverage into the vertical limit-price
     * field, rounded to the price precision of the market code built from baseCurrency and
     * quoteCurrency.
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
     * Same as showMaxBuyAmount, but fills the horizontal limit-price field.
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

    private fun setupSubmitButtons() {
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
     * whatever it set. The vertical form takes its order type from pageIndex and the horizontal
     * form from horizontalMode.
     */
    private fun applyLayoutMode(mode: String) {
        layoutMode = mode
        updateLayoutVisibility()
        if (layoutMode.equals("vertical", ignoreCase = true)) {
            binding.layoutVertical.visibility = View.VISIBLE
            binding.layoutHorizontal.visibility = View.GONE
            orderType = pageIndex
        } else {
            binding.layoutVertical.visibility = View.GONE
            binding.layoutHorizontal.visibility = View.VISIBLE
            orderType = horizontalMode
        }
    }

    private fun setupAuthClicks() {
        val fragment = this

        binding.btnAuthorizeVertical.setOnClickListener { view ->
            fragment.startAuthorizeActivity(fragment)
        }

        binding.btnAuthorizeHorizontal.setOnClickListener { view ->
            fragment.startAuthorizeActivity(fragment)
        }
    }

    private fun hideKeyboard() {
        val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    // region Order Submission
    private fun submitOrder() {
        // The vertical field is used only when it is non-empty and the layout is vertical. In
        // every other case, including an empty vertical field in vertical mode, the horizontal
        // field's text is parsed.
        val srcValue = if (binding.amountInputVertical.getEdittext().text!!.isNotEmpty() &&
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

        // The position tab takes its price from the price inputs. Other tabs take it from the
        // limit-price inputs.
        var dstValue: Double? = if (isPositionTab()) {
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

        // Reads the same limit-price fields as the non-position branch of dstValue. It is sent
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
        var ocoPrice = ""

        // Market orders take the first order book price
        if (orderType == 1 || orderType == 3) {
            // Replaces the typed price with the first order-book entry. Requires that entry to
            // exist whenever buyAdapter is set. If buyAdapter is null, the parsed price is kept.
            buyAdapter?.let { adapter ->
                dstValue = (adapter.getItems()[0] as Order).price
            }
        }

        // Only orderType 4 sends mode "oco" with a stopLimitPrice. All other types send empty
        // strings for both.
        val ocoMode = when (orderType) {
            4 -> {
                ocoPrice = stopLimitPrice.toString()
                "oco"
            }

            else -> ""
        }

        // The stop price is sent for orderType 2 and 4. Other types send an empty string.
        val stopPriceValue = when (orderType) {
            2, 4 -> stopPrice.toString()
            else -> ""
        }

        // All values go to the view model as strings, with amount and price rendered by
        // Double.toString.
        val map = mapOf(
            "execution" to Order.getProperExecutionType(orderType),
            "srcCurrency" to baseCurrency,
            "dstCurrency" to quoteCurrency,
            "amount" to srcValue.toString(),
            "price" to dstValue.toString(),
            "mode" to ocoMode,
            "stopPrice" to stopPriceValue,
            "stopLimitPrice" to ocoPrice
        )

        viewModel.placeOrder(map)
    }


    // endregion

    private fun selectOrderTab(tab: AppCompatTextView, underline: View) {
        // Reset all order tabs
        binding.tvLimit.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
        // Every tab is reset to grey before the clicked one is highlighted, so exactly one tab is
        // coloured.
        binding.tvStopLimit.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
        binding.tvMarket.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
        binding.tvStopMarket.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
        binding.tvOco.setTextColor(requireContext().getColorFromAttr(R.attr.gray))

        // Select the clicked tab
        tab.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary3))

        // Hide all underlines
        binding.limitUnderline.visibility = View.GONE
        // Same reset for underlines, so exactly one underline is visible after the call.
        binding.stopLimitUnderline.visibility = View.GONE
        binding.marketUnderline.visibility = View.GONE
        binding.stopMarketUnderline.visibility = View.GONE
        binding.ocoUnderline.visibility = View.GONE

        // Show selected underline
        underline.visibility = View.VISIBLE
    }

    private fun setupTabClicks() {
        val fragment = this

        binding.openOrdersTab.setOnClickListener { view ->
            fragment.onSubmitOpenOrdersTabClick(fragment, view)
        }

        binding.tvRiskVertical.setOnClickListener { view ->
            fragment.onPositionsTabClick(fragment, view)
        }

        binding.tvRiskHorizontal.setOnClickListener { view ->
            fragment.onHistoryTabClick(fragment, view)
        }

        binding.priceAlertButton.setOnClickListener { view ->
            fragment.onPriceAlertClick(fragment, view)
        }

        binding.marginTransferButton.setOnClickListener { view ->
            fragment.onMarginTransferClick(fragment, view)
        }

        binding.maxSellInfoVertical.setOnClickListener { view ->
            fragment.onSellMarginInfoClick(fragment, view)
        }

        binding.maxSellInfoHorizontal.setOnClickListener { view ->
            fragment.onBuyMarginInfoClick(fragment, view)
        }
    }


    private fun startAuthorizeActivity(fragment: MarginFragment) {
        val intent = Intent(
            fragment.requireActivity(),
            AuthorizeActivity::class.java
        )
        fragment.startActivity(intent)
    }

    private fun updateBuyGuarantee(available: Double, risk: Double) {
        // Risk is shown neutral when it is 0.0 or not above marginLevel. Only a risk strictly
        // above marginLevel is red.
        if (risk == 0.0 || risk <= marginLevel) {
            binding.tvRiskVertical.setTextColor(requireContext().getColorFromAttr(R.attr.gray))
            binding.tvRiskValueVertical.setTextColor(requireContext().getColorFromAttr(R.attr.colorWhite))
        } else {
            binding.tvRiskVertical.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
            binding.tvRiskValueVertical.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
        }

        // An available amount of 0.0 hides the guarantee container and shows "--" followed by the
        // upper-case base currency. Upper-casing uses Locale.ROOT so the symbol does not change
        // under locale-specific rules.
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
                // The title turns red only when the amount is strictly above the delegation limit.
                // An amount equal to the limit stays neutral.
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


    private fun updateSellGuarantee(available: Double, risk: Double) {
        // Same risk and guarantee rules as updateBuyGuarantee, applied to the horizontal views and
        // clGauranty2.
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


    private fun onSellMarginInfoClick(fragment: MarginFragment, view: View) {
        InfoSheetFragment.newInstance(
            R.string.maximum_sell_margin,
            R.string.maximum_sell_margin_des
        ).show(fragment.childFragmentManager, null)
    }


    private fun observeMarketPair() {
        binding.marketSelector.setOnClickListener { view ->
            onMarketSelectorClick(this, view)
        }
        // The selected pair arrives as "BASE / QUOTE / number". At least three parts are required,
        // and the third must parse as a Float, or the observer throws. Base and quote are
        // lower-cased before use. An empty string is ignored.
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

    private fun onBuyMarginInfoClick(fragment: MarginFragment, view: View) {
        InfoSheetFragment.newInstance(
            R.string.maximum_sell_margin,
            R.string.maximum_sell_margin_des
        ).show(fragment.childFragmentManager, null)
    }


    private fun onMarketSelectorClick(fragment: MarginFragment, view: View) {
        // Unauthorized users are sent to AuthorizeActivity instead of seeing the margin market
        // selector.
        if (fragment.marginAccount.isAuthorized()) {
            val selector = CryptoMarketSelectorDialog(MarketSelectorMode.MARGIN)
            // The selector is filled from marginList, so it shows only the margins held in that
            // list at the moment of the click.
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

    private fun updateMarginVisibility() {
        // This only hides the order forms and shows the authorize buttons. Nothing here shows the
        // forms again once the user is authorized.
        if (marginAccount.isAuthorized().not()) {
            binding.orderFormVertical.visibility = View.GONE
            binding.orderFormHorizontal.visibility = View.GONE
            binding.btnAuthorizeVertical.visibility = View.VISIBLE
            binding.btnAuthorizeHorizontal.visibility = View.VISIBLE
        }
    }


}
