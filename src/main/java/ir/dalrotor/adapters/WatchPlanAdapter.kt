/*
 * Flattens the plan map's lists into one row list with watched plans moved to the front, then
 * binds each row's currency, period, APR and star and forwards taps to PlanSelectionListener.
 * updatePlans is the only way to replace the plans after construction; it rebuilds the rows and
 * then reports whether the list is empty. watched is read as given and never changed here, so a
 * star tap alone does not move or redraw a row.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.models.StakingPlan
import market.nobitex.testnet.R

/**
 * The staking plan list, one row a plan, the user's watched plans first. The star adds or cancels
 * the watch; a row opens its currency's plans.
 */
class WatchPlanAdapter(
    private val context: Context,
    plans: Map<String, List<StakingPlan>>,
    private val watched: List<Int>,
    private val listener: PlanSelectionListener
) : RecyclerView.Adapter<WatchPlanAdapter.Holder>() {

    interface PlanSelectionListener {
        fun onPlanClicked(planId: Int)
        fun onWatchClicked(planId: Int, isOpen: Boolean, position: Int)
        fun onEmptyStateChanged(isEmpty: Boolean)
    }

    var plans: Map<String, List<StakingPlan>> = plans
        private set
    private var rows = order(plans)

    /**
     * sortedBy is stable and false sorts before true: ids [5, 7, 9] with watched [9] become [9, 5,
     * 7], and the other plans keep the map's order.
     */
    private fun order(plans: Map<String, List<StakingPlan>>) =
        plans.values.flatten().sortedBy { it.id !in watched }

    fun updatePlans(plans: Map<String, List<StakingPlan>>) {
        this.plans = plans
        rows = order(plans)
        notifyDataSetChanged()
        // Called after notifyDataSetChanged so the listener sees the new row count; the
        // constructor never calls it, so an initially empty map raises no event.
        listener.onEmptyStateChanged(rows.isEmpty())
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val currency: TextView = view.findViewById(R.id.tv_currency)
        val period: TextView = view.findViewById(R.id.tv_period)
        val apr: TextView = view.findViewById(R.id.tv_apr)
        val watch: ImageView = view.findViewById(R.id.iv_watch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.row_watch_plan, parent, false))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val plan = rows[position]
        val isWatched = plan.id in watched
        holder.currency.text = plan.currency.uppercase()
        holder.period.text = "${plan.stakingPeriod} ${context.getString(R.string.day)}"
        holder.apr.text = "${plan.estimatedAPR}${context.getString(R.string.percent)}"
        holder.watch.setImageResource(if (isWatched) R.drawable.ic_star_on_24 else R.drawable.ic_star_off_white_24)
        holder.watch.contentDescription = if (isWatched) "watched" else "not watched"
        // Passes the watched state as it was at bind time, with the position read at tap time.
        holder.watch.setOnClickListener { listener.onWatchClicked(plan.id, isWatched, holder.bindingAdapterPosition) }
        holder.itemView.setOnClickListener { listener.onPlanClicked(plan.id) }
    }
}
