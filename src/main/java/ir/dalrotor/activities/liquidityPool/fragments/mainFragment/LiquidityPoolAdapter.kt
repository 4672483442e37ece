package ir.dalrotor.activities.liquidityPool.fragments.mainFragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.AppUtils
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.binding.RowLiquidityPoolBinding
import ir.dalrotor.models.LiquidityPoolModel
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

/**
 * The pool list of MainLiquidityPoolFragment over the fragment's own list: a pool with free
 * capacity offers joining, a full one the notify-me alert (or its cancel). Taps on the join,
 * notify and APR views go to onClick with the row's position and the view's id.
 */
class LiquidityPoolAdapter(
    private val context: Context,
    private val pools: List<LiquidityPoolModel>,
    private val onClick: (Int, Int) -> Unit
) : RecyclerView.Adapter<LiquidityPoolAdapter.Holder>() {

    class Holder(val binding: RowLiquidityPoolBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowLiquidityPoolBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = pools.size

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val pool = pools[position]
        tvCurrency.text = AppUtils.convertToLocale(context, pool.currency.lowercase())
        ViewUtils.loadImage(ivCoin, "https://cdn.exchange.example/crypto/${pool.currency.lowercase()}.png", context)
        tvApr.text = "${pool.APR ?: 0.0}%"
        tvRemainCapacity.text = context.getString(
            R.string.lp_remain_capacity,
            FormatUtilsKt.format(pool.availableBalance, pool.currency, OrderFieldType.AMOUNT, ViewUtils.getPrecision(pool.currency))
        )
        val full = pool.availableBalance <= 0
        ViewUtils.setVisible(btnJoinPool, !full)
        ViewUtils.setVisible(btnNotifMe, full && !pool.isNotifLoading)
        ViewUtils.setVisible(progressNotif, pool.isNotifLoading)
        btnNotifMe.setText(if (pool.hasActiveAlert) R.string.lp_cancel_notif_me else R.string.lp_notif_me)
        btnJoinPool.setOnClickListener { onClick(position, it.id) }
        btnNotifMe.setOnClickListener { onClick(position, it.id) }
        tvAprLbb.setOnClickListener { onClick(position, it.id) }
    }
}
