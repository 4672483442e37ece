/*
 * Shows a bottom sheet telling the user the minimum convert amount, formatted for the destination
 * currency, and reports their choice back to the caller. The sheet is built through newInstance,
 * which packs the amount and the currency into arguments; onCreate reads them back, onCreateView
 * inflates the binding, and onViewCreated fills the text and wires both buttons. The caller
 * assigns alertResult after creating the sheet, and each button reports true or false to it once,
 * then closes the sheet.
 */
package ir.dalrotor.fragments.tradeexhangefragment.exChangeFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.binding.AlertConvertPriceSheetBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

class AlertConvertPriceSheetFragment : BottomSheetDialogFragment() {

    /**
     * Gets true from the confirm button and false from the cancel button, always just before the
     * sheet is dismissed.
     */
    interface AlertResultListener {
        fun onResult(confirmed: Boolean)
    }

    private lateinit var binding: AlertConvertPriceSheetBinding
    lateinit var alertResult: AlertResultListener

    /**
     * Stays 0.0 when the fragment has no arguments.
     */
    private var minConvert: Double = 0.0
    /**
     * Set only in onCreate, so a sheet built without arguments throws
     * UninitializedPropertyAccessException as soon as onViewCreated reads it.
     */
    lateinit var dstCurrency: String

    /**
     * alertResult is lateinit with no default; if it was not assigned (for example after the sheet
     * was recreated), the buttons just close the sheet.
     */
    private fun onConfirmClicked(view: View) {
        if (::alertResult.isInitialized) alertResult.onResult(true)
        this.dismiss()
    }

    private fun onCancelClicked(view: View) {
        if (::alertResult.isInitialized) alertResult.onResult(false)
        this.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.change_conver_value)
        // The formatted amount comes first and the uppercased currency symbol second, and this
        // order must match the placeholders in the alert_convert_price string.
        binding.description.text = resources.getString(R.string.alert_convert_price).format(
            AmountFormatter.format(
                minConvert,
                CurrencyHelper.getCurrencyPrecision(dstCurrency),
                ValueType.AMOUNT,
                ViewUtils.getCurrencyDigits(dstCurrency)
            ), ViewUtils.getCurrencySymbol(dstCurrency).uppercase()
        )

        binding.confirmButton.setOnClickListener(this@AlertConvertPriceSheetFragment::onConfirmClicked)
        binding.cancelButton.setOnClickListener(this@AlertConvertPriceSheetFragment::onCancelClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            minConvert = it.getDouble(KEY_MIN_CONVERT)
            // Throws if the currency key is missing from the arguments, so every sheet needs a
            // currency passed to newInstance.
            dstCurrency = it.getString(KEY_CURRENCY)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here before onViewCreated runs, which reads it to fill the title
        // and description.
        binding = AlertConvertPriceSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(minConvert: Double, dstCurrency: String) =
            AlertConvertPriceSheetFragment().apply {
                arguments = Bundle().apply {
                    putDouble(KEY_MIN_CONVERT, minConvert)
                    putString(KEY_CURRENCY, dstCurrency)
                }
            }

        /**
         * Both keys are shared by newInstance, which writes them, and onCreate, which reads them,
         * so renaming one must change both sides.
         */
        val KEY_MIN_CONVERT = "min_convert"
        val KEY_CURRENCY = "currency"
    }
}
