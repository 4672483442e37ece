/*
 * Shows a sheet that asks the user to confirm cancelling a staking plan. newInstance packs the
 * plan id, amount, currency and converted period text into arguments, and onViewCreated reads them
 * back and wires the two buttons. Confirming calls the view model's cancelStaking and then
 * observes its cancelPlan result. On success it opens a success sheet, dismisses itself and logs
 * an event. On error it shows a snackbar and logs a failure. onStop detaches the observer.
 */
package ir.dalrotor.activities.staking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ir.dalrotor.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.CancelQuestionSheetBinding
import ir.dalrotor.App
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.models.CancelPlanResponse
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.errorMessage
import ir.dalrotor.utils.showSnackbar as showMessage
import ir.dalrotor.utils.toDayText

@AndroidEntryPoint
class CancelQuestionSheetFragment : Hilt_CancelQuestionSheetFragment() {

    private lateinit var binding: CancelQuestionSheetBinding
    private val viewModel: StakingViewModel by viewModels()
    /**
     * Filled from arguments in onViewCreated and used only as labels for the analytics events in
     * handleCancelResult.
     */
    private var currency: String = ""
    /**
     * Holds the day text already produced by toDayText, not the raw period passed to newInstance.
     */
    private var stakingPeriod: String = ""

    companion object {
        fun newInstance(
            planId: Int,
            amount: String,
            currency: String,
            stakingPeriod: String
        ): CancelQuestionSheetFragment {
            val args = Bundle().apply {
                putInt("planId", planId)
                putString("amount", amount)
                putString("currency", currency)
                // Stored already converted under the key day, which onViewCreated reads back into
                // stakingPeriod.
                putString("day", stakingPeriod.toDayText())
            }
            return CancelQuestionSheetFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CancelQuestionSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to 0 and empty strings, so the request still runs with those
        // values rather than failing here.
        val planId = arguments?.getInt("planId") ?: 0
        val amount = arguments?.getString("amount") ?: ""
        currency = arguments?.getString("currency") ?: ""
        stakingPeriod = arguments?.getString("day") ?: ""

        binding.confirmButton.setOnClickListener { v ->
            confirmCancellation(planId, amount, v)
        }

        binding.closeButton.setOnClickListener { v ->
            onCloseClick(v)
        }
    }

    private fun confirmCancellation(planId: Int, amount: String, v: View) {
       viewModel.cancelStaking(planId,amount)
        // Observing starts after the request is sent. LiveData hands a new observer its current
        // value at once. Re-adding the same observer with the same owner on a second click does
        // not register it twice.
        viewModel.cancelPlan.observe(viewLifecycleOwner, cancelObserver)

    }

    private fun onCloseClick(v: View) {
        dismiss()
    }
    private val cancelObserver = Observer<Resource<CancelPlanResponse>> { result ->
        handleCancelResult(result)
    }


    private fun handleCancelResult(result: Resource<CancelPlanResponse>) {
        when (result) {

            is Resource.Success -> {

                // The success sheet goes to the parent's fragment manager, so it stays shown after
                // this sheet dismisses itself on the next step.
                val dialog = CancellationSuccessSheetFragment()
                dialog.show(
                    parentFragmentManager,
                    dialog.tag
                )
                dismiss()
                App.getInstance().getEventLogger().logCancelStakingSuccess(currency, stakingPeriod)


            }

            is Resource.Error -> {
                    // The sheet stays open on error, so the user can confirm again or close it.
                    binding.root.showMessage(
                        MessageType.FAILED,
                        result.errorMessage(requireContext())

                    )
                App.getInstance().getEventLogger().logCancelStakingFailure(currency, stakingPeriod)


            }

            else -> { }
        }
    }
    override fun onStop() {
        super.onStop()
        // Undoes the observe call in confirmCancellation. Results that arrive after this are not
        // handled until another confirm click reattaches the observer.
        viewModel.cancelPlan.removeObserver(cancelObserver)
    }
    val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
