/*
 * Draws a pie chart of how the user's wallet value is split across currencies, with a matching
 * list below it. The fragment watches the wallet list in an activity-scoped view model. On each
 * update it copies the wallets and works out the total value. setupChart then rebuilds the chart's
 * renderer, data set, colour palette and tap listener. updateChartData then fills the slices, puts
 * every share of 4% or less into one "other" slice, and gives the list adapter the same items and
 * colours. setupChart must run first, because updateChartData reads the pieDataSet and colors that
 * it creates.
 */
package ir.dalrotor.fragments.land_charts_fragments

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import ir.dalrotor.AppPreferences
import ir.dalrotor.OrderFieldType
import ir.dalrotor.adapters.PieChartAdapter
import ir.dalrotor.binding.PieChartLandBinding
import ir.dalrotor.callbacks.OnIndexListener
import ir.dalrotor.formatAmount
import ir.dalrotor.models.PieChartItem
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.pieChart.PieValueRenderer as CustomPieChartRenderer
import ir.dalrotor.viewmodel.WalletViewModel

import market.nobitex.testnet.R

import java.util.Random
import javax.inject.Inject

@AndroidEntryPoint
class PieChartLandFragment : Hilt_PieChartLandFragment(), OnIndexListener {


    /**
     * Assigned in onCreateView; every chart and list call goes through it, so none may run before
     * the view is inflated.
     */
    lateinit var binding: PieChartLandBinding
    lateinit var walletVM: WalletViewModel
    /**
     * Set once per update from Wallet.getEstimatedTotalValue. It is the denominator for every
     * slice percentage.
     */
    var totalBalance: Double = 0.0
    lateinit var chartAdapter: PieChartAdapter
    @Inject
    lateinit var sessionManager: AppPreferences
    val wallets = ArrayList<Wallet>()
    val nonZeroWallets = ArrayList<Wallet>()

    /**
     * updateChartData swaps in new lists on each update rather than clearing them, so the adapter
     * gets the current list through updateItems and not through its constructor.
     */
    private var chartItems = ArrayList<PieChartItem>()
    private var entries = ArrayList<PieEntry>()
    private var colors = ArrayList<Int>()
    /**
     * Created fresh by setupPieData on every update, then filled by updateChartData with
     * setValues.
     */
    lateinit var pieDataSet: PieDataSet

    /**
     * Resolves the theme attribute with references followed, so data holds the final colour value.
     * It is used for both the centre text and the value labels.
     */
    private fun getThemeWhiteColor(): Int {
        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.colorWhite, typedValue, true)
        return typedValue.data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares the wallet data with any other fragment
        // of the same activity.
        walletVM = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        val context: Context = requireContext()
        // The adapter is built before any view exists, and the balance-visibility preference is
        // applied once here.
        chartAdapter = PieChartAdapter(context, this, chartItems)
        chartAdapter.setShowBalances(sessionManager.isVisibilityBalance)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PieChartLandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.rvPieChart.adapter = chartAdapter

        // Tied to viewLifecycleOwner, so the observer stops when this fragment's view is destroyed
        // and a recreated view registers a new one.
        walletVM.wallets.observe(viewLifecycleOwner) { wallets ->
            onWalletsUpdated(wallets)

        }
    }

    /**
     * A null list is ignored. Otherwise both lists are emptied before the copy, so repeated
     * updates never pile up old wallets.
     */
    private fun onWalletsUpdated(wallets: List<Wallet>?) {
        wallets?.let {
            this.wallets.clear()
            this.nonZeroWallets.clear()

            this.wallets.addAll(wallets)

            // Computed before the loop so that updateChartData divides by the total of the current
            // list.
            totalBalance = Wallet.getEstimatedTotalValue(this.wallets)

            this.wallets.forEach { wallet ->
                val numericBalance = wallet.balance.toDouble()

                val calculator = formatAmount(
                    numericBalance,
                    CoinInfoCache.getAmountPrecision(wallet.currency),
                    OrderFieldType.AMOUNT,
                    wallet.currency.isRialCurrency()
                )

                // Skip wallets whose formatted balance is zero (Persian or Latin digit)
                if (calculator != "\u06f0" && calculator != "0") {
                    this.nonZeroWallets.add(wallet)
                }
            }

            // Order matters here: setupChart makes pieDataSet and colors, and updateChartData
            // fills them.
            setupChart()
            updateChartData()
        }
    }

    private fun setupChart() {
       val  mPieChart = binding.pieChart
        // The offsets, hole radius and rotation set here are overwritten by setupPieData, which is
        // called further down. The later values (8f offsets, 68f hole, rotation on) are the ones
        // that take effect.
        mPieChart.setExtraOffsets(45f, 0f, 45f, 0f)
        // A new renderer is fitted on every update. The listener below captures this exact
        // instance, so the highlight always goes to the renderer that is drawing.
        binding.pieChart.renderer = CustomPieChartRenderer(binding.pieChart, 10f)
        binding.pieChart.setRotationEnabled(false)

        binding.pieChart.setDrawHoleEnabled(true)
        binding.pieChart.setHoleRadius(60f)

        val typeface = Typeface.createFromAsset(requireActivity().assets,"fonts/vazir_regular.ttf")
        binding.pieChart.setCenterTextTypeface(typeface)

        binding.pieChart.setHoleColor(resources.getColor( android.R.color.transparent,null))

        binding.pieChart.setCenterText(getString(R.string.portfolio))
        binding.pieChart.setCenterTextSize(18f)

        binding.pieChart.setCenterTextColor(getThemeWhiteColor())

        binding.pieChart.setEntryLabelColor(resources.getColor(R.color.deadText, null))

        binding.pieChart.description.isEnabled = false
        binding.pieChart.legend.isEnabled = false


        // The chart shows each slice's share of the data set total as a percent.
        // PercentValueFormatter then prints that number.
        binding.pieChart.setUsePercentValues(true)

        setupPieData()

        binding.pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            private val valueRenderer =  binding.pieChart.renderer as CustomPieChartRenderer
            // The entry's index within the single data set tells the custom renderer which slice
            // to emphasise. invalidate forces a redraw so the change shows.
            override fun onValueSelected(e: Entry, h: Highlight) {
                val entry = e as PieEntry
                val index = binding.pieChart.data.dataSet.getEntryIndex(entry)
                valueRenderer.setSelectedIndex(index)
                binding.pieChart.invalidate()

                val position = h.x.toInt()
                onSliceSelected(position)
            }




            override fun onNothingSelected() {
                // -1 clears the renderer's selection when the user taps outside any slice.
                valueRenderer.setSelectedIndex(-1)
                binding.pieChart.invalidate()
            }
        })
    }

    private fun updateChartData() {
        entries = ArrayList()
        chartItems = ArrayList()

        wallets?.let { wallets ->
            var otherBalance = 0.0
            var colorIndex = 0

            // For example, with totalBalance 1,000,000, a wallet of 50,000 gives 5% and gets its
            // own slice and colour, while one of 30,000 gives 3% and is added to otherBalance. If
            // totalBalance is 0, every wallet takes the else branch.
            wallets.forEach { wallet ->
                val rialBalance = wallet.rialBalance
                val percentage = if (totalBalance != 0.0) (rialBalance / totalBalance) * 100 else 0.0

                // Slices of 4% or less are merged into a single "other" slice
                if (percentage > 4) {
                    entries.add(PieEntry(percentage.toFloat(), wallet.currency))
                    chartItems.add(
                        PieChartItem(
                            colors[colorIndex],
                            rialBalance,
                            wallet,
                            percentage
                        )
                    )
                    // colorIndex only moves forward for wallets that get a slice, so the list rows
                    // and the slices use the same colour in the same order.
                    colorIndex++
                } else {
                    otherBalance += rialBalance
                }
            }

            // The "other" slice takes the next unused colour and has no wallet attached, which
            // tells the adapter that this row is the merged slice.
            if (otherBalance > 0) {
                val otherPercentage = (otherBalance / totalBalance) * 100
                entries.add(PieEntry(otherPercentage.toFloat(), getString(R.string.other)))
                chartItems.add(
                    PieChartItem(
                        colors[colorIndex],
                        otherBalance, null, otherPercentage
                    )
                )
            }

            // Entries are set on the existing data set, then both the data set and the chart are
            // told about the change, so the chart recalculates before it redraws.
            pieDataSet.setValues(entries)

            chartAdapter.updateItems(chartItems)

            pieDataSet.notifyDataSetChanged()

            binding.pieChart.notifyDataSetChanged()

            binding.pieChart.invalidate()
        }
    }


    /**
     * Builds an empty data set with all the styling, attaches it to the chart, and fills colors,
     * which updateChartData indexes into.
     */
    private fun setupPieData() {
        pieDataSet = PieDataSet(ArrayList<PieEntry>(), "")

        colors = ArrayList()

        colors.add(resources.getColor(R.color.color_piechart_1, null))
        colors.add(resources.getColor(R.color.color_piechart_2, null))
        colors.add(resources.getColor(R.color.color_piechart_3, null))
        colors.add(resources.getColor(R.color.color_piechart_4, null))
        colors.add(resources.getColor(R.color.color_piechart_5, null))
        colors.add(resources.getColor(R.color.color_piechart_6, null))
        colors.add(resources.getColor(R.color.color_piechart_7, null))
        colors.add(resources.getColor(R.color.color_piechart_8, null))
        colors.add(resources.getColor(R.color.color_piechart_9, null))
        colors.add(resources.getColor(R.color.color_piechart_10, null))
        colors.add(resources.getColor(R.color.color_piechart_11, null))
        colors.add(resources.getColor(R.color.color_piechart_12, null))
        colors.add(resources.getColor(R.color.color_piechart_13, null))
        colors.add(resources.getColor(R.color.color_piechart_14, null))
        colors.add(resources.getColor(R.color.color_piechart_15, null))
        colors.add(resources.getColor(R.color.color_piechart_16, null))
        colors.add(resources.getColor(R.color.color_piechart_17, null))
        colors.add(resources.getColor(R.color.color_piechart_18, null))
        colors.add(resources.getColor(R.color.color_piechart_19, null))
        colors.add(resources.getColor(R.color.color_piechart_20, null))

        // Pad the palette with random colours so every wallet gets one
        val random = Random()
        // For example, with 25 wallets, remaining is 5 and the loop 0..remaining adds 6 random
        // opaque colours, making 26 in all: one per wallet plus one for "other". With fewer than
        // 20 wallets, no colours are added.
        val remaining = wallets.size - colors.size
        if (remaining >= 0) {
            for (i in 0..remaining) {
                val color = Color.argb(
                    255,
                    random.nextInt(256),
                    random.nextInt(256),
                    random.nextInt(256)
                )
                colors.add(color)

            }
        }

        pieDataSet.setColors(colors)
        pieDataSet.setValueTextColor(getThemeWhiteColor())
        pieDataSet.setValueLineColor(resources.getColor(R.color.deadText, null))
        pieDataSet.setSliceSpace(0.5f)
        pieDataSet.setValueLinePart1Length(0.6f)
        pieDataSet.setValueLinePart2Length(0.3f)
        pieDataSet.setValueLineWidth(1f)
        pieDataSet.setValueLinePart1OffsetPercentage(115f)
        // Both the labels and the values are drawn outside the slices, on the value lines set up
        // above.
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)


        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)

        pieDataSet.setSelectionShift(6F)
        pieDataSet.setValueFormatter(PercentValueFormatter())
        pieDataSet.setValueTextSize(15f)
        pieDataSet.setValueTypeface(Typeface.DEFAULT_BOLD)

        val pieData = PieData(pieDataSet)
        binding.pieChart.data = pieData
        binding.pieChart.setHoleRadius(68f)
        binding.pieChart.setExtraOffsets(8F, 8F, 8F, 8F)
        binding.pieChart.setRotationEnabled(true)
        binding.pieChart.invalidate()

    }

    /**
     * Formats the percent to two decimals and adds a spaced percent sign, so 12.5f becomes "12.50
     * %".
     */
    internal class PercentValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return String.format("%.02f", value) + " %"
        }
    }

    fun onSliceSelected(position: Int) {

    }

    override fun onIndex(index: Int) {

    }

}
