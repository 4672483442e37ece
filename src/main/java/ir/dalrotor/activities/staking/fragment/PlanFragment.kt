/*
 * Shows one tab of the user's staking subscriptions, chosen by the position argument. Position 0
 * lists active subscriptions, 2 lists ended ones, and any other position attaches no observer.
 * Both tabs watch the same currentPlans result on the activity-scoped StakingViewModel and split
 * that list by whether endedAt is empty. Rows of the active list call back into onStakingAction,
 * which opens either a cancel sheet or a general renewal sheet.
 */
package ir.dalrotor.activities.staking.fragment

import ir.dalrotor.adapters.CurrentPlansAdapter
import ir.dalrotor.adapters.HistoryPlansAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dalrotor.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.PlanFragmentBinding
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.activities.staking.StakingAction
import ir.dalrotor.activities.staking.StakingActivity
import ir.dalrotor.activities.staking.StakingSheetType
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.models.StakingPlan
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.visible
import javax.inject.Inject

@AndroidEntryPoint
class PlanFragment : Hilt_PlanFragment(), CurrentPlansAdapter.OnStakingActionListener {
    lateinit var stakingPlans: ArrayList<StakingPlan>
    /**
     * Scoped to the activity rather than this fragment, so every tab and the activity share the
     * same LiveData and its last value.
     */
    private val viewModel: StakingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StakingViewModel::class.java)
    }

    private val tabs = ArrayList<TabModel>()
    @Inject
    lateinit var sessionManager: SessionManager
    lateinit var binding: PlanFragmentBinding

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val position = arguments?.getInt("position") ?: 0
        // Read from a static field on StakingActivity, which must already hold a response when
        // this view is created. Only the active-plans adapter uses the list.
        stakingPlans = StakingActivity.stakingPlanResponse.result



        when (position) {
            0 -> {
                // Loading swaps the list for the shimmer. Success and Error both hide the shimmer
                // again.
                viewModel.currentPlans.observe(viewLifecycleOwner) { current ->

                    when (current) {
                        is Resource.Loading -> {
                            binding.rvPlans.gone()
                            binding.shimmerPlanPeriod.visible()
                        }

                        is Resource.Success -> {
                            binding.shimmerPlanPeriod.gone()
                            binding.rvPlans.visible()
                            // Subscriptions with a null or empty endedAt count as active. The
                            // adapter is null only when the fragment has no context, and then the
                            // empty-state layout stays hidden.
                            val adapter = context?.let { cont ->
                                CurrentPlansAdapter(
                                    context = cont,
                                    planSubscriptions = current.data.result.filter { planSubscription ->
                                        planSubscription.endedAt.isNullOrEmpty()
                                    },
                                    stakingPlans,
                                    listener = this
                                )
                            }

                            binding.rvPlans.layoutManager = LinearLayoutManager(requireContext())
                            binding.rvPlans.adapter = adapter
                            // Example: three subscriptions that all have endedAt set leave
                            // itemCount at 0, so the empty-state layout for current plans appears.
                            if (adapter != null && adapter.itemCount == 0) {
                                binding.layoutCurrent.visible()
                            } else {
                                binding.layoutCurrent.gone()

                            }

                        }

                        is Resource.Error -> {
                            binding.shimmerPlanPeriod.gone()
                            // On error the list is not made visible; only the empty-state layout
                            // appears.
                            binding.layoutCurrent.visible()
                       }


                    }
                }
            }


            2 -> {

                // Uses the same source as position 0 but keeps only subscriptions whose endedAt is
                // set. Loading falls into the else branch, so this tab neither shows the shimmer
                // nor hides the list while loading.
                viewModel.currentPlans.observe(viewLifecycleOwner) { history ->

                    when (history) {

                        is Resource.Success -> {
                            binding.shimmerPlanPeriod.gone()
                            val adapter = context?.let { cont ->
                                HistoryPlansAdapter(
                                    context = cont,
                                    planSubscriptions = history.data.result.filter { planSubscription ->
                                        !planSubscription.endedAt.isNullOrEmpty()
                                    }
                                )
                            }

                            binding.rvPlans.layoutManager = LinearLayoutManager(requireContext())
                            binding.rvPlans.adapter = adapter
                            // If the adapter is null because there is no context, this takes the
                            // else branch and hides the empty-state layout.
                            if (adapter != null && adapter.itemCount == 0) {
                                binding.layoutHistory.visible()
                            } else {
                                binding.layoutHistory.gone()

                            }
                        }

                        is Resource.Error -> {
                            binding.shimmerPlanPeriod.gone()
                            binding.layoutHistory.visible()
                        }


                        else -> {}

                    }
                }
            }

        }

    }


    /**
     * Passes the enum constant's name as a string, so the receiving sheet gets the sheet type by
     * name.
     */
    fun showGeneralSheet(stakingSheet: StakingSheetType) {
        val dialog = PlanGeneralSheetFragment.newInstance(stakingSheet.name)
        dialog.show(
            parentFragmentManager,
            dialog.tag
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // binding is assigned here, before onViewCreated uses it. Reading it earlier throws
        // because it is lateinit.
        binding = PlanFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object Factory {
        fun newInstance(position: Int): PlanFragment {
            val args = Bundle().apply {
                // Read back in onViewCreated, where a missing value gives 0, the current-plans
                // tab.
                putInt("position", position)
            }
            return PlanFragment().apply {
                arguments = args
            }
        }
    }
    /**
     * Called by CurrentPlansAdapter, which receives this fragment as its listener.
     */
    override fun onStakingAction(planId: Int, subscriptionId: Int, renewal: Boolean, stakingAction: StakingAction) {
        when (stakingAction) {

            // Passes the plan id, subscription id and renewal flag straight into the cancel sheet.
            StakingAction.Cancellation -> {
                val dialog =
                    UserPlanCancelSheetFragment.newInstance(planId, subscriptionId, renewal)


                dialog.show(
                    parentFragmentManager,
                    dialog.tag
                )

            }
            StakingAction.Other->{

                // The renewal flag alone picks the sheet type: true gives RENEWAL, false gives
                // NO_RENEWAL.
                if (renewal) {
                    showGeneralSheet(StakingSheetType.RENEWAL)
                } else {
                    showGeneralSheet(StakingSheetType.NO_RENEWAL)
                }

            }

        }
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
