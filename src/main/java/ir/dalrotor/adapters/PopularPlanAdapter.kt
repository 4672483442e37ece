/*
 * Binds a fixed list of staking plans to cards and routes each tap to a Listener method. Each bind
 * writes the currency in upper case, the estimated APR with its label and percent sign, the
 * unstake period in days, and a renewal label. It then sets one click handler per field and one
 * for the whole card. The plan list is held as given, and nothing here changes it or notifies
 * about changes.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.models.StakingPlan
import market.nobitex.testnet.R

/**
 * The offered (popular) staking plans as cards: APR, release period and renewal each open their
 * info sheet; a card opens its currency's plans.
 */
class PopularPlanAdapter(
    private val context: Context,
    private val plans: List<StakingPlan>,
    private val listener: Listener
) : RecyclerView.Adapter<PopularPlanAdapter.Holder>() {

    interface Listener {
        fun onPlanClicked(planId: Int)
        fun onAprClick()
        fun onReleaseClick()
        fun onRenewalClick()
        fun onNoRenewalClick()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val currency: TextView = view.findViewById(R.id.tv_currency)
        val apr: TextView = view.findViewById(R.id.tv_apr)
        val release: TextView = view.findViewById(R.id.tv_release)
        val renewal: TextView = view.findViewById(R.id.tv_renewal)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.row_popular_plan, parent, false))

    override fun getItemCount() = plans.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val plan = plans[position]
        holder.currency.text = plan.currency.uppercase()
        // Built by joining strings: an APR of 12.5 gives the APR label, a space, "12.5" and the
        // percent string. The number is printed as its own string form, without rounding.
        holder.apr.text = "${context.getString(R.string.approximate_apr)} ${plan.estimatedAPR}${context.getString(R.string.percent)}"
        holder.release.text = "${context.getString(R.string.release_period)} ${plan.unstakePeriod} ${context.getString(R.string.day)}"
        holder.renewal.setText(if (plan.isExtendable) R.string.auto_renewal else R.string.no_auto_renewal)
        holder.apr.setOnClickListener { listener.onAprClick() }
        holder.release.setOnClickListener { listener.onReleaseClick() }
        // The renewal label and its tap handler follow the same isExtendable flag, so a tap opens
        // the sheet that matches the text shown.
        holder.renewal.setOnClickListener { if (plan.isExtendable) listener.onRenewalClick() else listener.onNoRenewalClick() }
        // The three text fields handle their own clicks, so only taps elsewhere on the card open
        // the plan.
        holder.itemView.setOnClickListener { listener.onPlanClicked(plan.id) }
    }
}
