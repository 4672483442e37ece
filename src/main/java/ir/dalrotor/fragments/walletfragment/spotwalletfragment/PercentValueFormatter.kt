/*
 * Formats each pie-chart value with two decimal places, followed by a space and a percent sign.
 */
package ir.dalrotor.fragments.walletfragment.spotwalletfragment

import com.github.mikephil.charting.formatter.ValueFormatter

class PercentValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return "%.02f".format(value) + " %"
    }
}
