package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import market.nobitex.testnet.R

/** The end-date notice before a withdrawal: shows the pool's end date (and, on its last day, the last-day notice); confirm opens the decrease sheet. */
class LiquidityPoolEndDateDialog(context: Context) : Dialog(context) {
    var endDate: String = ""
    var isLastDay: Boolean = false
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_liquidity_pool_end_date)
        findViewById<TextView>(R.id.tv_end_date).text = endDate
        findViewById<TextView>(R.id.tv_last_day).visibility = if (isLastDay) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }
}
