package ir.dalrotor.activities.staking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.activities.staking.StakingType
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.binding.ConfirmRegisterationSheetBinding
import ir.dalrotor.models.PlanRequest
import ir.dalrotor.utils.Resource
import ir.dalrotor.utils.SnackbarStyle
import ir.dalrotor.utils.ViewUtils

/**
 * Asks the user to confirm a staking request of amount in plan planId. Confirming sends the
 * request; on success the callback runs, this sheet closes and SuccessRequestSheetFragment opens.
 */
@AndroidEntryPoint
class ConfirmRegisterationSheetFragment(
    private val callback: ConfirmCallback,
    private val planId: String,
    private val amount: String
) : Hilt_ConfirmRegisterationSheetFragment() {

    /**
     * Android recreates the sheet through this constructor (the phone turned); a restored sheet has
     * no plan, amount or callback, so it closes at once and the user stakes again from the plan page.
     */
    constructor() : this(object : ConfirmCallback {
        override fun onConfirmed() {}
    }, "", "")

    interface ConfirmCallback {
        fun onConfirmed()
    }

    private lateinit var binding: ConfirmRegisterationSheetBinding
    private val stakingViewModel: StakingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConfirmRegisterationSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (planId.isEmpty()) {
            dismiss()
            return
        }
        binding.tvAmount.text = amount
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            binding.btnConfirm.isEnabled = false
            stakingViewModel.submitPlanRegistration(PlanRequest(planId.toInt(), StakingType.staking.name, amount))
        }
        stakingViewModel.planRequestResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    callback.onConfirmed()
                    SuccessRequestSheetFragment().show(parentFragmentManager, null)
                    dismiss()
                }
                is Resource.Error -> {
                    binding.btnConfirm.isEnabled = true
                    ViewUtils.showSnackbar(binding.root, SnackbarStyle.FAILED, ViewUtils.getErrorMessage(result, requireContext()))
                }
                else -> {}
            }
        }
    }
}
