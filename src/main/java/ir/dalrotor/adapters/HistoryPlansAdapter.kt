/*
 * Reuses CurrentPlansAdapter's Holder and row layout for ended subscriptions, setting only
 * currency, amount and end date. The row's cancel and info views stay as the layout inflates them
 * and get no click listeners here.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ir.dalrotor.models.PlanSubscription
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

/** The user's ended plans: currency, amount and the date each ended. */
class HistoryPlansAdapter(
    private val context: Context,
    private val planSubscriptions: List<PlanSubscription>
) : androidx.recyclerview.widget.RecyclerView.Adapter<CurrentPlansAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CurrentPlansAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.row_user_plan, parent, false))

    override fun getItemCount() = planSubscriptions.size

    override fun onBindViewHolder(holder: CurrentPlansAdapter.Holder, position: Int) {
        val subscription = planSubscriptions[position]
        holder.currency.text = subscription.currency.uppercase()
        holder.amount.text = subscription.amount.toString()
        // Reads endedAt instead of releasedAt, through the same ViewUtils.formatDate call with
        // false.
        holder.date.text = context.getString(R.string.staking_end_date, ViewUtils.formatDate(subscription.endedAt, false))
    }
}
