/*
 * Shows withdraw requests through ListAdapter. A list passed to submitList is diffed against the
 * current one with Diff on a background thread, and only changed rows are rebound. Each row shows
 * the currency in upper case, the amount formatted with that currency's precision, and the
 * creation date.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.binding.RowLiquidityPoolDecreaseRequestBinding
import ir.dalrotor.models.DelegationRevokeRequestResponse
import ir.dalrotor.utils.ViewUtils

/** The user's open withdraw requests (tab 1 of my pools): coin, amount and the day asked. */
class LiquidityPoolDecreaseRequestAdapter :
    ListAdapter<DelegationRevokeRequestResponse, LiquidityPoolDecreaseRequestAdapter.Holder>(Diff) {

    class Holder(val binding: RowLiquidityPoolDecreaseRequestBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowLiquidityPoolDecreaseRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val r = getItem(position)
        tvCurrency.text = r.currency.uppercase()
        tvAmount.text = FormatUtilsKt.format(r.amount, r.currency, OrderFieldType.AMOUNT, ViewUtils.getPrecision(r.currency))
        tvDate.text = ViewUtils.formatDate(r.createdAt)
    }

    private object Diff : DiffUtil.ItemCallback<DelegationRevokeRequestResponse>() {
        /**
         * Rows match by request id, so a changed request is rebound in place rather than removed
         * and reinserted. Content equality uses the model's equals.
         */
        override fun areItemsTheSame(a: DelegationRevokeRequestResponse, b: DelegationRevokeRequestResponse) = a.id == b.id
        override fun areContentsTheSame(a: DelegationRevokeRequestResponse, b: DelegationRevokeRequestResponse) = a == b
    }
}
