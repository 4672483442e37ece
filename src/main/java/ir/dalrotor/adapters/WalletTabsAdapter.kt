/*
 * Builds one card per entry of titles, so there are always three cards, and each card shows the
 * balance at the same index of balances; taps are reported through Callback. Four setters each
 * replace one display input (rate, balances, visibility, unit) and redraw every card with
 * notifyDataSetChanged, so callers can change them in any order.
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
import ir.dalrotor.utils.CurrencyHelper
import market.nobitex.testnet.R

/**
 * The all-wallets pager: one card a wallet kind (0 spot, 1 margin, 2 Nobifi) with its total in
 * toman or tether (rial total / usdRate), stars while balances are hidden; a tap on a card asks
 * the callback to open that wallet's tab.
 */
class WalletTabsAdapter(
    private val context: Context,
    private val callback: Callback,
    private var usdRate: Double,
    private var balances: List<Double>
) : RecyclerView.Adapter<WalletTabsAdapter.TabHolder>() {

    /** Told which wallet card was tapped. */
    interface Callback {
        fun onTabSelected(position: Int)
    }

    /**
     * Card count and order come from this array, not from balances; index 0 here pairs with
     * balances[0].
     */
    private val titles = intArrayOf(R.string.spot, R.string.margin, R.string.nobifi)
    private var visible = true
    private var isRial = true

    class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_wallet_tab_title)
        val balance: TextView = view.findViewById(R.id.tv_wallet_tab_balance)
    }

    fun setUsdRate(rate: Double) {
        usdRate = rate
        notifyDataSetChanged()
    }

    fun setBalances(list: List<Double>) {
        balances = list
        notifyDataSetChanged()
    }

    fun setVisible(show: Boolean) {
        visible = show
        notifyDataSetChanged()
    }

    fun setIsRial(rial: Boolean) {
        isRial = rial
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TabHolder(LayoutInflater.from(context).inflate(R.layout.wallet_tab_row, parent, false))

    override fun getItemCount() = titles.size

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        // A list shorter than three shows 0.0 for the missing cards: with balances [120.0], the
        // second and third cards format 0.0.
        val value = balances.getOrElse(position) { 0.0 }
        holder.title.setText(titles[position])
        // Hiding wins over the unit: while visible is false the cards show stars whatever isRial
        // holds.
        holder.balance.text = when {
            !visible -> "******"
            isRial -> FormatUtilsKt.format(value, CurrencyHelper.symbolFor("rls"), OrderFieldType.AMOUNT, true)
            else -> FormatUtilsKt.format(value / usdRate, CurrencyHelper.symbolFor("usdt"), OrderFieldType.AMOUNT, false)
        }
        // The position is read when the card is tapped, not when it is bound, so it follows the
        // card if the list shifts after binding.
        holder.itemView.setOnClickListener { callback.onTabSelected(holder.bindingAdapterPosition) }
    }
}
