/*
 * Shows market rows from the `markets` list in a RecyclerView, with two layouts: one when
 * `favorites` is null and one when a favorites set is given, each split again by whether the row's
 * `marketType` is "Dalrotor". A tap passes the row's absolute position to `actionListener`. A long
 * press opens an `ItemOptionsDialog`, whose typed result does one of three things: starts the
 * price alert flow, moves the row to the top, or reports a favorite change. The alert flow checks
 * login and notification state first. `bindClickListener` must be called before a dialog returns
 * an Int or Boolean result, and `context` must be an `AppCompatActivity` for any dialog or sheet
 * to open.
 */
package ir.dalrotor.adapters

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou

import com.google.gson.Gson

import ir.dalrotor.AppPreferences
import ir.dalrotor.OrderFieldType
import ir.dalrotor.activities.AlertActivity
import ir.dalrotor.activities.LoginActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.binding.MarketRowBinding
import ir.dalrotor.callbacks.Consumer
import ir.dalrotor.callbacks.OnDismissListener
import ir.dalrotor.callbacks.OnViewClickListener
import ir.dalrotor.FormatUtilsKt.formatAmount
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment
import ir.dalrotor.fragments.bottom_sheets.NotificationStatusSheetFragment
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.models.MarketStat
import ir.dalrotor.FormatUtilsKt.toDisplayCurrency
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.ItemOptionsDialog
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.normalizeCurrency
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setInvisible
import ir.dalrotor.utils.setVisible

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import market.nobitex.testnet.R

class MarketStatAdapter(
    val context: Context,
    val favorites: HashSet<FavoriteMarket>?,
    val actionListener: OnViewClickListener?
) : RecyclerView.Adapter<MarketStatAdapter.MarketViewHolder>() {
    /**
     * Backing list for every row: `replaceMarkets` replaces its contents, and the Int dialog
     * result reorders it in place.
     */
    val markets = ArrayList<MarketStat>()
    /**
     * Late-initialised, so reading it before `bindClickListener` throws
     * `UninitializedPropertyAccessException`; only the Int and Boolean dialog results use it.
     */
    lateinit var clickListener: MarketClickListener
    /**
     * Display width in pixels, read once in `init`; `onBindViewHolder` hides the coin images when
     * it is 320 or less.
     */
    private var screenWidth : Int? = 0
    private val prefs = AppPreferences(context)
    init {
        // The width comes from the display metrics at construction time, so a later rotation or
        // resize does not update `screenWidth`.
        val windowManager = context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
    }
    inner class MarketViewHolder(val binding: MarketRowBinding)
        : RecyclerView.ViewHolder(binding.root) {
            /**
             * Taken at holder creation, before any green or red tint is applied, so a recycled row
             * with no price direction can get the layout's own color back.
             */
            val defaultPriceColors = binding.tvPrice.textColors
            init {
                // Listeners are attached once per holder rather than on each bind, so they must
                // find the current row through the holder's position.
                binding.root.setOnClickListener(View.OnClickListener { view: View ->
                    onItemClick(view) })
                binding.root.setOnLongClickListener(View.OnLongClickListener { view: View ->
                    onItemLongClick(view) })
            }
        private fun onItemClick(view: View) {
            if (actionListener != null) {
                // The position is `NO_POSITION` while the row is being removed or laid out; such
                // taps are dropped rather than reported with a stale index.
                val absoluteAdapterPosition = absoluteAdapterPosition
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) actionListener.onViewClick(
                    binding.root, absoluteAdapterPosition
                )
            }
        }

        /**
         * Always returns true, so a long press never also fires the tap handler, even when
         * `actionListener` is null and no dialog opens.
         */
        private fun onItemLongClick(view: View): Boolean {
            if (actionListener != null) {
                val optionsDialog : ItemOptionsDialog
                // With no favorites set, the dialog gets "fav" and true. Otherwise it gets an
                // empty string plus whether this market/pair is already in the set, a match that
                // depends on `FavoriteMarket` equality.
                if (favorites == null) {
                    optionsDialog =
                        ItemOptionsDialog.FACTORY.newInstance(
                            markets[position].srcCurrency,
                            markets[position].getDstCurrency(),
                            "fav",
                            true,
                            markets.get(position).getMarketType()
                        )
                } else {
                    val favoriteMarket = FavoriteMarket(markets[position].getMarketType(),
                        markets[position].getPairSymbol())
                    if (favorites.contains(favoriteMarket)) {
                        optionsDialog = ItemOptionsDialog.FACTORY.newInstance(
                            markets[position].srcCurrency, markets[position].getDstCurrency(),
                            "", true, markets[position].getMarketType()
                        )
                    } else {
                        optionsDialog =
                            ItemOptionsDialog.FACTORY.newInstance(
                                markets[position].srcCurrency,
                                markets[position].getDstCurrency(),
                                "", false, markets[position].getMarketType()
                            )
                    }
                }
                val stat = markets[position]
                optionsDialog.setResultListener(
                    object : Consumer {
                        // The result's type picks the action: String opens the price alert flow,
                        // Int moves the row to the top, Boolean sets the favorite state. The market
                        // is taken when the dialog opened, not when the result arrives.
                        override fun <T : Any?> accept(t: T) {
                            optionsDialog.dismiss()
                            when (t) {
                                is String -> {
                                    onStatSelected(stat)
                                }
                                is Int -> {
                                    // Looks the market up again by value because the list may have
                                    // changed since the dialog opened. For example, index 3 is
                                    // removed and put at 0, and old rows 0–2 become 1–3. If the
                                    // market is no longer in the list (-1), nothing happens.
                                    val index = markets.indexOf(stat)
                                    if (index != -1) {
                                        markets
                                            .add(0, markets.removeAt(index))
                                        clickListener.onMarketsReordered(markets)
                                        // Every row moves, so the whole list is rebound instead of
                                        // notifying a single move.
                                        notifyDataSetChanged()
                                    }
                                }
                                is Boolean -> {
                                    clickListener.onFavoriteChanged(
                                        t, stat
                                    )
                                }
                            }
                        }

                    })
                // The cast throws `ClassCastException` if the adapter was built with a context
                // that is not an `AppCompatActivity`.
                optionsDialog.show((context as AppCompatActivity).supportFragmentManager, optionsDialog.tag)
            }
            return true
        }
    }
    /**
     * Writes a sign, then the absolute change with at most one decimal and a percent sign. For
     * example, -2.34 gives "-" then "2.3%", so "-2.3%" on the red background. 0 gives "0%" on
     * gray, and exactly -100 gives "--" on the red background.
     */
    private fun bindDayChange(holder : MarketViewHolder,dayChange : Float){
        if (dayChange == 0F){
            holder.binding.tvChange.setText(java.lang.String.format("%s%%","0"))
            holder.binding.constChange.setBackgroundResource(R.drawable.gray_normal_background)
        }
        else if (dayChange < 0){
            holder.binding.tvChange.setText("-")
            holder.binding.constChange.setBackgroundResource(R.drawable.red_down_background)
        }else{
            holder.binding.tvChange.setText("+")
            holder.binding.constChange.setBackgroundResource(R.drawable.green_up_background)
        }
        if (dayChange == -100F)
            holder.binding.tvChange.setText("--")
        else if (dayChange != 0F){
            // The float goes through `toString` so the double keeps the float's short decimal
            // text; widening it directly would add digits such as 0.1f becoming 0.10000000149.
            // `Locale.US` keeps the separator a dot.
            holder.binding.tvChange
                .append(java.lang.String.format("%s%%",
                    DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).
                    format(Math.abs(dayChange.toString().toDouble()))))
        }
    }
    /**
     * A volume of zero clears the text. Otherwise the amount is formatted with the destination
     * coin's cached precision, and only the text before the first slash is kept.
     */
    private fun bindVolume(volDst : Double, dst : String, holder : MarketViewHolder){
        if (volDst == 0.0)
            holder.binding.volume.text = ""
        else {
            var volText = formatAmount(volDst,
                CoinInfoCache.getAmountPrecision(dst),
                OrderFieldType.AMOUNT, dst.isRialCurrency())
            if (volText.contains("/")) {
                val slashIndex = volText.indexOf("/")
                volText = volText.substring(0, slashIndex)
            }
            holder.binding.volume.text = volText
        }
    }
    private fun openAlert(stat : MarketStat){
        // The whole `MarketStat` is sent as JSON under the "market" extra, so `AlertActivity` must
        // read it back into the same shape.
        val json = Gson().toJson(stat)
        context.startActivity(Intent(context,AlertActivity::class.java).putExtra("market" , json))
    }
    private fun showLoginSheet(){
        // The listener attached as the sheet's confirm result starts `LoginActivity`.
        with(ConfirmSheetFragment.factory){
            val bottomSheet = this
                .create(context.getString(R.string.login_register),
                    context.getString(R.string.login_or_register_notice))
            bottomSheet.attachConfirmResult(object : OnDismissListener{
                override fun onDismiss() {
                    context.startActivity(Intent(context,LoginActivity::class.java))
                }

            })
            bottomSheet.show((context as AppCompatActivity)
                .supportFragmentManager, bottomSheet.tag)
        }
    }
    private fun loadIcons(stat : MarketStat , holder : MarketViewHolder){
        holder.binding.imgSrcFav.loadImageUrl("https://cdn.exchange.example/crypto/" + stat.getSrc()
            .normalizeCurrency()
            + ".png", context)
        holder.binding.imgDstFav.loadImageUrl("https://cdn.exchange.example/crypto/" + stat.getDst()
            .normalizeCurrency() + ".png", context)

    }

    /**
     * If not logged in, the login sheet is shown. If logged in with notifications enabled, the
     * alert screen opens. If notifications are off and `prefs.isNotificationStatus()` is true, the
     * notification status sheet is shown instead. If notifications are off and that flag is false,
     * the alert screen opens anyway.
     */
    private fun onStatSelected(stat : MarketStat) {
        if(prefs.isLoggedIn){
            if (!areNotificationsEnabled(NotificationManagerCompat.from(context))){
                if(prefs.isNotificationStatus()){
                    val bottomSheet = NotificationStatusSheetFragment()
                    bottomSheet.show((context as AppCompatActivity)
                        .supportFragmentManager, null)
                } else{
                    openAlert(stat)
                }
            }
            else{
                openAlert(stat)
            }
        } else{
            showLoginSheet()
        }
    }

    fun areNotificationsEnabled(notificationManager : NotificationManagerCompat):Boolean {

        // If notifications are blocked for the whole app, the result is false without looking at
        // channels; channels exist only on API 26 and up.
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }
        // a single muted channel counts as notifications being off
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            val channels = notificationManager.notificationChannels
            for (channel in channels) {
                if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                    return false
                }
            }
        }
        return true
    }

    override fun onBindViewHolder(holder: MarketViewHolder, i: Int) {
        val color = ContextCompat.getColor(context, R.color.colorSuccess)
        val colorRed = ContextCompat.getColor(context, R.color.colorRed)
        val stat = markets[i]
        // For pairs displayed against USDT the row shows the best sell price; all other pairs show
        // the latest price.
        if (stat.getDisplayDstCurrency() == "USDT")
            holder.binding.tvPrice.text = stat.getBestSellDisplay()
        else holder.binding.tvPrice.text = stat.getLatestDisplay()
        // Every branch sets a color, so a recycled holder never keeps the previous row's tint.
        if (stat.isAscending) {
            holder.binding.tvPrice.setTextColor(color)
        } else if (stat.isDescending) {
            holder.binding.tvPrice.setTextColor(colorRed)
        } else {
            holder.binding.tvPrice.setTextColor(holder.defaultPriceColors)
        }
        holder.binding.tvUsdValue.text = "${'$'} 53"
        holder.binding.tvSrcCurrency.text = toDisplayCurrency(stat.getDisplaySrcCurrency())
        holder.binding.tvDstCurrency.text = String.format(" / %s", stat.getDisplayDstCurrency())
        // Without favorites, both rows show the pair icon group. "Dalrotor" rows add the change
        // badge and volume; other rows show the diagram image instead and get an empty volume.
        if (favorites == null) {
            if (stat.marketType == "Dalrotor"){
                holder.binding.imgSrc.setGone()
                holder.binding.groupImgFav.setVisible()
                loadIcons(stat,holder)
                bindVolume(stat.getVolumeDst().toDouble(),
                    stat.getDst(),
                    holder)
                bindDayChange(holder,stat.getDayChange().toFloat())
                holder.binding.constChange.setVisible()
                holder.binding.ivDiagram.setInvisible()
            }else{
                holder.binding.imgSrc.setGone()
                holder.binding.groupImgFav.setVisible()
                holder.binding.constChange.setGone()
                holder.binding.ivDiagram.setVisible()
                loadIcons(stat,holder)
                // Throws `ClassCastException` unless the context is a `MainActivity`; the cast's
                // value is not kept.
                context as MainActivity
                GlideToVectorYou.justLoadImage(context, Uri.parse(stat.diagramURL),holder.binding.ivDiagram)
                bindVolume(0.0,
                    stat.getDst(),
                    holder)
            }

        } else {
            // With favorites, the single source image is used. Its name has "rls" replaced by
            // "irt", and the pair icon group is hidden for every row.
            if (stat.marketType == "Dalrotor"){
                holder.binding.imgSrc.setVisible()
                holder.binding.constChange.setVisible()
                holder.binding.volume.setVisible()
                holder.binding.imgSrc.loadImageUrl("https://cdn.exchange.example/crypto/" + stat.getSrc().replace("rls", "irt")
                    + ".png", context)
                bindDayChange(holder,stat.getDayChange().toFloat())
                bindVolume(stat.getVolumeDst().toDouble(),
                    stat.getDst(),
                    holder)
            } else{
                // Non-"Dalrotor" favorite rows hide the change badge and volume but do not set the
                // visibility of `imgSrc` or `ivDiagram`.
                holder.binding.constChange.setGone()
                holder.binding.volume.setGone()
                context as MainActivity
                GlideToVectorYou.justLoadImage(context, Uri.parse(stat.diagramURL),holder.binding.ivDiagram)
                bindVolume(0.0,
                    stat.getDst(),
                    holder)
            }
            holder.binding.groupImgFav.setGone()
        }
      // narrow screens have no room for the coin images
      if (screenWidth != null){
          // For example, a 320 px screen hides both image views, while a 360 px screen shows them
          // again. That only happens in the browse list or on "Dalrotor" rows; other favorite rows
          // keep their current visibility.
          if (screenWidth!! <= 320){
              holder.binding.layoutImages.setGone()
              holder.binding.imgSrc.setGone()
          }else{
              if (favorites == null || stat.marketType == "Dalrotor"){
                  holder.binding.layoutImages.setVisible()
                  holder.binding.imgSrc.setVisible()
              }
          }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MarketViewHolder {
        val binding = MarketRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return MarketViewHolder(binding)
    }
    /**
     * Receives the options dialog's results: the full reordered list after a move to top, and the
     * new favorite state for a market.
     */
    interface MarketClickListener {
        fun onMarketsReordered(markets: ArrayList<MarketStat>)
        fun onFavoriteChanged(isFavorite: Boolean, stat: MarketStat)
    }

    /**
     * Copies the given elements into the adapter's own list and rebinds everything; an empty list
     * clears all rows.
     */
    fun replaceMarkets(newMarkets: List<MarketStat>) {
        markets.clear()
        markets.addAll(newMarkets)
        notifyDataSetChanged()
    }

    fun bindClickListener(click: MarketClickListener) {
        clickListener = click
    }

    override fun getItemCount(): Int {
        return markets.size
    }
}
