/*
 * Draws a live preview of market widget rows from settings that change one at a time. Each setter
 * stores a single value and redraws every row, so settings may be changed in any order. The row
 * count is the smaller of the requested count and the number of markets, which keeps binds inside
 * the list. Each bind derives the price text, day-change percent, digit script, text color, arrow
 * tint and column visibility from the current settings.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.models.MarketStat
import market.nobitex.testnet.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The widget settings' preview: the widget's rows (collection_widget_list_item) as the widget will
 * draw them in the chosen language ("fa" gives Persian digits) and theme, with the price and change
 * columns switched on or off.
 */
class PreviewMarketWidgetAdapter(private val context: Context) : RecyclerView.Adapter<PreviewMarketWidgetAdapter.PreviewViewHolder>() {
    private var markets: List<MarketStat> = emptyList()
    /**
     * Starts at 0, so no rows show until setItemCount is called, whatever setItems was given.
     */
    private var count = 0
    /**
     * Any code other than "fa" keeps the digits as they were formatted.
     */
    private var language = "fa"
    /**
     * Binds check only "light" and "none"; any other value, such as the default "dark", draws
     * white text.
     */
    private var theme = "dark"
    private var showPrice = true
    private var showChange = true
    private var listener: OnItemClickListener? = null

    fun setItems(items: List<MarketStat>) { markets = items; notifyDataSetChanged() }
    fun setItemCount(itemCount: Int) { count = itemCount; notifyDataSetChanged() }
    fun setLanguage(code: String) { language = code; notifyDataSetChanged() }
    fun setTheme(code: String) { theme = code; notifyDataSetChanged() }
    fun setShowPrice(show: Boolean) { showPrice = show; notifyDataSetChanged() }
    fun setShowChange(show: Boolean) { showChange = show; notifyDataSetChanged() }
    fun setOnItemClickListener(listener: OnItemClickListener) { this.listener = listener }

    /**
     * For example, asking for 5 rows with 3 markets gives 3 rows, and asking for 2 with 3 markets
     * gives 2.
     */
    override fun getItemCount() = minOf(count, markets.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PreviewViewHolder(LayoutInflater.from(context).inflate(R.layout.collection_widget_list_item, parent, false))

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        val market = markets[position]
        val change = market.dayChange ?: 0f
        // Tether-quoted rows show the best sell price; rows in every other quote show the latest
        // price.
        val price = if (market.displayDstCurrency == "USDT") market.bestSellDisplay else market.latestDisplay
        // The "#.#" pattern with US symbols keeps at most one decimal and a dot separator before
        // any digit conversion: 2.37 gives "2.4%" and 3.0 gives "3%".
        val percent = String.format("%s%%", DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(change))
        holder.pair.text = market.getPairDisplay(true)
        holder.price.text = if (language == "fa") FormatUtilsKt.toPersianDigits(price) else price
        holder.change.text = if (language == "fa") FormatUtilsKt.toPersianDigits(percent) else percent
        // "none" follows the device's night mode, as the widget's provider resolves it
        val light = theme == "light" || theme == "none" && (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
        val text = ContextCompat.getColor(context, if (light) R.color.colorBlack else R.color.colorWhite)
        holder.pair.setTextColor(text)
        holder.price.setTextColor(text)
        // The arrow's tint alone shows direction: red below zero, the success color above zero,
        // and dead text at exactly zero. Zero includes a missing change, which is read as 0.
        holder.arrow.setColorFilter(ContextCompat.getColor(context, if (change < 0) R.color.colorRed else if (change > 0) R.color.colorSuccess else R.color.deadText))
        holder.price.visibility = if (showPrice) View.VISIBLE else View.GONE
        // Global (Binance) prices carry no day change: their rows show none, as on the widget
        val changeShown = showChange && market.marketType != "Binance"
        holder.change.visibility = if (changeShown) View.VISIBLE else View.GONE
        holder.arrow.visibility = if (changeShown) View.VISIBLE else View.GONE
        // Taps are ignored until a listener is set.
        holder.itemView.setOnClickListener { listener?.onItemClick(market) }
    }

    class PreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pair: TextView = view.findViewById(R.id.tv_pair_name)
        val price: TextView = view.findViewById(R.id.tv_last_price)
        val change: TextView = view.findViewById(R.id.tv_day_change)
        val arrow: ImageView = view.findViewById(R.id.im_day_change)
    }

    interface OnItemClickListener {
        fun onItemClick(marketStat: MarketStat)
    }
}
