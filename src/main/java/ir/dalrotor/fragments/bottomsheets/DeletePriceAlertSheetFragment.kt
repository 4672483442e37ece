/*
 * Shows a bottom sheet that asks the user to confirm deleting a price alert and reports the answer
 * through a SheetResultListener. newInstance packs the market, price and direction into the
 * arguments Bundle, and onCreate reads them back into fields. onViewCreated then fills the header
 * and direction views from those fields and wires the two buttons. assignSheetResult must be
 * called before either button is pressed, since both handlers call the listener and then dismiss
 * the sheet.
 */
package ir.dalrotor.fragments.bottomsheets

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DeletePriceAlertSheetBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.utils.CurrencyHelper
import market.nobitex.testnet.R
import ir.dalrotor.callbacks.SheetResultListener

class DeletePriceAlertSheetFragment : BottomSheetDialogFragment() {

    /**
     * These three fields are filled from the arguments in onCreate and stay null if the fragment
     * has none. In that case updateHeader does nothing and updateDirectionUi takes the lower-than
     * branch.
     */
    private var market: String? = null
    private var price: Double? = null
    private var direction: String? = null
    val viewCache = mutableMapOf<Int, View>()
    /**
     * This is lateinit, so a button press before assignSheetResult throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sheetResult: SheetResultListener

    lateinit var binding: DeletePriceAlertSheetBinding

    /**
     * Reports true and then closes the sheet; onCancelClick does the same with false. Closing the
     * sheet any other way calls no listener in this class.
     */
    private fun onConfirmClick(view: View) {
        sheetResult.onResult(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        sheetResult.onResult(false)
        dismiss()
    }

    private fun updateHeader() {
        market
            ?.let {
                // Shows the market symbol as "base / quote"
                when {
                    // Splits off the last four characters as the quote, so "BTCUSDT" becomes "BTC
                    // / USDT".
                    it.endsWith("USDT") -> {
                        val from = it.substring(0, it.length - 4)
                        val to = it.substring(it.length - 4, it.length)
                        binding.tvMarket.text = String.format("%s / %s", from, to)
                    }

                    // Cuts the last three characters as the quote, so "BTCIRT" becomes "BTC /
                    // IRT". A symbol that matches neither branch leaves tvMarket unchanged.
                    it.contains("IRT") -> {
                        val from = it.substring(0, it.length - 3)
                        val to = it.substring(it.length - 3, it.length)
                        binding.tvMarket.text = String.format("%s / %s", from, to)
                    }
                }

                // The two format calls differ only in their final argument, chosen by this flag.
                // Both take their decimal count from CurrencyHelper for the whole market symbol.
                val isToIRT = it.contains("IRT")
                // The fallback only applies if price was never assigned. Bundle.getDouble already
                // returns 0.0 for a missing key, so a missing price shows as zero.
                val priceValue = price ?: 0.0

                if (isToIRT)
                    binding.tvPrice.text =
                        AmountFormatter.format(
                            priceValue,
                            CurrencyHelper.getDecimals(it),
                            ValueType.PRICE,
                            true
                        )
                else binding.tvPrice.text =
                    AmountFormatter.format(
                        priceValue,
                        CurrencyHelper.getDecimals(it),
                        ValueType.PRICE,
                        false
                    )
            }
    }

    private fun updateDirectionUi() {
        val green = ContextCompat.getColor(binding.tvDirection.context, R.color.new_green)
        val red = ContextCompat.getColor(binding.tvDirection.context, R.color.new_red)
        val filledBuy = ContextCompat.getColor(binding.tvDirection.context, R.color.colorFilledBuy)
        val filledSell = ContextCompat.getColor(binding.tvDirection.context, R.color.colorFilledSell)

        // Only the exact string "+" selects the green higher-than styling; any other value,
        // including null, gets the red lower-than styling. Both use the same arrow drawable,
        // rotated 180 degrees for higher and 0 for lower.
        if (direction == "+") {
            binding.tvDirection.setTextColor(green)
            binding.tvDirection.text = binding.tvDirection.context.getString(R.string.higher_from)
            binding.ivDirection.setImageResource(R.drawable.ic_arrow_new)
            binding.ivDirection.setColorFilter(green)
            binding.ivDirection.rotation = 180f
            binding.directionContainer.backgroundTintList = ColorStateList.valueOf(filledBuy)
        } else {
            binding.tvDirection.setTextColor(red)
            binding.tvDirection.text = binding.tvDirection.context.getString(R.string.lower_from)
            binding.ivDirection.setImageResource(R.drawable.ic_arrow_new)
            binding.ivDirection.setColorFilter(red)
            binding.ivDirection.rotation = 0f
            binding.directionContainer.backgroundTintList = ColorStateList.valueOf(filledSell)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            market = it.getString("market")
            // getDouble yields 0.0 when the "price" key is absent.
            price = it.getDouble("price")
            direction = it.getString("direction")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DeletePriceAlertSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has assigned binding, which both update methods
        // dereference.
        updateHeader()
        updateDirectionUi()

        binding.btnConfirm.setOnClickListener(::onConfirmClick)
        binding.btnCancel.setOnClickListener(::onCancelClick)
    }

    fun assignSheetResult(sheetResult: SheetResultListener) {
        this.sheetResult = sheetResult
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * The values travel in the arguments Bundle rather than in fields, so they are restored when
     * the system recreates the fragment.
     */
    companion object DeletePriceAlertFactory {
        fun newInstance(param_market: String, price: Double, param_direction: String) =
            DeletePriceAlertSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("market", param_market)
                    putDouble("price", price)
                    putString("direction", param_direction)
                }
            }
    }
}
