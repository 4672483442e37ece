/*
 * Shows a bottom sheet telling the user an order price relates to a minimum price, then reports
 * the user's choice. newInstance puts the raw price and currency code into the arguments. onCreate
 * turns them into a formatted amount and a currency display name. onCreateView inflates the
 * binding, and onViewCreated builds the message and wires both buttons to the callback and
 * dismiss.
 */
package ir.dalrotor.fragments.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import hi.AlertOrderPriceBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

class AlertOrderPriceSheetFragment : BottomSheetDialogFragment() {

    /**
     * Confirm sends true and cancel sends false, each just before the sheet dismisses.
     */
    interface AlertResult {
        fun onResult(isConfirmed: Boolean)
    }

    /**
     * Holds the raw argument string until onCreate replaces it with the formatted amount that the
     * message shows.
     */
    lateinit var minOrderPrice: String
    /**
     * Starts as the currency code and is replaced in onCreate by a display name: RLS or IRT in any
     * case become the toman text, and every other code becomes the tether text.
     */
    lateinit var dstCurrency: String
    /**
     * Assigned by the caller. It is not kept in the arguments; if it was not assigned (for example
     * after the sheet was recreated), the buttons just close the sheet.
     */
    lateinit var alertResult: AlertResult

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    lateinit var binding: AlertOrderPriceBinding

    companion object Factory {

        /**
         * Both values go into the arguments bundle so they survive recreation, unlike alertResult.
         */
        fun newInstance(minOrderPrice: String, dstCurrency: String): AlertOrderPriceSheetFragment {
            val fragment = AlertOrderPriceSheetFragment()
            val args = Bundle().apply {
                putString("minOrderPrice", minOrderPrice)
                putString("dstCurrency", dstCurrency)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resource string's placeholders are filled with the formatted price first, then the
        // currency name.
        binding.tvAlertMessage.text = String.format(resources.getString(R.string.alert_order_price), minOrderPrice, dstCurrency)
        binding.btnConfirm.setOnClickListener {
            // The isInitialized check lets a sheet without a callback still close instead of
            // throwing.
            if (::alertResult.isInitialized) alertResult.onResult(true)
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            if (::alertResult.isInitialized) alertResult.onResult(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both lateinit fields stay unassigned and onViewCreated would throw, so
        // the sheet must be built through newInstance.
        arguments?.let { bundle ->
            minOrderPrice = bundle.getString("minOrderPrice").toString()
            dstCurrency = bundle.getString("dstCurrency").toString()
            minOrderPrice = AmountFormatter.formatNumber(
                minOrderPrice.toDouble(),
                CurrencyHelper.getCurrency(dstCurrency),
                ValueType.AMOUNT,
                ViewUtils.precisionFor(dstCurrency)
            )
            // Must follow the formatting step, which still needs the original code rather than the
            // display name.
            dstCurrency = when {
                dstCurrency.equals("RLS", ignoreCase = true) || dstCurrency.equals("IRT", ignoreCase = true) -> resources.getString(R.string.toman)
                else -> resources.getString(R.string.tether)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AlertOrderPriceBinding.inflate(inflater, container, false)
        return binding.root
    }
}
