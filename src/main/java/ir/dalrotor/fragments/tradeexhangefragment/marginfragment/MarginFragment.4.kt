package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.salecalculator.SaleCalculatorActivity
import ir.dalrotor.fragments.bottomsheets.AlertOrderPriceSheetFragment
import ir.dalrotor.fragments.bottomsheets.OrderTypeInfoSheetFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment.MarginOpenOrderFragment
import ir.dalrotor.models.Margin
import ir.dalrotor.models.Order
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.MessageType
import ir.dalrotor.utils.SnackbarBuilder
import ir.dalrotor.utils.ViewUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlin.math.pow
import market.nobitex.testnet.R
import tour.TourBuilder
import viewmodels.OrderStreamViewModel
import viewmodels.StakingViewModel2

/**
 * Most inputs and labels exist twice, with and without a 2 suffix, one set per trade layout; the
 * helpers below update both sets.
 */
@AndroidEntryPoint
class MarginFragment : Hilt_MarginFragment(), AppBarLayout.OnOffsetChangedListener {

    companion object

    private var lastPrice = 0.0
    private var baseCurrency = "BTC"
    private var quoteCurrency = "RLS"
    private var marginLevel = 0.0
    private var orderType = 0

    private var bottomSheetBinder: OrderStreamViewModel? = null
    private var favoriteViewModel: StakingViewModel2? = null

    private var currentPrice = 0.0
    private var marginAvailable = 0.0

    private var isFavourite = false
    private var dialog: AlertDialog? = null
    private val marginList = ArrayList<Margin>()

    private var priceDiffPercent = 0

    @Inject
    lateinit var marginAccount: SessionManager
    private val viewModel: MarginViewModel by viewModels()
    private val openOrderFragment = MarginOpenOrderFragment()
    private val tradeMode: String
    private var defaultLeverage = 0

    private val activityLauncher: ActivityResultLauncher<Intent>

    private fun showAlertPriceSheet(price: Double, pair: String) {
        val sheet = AlertOrderPriceSheetFragment.newInstance(pair, quoteCurrency)

        sheet.setAlertResult(object : AlertOrderPriceSheetFragment.AlertResult {
            override fun onResult(isSelected: Boolean) {
                if (isSelected) {
                    // Precision is looked up from the pair name, with rls mapped to irt; with 2
                    // decimal places 1 / 10^2 = 0.01 is added, so 1500.25 becomes 1500.26.
                    val shownPriceDecimalPlaces = AmountFormatter.getDecimalPlaces(
                        CurrencyHelper.normalize(baseCurrency + if (quoteCurrency == "rls") "irt" else quoteCurrency),
                        ValueType.AMOUNT, false
                    )
                    // One step above the given price at the shown precision
                    val copiedPrice = price + 1 / 10.0.pow(shownPriceDecimalPlaces.toDouble())

                    // A tradeMode starting with "vertical", in any case, fills the first input
                    // set; every other mode fills the second set.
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

        // Exactly -100 replaces the whole text, sign included, with the double-dash string,
        // because setText discards the sign written above.
        if (number == -100f) {
            binding.tvChangePercent.setText(getString(R.string.double_dash))
        } else {
            // The sign was already written above, so the minus is stripped and one decimal is
            // kept; -2.46 shows as "-2.5%", while 0 shows as "0%" in gray with no sign.
            val significantFormat = "%s%%"
            val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
            val changesPercent = decimalFormat.format(number.toString().replace("-", "").toDouble())
            binding.tvChangePercent.append(String.format(significantFormat, changesPercent))
        }
    }

    /**
     * OCO uses ViewUtils for its input but plain visibility for its two layout rows; all three
     * always change together.
     */
    private fun setOcoVisibility(isVisible: Boolean) {
        if (isVisible) {
            ViewUtils.show(binding.inputOco)
            binding.layoutOcoTop.visibility = View.VISIBLE
            binding.layoutOcoBottom.visibility = View.VISIBLE
        } else {
            ViewUtils.hide(binding.inputOco)
            binding.layoutOcoTop.visibility = View.GONE
            binding.layoutOcoBottom.visibility = View.GONE
        }
    }

    private fun setStopVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.inputStop.visibility = View.VISIBLE
            binding.layoutStopTop.visibility = View.VISIBLE
            binding.layoutStopBottom.visibility = View.VISIBLE
        } else {
            binding.inputStop.visibility = View.GONE
            binding.layoutStopTop.visibility = View.GONE
            binding.layoutStopBottom.visibility = View.GONE
        }
    }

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

    private fun setRenewalFee(fee: String) {
        binding.tvRenewalFee.text = getString(R.string.renewal_fee_rial, fee)
    }

    private fun updatePriceDifference(paidPrice: Double, currentPrice: Double) {
        // Rounded to a whole percent on the absolute gap: paid 103 against current 100 gives 3,
        // and a gap under 0.5% rounds to 0.
        priceDiffPercent = Math.round(100 * Math.abs(paidPrice - currentPrice) / currentPrice).toInt()
        // If the fragment's own resources lookup throws, the same text is built from the
        // application's resources instead.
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
        // 0% hides the difference text and warning on both layouts, 1-2% shows only the text, and
        // 3% or more also shows the warning icon.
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
     * The label is cleared while loading so only the spinner shows, then restored as the sell word
     * followed by the coin name.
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

    private fun showSnackbar(message: String, messageType: MessageType) {
        // requireActivity throws once the fragment is detached, so detached calls show nothing.
        if (isAdded) {
            val view = requireActivity().findViewById<View>(android.R.id.content)
            SnackbarBuilder.Builder(view, messageType)
                .message(message).build().show()

        }
    }

    private fun setupMainClickListeners() {
        binding.ivCalculator.setOnClickListener { openSaleCalculator(it) }
        binding.icMenu.setOnClickListener { toggleOptionMenu(it) }
        binding.layoutTransparnetMenu.setOnClickListener { onMenuClicked(it) }
        binding.menuFavourite.setOnClickListener { toggleFavourite(it) }
        binding.menuTradeSettings.setOnClickListener { openTradeSettings(it) }
        binding.menuFaq.setOnClickListener { openFaqSheet(it) }
        binding.menuVideoTutorial.setOnClickListener { openVideoTutorial(it) }
        // The tour menu entry and its view are shown only while the margin tour is enabled.
        ViewUtils.setVisible(binding.menuTour, marginAccount.isMarginTourEnabled())
        ViewUtils.setVisible(binding.viewTour, marginAccount.isMarginTourEnabled())
        binding.menuTour.setOnClickListener { onRefreshClicked(it) }
    }

    private fun showMarginTour() {
        if (marginAccount.isMarginTourEnabled()) {
            // Steps run in the order their keys are added; tabs 0 and 1 must already exist, or the
            // !! throws.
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

    private fun closeOptionMenu() {
        ViewUtils.hide(binding.layoutTransparnetMenu)
        ViewUtils.hide(binding.cdOptionMenu)
    }

    private fun observeOrders() {
        // bottomSheetBinder must be set before this runs, or the !! throws; observing on
        // viewLifecycleOwner means it must be called after the view exists, and updates stop when
        // the view is destroyed.
        bottomSheetBinder!!.ordersLiveData().observe(viewLifecycleOwner) { orders: List<Order> ->
            updateOrders(orders)
        }

        // Subscribes to the stream for the current base and quote pair.
        bottomSheetBinder!!.subscribe(listOf(baseCurrency, quoteCurrency))
    }

    private fun openSaleCalculator(view: View) {
        val intent = Intent(requireActivity(), SaleCalculatorActivity::class.java).apply {
            putExtra(SaleCalculatorActivity.srcExtraKey, baseCurrency)
            putExtra(SaleCalculatorActivity.dstExtraKey, quoteCurrency)
        }
        startActivity(intent)
    }

    private fun setTotalValues(price: Double) {
        // Total is marginLevel times price, e.g. 0.5 x 2,000,000 = 1,000,000, written to both
        // layouts.
        val total = marginLevel * price
        binding.inputTotal.setValue(total)
        binding.inputTotal2.setValue(total)
    }

    private fun toggleOptionMenu(view: View) {
        // The second call reads the visibility the first call has just set, so the overlay always
        // ends in the same state as the menu; swapping the two lines inverts the overlay.
        ViewUtils.setVisible(binding.cdOptionMenu, !(binding.cdOptionMenu.visibility == View.VISIBLE))
        ViewUtils.setVisible(binding.layoutTransparnetMenu, binding.cdOptionMenu.visibility == View.VISIBLE)

    }

    private fun setupOrderTypeClicks() {

        binding.ivOrderTypeInfo.setOnClickListener { openOrderTypeInfo(it) }
        binding.ivOrderTypeInfo2.setOnClickListener { showOrderTypeInfo(it) }
    }

    private fun onPriceInputChanged() {

        // Commas are thousands separators and are removed before parsing; a text that is empty or
        // only "." counts as no value below.
        val newPriceText = binding.inputAmount.getEdittext().text.toString().replace(",".toRegex(), "")

        when (orderType) {
            // Type 0 hides the trigger and uses the unit-price hint; 2 and 4 show the trigger and
            // use the stop-limit hint, and only 4 shows the OCO fields.
            0, 2, 4 -> {
                if (orderType == 0) {
                    ViewUtils.hide(binding.inputTrigger)
                    binding.inputPrice.getEdittext()
                        .setHint(getString(R.string.unit_price))
                    setOcoVisibility(false)
                } else {
                    binding.inputPrice.getEdittext()
                        .setHint(getString(R.string.stop_limit_price))
                    ViewUtils.show(binding.inputTrigger)
                    setOcoVisibility(orderType == 4)
                }

                binding.inputPrice.setShowIsMarketPrice(false)

                val newUnitPriceText =
                    binding.inputPrice.getEdittext().text!!.toString()
                        .replace(",".toRegex(), "")

                if (newPriceText.isNotEmpty() && newPriceText != ".") {
                    if (newUnitPriceText.isNotEmpty() && newUnitPriceText != ".") {

                        // Amount is quantity times unit price; an empty unit price sets it to 0 so
                        // no stale total remains.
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
                // The difference warning is refreshed only when a unit price was entered.
                if (newUnitPriceText.isNotEmpty() && newUnitPriceText != ".") {
                    if (quoteCurrency == "rls") lastPrice /= 10.0

                    updatePriceDifference(
                        CoinNameResolver.englishNumbers(newUnitPriceText).toDouble(),
                        lastPrice
                    )
                }

            }

            // Types 1 and 3 trade at market price, so no unit price is read and only the first
            // layout's difference views are hidden.
            1, 3 -> {
                setOcoVisibility(false)
                if (orderType == 1) {
                    ViewUtils.hide(binding.inputTrigger)
                } else {
                    ViewUtils.show(binding.inputTrigger)
                }
                binding.inputPrice.setShowIsMarketPrice(true)

                binding.tvPriceDifference.visibility = View.GONE
                binding.ivPriceWarning.visibility = View.GONE
                if (newPriceText.isNotEmpty() && newPriceText != ".") {
                    // The value is the quantity multiplied by the average price that
                    // calculateAveragePrice returns for that same quantity.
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

    private fun openOrderTypeInfo(view: View) {
        val bottomSheet = OrderTypeInfoSheetFragment()
        val bundle = Bundle()
        bundle.putInt("orderType", orderType)
        bundle.putString("source", "sell_position")
        bottomSheet.arguments = bundle
        val fragmentManager = parentFragmentManager
        bottomSheet.show(fragmentManager, null)
    }
}
