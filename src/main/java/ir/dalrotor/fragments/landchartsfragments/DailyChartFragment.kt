/*
 * Draws a bar chart with one bar per day, taken directly from each ProfitsData's daily profit
 * value, with the same argument and lifecycle flow as the line chart. newInstance stores the list
 * and the seven-day flag, onCreate reads them back, onCreateView inflates the binding, and
 * onActivityCreated calls updateChart. updateChart rebuilds xAxisLabels, which both the x-axis
 * formatter and the marker read by bar index, and it uses a scaled formatter for the y axis.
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
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import databinding.DailyChartBinding
import ir.dalrotor.models.MyBarDataSet
import ir.dalrotor.models.ProfitsData
import ir.dalrotor.utils.ChartMarkerView
import ir.dalrotor.utils.DateFormatter
import ir.dalrotor.utils.formatAmount
import ir.dalrotor.utils.resolveColor
import market.nobitex.testnet.R

class DailyChartFragment : Fragment() {
    companion object {
        fun newInstance(
            data: ArrayList<ProfitsData>,
            showSevenDays: Boolean,
        ): DailyChartFragment {
            // The Bundle keys "data" and "seven" must match the keys read in onCreate.
            val fragment = DailyChartFragment()
            val args = Bundle()
            args.putParcelableArrayList("data", data)
            args.putBoolean("seven", showSevenDays)
            fragment.arguments = args
            return fragment
        }
    }

    private val profitsData = ArrayList<ProfitsData>()
    private var showSevenDays: Boolean = false
    val xAxisLabels: ArrayList<String> = ArrayList()
    lateinit var binding: DailyChartBinding
    lateinit var typeface: Typeface

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        typeface = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular)!!
        updateChart(showSevenDays)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The non-null assertion throws if the arguments lack a "data" list.
            profitsData.addAll(it.getParcelableArrayList("data")!!)
            showSevenDays = it.getBoolean("seven")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DailyChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun updateChart(showSevenDays: Boolean) {
        binding.chart.description.isEnabled = false
        binding.chart.legend.isEnabled = false
        binding.chart.setScaleEnabled(false)

        val barsValues = ArrayList<BarEntry>()

        // In seven-day mode only the last seven items in list order are drawn; a shorter list is
        // used whole.
        val data = if (showSevenDays) profitsData.takeLast(7) else profitsData
        xAxisLabels.clear()
        // Bars are placed at x = 0, 1, 2 … so that each bar's x value is also the index of its
        // label.
        var i = 0f
        data.forEach { bar ->
            val date = DateFormatter.parser().parse(bar.report_date)
            xAxisLabels.add(DateFormatter.formatDate(date.time))
            val value = bar.total_profit_d
            // Unlike the line chart, values are not accumulated: each bar is that day's
            // total_profit_d on its own.
            barsValues.add(BarEntry(i, value.toFloat()))
            i++
        }
        // The font is loaded here and used for both axis label styles.
        val x = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular)
        val set1 = MyBarDataSet(
            barsValues,
            "dataset1"
        )
        // This two-color list is given to MyBarDataSet as its colors.
        val colorList = listOf(
            ContextCompat.getColor(requireContext(), R.color.new_green),
            ContextCompat.getColor(requireContext(), R.color.new_red)
        )
        set1.colors = colorList
        set1.highLightColor = requireContext().resolveColor(R.attr.colorWhite)
        set1.setDrawValues(false)

        binding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chart.xAxis.typeface = x
        binding.chart.xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
        binding.chart.xAxis.textSize = 12f
        binding.chart.xAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
        binding.chart.xAxis.axisLineWidth = 2f
        binding.chart.xAxis.setDrawGridLines(false)
        // Leaves half an x unit of space after the last bar, so the last bar is not drawn against
        // the chart's right edge.
        binding.chart.xAxis.spaceMax = 0.5f
        binding.chart.axisLeft.valueFormatter =
            ScaledAxisFormatter()
        binding.chart.xAxis.valueFormatter = object : IndexAxisValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // Truncates the axis value to an index and shows only the last five characters of
                // that day's label.
                val label = xAxisLabels[index]
                return label.substring(xAxisLabels[index].length - 5)
            }

        }
        binding.chart.axisLeft.textSize = 12f
        binding.chart.axisRight.isEnabled = false
        binding.chart.axisLeft.typeface = x
        binding.chart.axisLeft.textColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
        binding.chart.axisLeft.axisLineColor = ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord)
        binding.chart.axisLeft.axisLineWidth = 2f
        binding.chart.axisLeft.enableGridDashedLine(20f, 20f, 20f)
        binding.chart.axisLeft.gridColor = ContextCompat.getColor(requireContext(), R.color.grid_color)
        binding.chart.setExtraOffsets(0f, 0f, 0f, 12f)

        // The data is set after the axis setup, and invalidate then redraws the chart with the new
        // bars and marker.
        val d = BarData(set1)
        binding.chart.data = d
        val marker = ChartMarkerView(requireContext(), R.layout.simple_marker_view, xAxisLabels, 2)
        binding.chart.marker = marker

        binding.chart.invalidate()
    }
    /**
     * Divides the axis value by 10 and truncates toward zero before passing it to formatAmount, so
     * 255 becomes 25 and -15 becomes -1.
     */
    class ScaledAxisFormatter : DefaultAxisValueFormatter(0) {
        override fun getFormattedValue(value: Float): String {
            return formatAmount((value / 10).toLong())
        }
    }
}
