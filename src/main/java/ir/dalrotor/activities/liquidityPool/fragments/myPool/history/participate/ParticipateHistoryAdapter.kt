/*
 * Binds delegation transactions to history rows. The sign of each amount picks the title, and the
 * shown amount is its absolute value. Each addItems call replaces the list outright and redraws
 * every row.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.binding.RowLiquidityPoolHistoryBinding
import ir.dalrotor.models.DelegationTransactionResponse
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

/** The participation history: each join or increase (positive) and withdrawal (negative) with its coin, amount and day. */
class ParticipateHistoryAdapter : RecyclerView.Adapter<ParticipateHistoryAdapter.Holder>() {

    class Holder(val binding: RowLiquidityPoolHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<DelegationTransactionResponse> = emptyList()

    /** Shows the history loaded so far (the first page and every page added by show-more). */
    fun addItems(list: List<DelegationTransactionResponse>) {
        /**
         * The list is replaced, not appended to, so passing only a new page would drop the earlier
         * rows.
         */
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowLiquidityPoolHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val t = items[position]
        tvTitle.setText(if (ViewUtils.isPositive(t.amount)) R.string.liquidity_pool_increase_participate else R.string.liquidity_pool_decrease_participate)
        // Example: an amount of -0.5 in btc shows as BTC followed by 0.5 formatted to btc's
        // precision. The title already carries the direction, so the sign is dropped here.
        tvAmount.text = t.currency.uppercase() + " " + FormatUtilsKt.format(Math.abs(t.amount), t.currency, OrderFieldType.AMOUNT, ViewUtils.getPrecision(t.currency))
        tvDate.text = ViewUtils.formatDate(t.createdAt)
    }
}
