/*
 * Derives its rows from the balances map and four filter flags: update recomputes the list of
 * (coin, asset) pairs and refreshes, while rate, currency and visibility changes only rebind.
 * parts is the one rule behind both filtering and sums, so a coin appears exactly when at least
 * one counted part exists, and its figures add only those parts. The value is the summed
 * rialBalance, shown as is or divided by usdtRate.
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
import ir.dalrotor.models.CryptoAsset
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.loadImageUrl
import market.nobitex.testnet.R

/**
 * The earn balances of the wallet tab's Nobifi page: a row a coin with the coin amount and the
 * value (toman, or tether at usdtRate) of its staking, liquidity-pool and yield-farming parts. The
 * filter flags follow the page's buttons: false marks a ticked button; with "all" ticked every
 * part counts, else only the ticked ones, and coins with none of them drop out. Hidden balances
 * show stars.
 */
class EarnBalanceAdapter(
    private val context: Context,
    private var usdtRate: Double,
    private var balances: Map<String, CryptoAsset>
) : RecyclerView.Adapter<EarnBalanceAdapter.EarnHolder>() {

    private var rows: List<Pair<String, CryptoAsset>> = emptyList()
    private var all = true
    private var staking = true
    private var liquidityPool = true
    private var yieldFarming = true
    private var isRial = true
    private var visible = true

    /**
     * Runs after the properties above it are initialised, so rows already holds the filtered coins
     * before the first getItemCount.
     */
    init {
        update()
    }

    class EarnHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_earn_icon)
        val currency: TextView = view.findViewById(R.id.tv_earn_currency)
        val amount: TextView = view.findViewById(R.id.tv_earn_amount)
        val value: TextView = view.findViewById(R.id.tv_earn_value)
    }

    fun setUsdtRate(rate: Double) {
        usdtRate = rate
        notifyDataSetChanged()
    }

    fun setBalances(map: Map<String, CryptoAsset>) {
        balances = map
        update()
    }

    /**
     * Same as setBalances; filtering happens in update either way.
     */
    fun setFilteredBalances(map: Map<String, CryptoAsset>) = setBalances(map)

    /**
     * Each flag arrives inverted: setFilters(false, true, true, true) counts every part because
     * all stays on, while setFilters(true, false, true, true) counts staking only.
     */
    fun setFilters(allOff: Boolean, stakingOff: Boolean, liquidityPoolOff: Boolean, yieldFarmingOff: Boolean) {
        all = !allOff
        staking = !stakingOff
        liquidityPool = !liquidityPoolOff
        yieldFarming = !yieldFarmingOff
        update()
    }

    fun setRialCurrency(rial: Boolean) {
        isRial = rial
        notifyDataSetChanged()
    }

    fun setBalanceVisible(show: Boolean) {
        visible = show
        notifyDataSetChanged()
    }

    /** The parts counted now, as (coin amount, rial value). */
    private fun parts(asset: CryptoAsset): List<Pair<Double, Double>> = listOfNotNull(
        asset.staking?.takeIf { all || staking }?.let { it.balance.toDouble() to it.rialBalance },
        asset.liquidityPool?.takeIf { all || liquidityPool }?.let { it.balance.toDouble() to it.rialBalance },
        asset.yieldFarming?.takeIf { all || yieldFarming }?.let { it.balance.toDouble() to it.rialBalance }
    )

    private fun update() {
        // A coin whose three parts are all null, or all filtered out, is dropped; the map's
        // iteration order sets the row order.
        rows = balances.entries.filter { parts(it.value).isNotEmpty() }.map { it.key to it.value }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EarnHolder(LayoutInflater.from(context).inflate(R.layout.earn_balance_row, parent, false))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: EarnHolder, position: Int) {
        val (coin, asset) = rows[position]
        val currency = coin.lowercase()
        val parts = parts(asset)
        // Sums the rialBalance of the counted parts only; update keeps coins with no counted part
        // out, so this sum always has at least one term.
        val rial = parts.sumOf { it.second }
        holder.currency.text = AppUtils.getCoinName(context, currency)
        holder.icon.loadImageUrl("https://cdn.exchange.example/crypto/$currency.png", context)
        // Name and icon are set before this return, so a hidden row still shows its coin but with
        // stars instead of figures.
        if (!visible) {
            holder.amount.text = "******"
            holder.value.text = "******"
            return
        }
        holder.amount.text = FormatUtilsKt.format(parts.sumOf { it.first }, CurrencyHelper.getAmountPattern(currency), OrderFieldType.AMOUNT, false)
        // The tether branch divides the rial sum by usdtRate: 1,000,000 at a rate of 50,000 gives
        // 20. A usdtRate of 0 makes the quotient Infinity, or NaN when the sum is 0.
        holder.value.text = if (isRial)
            FormatUtilsKt.format(rial, CurrencyHelper.symbolFor("rls"), OrderFieldType.AMOUNT, true)
        else FormatUtilsKt.format(rial / usdtRate, CurrencyHelper.symbolFor("usdt"), OrderFieldType.AMOUNT, false)
    }
}
