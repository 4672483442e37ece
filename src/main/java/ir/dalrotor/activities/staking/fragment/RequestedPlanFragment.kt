/*
 * Lists the user's stake requests by observing the activity's StakingViewModel requestedPlans
 * LiveData. Loading swaps the list for a shimmer; success builds a new RequestsAdapter and shows
 * the empty layout when there are no requests; an error hides the shimmer and shows that same
 * layout. Each row looks its plan up by id in StakingActivity's static plan response to get the
 * currency and start date.
 */
package ir.dalrotor.activities.staking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.activities.staking.StakingActivity
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.adapters.CurrentPlansAdapter
import ir.dalrotor.binding.PlanFragmentBinding
import ir.dalrotor.models.PlanRequest
import ir.dalrotor.utils.Resource
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.showIf
import ir.dalrotor.utils.visible
import market.nobitex.testnet.R

/**
 * The requests tab of UserPlansFragment: the user's stake requests whose plans have not started
 * yet, from the activity's StakingViewModel (UserPlansFragment fetches them).
 */
class RequestedPlanFragment : androidx.fragment.app.Fragment() {
    /**
     * Lazy so the activity is looked up only on first use, after the fragment is attached;
     * ViewModelProvider on the activity returns the same instance the activity and its other
     * fragments get.
     */
    private val viewModel: StakingViewModel by lazy {
        ViewModelProvider(requireActivity())[StakingViewModel::class.java]
    }
    lateinit var binding: PlanFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlanFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvPlans.layoutManager = LinearLayoutManager(requireContext())
        // Looked up from the inflated view rather than the binding; it serves as both the empty
        // and the error state.
        val none = view.findViewById<View>(R.id.layout_requests)
        viewModel.requestedPlans.observe(viewLifecycleOwner) { requested ->
            when (requested) {
                is Resource.Loading -> {
                    binding.rvPlans.gone()
                    binding.shimmerPlanPeriod.visible()
                }
                is Resource.Success -> {
                    binding.shimmerPlanPeriod.gone()
                    binding.rvPlans.visible()
                    // A new adapter per success, so each result replaces the list entirely.
                    binding.rvPlans.adapter = RequestsAdapter(requested.data.result)
                    none.showIf(requested.data.result.isEmpty())
                }
                is Resource.Error -> {
                    binding.shimmerPlanPeriod.gone()
                    none.visible()
                }
            }
        }
    }

    /** A request's row: its plan's currency, the amount and the plan's staking start. */
    private class RequestsAdapter(private val requests: List<PlanRequest>) : RecyclerView.Adapter<CurrentPlansAdapter.Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CurrentPlansAdapter.Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_user_plan, parent, false))

        override fun getItemCount() = requests.size

        override fun onBindViewHolder(holder: CurrentPlansAdapter.Holder, position: Int) {
            val request = requests[position]
            // Plans are matched on id; a request whose plan is not in the loaded plan list shows
            // an empty currency and date but still its amount.
            val plan = StakingActivity.stakingPlanResponse.result.firstOrNull { it.id == request.planId }
            holder.currency.text = plan?.currency?.uppercase() ?: ""
            holder.amount.text = request.amount
            holder.date.text = plan?.let { holder.itemView.context.getString(R.string.staking_start_date, ir.dalrotor.utils.ViewUtils.formatDate(it.stakedAt, false)) } ?: ""
        }
    }
}
