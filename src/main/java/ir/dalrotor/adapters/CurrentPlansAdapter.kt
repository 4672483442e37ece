/*
 * Lists plan subscriptions against the staking-plan catalogue and turns the cancel and info taps
 * into one listener call carrying planId, extendedPlanId, a renewal flag and a StakingAction. Both
 * lists belong to the caller and are read only at bind time; stakingPlans only decides whether a
 * row offers cancel.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.activities.staking.StakingAction
import ir.dalrotor.models.PlanSubscription
import ir.dalrotor.models.StakingPlan
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

/**
 * The user's running plans: currency, amount and the plan's release date. Cancel asks the
 * listener to cancel the subscription; the info icon asks for the renewal sheet (an extended
 * subscription renews into its extendedPlanId).
 */
class CurrentPlansAdapter(
    private val context: Context,
    private val planSubscriptions: List<PlanSubscription>,
    private val stakingPlans: List<StakingPlan>,
    private val listener: OnStakingActionListener
) : RecyclerView.Adapter<CurrentPlansAdapter.Holder>() {

    /**
     * Both adapter call sites fill subscriptionId with the subscription's extendedPlanId.
     */
    interface OnStakingActionListener {
        fun onStakingAction(planId: Int, subscriptionId: Int, renewal: Boolean, stakingAction: StakingAction)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val currency: TextView = view.findViewById(R.id.tv_currency)
        val amount: TextView = view.findViewById(R.id.tv_amount)
        val date: TextView = view.findViewById(R.id.tv_date)
        val info: View = view.findViewById(R.id.iv_info)
        val cancel: View = view.findViewById(R.id.tv_cancel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.row_user_plan, parent, false))

    override fun getItemCount() = planSubscriptions.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val subscription = planSubscriptions[position]
        // renewal is derived, not stored: an extendedPlanId of 0 gives false, any other value,
        // e.g. 12, gives true.
        val renewal = subscription.extendedPlanId != 0
        holder.currency.text = subscription.currency.uppercase()
        // Uses the amount's own toString, so no grouping or precision pattern is applied.
        holder.amount.text = subscription.amount.toString()
        holder.date.text = context.getString(R.string.staking_release_date, ViewUtils.formatDate(subscription.releasedAt, false))
        // Only a plan still listed can be cancelled: the cancel sheet reads its periods.
        holder.cancel.visibility =
            if (stakingPlans.any { it.id == subscription.planId }) View.VISIBLE else View.GONE
        // Set on every bind, unlike cancel, because the info action applies to every subscription.
        holder.info.visibility = View.VISIBLE
        // Listeners are replaced on each bind and capture this subscription, so a recycled row
        // reports its current item.
        holder.cancel.setOnClickListener {
            listener.onStakingAction(subscription.planId, subscription.extendedPlanId, renewal, StakingAction.Cancellation)
        }
        holder.info.setOnClickListener {
            listener.onStakingAction(subscription.planId, subscription.extendedPlanId, renewal, StakingAction.Other)
        }
    }
}
