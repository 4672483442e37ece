/*
 * Builds a one-tap list of history filters and passes the chosen one to a listener, which the
 * caller must set before show(). Each show() rebuilds the list from the view model's current
 * coins.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.FilterModel
import market.nobitex.testnet.R

/** Filters the participation history: increases only, decreases only, or one pool's coin. */
class ParticipateFilterDialog(private val context: Context, private val myPoolViewModel: LiquidityPoolMyPoolViewModel) {

    /**
     * A no-op default drops a tap made before a listener is set.
     */
    private var onApply: (List<FilterModel>) -> Unit = {}

    fun setOnApplyListener(listener: (List<FilterModel>) -> Unit) {
        onApply = listener
    }

    fun show() {
        // The order of this list matters. With coins btc and eth, the labels are increase,
        // decrease, BTC, ETH, and index 2 maps back to the btc filter.
        val filters = listOf(
            FilterModel("increase", context.getString(R.string.increase), isIncrease = true),
            FilterModel("decrease", context.getString(R.string.decrease), isDecrease = true)
        ) + myPoolViewModel.getCurrencies().map { FilterModel("coin", it.uppercase(), query = it) }
        AlertDialog.Builder(context)
            .setTitle(R.string.filter)
            .setItems(filters.map { it.text }.toTypedArray()) { _, which -> onApply(listOf(filters[which])) }
            .show()
    }
}
