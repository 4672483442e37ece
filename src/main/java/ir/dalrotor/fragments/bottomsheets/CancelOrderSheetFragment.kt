/*
 * Shows a bottom sheet that asks the user to confirm cancelling either one open order or all of
 * them, and reports a confirmation to a listener. Factory.newInstance packs the order, the
 * all-orders flag and the source into arguments, and onCreateView reads them back. onViewCreated
 * then either fills in the order details through bindOrder or switches to the all-orders wording.
 * The listener is not kept in arguments, so setSheetResult must run before the view is created, or
 * the sheet closes itself at once. Confirm calls the listener with true and dismisses, while
 * Cancel only dismisses.
 */
package ir.dalrotor.fragments.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.binding.CancelOrderSheetBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.models.OpenOrder
import ir.dalrotor.models.Order
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.show
import java.util.Locale
import market.nobitex.testnet.R

class CancelOrderSheetFragment : BottomSheetDialogFragment() {
    /**
     * Created in onCreateView, and used by every bind method, so none of them may run before it.
     */
    private lateinit var binding: CancelOrderSheetBinding
    /**
     * Not saved in arguments, so a recreated sheet has no listener until setSheetResult is called
     * again; the check at the end of onViewCreated relies on this.
     */
    private lateinit var sheetResult: SheetResultListener
    /**
     * Null when the sheet was built without an order, as in the all-orders case; bindOrder then
     * fills nothing.
     */
    private var order: OpenOrder? = null
    private var isAllOrders: Boolean = false
    private var source: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CancelOrderSheetBinding.inflate(inflater, container, false)

        arguments?.let { args ->
            // The source screen ("spot" or "margin") decides how the side label is shown
            source = args.getString("source", "")
            // The cast yields null when no order was stored under this key.
            order = args.getSerializable("order") as OpenOrder?
            isAllOrders = args.getBoolean("isAllOrders")
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView runs before this, so the flag has already been read from arguments.
        if (isAllOrders) showAllOrdersLayout() else bindOrder()

        binding.btnCancel.setOnClickListener { onCancelClicked(it) }
        binding.btnConfirm.setOnClickListener { onConfirmClicked(it) }

        // Without a listener a confirmation could not be reported, so the sheet closes itself
        // right after the views and click handlers are set up.
        if (!::sheetResult.isInitialized) dismiss()
    }

    private fun bindOrder() {
        val o = order ?: return

        // Side label color
        if (o.side == Order.SIDES.buy) {
            binding.tvSide.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.new_green
                )
            )
        } else {
            // Any side other than buy, including an unknown value, is shown in red.
            binding.tvSide.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.new_red
                )
            )
        }

        // Side label text
        if (source == "spot") {
            // Spot passes the side value straight to the resolver as its key.
            binding.tvSide.setText(
                CoinNameResolver.resolve(context, o.side)
            )
        } else if (source == "margin") {
            // For margin, only buy and sell are mapped, to margin_buy and margin_sell. Any other
            // side, or any source other than spot or margin, keeps the label text from the layout.
            when (o.side) {
                "buy" -> {
                    binding.tvSide.setText(
                        CoinNameResolver.resolve(context, "margin_buy")
                    )
                }
                "sell" -> {
                    binding.tvSide.setText(
                        CoinNameResolver.resolve(context, "margin_sell")
                    )
                }
            }
        }

        // Show stop price line
        val type = o.type
        // This check is case-sensitive, unlike getOrderTypeLabel. The stop price line is only ever
        // shown here and never hidden.
        if (type == "StopLimit") {
            binding.layoutStopPrice.show()
        }

        // Set order type
        binding.tvOrderType.text = getOrderTypeLabel(o.type)

        // Set coin names
        binding.tvSrcName.text =
            CoinNameResolver.resolve(context, o.src.lowercase(Locale.ROOT))
        // The leading slash joins this to tvSrcName; for example, src btc and dst usdt give " / "
        // followed by the resolved usdt name.
        binding.tvDstName.text = String.format(" / %s", CoinNameResolver.resolve(context, o.dst.lowercase(
            Locale.ROOT)))
        // Uses the raw codes in upper case, so btc and usdt give BTC / USDT.
        binding.tvMarket.text = String.format("%s / %s", o.src.uppercase(Locale.ROOT), o.dst.uppercase(Locale.ROOT))

        // Set coin icons
        val srcIconUrl = "https://cdn.exchange.example/crypto/" + o.src + ".png"
        // The icon URLs use src and dst as given, without the lowercasing applied to the names
        // above.
        binding.ivIconSrc.loadImageUrl(srcIconUrl, requireActivity())
        val dstIconUrl = "https://cdn.exchange.example/crypto/" + o.dst + ".png"
        binding.ivIconDst.loadImageUrl(dstIconUrl, requireActivity())

        // Set data
        binding.tvMatched.text = o.matchedDisplay
        // Read after tvMatched, so a matched value of 0.5 and an amount of 2 appear as 0.5 / 2.
        binding.tvAmount.text = String.format(" / %s", o.amountDisplay)
        binding.tvPrice.text = o.priceDisplay
        binding.tvStopPrice.text = o.stopPriceDisplay
        // The matched line is only ever made visible, so a zero percentage leaves the layout's
        // default visibility.
        if (o.matchedPercentage > 0) binding.layoutMatched.visibility = View.VISIBLE
        // Price units follow the destination: tether for USDT in any letter case, and toman for
        // every other destination.
        if (o.dst.equals("USDT", ignoreCase = true)) {
            binding.tvPriceUnit.text = getString(R.string.tether)
            binding.tvStopPriceUnit.text = getString(R.string.tether)
        } else {
            binding.tvPriceUnit.text = getString(R.string.toman)
            binding.tvStopPriceUnit.text = getString(R.string.toman)
        }

        // The amount is counted in the source coin, so its unit comes from src.
        binding.tvAmountUnit.text = AmountFormatter.toDisplayCurrency(o.src).uppercase()
    }

    /**
     * Matches the four known types, ignoring case. Any other string, including an empty one, gets
     * the not-specified label.
     */
    private fun getOrderTypeLabel(type: String): String = when {
        type.equals("Limit", ignoreCase = true) -> resources.getString(R.string.order_details_price_limit)

        type.equals("Market", ignoreCase = true) -> resources.getString(R.string.order_details_price_market2)

        type.equals("StopMarket", ignoreCase = true) -> resources.getString(R.string.order_market_stop)

        type.equals("StopLimit", ignoreCase = true) -> resources.getString(R.string.order_limit_stop)

        else -> getString(R.string.not_specified)
    }

    private fun onCancelClicked(view: View) = dismiss()

    private fun onConfirmClicked(view: View) {
        // Both paths report true, and the listener receives neither the order nor the flag.
        if (isAllOrders) notifyCancelAll() else notifyCancelSingle()
        dismiss()
    }

    /**
     * Hides the order details and summary, and replaces the title, message and confirm text with
     * the all-orders wording.
     */
    private fun showAllOrdersLayout() = with(binding) {
        layoutOrderDetails.visibility = View.GONE
        layoutOrderSummary.visibility = View.GONE
        slash.hide()
        tvTitle.text = getString(R.string.cancel_all_orders)
        tvMessage.text = getString(R.string.sure_cancel_open_orders)
        tvMessage.show()
        btnConfirm.text = getString(R.string.cancel_orders)
    }

    /**
     * Must be called before the view is created; otherwise onViewCreated dismisses the sheet.
     */
    fun setSheetResult(sheetResult: SheetResultListener) {
        this.sheetResult = sheetResult
    }

    private fun notifyCancelAll() = sheetResult.onResult(true)

    private fun notifyCancelSingle() = sheetResult.onResult(true)

    interface SheetResultListener {
        fun onResult(confirmed: Boolean)
    }

    companion object Factory {
        /**
         * Only values that fit in a Bundle go into arguments, so they survive recreation of the
         * fragment, unlike the listener.
         */
        fun newInstance(order: OpenOrder?, isAllOrders: Boolean, source: String) =
            CancelOrderSheetFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable("order", order)
                    putBoolean("isAllOrders", isAllOrders)
                    putString("source", source)
                }
                arguments = bundle
            }
    }
}
