/*
 * Draws a line chart of total balance from the ProfitsData list passed in through the fragment
 * arguments. newInstance packs the list and a seven-day flag into the arguments, onCreate unpacks
 * them, and onActivityCreated loads the font and calls drawChart. drawChart plots each record at
 * an integer x (0, 1, 2…) and stores its formatted date at the same index in xLabels. The x-axis
 * formatter and the marker view read those labels back for each point.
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
import databinding.FragmentTotalChartBinding
import ir.dalrotor.models.ProfitsData
import ir.dalrotor.utils.ChartMarkerView
import ir.dalrotor.utils.DateFormatter
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

class TotalChartFragment : Fragment() {
    /**
     * Filled once from the arguments in onCreate; drawChart reads it but never changes it.
     */
    private val profits = ArrayList<ProfitsData>()
    lateinit var binding: FragmentTotalChartBinding
    lateinit var typeface: Typeface
    /**
     * Read from the "seven" argument; stays false when the fragment has no arguments.
     */
    private var showSevenDays = false
    /**
     * Index i holds the label for the entry at x = i; cleared and refilled by each drawChart call.
     */
    val xLabels = ArrayList<String>()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if arguments exist but lack the "data" list; newInstance always puts both
            // keys.
            profits.addAll(it.getParcelableArrayList("data")!!)
            showSevenDays = it.getBoolean("seven")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTotalChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Loaded before drawChart because both axes are given this typeface there.
        typeface = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular)!!
        drawChart(showSevenDays)
    }

    fun drawChart(isSevenDays: Boolean) {
        binding.chart.getDescription().setEnabled(false)
        binding.chart.getLegend().setEnabled(false)

        binding.chart.setPinchZoom(false)
        binding.chart.setScaleEnabled(false)

        val values = ArrayList<Entry>()
        var i = 0f
        // Example: with 30 records and the flag set, only the last 7 are plotted, at x 0 to 6.
        val filtered =
            if (isSevenDays) profits.takeLast(7) else profits

       // Cleared so a repeated drawChart call does not keep the previous run's labels at the
       // front, which would shift every index.
       xLabels.clear()

        for (profit in filtered) {
            val date = DateFormatter.dateParser.parse(profit.report_date)
            xLabels.add(DateFormatter.format(date.time))

            // x is the position in the filtered list, not a date, so points are evenly spaced
            // whatever gaps lie between report dates.
            val x = i
            val y = profit.total_balance_d.toFloat()

            values.add(Entry(x, y))
            i += 1f
        }

        val set1 = LineDataSet(values, "dataset1")

        set1.setColor(ContextCompat.getColor(requireContext(), R.color.color_chart_dataset))
        set1.lineWidth = 2f
        set1.setCircleRadius(10f)
        set1.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_purpule_chart))
        set1.setCircleHoleRadius(4f)
        set1.setCircleHoleColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_purple_dashbord
            )
        )
        set1.setDrawHorizontalHighlightIndicator(false)
        // Only the vertical highlight line is drawn, dashed eight on and eight off.
        set1.enableDashedHighlightLine(8f, 8f, 8f)
        set1.highLightColor = ViewUtils.resolveColor(requireContext(), R.attr.colorWhite)

        set1.setDrawValues(false)

        set1.setDrawFilled(true)
        set1.setFillDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.fade_chart
            )
        )
        set1.setDrawCircles(false)


        // create a data object with the data sets
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        val data = LineData(dataSets)

        binding.chart.setData(data)
        binding.chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        binding.chart.getXAxis().setTypeface(typeface)
        binding.chart.getXAxis()
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))
        binding.chart.getXAxis().setTextSize(12f)
        binding.chart.getXAxis()
            .setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))
        binding.chart.getXAxis().setAxisLineWidth(2f)
        binding.chart.getXAxis().setDrawGridLines(false)
        binding.chart.getXAxis().setValueFormatter(object: ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
               // The axis value is mapped back to an xLabels index; any value outside the list
               // gets an empty label.
               val index = value.toInt()
               if (index < 0 || index >= xLabels.size) return ""
               // Shows the last five characters of the label, so each label needs at least five
               // characters.
               return xLabels[index].substring(xLabels[index].length - 5)
            }
        });

        binding.chart.getAxisLeft().textSize = 12f
        binding.chart.getAxisRight().setEnabled(false)

        binding.chart.getAxisLeft().setTypeface(typeface)
        binding.chart.getAxisLeft()
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))
        binding.chart.getAxisLeft()
            .setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))
        binding.chart.getAxisLeft().setAxisLineWidth(2f)
        binding.chart.getAxisLeft().enableGridDashedLine(20f, 20f, 20f)
        binding.chart.getAxisLeft().setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color))
        // Adds 12 of space below the plot area, where the x-axis labels sit.
        binding.chart.setExtraOffsets(0f, 0f, 0f, 12f)

        binding.chart.getAxisLeft().valueFormatter = AxisLabelFormatter()
        // Receives the same xLabels list that the x-axis formatter reads.
        val mv = ChartMarkerView(requireContext(), R.layout.simple_marker_view, xLabels,3)

        // set the marker to the chart
        binding.chart.marker = mv
        binding.chart.invalidate()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class AxisLabelFormatter : DefaultAxisValueFormatter(0) {
        override fun getFormattedValue(value: Float): String {
            // The value is truncated to a whole number and then integer-divided by 10 before
            // compact formatting: 123456.7 becomes 123456, then 12345.
            return ViewUtils.formatCompactNumber((value.toLong() / 10))
        }
    }

    companion object {
        /**
         * Puts the data in the arguments, which the system restores when it recreates the
         * fragment, so onCreate can read them again.
         */
        fun newInstance(
            data: ArrayList<ProfitsData>,
            showSevenDays: Boolean
        ): TotalChartFragment {
            val fragment = TotalChartFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("data", data)
            bundle.putBoolean("seven", showSevenDays)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
