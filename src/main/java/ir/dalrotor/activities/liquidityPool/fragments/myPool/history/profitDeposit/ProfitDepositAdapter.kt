/*
 * Shows profit deposits in history rows through a ListAdapter, so the caller submits lists and
 * DiffUtil works out which rows changed. Every row uses the same title; only the coin, amount and
 * date vary.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.binding.RowLiquidityPoolHistoryBinding
import ir.dalrotor.models.DepositProfitResponse
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

/** The profits paid from the user's pools: Profit, the coin and amount, and the day paid (the period's end when not yet paid). */
class ProfitDepositAdapter : ListAdapter<DepositProfitResponse, ProfitDepositAdapter.Holder>(Diff) {

    class Holder(val binding: RowLiquidityPoolHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowLiquidityPoolHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val p = getItem(position)
        tvTitle.setText(R.string.profit)
        /**
         * The amount is shown as given, with no absolute value, unlike the participation rows.
         */
        tvAmount.text = p.currency.uppercase() + " " + FormatUtilsKt.format(p.amount, p.currency, OrderFieldType.AMOUNT, ViewUtils.getPrecision(p.currency))
        tvDate.text = ViewUtils.formatDate(p.settledAt ?: p.toDate)
    }

    /**
     * Both checks use equals, so any change in a field makes DiffUtil treat the item as a
     * different one, removing and inserting its row rather than updating it.
     */
    private object Diff : DiffUtil.ItemCallback<DepositProfitResponse>() {
        override fun areItemsTheSame(a: DepositProfitResponse, b: DepositProfitResponse) = a == b
        override fun areContentsTheSame(a: DepositProfitResponse, b: DepositProfitResponse) = a == b
    }
}
