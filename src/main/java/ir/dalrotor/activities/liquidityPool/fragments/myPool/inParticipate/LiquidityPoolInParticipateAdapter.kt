/*
 * Lists the user's delegations through a ListAdapter and routes taps to three callbacks given by
 * the owner. Rows are keyed by id, so a delegation whose balance or profit changes is redrawn in
 * place rather than moved.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.binding.RowLiquidityPoolInParticipateBinding
import ir.dalrotor.models.UserDelegationResponse
import ir.dalrotor.utils.ViewUtils

/** The user's open delegations (tab 0 of my pools): a row opens its details, its button adds to it, its icon explains the profit. */
class LiquidityPoolInParticipateAdapter(
    private val onOpen: (UserDelegationResponse) -> Unit,
    private val onAdd: (UserDelegationResponse) -> Unit,
    private val onProfitInfo: () -> Unit
) : ListAdapter<UserDelegationResponse, LiquidityPoolInParticipateAdapter.Holder>(Diff) {

    class Holder(val binding: RowLiquidityPoolInParticipateBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowLiquidityPoolInParticipateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val d = getItem(position)
        /**
         * Balance and profit share the coin's precision, looked up once per bind.
         */
        val precision = ViewUtils.getPrecision(d.currency)
        tvCurrency.text = d.currency.uppercase()
        tvBalance.text = FormatUtilsKt.format(d.balance, d.currency, OrderFieldType.AMOUNT, precision)
        tvProfit.text = FormatUtilsKt.format(d.totalProfit, d.currency, OrderFieldType.AMOUNT, precision)
        /**
         * Listeners are set on every bind, since recycled holders show different delegations; each
         * lambda captures this bind's item.
         */
        root.setOnClickListener { onOpen(d) }
        btnAddLiquidity.setOnClickListener { onAdd(d) }
        /**
         * The info callback takes no item, so it is the same for every row.
         */
        ivProfitInfo.setOnClickListener { onProfitInfo() }
    }

    private object Diff : DiffUtil.ItemCallback<UserDelegationResponse>() {
        override fun areItemsTheSame(a: UserDelegationResponse, b: UserDelegationResponse) = a.id == b.id
        /**
         * Full equality decides whether a row with the same id needs rebinding, for example after
         * its total profit grows.
         */
        override fun areContentsTheSame(a: UserDelegationResponse, b: UserDelegationResponse) = a == b
    }
}
