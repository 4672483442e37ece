/*
 * Binds a list of MarginWallet into rows: coin name and icon, plus balance and activeBalance
 * formatted with the coin's amount pattern. setItems swaps the whole list and refreshes;
 * setShowBalance only changes the flag that onBindViewHolder reads, so rows already on screen
 * change on their next bind. The local amount function keeps both figures on the same rule, stars
 * or formatted.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.AppUtils
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.models.MarginWallet
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.loadImageUrl
import market.nobitex.testnet.R

/**
 * The margin wallets (the margin page's portfolio tab, the wallet tab's margin page): coin, balance
 * and the active (usable) balance; a hidden balance shows stars.
 */
class MarginWalletAdapter(
    private val context: Context,
    private var wallets: List<MarginWallet>
) : RecyclerView.Adapter<MarginWalletAdapter.WalletHolder>() {

    /**
     * Defaults to true, so balances show until setShowBalance(false).
     */
    private var showBalance = true

    /** The wallets shown now (the wallet tab's empty-list check). */
    val items: List<MarginWallet> get() = wallets

    class WalletHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_margin_wallet_icon)
        val currency: TextView = view.findViewById(R.id.tv_margin_wallet_currency)
        val balance: TextView = view.findViewById(R.id.tv_margin_wallet_balance)
        val active: TextView = view.findViewById(R.id.tv_margin_wallet_active)
    }

    fun setItems(items: List<MarginWallet>) {
        wallets = items
        notifyDataSetChanged()
    }

    /**
     * No refresh is triggered here; the caller decides when rows rebind.
     */
    fun setShowBalance(show: Boolean) {
        showBalance = show
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WalletHolder(LayoutInflater.from(context).inflate(R.layout.margin_wallet_row, parent, false))

    override fun getItemCount() = wallets.size

    override fun onBindViewHolder(holder: WalletHolder, position: Int) {
        val wallet = wallets[position]
        // Lowercased once so the amount pattern, the isRialCurrency check and the image path all
        // use the same code, e.g. "BTC" becomes "btc".
        val currency = wallet.currency.lowercase()
        fun amount(value: Double) = if (showBalance)
            FormatUtilsKt.format(value, CurrencyHelper.getAmountPattern(currency), OrderFieldType.AMOUNT, currency.isRialCurrency())
        else "****"
        holder.currency.text = AppUtils.getCoinName(context, currency)
        holder.balance.text = amount(wallet.balance)
        holder.active.text = amount(wallet.activeBalance)
        holder.icon.loadImageUrl("https://cdn.exchange.example/crypto/$currency.png", context)
    }
}
