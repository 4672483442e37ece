/*
 * Lists open margin positions, with an optional last row for loading more, and hands taps back as
 * (adapter position, view id) pairs. The position list is held by reference, so rows show whatever
 * that list holds at bind time. setLoading and setHasNext only store flags and trigger no redraw,
 * so the caller must notify the adapter for them to show. The layout resource id doubles as the
 * view type, which lets onCreateViewHolder inflate straight from viewType.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.models.network.Position
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.isRialCurrency
import market.nobitex.testnet.R

/**
 * The open margin positions (PositionFragment): one row a position, its details shown while it is
 * expanded; a tap on a row's view reports (position, view id) to onActions. While the server has
 * more rows a last "show more" row asks for them through onAdd.
 */
class PositionAdapter(
    private val context: Context,
    private val positions: List<Position>,
    private val onActions: (position: Int, action: Int) -> Unit,
    private val onAdd: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loading = false
    private var hasNext = false

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setHasNext(hasNext: Boolean) {
        this.hasNext = hasNext
    }

    /**
     * Adds one row only while hasNext is set: 3 positions with more on the server give 4 rows, the
     * last being the show-more row.
     */
    override fun getItemCount(): Int = positions.size + if (hasNext) 1 else 0

    /**
     * Any position at or past the end of the list is the show-more row, which exists only when
     * hasNext added it.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < positions.size) R.layout.position_row else R.layout.position_more_row

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // While loading, the button turns invisible but keeps its space, and the progress shows.
        // Otherwise the progress is gone.
        if (position >= positions.size) {
            view.findViewById<View>(R.id.btn_more).visibility = if (loading) View.INVISIBLE else View.VISIBLE
            view.findViewById<View>(R.id.progress_more).visibility = if (loading) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.btn_more).setOnClickListener { onAdd() }
            return
        }
        val item = positions[position]
        val dst = item.getDst()
        // The precision key joins source and destination with no separator, so "BTC" and "USDT"
        // give "BTCUSDT".
        val market = item.getSrc() + dst
        // Prices use the market's precision and amounts use each currency's own pattern. The rial
        // flag follows the currency the value is in, which for prices is the destination.
        fun price(value: Double) = FormatUtilsKt.format(value, CurrencyHelper.getPrecision(market), OrderFieldType.PRICE, dst.isRialCurrency())
        fun amount(value: Double, currency: String) =
            FormatUtilsKt.format(value, CurrencyHelper.getAmountPattern(currency), OrderFieldType.AMOUNT, currency.isRialCurrency())
        view.findViewById<TextView>(R.id.view_market).text = "${item.getSrc().uppercase()} / ${dst.uppercase()}"
        view.findViewById<TextView>(R.id.tv_pnl).text = amount(item.unrealizedPNL, dst)
        view.findViewById<TextView>(R.id.tv_total_asset).text = "${amount(item.totalAsset, dst)} ${item.getCurrencyType(context)}"
        view.findViewById<TextView>(R.id.tv_margin_ratio).text = item.marginRatio?.let { String.format("%.2f", it) } ?: "--"
        view.findViewById<TextView>(R.id.tv_liquid_price).text = price(item.liquidationPrice)
        view.findViewById<TextView>(R.id.tv_entry_price).text = price(item.entryPrice)
        view.findViewById<TextView>(R.id.tv_collateral).text = "${amount(item.collateral, dst)} ${item.getCurrencyType(context)}"
        view.findViewById<TextView>(R.id.tv_max_renew).text = item.expirationDate ?: "--"
        // The purchase commitment is an amount in the source currency, unlike the other amounts
        // here, which are in the destination currency.
        view.findViewById<TextView>(R.id.tv_purchase_commitment).text = "${amount(item.liability, item.getSrc())} ${item.getSrc().uppercase()}"
        view.findViewById<View>(R.id.layout_details).visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        for (id in intArrayOf(
            R.id.iv_expand, R.id.lbl_total_asset, R.id.lbl_margin_ratio, R.id.lbl_liquid_price, R.id.lbl_entry_price,
            R.id.lbl_collateral, R.id.lbl_max_renew, R.id.lbl_purchase_commitment, R.id.view_market, R.id.btn_edit, R.id.btn_close
        )) {
            // adapterPosition is read at tap time, not captured at bind, so the index stays right
            // after rows above are inserted or removed. It is -1 when the row is no longer in the
            // adapter. The id tells the caller which control was hit.
            view.findViewById<View>(id).setOnClickListener { onActions(holder.adapterPosition, id) }
        }
    }
}
