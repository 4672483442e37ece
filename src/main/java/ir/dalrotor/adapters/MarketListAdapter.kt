package ir.dalrotor.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.customviews.SortColumn
import ir.dalrotor.customviews.SortOrder
import ir.dalrotor.models.MarketStat

/** The quote a page of the market selector lists (IRT or USDT markets). */
enum class MarketGroup { RIAL, USDT }

/** Told after each list update the index of the last row, -1 when the list is empty. */
interface IndexChangeListener {
    fun onIndexChanged(index: Int)
}

/**
 * A market selector page's list: MarketDscAdapter rows, sortable by the header's columns. A tap
 * hands the listener the market's "SRC / DST / change" text and its JSON.
 */
class MarketListAdapter(private val click: OnMarketClickListener, private val indexListener: IndexChangeListener) :
    RecyclerView.Adapter<MarketDscAdapter.MarketDscViewHolder>() {

    private var markets: List<MarketStat> = emptyList()
    private val rows = ArrayList<MarketStat>()
    private var sortBy = SortColumn.VOLUME
    private var order = SortOrder.UNSORTED
    private var rowAdapter: MarketDscAdapter? = null

    interface OnMarketClickListener {
        fun onMarketClick(pair: String, marketState: String)
    }

    /**
     * Shows the page's markets of one quote, in the order now picked in the header. Each row shows
     * its price in its own quote (toman or tether, as MarketDscAdapter does), so the group is not read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateList(items: List<MarketStat>, group: MarketGroup) {
        submitList(items)
    }

    fun submitList(items: List<MarketStat>) {
        markets = items.toList()
        show()
    }

    /** UNSORTED goes back to the order the markets came in. */
    fun sort(sortBy: SortColumn, order: SortOrder) {
        this.sortBy = sortBy
        this.order = order
        show()
    }

    private fun show() {
        val sorted = when (sortBy) {
            SortColumn.VOLUME -> markets.sortedBy { it.volumeDst ?: 0.0 }
            SortColumn.CHANGE -> markets.sortedBy { it.dayChange ?: 0f }
            SortColumn.CURRENCY -> markets.sortedBy { it.src.lowercase() }
        }
        val oldSize = rows.size
        rows.clear()
        rows.addAll(
            when (order) {
                SortOrder.ASC -> sorted
                SortOrder.DESC -> sorted.reversed()
                SortOrder.UNSORTED -> markets
            }
        )
        val common = minOf(oldSize, rows.size)
        if (common > 0) notifyItemRangeChanged(0, common)
        if (rows.size > oldSize) notifyItemRangeInserted(oldSize, rows.size - oldSize)
        if (rows.size < oldSize) notifyItemRangeRemoved(rows.size, oldSize - rows.size)
        indexListener.onIndexChanged(rows.size - 1)
    }

    /** The rows are drawn by a MarketDscAdapter over the same list, made with the list's context. */
    private fun rowAdapter(context: Context) = rowAdapter ?: MarketDscAdapter(rows, context).also {
        it.clickListener = MarketDscAdapter.MarketDetailListener { pair, json -> click.onMarketClick(pair, json) }
        rowAdapter = it
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        rowAdapter(parent.context).onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: MarketDscAdapter.MarketDscViewHolder, position: Int) =
        rowAdapter(holder.itemView.context).onBindViewHolder(holder, position)

    override fun getItemCount() = rows.size
}
