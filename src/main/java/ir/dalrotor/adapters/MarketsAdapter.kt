package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.models.MarketStat

/**
 * The widget settings' market picker: one ticked or unticked row per market. A tap flips the
 * market's tick, keeps currencies (the picked "SRC / DST / type" names) in step, then tells the
 * listener.
 */
class MarketsAdapter(private val context: Context, private val currencies: ArrayList<String>) :
    ListAdapter<MarketStat, MarketsAdapter.MarketViewHolder>(DIFF) {

    private var listener: OnMarketClickListener? = null

    fun setOnMarketClickListener(listener: OnMarketClickListener) {
        this.listener = listener
    }

    /** The sheet hands the same list object again with new rows: a copy lets the differ see them. */
    override fun submitList(list: List<MarketStat>?) = super.submitList(list?.toList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MarketViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: MarketViewHolder, position: Int) {
        val market = getItem(position)
        val name = "${market.getPairDisplay(true)} / ${market.marketType}"
        holder.row.text = market.getPairDisplay(true)
        holder.row.isChecked = market.isChecked
        holder.row.setOnClickListener {
            market.isChecked = !market.isChecked
            holder.row.isChecked = market.isChecked
            if (market.isChecked) currencies.add(name) else currencies.remove(name)
            listener?.onMarketClick(market)
        }
    }

    class MarketViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    interface OnMarketClickListener {
        fun onMarketClick(marketStat: MarketStat)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<MarketStat>() {
            override fun areItemsTheSame(oldItem: MarketStat, newItem: MarketStat) = oldItem.getPairDisplay(false) == newItem.getPairDisplay(false) && oldItem.marketType == newItem.marketType
            override fun areContentsTheSame(oldItem: MarketStat, newItem: MarketStat) = false
        }
    }
}
