/*
 * Polls the order-book depth of the market chosen in the hosting MarketActivity and draws its asks
 * and bids as two filled line charts, with amounts on the vertical axis and entry index on the
 * horizontal axis. onCreateView reads the market, starts a 2-second polling loop after a 500 ms
 * delay, and observes the view model's depth result. Each successful result goes to drawAsks and
 * then drawBids. drawAsks must run first because it sets maxAmount, which drawBids reuses so both
 * charts share one vertical scale. The label lists filled during drawing are read later by the
 * axis formatters whenever the charts render.
 */
package ir.dalrotor.fragments.market

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import dagger.hilt.android.AndroidEntryPoint
import com.github.mikephil.charting.animation.Easing
import ir.dalrotor.OrderFieldType
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.binding.DepthChartFragmentBinding
import ir.dalrotor.FormatUtilsKt.formatAmount
import ir.dalrotor.models.BidAsk
import ir.dalrotor.models.Depth
import ir.dalrotor.models.MarketStat
import ir.dalrotor.result.Result
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.formatCompactNumber
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.toEnglishDigits
import ir.dalrotor.viewmodel.DepthViewModel
import kotlinx.coroutines.delay
import market.nobitex.testnet.R

@AndroidEntryPoint
class DepthChartFragment : Hilt_DepthChartFragment() {


    private val viewModel: DepthViewModel by viewModels()
    /**
     * Nullable between onDestroyView and the next onCreateView; getBinding throws if called when
     * no view exists.
     */
    private var binding: DepthChartFragmentBinding? = null
    private fun getBinding() = binding!!

    /**
     * Price strings stored in entry order, so the chart x value 0, 1, 2… indexes back to the price
     * of that level.
     */
    val xaxisLabelsAsks = ArrayList<String>()
    val xaxisLabelsBids = ArrayList<String>()

    /**
     * Working copies of the level amounts, rebuilt on every draw; entry i on the chart is element
     * i here.
     */
    private var askAmounts = ArrayList<Double>()
    private var bidAmounts = ArrayList<Double>()
    /**
     * Top of the vertical axis for both charts, written in drawAsks and read in drawBids. It
     * starts at 0f and keeps its last value when a depth with an empty side is skipped.
     */
    var maxAmount = 0f
        private set

    /**
     * Read from the activity in onCreateView and again in refresh; every poll reads this field, so
     * a market swapped in by refresh is used from the next poll on.
     */
    lateinit var market: MarketStat

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binding must exist before the observer and getBinding are used below.
        binding = DepthChartFragmentBinding.inflate(inflater, container, false)


        market = (activity as MarketActivity).getMarketStat()

        // Polling starts half a second after view creation instead of immediately.
        Handler().postDelayed({

            startPolling()

        }, 500)

        // Results from both the polling loop and refresh arrive here; observing with the view
        // lifecycle stops delivery once the view is destroyed.
        viewModel.depth.observe(viewLifecycleOwner) {
            onDepthChanged(it)
        }

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    /**
     * launchWhenStarted suspends the loop while the fragment is below STARTED and resumes it
     * afterwards. The loop runs in the fragment's lifecycleScope and ends only when that scope is
     * cancelled. Each pass requests a load and then waits, so requests are at least 2 seconds
     * apart.
     */
    private fun startPolling() {
        lifecycleScope.launchWhenStarted {
            while (true) {
                viewModel.loadDepth(market.src, market.dst)
                delay(2000L) // Wait 2 seconds
            }
        }
    }

    /**
     * Only a Success carrying a Depth changes the charts. Asks are drawn before bids because
     * drawBids depends on the maxAmount that drawAsks computes.
     */
    private fun onDepthChanged(it: Result<*>) {

        when (it) {
            is Result.Success<*> -> {
                drawAsks(it.value as Depth)
                drawBids(it.value as Depth)
            }
            is Result.Failure -> {
                view
            }
            else -> {
                view
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the host activity this child is visible, then forces a fresh layout pass of the
        // chart container.
        if (activity != null) (activity as MarketActivity).onChildFragmentResumed()
        getBinding().root.requestLayout()

    }

    /**
     * Rebuilds the asks chart from scratch and computes the shared maxAmount. A depth with either
     * side empty is ignored, which also keeps the index reads of asks[0] and the last bid from
     * going out of range.
     */
    fun drawAsks(ask: Depth) {
        if (ask.asks.size == 0 || ask.bids.size == 0)
            return

        // Resets any zoom, then drops the old values, the old label formatter and the data, so the
        // new data set starts from a blank chart.
        getBinding().linechartAsks.fitScreen()

        (getBinding().linechartAsks.data as LineData?)?.clearValues()

        getBinding().linechartAsks.xAxis.setValueFormatter(null)
        getBinding().linechartAsks.notifyDataSetChanged()
        getBinding().linechartAsks.clear()
        getBinding().linechartAsks.invalidate()

        getBinding().linechartAsks.setVisibility(View.VISIBLE)

        val yVal3 = ArrayList<Entry>()

        askAmounts.clear()
        xaxisLabelsAsks.clear()

        yVal3.clear()

        // Example: asks with amounts 0.5, 1.2, 3.0 become entries (0,0.5), (1,1.2), (2,3.0), and
        // their prices become labels 0, 1 and 2.
        for (v in ask.asks) {
            askAmounts.add(v.amount.toDouble())
            xaxisLabelsAsks.add(v.price)
        }

        var x3 = 0f

        for (value in askAmounts) {
            yVal3.add(Entry(x3, value.toFloat()))
            x3++
        }

        // Styled as a filled line using the green fill drawable, with value text and data-point
        // circles not drawn.
        val lineDataSetAsks = LineDataSet(yVal3, "asks")

        lineDataSetAsks.color = ContextCompat.getColor(requireContext(), R.color.color_green_dashbord)
        lineDataSetAsks.setLineWidth(1f)
        lineDataSetAsks.setCircleRadius(10f)

        lineDataSetAsks.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_green_dashbord))
        lineDataSetAsks.setCircleHoleRadius(6f)
        lineDataSetAsks.setDrawHorizontalHighlightIndicator(false)

        lineDataSetAsks.setCircleHoleColor(ContextCompat.getColor(requireContext(), R.color.color_green_dashbord))


        lineDataSetAsks.setDrawVerticalHighlightIndicator(false)

        lineDataSetAsks.highLightColor = requireActivity().resolveThemeAttribute(R.attr.colorWhite)

        lineDataSetAsks.setDrawValues(false)

        lineDataSetAsks.setDrawFilled(true)

        lineDataSetAsks.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.depth_green))

        lineDataSetAsks.setDrawCircles(false)

        val dataSets = ArrayList<ILineDataSet>()

        dataSets.add(lineDataSetAsks)


        val data = LineData(dataSets)

        getBinding().linechartAsks.setData(data)

        //disable description text
        getBinding().linechartAsks.description.setEnabled(false)
        getBinding().linechartAsks.legend.setEnabled(false)
        getBinding().linechartAsks.setPinchZoom(false)
        getBinding().linechartAsks.setScaleEnabled(false)
        getBinding().linechartAsks.setExtraOffsets(0f, 0f, 0f, 0f)

        val x = getBinding().linechartAsks.xAxis
        x.setPosition(XAxis.XAxisPosition.BOTTOM)

        x.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))

        x.setTextSize(8f)


        x.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))

        x.setAxisLineWidth(0f)


        x.setAvoidFirstLastClipping(true)

        x.setDrawAxisLine(false)

        // Forced label count 3 spreads labels evenly over the x range, so with 5 entries (x 0..4)
        // the labels fall at 0, 2 and 4.
        x.setLabelCount(3, true)
        x.setValueFormatter(object : ValueFormatter() {
            // Truncates the axis value to an index into xaxisLabelsAsks and formats that price
            // with the market's price precision. An out-of-range index or an unparsable price is
            // caught and gives an empty label.
            override fun getFormattedValue(value: Float): String {
                var rValueLabel = ""
                try {
                    rValueLabel = formatAmount(xaxisLabelsAsks[value.toInt()].toDouble(),
                        CoinInfoCache.getPricePrecision("${market.src}${market.dst}"),
                        OrderFieldType.PRICE,
                        market.dst.isRialCurrency()
                    ).toEnglishDigits()
                } catch (e: Exception) {
                }
                return rValueLabel
            }

        })

        // Axis maximum: the larger of the first ask and last bid amount, plus 10% headroom
        if (ask.asks.size != 0 && ask.bids.size != 0) {
            // Example: first ask amount 2 and last bid amount 5 give 5 + 0.5 = 5.5.
            maxAmount =
                if ((ask.asks[0] as BidAsk).amount.toFloat() > (
                        ask.bids[ask.bids.size - 1] as BidAsk
                        ).amount.toFloat()
                ) {
                    (ask.asks[0] as BidAsk).amount.toFloat() + (ask.asks[0] as BidAsk).amount.toFloat() * 0.1f
                } else {
                    (ask.bids[ask.bids.size - 1] as BidAsk).amount.toFloat() +
                            (ask.bids[ask.bids.size - 1] as BidAsk).amount.toFloat() * 0.1f
                }


        }
        val yLeft = getBinding().linechartAsks.axisLeft
        yLeft.setTextSize(12f)
        // Fixing the maximum to the shared value keeps the ask and bid curves on the same vertical
        // scale.
        yLeft.setAxisMaximum(maxAmount)

        yLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))


        yLeft.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))
        yLeft.setAxisLineWidth(3f)
        // Labels are drawn inside the plot area; label drawing is turned off here and switched
        // back on near the end of this method.
        yLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        yLeft.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.wallet_withrawal_color))
        yLeft.setDrawAxisLine(false)
        yLeft.setDrawGridLines(true)
        yLeft.setDrawLabels(false)
        yLeft.setLabelCount(4, false)
        yLeft.setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color))
        yLeft.setValueFormatter(object : DefaultValueFormatter(0) {
            override fun getFormattedValue(value: Float): String {
                // Commas are removed so the formatted number parses as a Double, which is truncated
                // to a Long for compact formatting. A result that does not parse would throw here.
                return formatCompactNumber(formatAmount(value.toDouble(),
                    CoinInfoCache.getMarketAmountPrecision("${market.src}${market.dst}"),
                    OrderFieldType.AMOUNT,
                    false
                ).replace(",", "").toEnglishDigits()
                    .toDouble().toLong())
            }

        })


        // Custom viewport offsets fix the plot edges and reserve 50 px at the bottom for the price
        // labels.
        getBinding().linechartAsks.setViewPortOffsets(0f, 0f, 0f, 50f)
        getBinding().linechartAsks.setExtraOffsets(0f, 0f, 0f, 12f)

        // Zero-length animation, so the new data shows at once.
        getBinding().linechartAsks.animateY(0, Easing.Linear)

        getBinding().linechartAsks.axisLeft.setDrawLabels(true)

        // Only the left axis is used on the asks chart.
        getBinding().linechartAsks.axisRight.setEnabled(false)

    }


    /**
     * Rebuilds the bids chart the same way as drawAsks, but uses red styling and the bid levels,
     * and decides which chart shows the amount scale. It relies on maxAmount already being set by
     * drawAsks for the same depth.
     */
    fun drawBids(bid: Depth) {

        if (bid.asks.size == 0 || bid.bids.size == 0)
            return

        getBinding().linechartBids.fitScreen()

        (getBinding().linechartBids.data as LineData?)?.clearValues()

        getBinding().linechartBids.xAxis.setValueFormatter(null)
        getBinding().linechartBids.notifyDataSetChanged()
        getBinding().linechartBids.clear()
        getBinding().linechartBids.invalidate()

        getBinding().linechartBids.setVisibility(View.VISIBLE)

        val yVal3 = ArrayList<Entry>()


        bidAmounts.clear()

        xaxisLabelsBids.clear()

        yVal3.clear()

        // Bid levels map to x 0..n-1 in the order the depth lists them, with their prices kept in
        // xaxisLabelsBids at the same index.
        for (v in bid.bids) {
            bidAmounts.add(v.amount.toDouble())
            xaxisLabelsBids.add(v.price)
        }

        var x3 = 0f

        for (value in bidAmounts) {
            yVal3.add(Entry(x3, value.toFloat()))
            x3++
        }


        val lineDataSetBids = LineDataSet(yVal3, "bids")

        lineDataSetBids.color = ContextCompat.getColor(requireContext(), R.color.red_color)
        lineDataSetBids.setLineWidth(1f)
        lineDataSetBids.setCircleRadius(10f)

        lineDataSetBids.setCircleColor(ContextCompat.getColor(requireContext(), R.color.red_color))
        lineDataSetBids.setCircleHoleRadius(6f)
        lineDataSetBids.setDrawHorizontalHighlightIndicator(false)

        lineDataSetBids.setCircleHoleColor(ContextCompat.getColor(requireContext(), R.color.red_color))


        lineDataSetBids.setDrawVerticalHighlightIndicator(false)

        lineDataSetBids.highLightColor = requireContext().resolveThemeAttribute(R.attr.colorWhite)

        lineDataSetBids.setDrawValues(false)

        lineDataSetBids.setDrawFilled(true)

        lineDataSetBids.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.depth_red))

        lineDataSetBids.setDrawCircles(false)


        val dataSets = ArrayList<ILineDataSet>()

        dataSets.add(lineDataSetBids)


        val data = LineData(dataSets)

        getBinding().linechartBids.setData(data)

        //disable description text
        getBinding().linechartBids.description.setEnabled(false)
        getBinding().linechartBids.legend.setEnabled(false)

        getBinding().linechartBids.setPinchZoom(false)
        getBinding().linechartBids.setScaleEnabled(false)
        getBinding().linechartBids.setExtraOffsets(0f, 0f, 0f, 0f)

        val x = getBinding().linechartBids.xAxis
        x.setPosition(XAxis.XAxisPosition.BOTTOM)


        x.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))

        x.setTextSize(8f)


        x.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))

        x.setAxisLineWidth(0f)


        x.setAvoidFirstLastClipping(true)
        x.setDrawAxisLine(false)

        x.setLabelCount(3, true)
        x.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {


                var rValueLabel = ""

                try {
                    rValueLabel = formatAmount(xaxisLabelsBids[value.toInt()].toDouble(),
                        CoinInfoCache.getPricePrecision("${market.src}${market.dst}"),
                        OrderFieldType.PRICE,
                        market.dst.isRialCurrency()
                    ).toEnglishDigits()
                } catch (e: Exception) {
                }

                return rValueLabel
            }

        })




        // Compares the same two amounts that picked maxAmount. If the first ask is larger, the
        // asks chart's left axis carries the scale and the bids chart only gets the shared
        // maximum. Otherwise the asks left axis is turned off and the bids chart's right axis is
        // set up with labels instead.
        if (((bid.asks[0] as BidAsk).amount.toFloat()) > (bid.bids[bid.bids.size - 1] as BidAsk).amount.toFloat()) {


            getBinding().linechartBids.axisLeft.setDrawAxisLine(false)
            getBinding().linechartBids.axisRight.setDrawAxisLine(false)
            getBinding().linechartBids.axisRight.setDrawGridLines(false)
            getBinding().linechartBids.axisLeft.setDrawGridLines(false)
            getBinding().linechartBids.axisLeft.setAxisMaximum(maxAmount)

            getBinding().linechartAsks.axisLeft.setEnabled(true)
        } else {
            // Disables the whole left axis of the asks chart, so the setDrawLabels(true) call at
            // the end does not bring it back.
            getBinding().linechartAsks.axisLeft.setEnabled(false)
            getBinding().linechartBids.axisLeft.setDrawGridLines(false)
            getBinding().linechartBids.axisLeft.setDrawAxisLine(false)
            getBinding().linechartBids.axisLeft.setAxisMaximum(maxAmount)
            val yRight = getBinding().linechartBids.axisRight

            yRight.setTextSize(12f)

            // Both bid axes get the shared maximum so the curve keeps the same scale whichever
            // axis is shown.
            getBinding().linechartBids.axisRight.setAxisMaximum(maxAmount)

            yRight.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))

            yRight.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord))
            yRight.setAxisLineWidth(3f)
            yRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            yRight.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.wallet_withrawal_color))
            yRight.setDrawAxisLine(false)
            yRight.setDrawGridLines( false)


            yRight.setLabelCount(4, false)
            yRight.setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color))
            // Uses the same compact-amount formatting as the asks chart's left axis, so both
            // scales read alike.
            yRight.setValueFormatter(object : DefaultValueFormatter(0) {
                override fun getFormattedValue(value: Float): String {
                    return formatCompactNumber(formatAmount(value.toDouble(),
                        CoinInfoCache.getMarketAmountPrecision("${market.src}${market.dst}"),
                        OrderFieldType.AMOUNT,
                        false
                    ).replace(",", "").toEnglishDigits()
                        .toDouble().toLong())
                }

            })

        }


        // Same fixed offsets as the asks chart so the two plots line up.
        getBinding().linechartBids.setViewPortOffsets(0f, 0f, 0f, 50f)

        getBinding().linechartBids.setExtraOffsets(0f, 0f, 0f, 12f)

        getBinding().linechartBids.animateX(0, Easing.Linear)


        getBinding().linechartAsks.axisLeft.setDrawLabels(true)

        getBinding().linechartAsks.axisRight.setEnabled(false)

    }

    /**
     * Re-reads the market from the activity and asks for one immediate load. The result goes
     * through the same observer, and the polling loop then keeps using the new market.
     */
    fun refresh() {
        lifecycleScope.launchWhenStarted {
            market = (requireActivity() as MarketActivity).getMarketStat()

            viewModel.loadDepth(market.src, market.dst)
        }
    }
}
