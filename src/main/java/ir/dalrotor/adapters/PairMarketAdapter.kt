package ir.dalrotor.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.models.MarketStat

/**
 * Market rows (MarketDscAdapter's) for a search result or a favourites list; a tap hands the
 * listener the market's "SRC / DST / change" text and its JSON.
 */
class PairMarketAdapter(markets: List<MarketStat>, context: Context, click: OnPairClickListener) :
    RecyclerView.Adapter<MarketDscAdapter.MarketDscViewHolder>() {

    private val rowAdapter = MarketDscAdapter(markets, context).apply {
        clickListener = MarketDscAdapter.MarketDetailListener { pair, json -> click.onPairClick(pair, json) }
    }

    interface OnPairClickListener {
        fun onPairClick(pair: String, marktesState: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = rowAdapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: MarketDscAdapter.MarketDscViewHolder, position: Int) =
        rowAdapter.onBindViewHolder(holder, position)

    override fun getItemCount() = rowAdapter.itemCount
}
