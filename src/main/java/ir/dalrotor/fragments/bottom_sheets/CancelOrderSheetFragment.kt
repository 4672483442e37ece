/*
 * Shows a bottom sheet that asks the user to confirm cancelling either one open order or all open
 * orders, and reports the outcome through a ResultCallback. newInstance packs the order and a mode
 * flag into the arguments, onCreateView reads them back, and onViewCreated fills the view for the
 * chosen mode and wires the two buttons. A callback must be set with setResultCallback before the
 * view is created, or the sheet dismisses itself at once. In single-order mode the confirm button
 * sends the cancel request, then shows a snackbar, refreshes balances and reports true or false.
 * In all-orders mode it only reports true.
 */
package ir.dalrotor.fragments.bottom_sheets

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.App
import ir.dalrotor.AppUtils
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.api.ResponseListener
import ir.dalrotor.binding.CancelOrderBottomsheetBinding
import ir.dalrotor.models.OpenOrder
import ir.dalrotor.models.Order
import ir.dalrotor.utils.SnackbarHelper
import ir.dalrotor.utils.SnackbarStyle
import ir.dalrotor.utils.getThemeAttribute
import ir.dalrotor.utils.loadImageUrl
import market.nobitex.testnet.R

/**
 * Bottom sheet for cancelling an order
 */
class CancelOrderSheetFragment : BottomSheetDialogFragment() {

    /**
     * Inflated in onCreateView, and every other method reads views through it, so none of them may
     * run before that.
     */
    private lateinit var binding: CancelOrderBottomsheetBinding
    /**
     * Reading this while it is unset throws, which is why onViewCreated checks isInitialized and
     * dismisses the sheet.
     */
    private lateinit var sheetResult: ResultCallback
    /**
     * Read from the arguments. It may be null, and bindOrderDetails then leaves the details empty.
     */
    private var order: OpenOrder? = null
    /**
     * Chooses between the cancel-all layout and the single-order details, and also decides what
     * the confirm button does.
     */
    private var showAllOrders = false

    /**
     * Receives true after a successful single cancel or a cancel-all confirmation, and false after
     * a failed or unreachable request.
     */
    interface ResultCallback {
        fun onResult(success: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CancelOrderBottomsheetBinding.inflate(inflater, container, false)
        arguments?.let {
            // The nullable cast accepts a missing "order" entry, so it leaves order null instead
            // of throwing.
            this.order = it.getSerializable("order") as OpenOrder?
            showAllOrders = it.getBoolean("isAllOrders")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        if (showAllOrders) {
            setupCancelAllMode()
        } else {
            bindOrderDetails()
        }
        
        binding.btnCancel.setOnClickListener(this::dismissOnClick)
        binding.btnSubmitCancelOrder.setOnClickListener(this::confirmOnClick)
        
        // Without a result receiver the sheet has nothing to report to
        if (!::sheetResult.isInitialized) {
            dismiss()
        }
    }

    fun setResultCallback(sheetResult: ResultCallback) {
        this.sheetResult = sheetResult
    }

    private fun reportSuccess() {
        sheetResult.onResult(true)
    }

    /**
     * Disables the confirm button so repeated taps cannot send a second request while one is
     * pending. Both listener paths enable it again.
     */
    private fun cancelOrder() {
        binding.btnSubmitCancelOrder.isEnabled = false
        
        order?.cancel(object : ResponseListener {
            override fun onResponse(res: ApiResponse) {
                // launchWhenStarted runs the UI work only while the fragment is at least started,
                // and suspends it otherwise.
                lifecycleScope.launchWhenStarted {
                    binding.btnSubmitCancelOrder.isEnabled = true
                    
                    // A response that arrives but is not successful dismisses the sheet, reports
                    // false and shows a generic failure snackbar.
                    if (!res.isSuccess) {
                        dismiss()
                        sheetResult.onResult(false)
                        SnackbarHelper.Builder(requireActivity().findViewById(android.R.id.content), SnackbarStyle.FAILED)
                            .apply { message(getString(R.string.failed)) }
                            .build()
                            .show()
                        // Leaves only the coroutine, which skips the success path below.
                        return@launchWhenStarted
                    }
                    
                    dismiss()
                    // The snackbar is attached to the activity's content view, because the sheet
                    // itself has just been dismissed.
                    SnackbarHelper.Builder(requireActivity().findViewById(android.R.id.content), SnackbarStyle.SUCCESS)
                        .apply { message(getString(R.string.success_cancel_order)) }
                        .build()
                        .show()
                    
                    // Logging and the balance refresh both use the source and destination symbols
                    // of the cancelled order.
                    App.getInstance().analytics.logCancelSingleOrder(order?.getSrc())
                    App.getInstance().repository.updatePairBalances(order?.getSrc(), order?.getDst())
                    sheetResult.onResult(true)
                }
            }

            // Errors take this path and show the unreachable-network message rather than the
            // generic failure text. The error string itself is not shown.
            override fun onError(error: String) {
                lifecycleScope.launchWhenStarted {
                    binding.btnSubmitCancelOrder.isEnabled = true
                    dismiss()
                    SnackbarHelper.Builder(requireActivity().findViewById(android.R.id.content), SnackbarStyle.FAILED)
                        .apply { message(getString(R.string.unreachable_network)) }
                        .build()
                        .show()
                    sheetResult.onResult(false)
                }
            }
        })
    }

    private fun bindOrderDetails() {
        // Returns without touching the views when no order was passed.
        val openOrder: OpenOrder = order ?: return
        
        binding.openOrderSideAndType.backgroundTintList = ColorStateList.valueOf(
            getThemeAttribute(binding.openOrderSideAndType.context, R.attr.neutral_button)
        )
        
        // Buy orders get the blue-green flag, and every other side gets the red one.
        if (openOrder.side == Order.SIDES.buy) {
            binding.openOrderSideAndType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_flag_blue_green, 0, 0, 0
            )
        } else {
            binding.openOrderSideAndType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_flag_red, 0, 0, 0
            )
        }
        
        // Joins the translated side and the type label with a space. For example, a buy Limit
        // order shows the translated "buy" followed by the limit-price label.
        binding.openOrderSideAndType.text = String.format(
            "%s %s",
            AppUtils.translate(binding.openOrderSideAndType.context, openOrder.side),
            getOrderTypeLabel(openOrder.type)
        )
        
        binding.openOrderSideAndType.setBackgroundResource(R.drawable.bg_open_order_sell)
        
        binding.tvOpenOrderSrcFullName.text = AppUtils.translate(
            context,
            openOrder.getSrc().lowercase()
        )
        
        // The leading " / " makes the destination name read as the second half of the pair after
        // the source name.
        binding.tvOpenOrderDstFullName.text = String.format(
            " / %s",
            AppUtils.translate(context, openOrder.getDst().lowercase())
        )
        
        binding.tvOpenOrderMarketPair.text = String.format(
            "%s / %s",
            openOrder.getSrc().uppercase(),
            openOrder.getDst().uppercase()
        )
        
        // The icon address is the source symbol followed by ".png", and the destination icon below
        // uses the same pattern.
        val urlSrc = "https://cdn.crypto-market.example/crypto/" + openOrder.getSrc() + ".png"
        binding.ivIconSrc.loadImageUrl(urlSrc, requireActivity())
        
        val urlDst = "https://cdn.crypto-market.example/crypto/" + openOrder.getDst() + ".png"
        binding.ivIconDst.loadImageUrl(urlDst, requireActivity())
        
        binding.tvOpenOrderMatchedAmount.text = openOrder.getMatchedDisplay()
        binding.tvOpenOrderAmount.text = String.format(" / %s", openOrder.getAmountDisplay())
        binding.tvOpenOrderPrice.text = openOrder.getPriceDisplay()
        
        // The warning is shown only when part of the order is already matched. Otherwise the
        // layout's own visibility is kept.
        if (openOrder.getMatchedPercentage() > 0) {
            binding.layoutWarning.visibility = View.VISIBLE
        }
        
        // USDT in any letter case gets the tether label, and every other destination gets toman.
        if (openOrder.getDst().equals("USDT", true)) {
            binding.tvCurrency.text = getString(R.string.tether)
        } else {
            binding.tvCurrency.text = getString(R.string.toman)
        }
        
        binding.tvSrcCurrency.text = openOrder.getSrc().uppercase()
    }

    /**
     * Matches type names ignoring case, so "limit" and "LIMIT" both give the limit label. Unknown
     * types fall back to not_specified.
     */
    private fun getOrderTypeLabel(type: String): String {
        return when {
            type.equals("Limit", true) -> resources.getString(R.string.order_details_price_limit)
            type.equals("Market", true) -> resources.getString(R.string.order_details_price_market2)
            type.equals("StopMarket", true) -> resources.getString(R.string.order_market_stop)
            type.equals("StopLimit", true) -> resources.getString(R.string.order_limit_stop)
            else -> getString(R.string.not_specified)
        }
    }

    /**
     * Hides the single-order blocks and swaps the title, description and button to the plural
     * wording.
     */
    private fun setupCancelAllMode() {
        binding.firstLayout.visibility = View.GONE
        binding.persianPair.visibility = View.GONE
        binding.tvTitle.text = getString(R.string.cancel_all_orders)
        binding.tvDescription.text = getString(R.string.sure_cancel_open_orders)
        binding.btnSubmitCancelOrder.text = getString(R.string.cancel_orders)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * In cancel-all mode this sheet sends no request and does not dismiss itself. The callback
     * simply receives true.
     */
    private fun confirmOnClick(view: View) {
        if (showAllOrders) {
            reportSuccess()
        } else {
            cancelOrder()
        }
    }

    companion object {
        /**
         * Stores the order and the mode under the same keys that onCreateView reads back. The
         * callback is not stored here and must be set separately.
         */
        fun newInstance(order: OpenOrder?, showAllOrders: Boolean): CancelOrderSheetFragment {
            val fragment = CancelOrderSheetFragment()
            val args = Bundle()
            args.putSerializable("order", order)
            args.putBoolean("isAllOrders", showAllOrders)
            fragment.arguments = args
            return fragment
        }
    }
}
