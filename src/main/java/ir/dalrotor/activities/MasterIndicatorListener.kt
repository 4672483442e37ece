/*
 * Applies the main indicator picked in the popup to the activity, then calls changeChartTypeOf
 * with the current, unchanged interval.
 */
package ir.dalrotor.activities

import ir.dalrotor.utils.mpchartwrapper.IndicatorPop
import ir.dalrotor.utils.mpchartwrapper.view.k.MainIndicator as MasterIndicatorType

class MasterIndicatorListener(private val activity: MarketActivity) : IndicatorPop.MasterCallback {
    override fun onMasterIndicatorSelected(masterIndicatorType: MasterIndicatorType) {
        activity.applyMasterIndicatorOf(masterIndicatorType)
        activity.changeChartTypeOf(activity.kType)
    }
}
