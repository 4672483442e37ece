/*
 * Keeps its own list of Discount objects, filled by submitList, and binds each into the shared
 * discount card: name, percent, dates, the total, the used amount and a progress bar. The open
 * state lives on each Discount, so flipping it and rebinding that one item expands or collapses a
 * card, and bindMarkets fills the expanded part only for open cards.
 */
package ir.dalrotor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.AppUtils
import ir.dalrotor.FormatUtilsKt
import ir.dalrotor.OrderFieldType
import ir.dalrotor.activities.discount.model.Discount
import ir.dalrotor.binding.IncludeDiscountBinding
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.DateFormatter
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R
import java.util.Locale

/**
 * The discount history: one card a discount, like the active one. Page 1 replaces the rows, later
 * pages are added below; "more" opens or closes a card's details.
 */
class DiscountHistoryAdapter(private val context: Context) : RecyclerView.Adapter<DiscountHistoryAdapter.Holder>() {

    private val items = ArrayList<Discount>()

    class Holder(val binding: IncludeDiscountBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitList(page: Int, discounts: List<Discount>) {
        // Any page other than 1, including a repeat of an earlier page, appends, so a page
        // delivered twice shows its discounts twice.
        if (page == 1) items.clear()
        items.addAll(discounts)
        // A whole-list refresh, since page 1 can shrink the list.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(IncludeDiscountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val discount = items[position]
        val b = holder.binding
        // The irt precision formats both the total and the used amount.
        val precision = CurrencyHelper.getCurrencyUnit("irt")
        // Both amounts are truncated to Long before subtracting: amount 500000 and remainAmount
        // 120000 give used 380000.
        val used = discount.amount.toLong() - discount.remainAmount.toLong()
        b.tvDiscountTitle.text = discount.name
        b.tvPercent.text = "${discount.percent}%"
        b.tvStartDate.text = DateFormatter.formatDiscountDate(discount.activationDate)
        b.tvEndDate.text = DateFormatter.formatDiscountDate(discount.endDate)
        b.tvDetails.text = context.getString(R.string.from) + " " +
            FormatUtilsKt.formatAmount(discount.amount.toDouble(), precision, OrderFieldType.AMOUNT, true) + " " + context.getString(R.string.toman)
        b.tvUsed.text = FormatUtilsKt.formatAmount(used.toDouble(), precision, OrderFieldType.AMOUNT, true) + " " + context.getString(R.string.toman)
        // Max and progress are both divided by 100 so large amounts fit an Int: 500000 and 380000
        // give a bar of 3800 out of 5000. An amount under 100 gives max 0.
        b.progressBar.max = (discount.amount.toLong() / 100).toInt()
        b.progressBar.progress = (used / 100).toInt()
        // The shared card's deadline view is hidden on every bind.
        ViewUtils.hide(b.tvDeadLine)
        ViewUtils.setVisibleOrGone(b.groupMore, discount.isOpen)
        // A closed card's market group is gone, so whatever an earlier bind left in it stays out
        // of sight.
        if (discount.isOpen) bindMarkets(b, discount.currency.lowercase(Locale.ROOT))
        b.tvMore.text = context.getString(if (discount.isOpen) R.string.close else R.string.more)
        b.tvMore.setOnClickListener {
            discount.isOpen = !discount.isOpen
            // bindingAdapterPosition is read at tap time, so the toggle rebinds the row where the
            // item now sits.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    /** The markets an open card names, as the active card does: all, the IRT or USDT ones, or one coin's pair of each. */
    private fun bindMarkets(b: IncludeDiscountBinding, currency: String) {
        // "all", "irt", "rls" and "usdt" show the all-markets group; any other code, e.g. "btc",
        // shows that coin's IRT and USDT pairs.
        val all = currency in listOf("all", "irt", "rls", "usdt")
        ViewUtils.setVisibleOrGone(b.groupAllMarkets, all)
        ViewUtils.setVisibleOrGone(b.groupSelectedMarket, !all)
        // a recycled row may hold the entries an IRT-only or USDT-only card hid
        listOf(b.tvAllCurrencyUsdt, b.imgAllCurrencyUsdt, b.tvAllCurrencyIrt, b.imgAllCurrencyIrt).forEach { ViewUtils.show(it) }
        // "rls" is handled exactly like "irt".
        if (currency == "irt" || currency == "rls") listOf(b.tvAllCurrencyUsdt, b.imgAllCurrencyUsdt).forEach { ViewUtils.hide(it) }
        if (currency == "usdt") listOf(b.tvAllCurrencyIrt, b.imgAllCurrencyIrt).forEach { ViewUtils.hide(it) }
        if (all) return
        val coin = AppUtils.getCoinEnglishName(context, currency)
        b.tvSelectedMarket.text = "$coin/${context.getString(R.string.irt)}"
        b.tvSelectedUsdt.text = "$coin/${context.getString(R.string.usdt)}"
        // Both pair icons load the same coin image, built from the lowercased currency code.
        listOf(b.imgSrcIrt, b.imgSrcUsdt).forEach { ViewUtils.loadImage(it, "https://cdn.exchange.example/crypto/$currency.png", context) }
    }
}
