/*
 * Reloads the chart for a newly picked candle interval. The popup callback waits half a second,
 * then clears the chart views and the stored candle and volume data and resets the paging flags
 * before switching the chart type. The label and the chart are set from activity.kType as it
 * stands after changeChartTypeOf, not from the argument.
 */
package ir.dalrotor.activities

import android.os.Handler
import android.widget.TextView
import ir.dalrotor.utils.mpchartwrapper.interval.KlineInterval as BinKType
import ir.dalrotor.Ids
import ir.dalrotor.utils.mpchartwrapper.KViewTypePop

class BinKTypeListener(private val activity: MarketActivity) : KViewTypePop.Callback {
    override fun onBinKTypeSelected(binKType: BinKType) {
        // The reload runs later on the Looper of the thread that made the Handler, not inside the
        // callback.
        Handler().postDelayed({ reloadChart(binKType) }, 500)
    }

    private fun reloadChart(binKType: BinKType) {
        activity.binding.let {
            it.bfcKvKview.clear()
            it.bfcKvKview.masterView.reset()
            it.bfcKvKview.minorView.reset()
            it.bfcKvKview.volView.reset()
            activity.candleBackup.clear()
            activity.volumeBackup.clear()
            // Pauses updates and restarts paging at page 1.
            activity.updatePaused = true
            activity.initialLoad = true
            activity.loadingState = 0
            activity.pageIndex = 1
            activity.changeChartTypeOf(binKType)
            activity.findViewById<TextView>(Ids.kTypeLabel).text = activity.kType.label
            it.bfcKvKview.setKType(activity.kType)
        }
    }
}
