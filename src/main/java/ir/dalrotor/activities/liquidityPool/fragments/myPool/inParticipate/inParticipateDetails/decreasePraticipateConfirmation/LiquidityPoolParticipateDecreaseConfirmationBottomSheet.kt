package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.decreasePraticipateConfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.AppUtils
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.models.DelegationRevokeRequestResponse
import ir.dalrotor.models.UserDelegationResponse
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.SnackbarStyle
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

/**
 * Confirms a withdrawal from a pool delegation (arguments "userDelegation" and "amount", as the
 * amount sheet chose it): the amount and the pool's end date, when it is paid. Confirm sends the
 * revoke request; on success the sheet closes and hands the amount to the details screen, which
 * shares this view model through the activity.
 */
class LiquidityPoolParticipateDecreaseConfirmationBottomSheet : BottomSheetDialogFragment() {
    private val viewModel by activityViewModels<LiquidityPoolParticipateDecreaseConfirmationViewModel>()
    private lateinit var userDelegation: UserDelegationResponse
    private lateinit var amount: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.liquidity_pool_participate_decrease_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userDelegation = requireArguments().getParcelable("userDelegation")!!
        amount = requireArguments().getString("amount")!!
        val currency = userDelegation.currency
        view.findViewById<TextView>(R.id.tv_amount).text = FormatUtilsKt.format(amount.toDouble(),
            CurrencyHelper.getMarketSymbol(currency), OrderFieldType.AMOUNT, ViewUtils.getFormatMode(currency)) + " " + currency.uppercase()
        view.findViewById<TextView>(R.id.tv_end_date).text = ViewUtils.formatDate(userDelegation.pool.endDate, true, "yyyy-MM-dd")
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            viewModel.decreaseParticipation(userDelegation.id, amount)
        }
        viewModel.revokeRequest.observe(viewLifecycleOwner, ::observeRevokeRequest)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::observeError)
        viewModel.loading.observe(viewLifecycleOwner, ::observeLoading)
    }

    /** A request made (it waits for the pool's end) sends the details screen on to the requests tab. */
    private fun observeRevokeRequest(request: DelegationRevokeRequestResponse?) {
        findNavController().navigateUp()
        viewModel.postDecreaseResult(amount.toDouble(), request != null)
    }

    private fun observeError(message: String?) {
        AppUtils.resolveErrorMessage(requireContext(), message)?.let {
            ViewUtils.showSnackbar(requireView(), SnackbarStyle.FAILED, it)
        }
    }

    private fun observeLoading(loading: Boolean) {
        val button = requireView().findViewById<Button>(R.id.btn_confirm)
        ViewUtils.setVisibleOrGone(requireView().findViewById(R.id.progressbar), loading)
        button.text = if (loading) "" else getString(R.string.confirm)
        button.isEnabled = !loading
    }
}
