/*
 * Applies the sub indicator picked in the popup, then calls changeChartTypeOf with the current,
 * unchanged interval.
 */
package ir.dalrotor.activities

import ir.dalrotor.utils.mpchartwrapper.IndicatorPop
import ir.dalrotor.utils.mpchartwrapper.view.k.SubIndicator as MinorIndicatorType

class MinorIndicatorListener(private val activity: MarketActivity) : IndicatorPop.MinorCallback {
    override fun onMinorIndicatorSelected(minorIndicatorType: MinorIndicatorType) {
        activity.applyMinorIndicatorOf(minorIndicatorType)
        activity.changeChartTypeOf(activity.kType)
    }
}
