/*
 * Collects the amount for a gift card in the card's currency, checks it against the card's balance
 * and a minimum, then opens the design step. onViewCreated reads the currency and balance from the
 * activity-scoped GiftViewModel, asks it to fetch a balance for that currency, and limits input
 * precision. The fetched value comes back through balanceLiveData into updateMinimum, which sets
 * minimumAmount and the minimum label. Each text change recolours that label through
 * updateAmountColor. The confirm button runs the checks in onConfirmClicked and, only when all
 * pass, navigates and writes the currency and amount to the shared model.
 */
package ir.dalrotor.fragments.gift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding2.widget.RxTextView
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.OrderFieldType
import ir.dalrotor.binding.GiftCardDigitalAmountBinding
import ir.dalrotor.formatAmount
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import ir.dalrotor.getDecimalPlaces
import ir.dalrotor.AppUtils.parseAmount
import ir.dalrotor.utils.CoinInfoCache
import ir.dalrotor.utils.SnackbarHelper
import ir.dalrotor.utils.SnackbarStyle
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.visible
import market.nobitex.testnet.R

@AndroidEntryPoint
class GiftCardDigitalAmountFragment : Hilt_GiftCardDigitalAmountFragment() {

    /**
     * Scoped to the activity, so the same instance outlives this fragment and is shared by any
     * fragment of that activity that requests it the same way.
     */
    val viewModel: GiftViewModel by activityViewModels()
    lateinit var binding: GiftCardDigitalAmountBinding
    /**
     * Set from the gift card's balance string in onViewCreated; it stays 0.0 when that string is
     * null or empty, so any positive amount then fails the balance check.
     */
    private var balance = 0.0
    /**
     * Stays 0.0 until balanceLiveData first emits, so a confirm before that passes the minimum
     * check for any non-negative amount.
     */
    var minimumAmount = 0.0
    /**
     * Empty when the gift card has no currency; tvCurrency then shows empty text and confirm
     * reports an invalid crypto type.
     */
    var currency = ""
        private set
    /**
     * Reassigned before each navigate call, so it holds the last destination chosen.
     */
    lateinit var direction: NavDirections

    // Amount precision of the currency's IRT market
    private fun decimalPlaces(): Int {
        // Builds the market key by appending irt to the currency, e.g. btc gives btcirt; isIrt
        // follows isRialCurrency for the currency itself.
        return getDecimalPlaces(
            pair = CoinInfoCache.INSTANCE.getMarketAmountPrecision("${currency}irt"),
            fieldType = OrderFieldType.AMOUNT,
            isIrt = currency.isRialCurrency()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = GiftCardDigitalAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set first because decimalPlaces, fetchBalance and the minimum label all read it.
        currency = viewModel.giftCard.currency ?: ""
        binding.tvCurrency.text = currency
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.balanceLiveData.observe(viewLifecycleOwner, ::updateMinimum)
        RxTextView.textChanges(binding.etAmount).subscribe(::updateAmountColor)

        // Set title based on gift type
        if (viewModel.giftCard.gift_type == "physical") {
            binding.tvAlertTitle.text = getString(R.string.physical_gift_notice2)
        } else {
            binding.tvAlertTitle.text = getString(R.string.digital_gift_notice)
        }

        val giftCurrency = viewModel.giftCard.currency
        // With no currency, both the fetch and the precision limit are skipped.
        if (!giftCurrency.isNullOrEmpty()) {
            viewModel.fetchBalance(currency)
            val decimalPlaces = decimalPlaces()
            // Precision is capped at 3, e.g. 8 decimal places gives 3 while 2 stays 2.
            binding.etAmount.setNumberPrecious(
                if (decimalPlaces > 3) 3 else decimalPlaces
            )
        }

        val gBalance = viewModel.giftCard.balance
        if (!gBalance.isNullOrEmpty()) {
            balance = gBalance.toDouble()
        }
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
        binding.tvCurrency.setOnClickListener(::onCurrencyClicked)
    }

    private fun onConfirmClicked(view: View) {
        val amount: Double = toAmount(binding.etAmount.text.toString(), currency)
        // Checks run in order and only the first failure is shown: missing currency, unparsable
        // amount, amount above balance, then amount below minimum.
        when {
            binding.tvCurrency.text.toString().isEmpty() -> {
                showError(getString(R.string.invalid_crypto_type))
            }
            // Commas are stripped before parsing, e.g. 1,250.5 becomes 1250.5.
            binding.etAmount.text.toString().replace(Regex(","), "").toDoubleOrNull() == null -> {
                showError(getString(R.string.invalid_crypto_amount))
            }
            // Compares the plain parsed number with balance, while the minimum check below uses
            // parseAmount through toAmount.
            binding.etAmount.text.toString().replace(Regex(","), "").toDouble() > balance -> {
                showError(getString(R.string.low_balance))
            }
            amount < minimumAmount -> {
                showError(getString(R.string.amount_too_low))
            }
            else -> {
                // Navigates first, then writes the currency and the raw text, commas included, to
                // the activity-scoped model.
                direction = GiftCardDigitalAmountNavDirections.toGiftCardDesign()
                findNavController().navigate(direction)
                viewModel.setCurrency(currency)
                viewModel.setAmount(binding.etAmount.text.toString())
            }
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun onCurrencyClicked(view: View) {
        hideKeyboard(binding.tvCurrency)
        val controller = findNavController()
        // If a quick second tap finds this screen no longer current, the navigate is skipped,
        // since the action may not exist from the new destination.
        if (controller.currentDestination?.id == R.id.giftCardDigitalAmount) {
            direction = GiftCardDigitalAmountNavDirections.toAssetsSheet()
            controller.navigate(direction)
        }
    }

    private fun updateMinimum(fetchBalance: Double?) {
        // A positive fetched value gives 0.001 when the market precision exceeds 3 decimals,
        // otherwise the fetched value itself; null, zero or negative gives 0.0. E.g. fetched 5.0
        // with 2 decimals gives minimum 5.0.
        minimumAmount = if (fetchBalance != null && fetchBalance > 0.0) {
            if (decimalPlaces() > 3) 0.001 else fetchBalance
        } else {
            0.0
        }

        binding.tvMinimum.visible()
        // Resets to the theme colour on each new minimum; the red state returns only on the next
        // text change.
        binding.tvMinimum.setTextColor(requireContext().resolveThemeAttribute(R.attr.colorWhite))
        // Uses getAmountPrecision rather than the market precision, and the label reads like 0.001
        // BTC with two spaces.
        val minOrder = getString(
            R.string.gift_min_order,
            "${minimumAmount.formatAmount(
                precision = CoinInfoCache.INSTANCE.getAmountPrecision(currency),
                fieldType = OrderFieldType.AMOUNT,
                isIrt = false
            )}  ${currency.uppercase()}"
        )
        binding.tvMinimum.text = minOrder
    }

    /**
     * Red only when the text is non-empty and parses below minimumAmount; empty text resets to the
     * theme colour.
     */
    private fun updateAmountColor(text: CharSequence) {
        when {
            text.isNotEmpty() -> {
                val typedAmount = toAmount(text.toString(), currency)
                when {
                    typedAmount < minimumAmount -> {
                        binding.tvMinimum.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_color))
                    }
                    else -> binding.tvMinimum.setTextColor(requireContext().resolveThemeAttribute(R.attr.colorWhite))
                }
            }
            else -> binding.tvMinimum.setTextColor(requireContext().resolveThemeAttribute(R.attr.colorWhite))
        }
    }

    private fun showError(message: String) {
        SnackbarHelper.Builder(
            binding.root, SnackbarStyle.FAILED
        ).setMessage(message).build().show()
    }

    private fun toAmount(amount: String, currency: String): Double {
        val replace = amount.replace(Regex(","), "")
        // Empty text or a lone dot returns 0.0 without reaching parseAmount.
        return if (replace.isNotEmpty() && replace != ".") {
            parseAmount(replace, currency)
        } else {
            0.0
        }
    }
}
