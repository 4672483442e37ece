/*
 * Asks the user to confirm cancelling either one OCO order pair or all open orders. newInstance
 * stores the orders and the mode flag in the arguments, and onCreateView reads them back.
 * onViewCreated then fills either the two order rows or the cancel-all texts. Confirm reports true
 * through the callback and dismisses, while cancel only dismisses. setSheetResult must be called
 * before the view is created, otherwise the sheet closes itself at once.
 */
package ir.dalrotor.fragments.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.binding.CancelOCOOrderBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.models.OpenOrder
import ir.dalrotor.models.Order
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.loadImageUrl
import market.nobitex.testnet.R
import java.util.Locale

class CancelOCOOrderSheetFragment : BottomSheetDialogFragment() {

    /**
     * Only confirm calls this, with true; cancel dismisses without reporting anything.
     */
    interface SheetResult {
        fun onResult(isConfirmed: Boolean)
    }

    private lateinit var binding: CancelOCOOrderBinding
    /**
     * Not kept in the arguments, so it has to be set again through setSheetResult after
     * recreation.
     */
    private lateinit var sheetResult: SheetResult
    /**
     * The first order supplies the side, market, icons and first price row; order2 supplies the
     * second price row and the stop price row.
     */
    private var order: OpenOrder? = null
    private var order2: OpenOrder? = null
    /**
     * When true, the sheet hides both order layouts and shows the cancel-all texts instead.
     */
    private var allOrders: Boolean = false
    companion object Factory {
        /**
         * order may be null; both orders are stored as Serializable values and cast back to
         * OpenOrder? in onCreateView.
         */
        fun newInstance(order: OpenOrder?, order2: OpenOrder, allOrders: Boolean, toolbarTitle: String): CancelOCOOrderSheetFragment {
            val fragment = CancelOCOOrderSheetFragment()
            val args = Bundle().apply {
                putSerializable("order", order)
                putSerializable("order2", order2)
                putBoolean("isAllOrders", allOrders)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each block runs only for a non-null order, so a missing order leaves its views as the layout
     * defines them.
     */
    private fun populateOrderViews() {
        order?.let { order ->
            if (order.side == Order.SIDES.buy) {
                binding.tvSide.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_green))
            } else {
                binding.tvSide.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
            }
            if (order.side == "buy") {
                binding.tvSide.text = CoinNameResolver.resolve(context, "margin_buy")
            } else if (order.side == "sell") {
                binding.tvSide.text = CoinNameResolver.resolve(context, "margin_sell")
            }
            binding.tvOrderType.text = resources.getString(R.string.oco)
            binding.tvSrcName.text = CoinNameResolver.resolve(context, order.src.lowercase(Locale.ROOT))
            binding.tvDstName.text = String.format(" / %s", CoinNameResolver.resolve(context, order.dst.lowercase(Locale.ROOT)))
            // Codes are uppercased here, so src btc with dst rls shows BTC / RLS, while the icon
            // paths below use the codes exactly as stored.
            binding.tvMarket.text = String.format("%s / %s", order.src.uppercase(Locale.ROOT), order.dst.uppercase(Locale.ROOT))
            binding.ivIconSrc.loadImageUrl("https://cdn.exchange.example/crypto/" + order.src + ".png", requireActivity())
            binding.ivIconDst.loadImageUrl("https://cdn.exchange.example/crypto/" + order.dst + ".png", requireActivity())
            binding.tvMatched.text = order.getMatchedDisplay()
            binding.tvAmount.text = String.format(" / %s", order.getAmountDisplay())
            binding.tvPrice.text = order.getPriceDisplay()

            // The indicator is shared by both orders and is only ever made visible, so it shows if
            // either order has a matched percentage above zero.
            if (order.getMatchedPercentage() > 0) {
                binding.matchedIndicator.visibility = View.VISIBLE
            }
            // USDT in any case gives the tether label, and every other destination gives the toman
            // label.
            if (order.dst.equals("USDT", ignoreCase = true)) {
                binding.tvPriceUnit.text = getString(R.string.tether)
            } else {
                binding.tvPriceUnit.text = getString(R.string.toman)
            }
            binding.tvAmountUnit.text = AmountFormatter.displaySymbol(order.src).uppercase(Locale.ROOT)
        }
        order2?.let { order ->
            binding.tvPrice2.text = order.getPriceDisplay()
            if (order.getMatchedPercentage() > 0) {
                binding.matchedIndicator.visibility = View.VISIBLE
            }
            if (order.dst.equals("USDT", ignoreCase = true)) {
                binding.tvPriceUnit2.text = getString(R.string.tether)
            } else {
                binding.tvPriceUnit2.text = getString(R.string.toman)
            }
            binding.tvAmountUnit2.text = AmountFormatter.displaySymbol(order.src).uppercase(Locale.ROOT)
            binding.tvMatched2.text = order.getMatchedDisplay()
            binding.tvAmount2.text = String.format(" / %s", order.getAmountDisplay())
            binding.tvStopPrice.text = order.getStopPriceDisplay()
            // The stop price unit follows the same USDT-or-toman rule as the price units.
            if (order.dst.equals("USDT", ignoreCase = true)) {
                binding.tvStopPriceUnit.text = requireContext().getString(R.string.tether)
            } else {
                binding.tvStopPriceUnit.text = requireContext().getString(R.string.toman)
            }
        }
    }

    /**
     * Hides both order layouts and the slash between them, then swaps the title, description and
     * confirm label for the cancel-all texts.
     */
    private fun setupAllOrdersView() {
        binding.layoutOrderInfo.visibility = View.GONE
        binding.layoutSecondOrderInfo.visibility = View.GONE
        binding.slash.hide()
        binding.tvTitle.text = getString(R.string.cancel_all_orders)
        binding.tvDescription.text = getString(R.string.sure_cancel_open_orders)
        binding.btnConfirm.text = getString(R.string.cancel_orders)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (allOrders) {
            setupAllOrdersView()
        } else {
            populateOrderViews()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss, while the fragment is still attached.
        binding.btnConfirm.setOnClickListener {
            if (allOrders) {
                notifyCancelAll()
            } else {
                notifyCancelOrders()
            }
            dismiss()
        }
        // When no callback was set, the sheet closes immediately, so confirm can never reach the
        // unset lateinit field.
        if (!this::sheetResult.isInitialized) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CancelOCOOrderBinding.inflate(inflater, container, false)
        // The arguments are read here, before onViewCreated uses the orders and the mode flag.
        arguments?.let { bundle ->
            order = bundle.getSerializable("order") as OpenOrder?
            order2 = bundle.getSerializable("order2") as OpenOrder?
            allOrders = bundle.getBoolean("isAllOrders")
        }

        return binding.root
    }

    /**
     * Must be called before the sheet's view is created, otherwise onViewCreated dismisses the
     * sheet.
     */
    fun setSheetResult(sheetResult: SheetResult) {
        this.sheetResult = sheetResult
    }

    private fun notifyCancelAll() {
        // Both modes send the same value, true, so the result alone does not tell cancel-all apart
        // from a single-pair confirmation.
        sheetResult.onResult(true)
    }

    private fun notifyCancelOrders() {
        sheetResult.onResult(true)
    }
}
