package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import market.nobitex.testnet.R

/**
 * The staking periods of one currency's plans for the reward calculator; periods and plan ids are
 * parallel lists. The first period starts selected; a tap selects the period's plan.
 */
class StakingPlanAdapter(
    private val context: Context,
    private val periods: List<String>,
    private val planIds: List<Int>,
    private val listener: PlanSelectionListener
) : RecyclerView.Adapter<StakingPlanAdapter.Holder>() {

    interface PlanSelectionListener {
        fun onPlanSelected(planId: Int)
    }

    private var selected = 0

    class Holder(val period: TextView) : RecyclerView.ViewHolder(period)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.row_staking_period, parent, false) as TextView)

    override fun getItemCount() = periods.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.period.text = "${periods[position]} ${context.getString(R.string.day)}"
        holder.period.isSelected = position == selected
        holder.period.setOnClickListener {
            selected = holder.bindingAdapterPosition
            notifyDataSetChanged()
            listener.onPlanSelected(planIds[selected])
        }
    }
}
