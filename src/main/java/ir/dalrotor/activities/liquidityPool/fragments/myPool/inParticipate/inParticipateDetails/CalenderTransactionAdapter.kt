/*
 * Binds calendar entries to rows inflated from row_liquidity_pool_calender, looking up the three
 * text views once per holder. The caller replaces the whole list with setItems, and every row is
 * redrawn. The coin is fixed at construction for all rows.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

/** A delegation's calendar (details screen): each entry's title, amount in the pool's coin (none for the period's end and profit date) and date. */
class CalenderTransactionAdapter(private val currency: String) : RecyclerView.Adapter<CalenderTransactionAdapter.Holder>() {
    private var items: List<CalenderItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvAmount: TextView = view.findViewById(R.id.tv_amount)
        val tvDate: TextView = view.findViewById(R.id.tv_date)
    }

    fun setItems(list: List<CalenderItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_liquidity_pool_calender, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.tvTitle.setText(item.title)
        // A null amount yields an empty text, so a recycled row does not keep a previous entry's
        // amount. Example: 1.5 in eth shows as 1.5 formatted to eth's precision, followed by ETH.
        holder.tvAmount.text = item.amount?.let {
            FormatUtilsKt.format(it, currency, OrderFieldType.AMOUNT, ViewUtils.getPrecision(currency)) + " " + currency.uppercase()
        } ?: ""
        holder.tvDate.text = item.date
    }
}
