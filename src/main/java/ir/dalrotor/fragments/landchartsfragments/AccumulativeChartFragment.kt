/*
 * Draws a line chart of the running total of daily profit percentages from a list of ProfitsData
 * passed in through fragment arguments. newInstance packs the list, a seven-day flag and a
 * starting total into a Bundle, and onCreate copies them into private fields. onCreateView
 * inflates the binding, then onActivityCreated loads the font and calls updateChart; updateChart
 * reads both binding and typeface, so it must not run before those steps. updateChart refills
 * xAxisLabels, and the x-axis formatter and the marker view read it by entry index.
 */
package ir.dalrotor.fragments.landchartsfragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import databinding.AccumulativeChartBinding
import ir.dalrotor.models.ProfitsData
import ir.dalrotor.utils.ChartMarkerView
import ir.dalrotor.utils.DateFormatter
import ir.dalrotor.utils.resolveColor
import market.nobitex.testnet.R
import kotlin.math.abs
import kotlin.math.ceil

class AccumulativeChartFragment : Fragment() {
    companion object {
        /**
         * @param data contains total profit percentage by day
         * */
        fun newInstance(
            data: ArrayList<ProfitsData>,
            showSevenDays: Boolean,
            total: Double,
        ): AccumulativeChartFragment {
            // The Bundle keys "data", "seven" and "total" must match the keys read back in
            // onCreate.
            val fragment = AccumulativeChartFragment()
            val args = Bundle()
            args.putParcelableArrayList("data", data)
            args.putBoolean("seven", showSevenDays)
            args.putDouble("total", total)
            fragment.arguments = args
            return fragment
        }
    }

    private val profitsData = ArrayList<ProfitsData>()
    private var showSevenDays: Boolean = false
    private var totalProfit: Double = 0.0
    /**
     * Holds one formatted date per plotted point, where a label's index equals its entry's x
     * value; updateChart clears and refills it on every call.
     */
    val xAxisLabels: ArrayList<String> = ArrayList()
    lateinit var binding: AccumulativeChartBinding
    lateinit var typeface: Typeface

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The font must be set before updateChart assigns it to both axes; the non-null assertion
        // throws if the font cannot be loaded.
        typeface = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular)!!
        updateChart(showSevenDays)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The assertion throws if the arguments were not built by newInstance and carry no
            // "data" list.
            profitsData.addAll(it.getParcelableArrayList("data")!!)
            showSevenDays = it.getBoolean("seven")
            totalProfit = it.getDouble("total")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AccumulativeChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The parameter shadows the field of the same name, so a caller can switch ranges without
     * changing the stored flag.
     */
    fun updateChart(showSevenDays: Boolean) {
        binding.chart.description.isEnabled = false
        binding.chart.legend.isEnabled = false
        binding.chart.setPinchZoom(false)
        binding.chart.setScaleEnabled(false)

        val values = ArrayList<Entry>()
        // takeLast(7) keeps the last seven items in list order; a shorter list is used whole.
        val data = if (showSevenDays) profitsData.takeLast(7) else profitsData
        xAxisLabels.clear()
        var total = 0.0
        // In seven-day mode the curve starts from totalProfit instead of zero; with totalProfit 5
        // and daily values 2 and -1 the points are 7 and 6.
        if (showSevenDays) {
            total = totalProfit
        }
        // max and min start at zero, so the axis range computed below always contains zero even if
        // every total has the same sign.
        var max = 0.0
        var min = 0.0
        var x = 0f
        // Each point is the sum so far, not the day's own value; for daily values 3, -8, 2 the
        // points are 3, -5, -3, giving max 3 and min -5.
        data.forEach {
            val date = DateFormatter.parser().parse(it.report_date)
            xAxisLabels.add(DateFormatter.formatDate(date.time))
            val profitTotal = it.total_profit_percentage_d
            total += profitTotal
            if (total > max) max = total
            if (total < min) min = total
            values.add(
                Entry(
                    x,
                    total.toFloat()
                )
            )
            x++
        }
        val set1 = LineDataSet(values, "dataset1")
        set1.color = ContextCompat.getColor(requireContext(), R.color.color_chart_dataset)
        set1.lineWidth = 2f
        set1.setCircleRadius(10f)
        set1.setCircleColor(
            ContextCompat.getColor(requireContext(), R.color.color_purpule_chart)
        )
        set1.setCircleHoleRadius(4f)
        set1.circleHoleColor = ContextCompat.getColor(requireContext(), R.color.color_purple_dashbord)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.enableDashedHighlightLine(8f, 8f, 8f)
        set1.highLightColor = requireContext().resolveColor(R.attr.colorWhite)
        set1.setDrawValues(false)
        set1.setDrawCircles(false)
        val dataSets = ArrayList<ILineDataSet>()

        dataSets.add(set1)
        val lineData = LineData(dataSets)
        binding.chart.data = lineData

        binding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chart.xAxis.typeface = typeface
        binding.chart.xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
        binding.chart.xAxis.textSize = 12f
        binding.chart.xAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
        binding.chart.xAxis.axisLineWidth = 2f
        binding.chart.xAxis.setDrawGridLines(false)
        binding.chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The axis value is truncated to an index into xAxisLabels, and only the last five
                // characters of that label are shown.
                val index = value.toInt()
                val label = xAxisLabels[index]
                return label.substring(xAxisLabels[index].length - 5)
            }
        }

        binding.chart.axisLeft.textSize = 12f
        binding.chart.axisRight.isEnabled = false
        binding.chart.axisLeft.typeface = typeface
        binding.chart.axisLeft.textColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
        binding.chart.axisLeft.axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
        binding.chart.axisLeft.axisLineWidth = 2f
        // The y range is symmetric around zero: the larger magnitude is rounded up to a multiple
        // of 10, so max 3 and min -5 give -10..10. An all-zero series is first bumped to 1, which
        // also gives -10..10 instead of an empty range.
        var maxAbs = if (max < abs(min)) abs(min) else max
        if (maxAbs == 0.0) maxAbs = 1.0
        maxAbs = (ceil(maxAbs / 10) * 10)
        binding.chart.axisLeft.axisMinimum = -maxAbs.toFloat()
        binding.chart.axisLeft.axisMaximum = maxAbs.toFloat()
        binding.chart.axisLeft.enableGridDashedLine(20f, 20f, 20f)
        binding.chart.axisLeft.gridColor = ContextCompat.getColor(requireContext(), R.color.grid_color)
        binding.chart.setExtraOffsets(0f, 0f, 0f, 12f)
        binding.chart.axisLeft.valueFormatter =
            PercentAxisFormatter()
        // The marker receives the same xAxisLabels list, so it sees the labels as refilled by this
        // call.
        val marker = ChartMarkerView(requireContext(), R.layout.simple_marker_view, xAxisLabels, 1)
        binding.chart.marker = marker
        binding.chart.invalidate()
    }
    /**
     * Appends a percent sign to the raw Float text, so 10f is shown as "10.0%" while zero is shown
     * as "0%".
     */
    class PercentAxisFormatter : DefaultAxisValueFormatter(0) {
        override fun getFormattedValue(value: Float): String {
            return if (value == 0f) "0%"
            else "$value%"
        }
    }
}
