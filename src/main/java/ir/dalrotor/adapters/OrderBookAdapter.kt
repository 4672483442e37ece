/*
 * Shows one side of an order book in a RecyclerView, with each row giving amount, price and a bar
 * sized by the order's share. The side and the expanded flag pick the row layout and the row cap.
 * In collapsed mode, a tap on a row formats that order's price and passes it to the listener.
 * setOrders and setVisibleLimit replace state and rebind every row.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import ir.dalrotor.OrderFieldType
import ir.dalrotor.FormatUtilsKt.formatAmount
import ir.dalrotor.models.Order
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.isRialCurrency
import market.nobitex.testnet.R

class OrderBookAdapter(
    context: Context,
    orders: List<Order>,
    private val orderType: String,
    private val expanded: Boolean,
    listener: OnPriceSelectedListener?
) :
    RecyclerView.Adapter<OrderBookAdapter.MyViewHolder?>() {

    /**
     * getOrders casts this list to ArrayList, so the list passed in must be an ArrayList or
     * getOrders throws.
     */
    private var orders: List<Order>

    /**
     * When null, row taps do nothing.
     */
    private val listener: OnPriceSelectedListener?

    private var visibleLimit = 5

    init {
        this.orders = orders
        this.listener = listener
    }

    /**
     * The whole row is clickable, and the position is read when the tap happens, not when the row
     * is bound.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ), View.OnClickListener {
        @BindView(R.id.amount)
        @JvmField
        var amountTV: TextView? = null

        @BindView(R.id.price)
        @JvmField
        var priceTV: TextView? = null

        @BindView(R.id.filled)
        @JvmField
        var filledV: View? = null

        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
        }

        override fun onClick(view: View) {
            // Expanded rows ignore taps, and so do placeholder rows with no amount.
            if (expanded) return
            val order = orders[layoutPosition]
            // For src "btc" and dst "rls", precision is looked up under "btcirt". Any "/" in the
            // formatted text becomes ".".
            if (order.amount == null) return
            // markets are looked up with "irt" in place of "rls"
            listener?.onPriceSelected(
                formatAmount(
                    order.price.toDouble(),
                    CoinInfoCache.getPricePrecision(order.src + if (order.dst == "rls") "irt" else order.dst),
                    OrderFieldType.PRICE,
                    order.dst.isRialCurrency()
                ).replace("/", ".")
            )
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Sell orders always use sell_order_row. Buy orders use trade_buy_order_row when collapsed
        // and buy_order_row when expanded.
        @LayoutRes val layout =
            if (orderType == Order.SIDES.sell) R.layout.sell_order_row else if (!expanded) R.layout.trade_buy_order_row else R.layout.buy_order_row
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return MyViewHolder(itemView)
    }

    fun getOrders(): ArrayList<Order> {
        return orders as ArrayList<Order>
    }

    /**
     * Only the reference is replaced, and there is no diffing: every visible row is rebound.
     */
    fun setOrders(newOrders: List<Order>) {
        this.orders = newOrders
        this.notifyDataSetChanged()
    }

    /**
     * Takes effect only in collapsed mode and only when there are more than 5 orders.
     */
    fun setVisibleLimit(limit: Int) {
        visibleLimit = limit
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Positions map straight onto the list, so the rows shown are always the first orders in
        // it.
        val order = orders[position]
        // A null amount marks a placeholder row: both texts show "--" and the bar's weight is 0,
        // so the bar is empty.
        if (order.amount == null) {
            holder.amountTV!!.text = "--"
            holder.priceTV!!.text = "--"
            // The params are assigned back because setLayoutParams is what triggers a relayout
            // with the new weight.
            val layoutParams = holder.filledV!!.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 0f
            holder.filledV!!.layoutParams = layoutParams
        } else {
            holder.amountTV!!.text = order.getAmountDisplay(false)
            holder.priceTV!!.text = order.getPriceDisplay(false)
            val layoutParams = holder.filledV!!.layoutParams as LinearLayout.LayoutParams
            // The weight is set on LinearLayout params, so the bar's width follows
            // amountPercentage relative to the weights of its siblings.
            layoutParams.weight = order.amountPercentage
            holder.filledV!!.layoutParams = layoutParams
        }
    }

    /**
     * The expanded book shows at most 15 rows. The collapsed book is capped at visibleLimit only
     * when there are more than 5 orders. For example, 8 orders with visibleLimit 3 show 3 rows,
     * while 4 orders always show 4.
     */
    override fun getItemCount(): Int {
        var s = orders.size
        if (expanded && s > 15)
            s = 15
        else if (!expanded && s > 5)
            s = minOf(s, visibleLimit)
        return s
    }

    /**
     * Receives the price exactly as formatted in onClick.
     */
    interface OnPriceSelectedListener {
        fun onPriceSelected(price: String)
    }

}
