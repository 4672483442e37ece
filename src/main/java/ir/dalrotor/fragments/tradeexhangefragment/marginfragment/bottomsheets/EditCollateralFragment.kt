/*
 * Runs one side of a collateral edit. The number typed in et_collateral_amount becomes an amount
 * in the destination coin. A prediction for that amount is requested from the activity-scoped
 * MarginViewModel and drawn into three preview lines, and the submit button sends the amount as an
 * add or a subtraction. One pending-request marker, asked, links the text listener to the
 * prediction observer. The submit observer shows progress, reports errors and closes the host
 * sheet on success.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.Resource
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.utils.isRialCurrency
import market.nobitex.testnet.R

/**
 * One tab of EditCollateralHostSheet: adds collateral to a position (tag getIncTag, up to max) or
 * takes some out (getDecTag, down to max, the lowest collateral allowed); min is the current
 * collateral. The typed amount is predicted first (new collateral, liquidation price, margin
 * ratio), then sent; the amounts last sent are kept for the analytics of PositionFragment.
 */
@AndroidEntryPoint
class EditCollateralFragment : Hilt_EditCollateralFragment() {

    /**
     * The tags pick the side through newInstance's tag argument. The two amounts live in the
     * companion, so they outlast the fragment, are shared by every instance, and stay empty until
     * a submit on that side.
     */
    companion object {
        private const val INC_TAG = "increase"
        private const val DEC_TAG = "decrease"
        private var increaseAmount = ""
        private var decreaseAmount = ""

        @JvmStatic
        fun getIncTag() = INC_TAG

        @JvmStatic
        fun getDecTag() = DEC_TAG

        @JvmStatic
        fun getIncreaseAmount() = increaseAmount

        @JvmStatic
        fun getDecreaseAmount() = decreaseAmount

        /**
         * The current collateral travels under "min" and the limit under "max", and onViewCreated
         * reads them back under those keys.
         */
        fun newInstance(src: String, dst: String, positionId: Long, tag: String, max: Double, min: Double) =
            EditCollateralFragment().apply {
                arguments = Bundle().apply {
                    putString("src", src)
                    putString("dst", dst)
                    putLong("position_id", positionId)
                    putString("tag", tag)
                    putDouble("max", max)
                    putDouble("min", min)
                }
            }
    }

    private val viewModel: MarginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.edit_collateral, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val dst = args.getString("dst", "")
        val positionId = args.getLong("position_id")
        // Any tag other than INC_TAG, including a missing one, makes this the subtract side.
        val increase = args.getString("tag") == INC_TAG
        val current = args.getDouble("min")
        val limit = args.getDouble("max")
        fun amount(value: Double) =
            FormatUtilsKt.format(value, CurrencyHelper.getAmountPattern(dst), OrderFieldType.AMOUNT, dst.isRialCurrency())
        val input = view.findViewById<EditText>(R.id.et_collateral_amount)
        val progress = view.findViewById<View>(R.id.pb_collateral)
        view.findViewById<TextView>(R.id.tv_collateral_range).text =
            "${amount(current)} - ${amount(limit)} ${dst.uppercase()}"
        // a rial amount is typed in toman, as the range above shows it, and sent in rials
        fun typed(): Double = (input.text.toString().toDoubleOrNull() ?: 0.0) * (if (dst.isRialCurrency()) 10 else 1)
        // one prediction is asked at a time: an answer for an amount no longer typed asks again for
        // the amount typed now, so the preview shows the answer for that amount
        var asked: Double? = null
        fun ask() {
            asked = typed()
            // A subtraction is predicted with the negated amount, so typing 3 asks for -3.
            if (increase) viewModel.fetchCollateralAddPredict(positionId, typed(), null)
            else viewModel.fetchCollateralSubPredict(positionId, -typed(), null)
        }
        input.doAfterTextChanged {
            // Empty or unparsable text counts as 0 and asks nothing, and while a prediction is
            // pending, further typing waits for its answer.
            if (asked == null && typed() > 0.0) ask()
        }
        (if (increase) viewModel.collateralAddPredictResult else viewModel.collateralSubPredictResult)
            .observe(viewLifecycleOwner) {
                // With no request pending, a value replayed by the shared LiveData, such as one
                // left from an earlier view, is ignored.
                if (it is Resource.Loading || asked == null) return@observe
                // For example, 1 is asked and the user edits it to 12. The answer for 1 arrives,
                // does not match, and 12 is asked, so only the answer for 12 is drawn. An error
                // clears the marker, so the next edit asks again.
                val current = asked == typed()
                asked = null
                if (!current && typed() > 0.0) ask()
                else if (current && it is Resource.Success) {
                    view.findViewById<TextView>(R.id.tv_new_collateral).text = "${getString(R.string.collateral)}: ${amount(it.data.collateral)}"
                    view.findViewById<TextView>(R.id.tv_new_liquid_price).text = "${getString(R.string.liquid_price)}: ${it.data.liquidationPrice}"
                    view.findViewById<TextView>(R.id.tv_new_margin_ratio).text = "${getString(R.string.margin_ratio)}: ${it.data.marginRatio}"
                }
            }
        (if (increase) viewModel.editCollateralAddResult else viewModel.editCollateralSubResult)
            .observe(viewLifecycleOwner) {
                // The progress bar shows only while the edit call is loading.
                ViewUtils.setVisible(progress, it is Resource.Loading)
                when (it) {
                    is Resource.Success -> (parentFragment as? EditCollateralHostSheet)?.dismiss()
                    is Resource.Error -> ViewUtils.showToast(requireContext(), ViewUtils.getErrorMessage(it, requireContext()))
                    else -> Unit
                }
            }
        view.findViewById<View>(R.id.btn_submit_collateral).setOnClickListener {
            val value = typed()
            // A value of 0 or below, including empty text, sends nothing.
            if (value <= 0.0) return@setOnClickListener
            if (increase) {
                // The amount is recorded before the call, so it is kept even if the edit fails. A
                // rial amount is stored in rials, so typing 5 stores "50.0".
                increaseAmount = value.toString()
                viewModel.editCollateralFunctionAdd(positionId, mapOf("amount" to value.toString()))
            } else {
                decreaseAmount = value.toString()
                // The server receives a subtraction as a negative amount string.
                viewModel.editCollateralFunctionSub(positionId, mapOf("amount" to (-value).toString()))
            }
        }
    }
}
