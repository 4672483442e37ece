/*
 * Lists the user's pools by coin and sends a one-element filter for the tapped pool to the
 * listener set by setOnFilterSelected.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.FilterModel
import market.nobitex.testnet.R

/** Filters the profit deposits by one pool. */
class ProfitDepositFilterDialog(private val context: Context, private val myPoolViewModel: LiquidityPoolMyPoolViewModel) {

    private var onSelected: (List<FilterModel>) -> Unit = {}

    fun setOnFilterSelected(listener: (List<FilterModel>) -> Unit) {
        onSelected = listener
    }

    fun show() {
        // The pools are read once here and captured by the click handler, so which always indexes
        // the same list the labels came from.
        val pools = myPoolViewModel.getPools()
        AlertDialog.Builder(context)
            .setTitle(R.string.filter)
            .setItems(pools.map { it.currency.uppercase() }.toTypedArray()) { _, which ->
                val pool = pools[which]
                // The pool id fills both the filter's key and its cursor.
                onSelected(listOf(FilterModel(pool.id.toString(), pool.currency.uppercase(), cursor = pool.id.toString())))
            }
            .show()
    }
}
