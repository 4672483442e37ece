/*
 * Shows the wallet portfolio as a pie chart beside a list adapter, fed by the activity-scoped
 * wallet LiveData. Each emission copies the wallets and computes a total. It then rebuilds the
 * chart styling and colour palette in configureChart and setupPieData. Finally updateChartData
 * turns balances into percentage slices and hands matching rows to the adapter. Wallets above 4%
 * of the total get their own slice, and the rest are summed into one "other" slice. The data set
 * and the adapter rows share each slice's colour by index, so the palette must exist before the
 * slices are built; tapping a slice tells the custom renderer which index to highlight.
 */
package ir.dalrotor.fragments.landchartsfragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPieChartLandBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.models.PieChartItem
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import java.util.Random
import javax.inject.Inject
import market.nobitex.testnet.R
import piechart.CustomPieChartRenderer
import viewmodels.WalletViewModel
import adapters.PieChartAdapter
import listeners.OnPositionChangedListener

@AndroidEntryPoint
class PieChartLandFragment : Hilt_PieChartLandFragment(), OnPositionChangedListener {
    /**
     * Rebuilt by updateChartData in step with chartItems, so an entry and the adapter row at the
     * same position describe the same slice.
     */
    private var entries: ArrayList<PieEntry> = ArrayList()
    /**
     * Palette indexed by slice position; replaced on every setupPieData call, so any padded random
     * colours change with each wallet update.
     */
    private var colors: ArrayList<Int> = ArrayList()
    /**
     * The adapter is constructed with this initial list; updateChartData builds a new list and
     * passes it through submitItems rather than mutating this one.
     */
    private var chartItems: ArrayList<PieChartItem> = ArrayList()
    lateinit var pieDataSet: PieDataSet
    val wallets = ArrayList<Wallet>()
    /**
     * Holds wallets whose formatted balance is not a lone zero; the chart slices are built from
     * wallets.
     */
    var filteredWallets = ArrayList<Wallet>()
    lateinit var binding: FragmentPieChartLandBinding
    lateinit var walletVM: WalletViewModel
    @Inject
    lateinit var sessionManager: SessionManager
    lateinit var chartAdapter: PieChartAdapter
    /**
     * Denominator for every slice percentage, taken from Wallet.getEstimatedTotalValue on each
     * emission.
     */
    var totalBalance = 0.0
    /**
     * Stays -1 until a slice is tapped; onNothingSelected clears the renderer highlight but leaves
     * this value unchanged.
     */
    var selectedIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so any fragment that asks the activity's ViewModelProvider for
        // this type gets the same instance and wallet list.
        walletVM = ViewModelProvider(requireActivity()).get<WalletViewModel>(
            WalletViewModel::class.java
        )

        chartAdapter = PieChartAdapter(
            requireContext(), this,
            chartItems
        )
        // The hide-amounts preference is read here once, when the fragment is created.
        chartAdapter.setHideAmounts(sessionManager.hideAmounts)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPieChartLandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.adapter = chartAdapter

        val data: LiveData<List<Wallet>> = walletVM.wallets
        // Using the view lifecycle owner stops callbacks after the view is destroyed, so binding
        // is only touched while the view exists.
        data.observe(
            getViewLifecycleOwner(),
            Observer { wallets: List<Wallet>? ->
                if (wallets != null) {
                    // Both lists are cleared first so each emission replaces the previous state
                    // instead of appending to it.
                    this.wallets.clear()
                    filteredWallets.clear()
                    this.wallets.addAll(wallets)

                    totalBalance = Wallet.getEstimatedTotalValue(this.wallets)
                    for (wallet in this.wallets) {
                        val amountString = AmountFormatter.format(
                            wallet.balance.toDouble(),
                            CurrencyHelper.getCurrencyLabel(wallet.currency),
                            ValueType.AMOUNT,
                            ViewUtils.getDecimalPlaces(wallet.currency)
                        )
                        // A balance counts as zero when it formats to a single zero in Persian or
                        // ASCII digits, so wallets that round to zero at their currency's decimal
                        // places are left out.
                        if (amountString != "۰" && amountString != "0") {
                            filteredWallets.add(wallet)
                        }
                    }

                    // On the first emission the order matters: configureChart creates pieDataSet
                    // and the palette, which updateChartData reads, and swapping the calls would
                    // touch an uninitialised lateinit.
                    configureChart()
                    updateChartData()
                }
            })
    }

    private fun configureChart() {
        // setupPieData, called further down in this method, sets the offsets, hole radius and
        // rotation flag again, so its values are the ones in effect.
        binding.pieChart.setExtraOffsets(45f, 0f, 45f, 0f)
        // Installed before the selection listener below, which casts the chart's renderer to this
        // type when the listener is created.
        binding.pieChart.renderer =
            (CustomPieChartRenderer(binding.pieChart, 10f))
        binding.pieChart.isRotationEnabled = false
        binding.pieChart.isDrawHoleEnabled = true
        binding.pieChart.holeRadius = 60f
        binding.pieChart.setCenterTextTypeface(
            Typeface.createFromAsset(
                requireActivity().assets,
                "fonts/vazir_regular.ttf"
            )
        )
        binding.pieChart.setHoleColor(resources.getColor(android.R.color.transparent))
        binding.pieChart.centerText = getString(R.string.portfolio)
        binding.pieChart.setCenterTextSize(18f)
        binding.pieChart.setCenterTextColor(resolveWhiteColor())
        binding.pieChart.setEntryLabelColor(resources.getColor(R.color.deadText))
        binding.pieChart.description.isEnabled = false
        binding.pieChart.getLegend().isEnabled = false
        // With percent values on, the chart passes each slice's share of the entries' sum to the
        // value formatter, not the raw entry value.
        binding.pieChart.setUsePercentValues(true)

        setupPieData()

        binding.pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Captured once at listener creation; the cast holds because the custom renderer was
            // installed earlier in configureChart.
            private val pieRenderer =
                binding.pieChart.getRenderer() as CustomPieChartRenderer

            override fun onValueSelected(e: Entry, h: Highlight) {
                // The index is the entry's position in the data set, which matches the colour and
                // adapter row at that position.
                pieRenderer.setHighlightedIndex(
                    binding.pieChart.getData().getDataSet()
                        .getEntryIndex(e as PieEntry?)
                )
                binding.pieChart.invalidate()

                // For a pie chart the highlight's x is the slice index.
                selectedIndex = h.x.toInt()
            }

            override fun onNothingSelected() {
                pieRenderer.setHighlightedIndex(-1)
                binding.pieChart.invalidate()
            }
        })
    }


    private fun setupPieData() {
        // Starts empty; updateChartData assigns the slice values after this method returns.
        pieDataSet = PieDataSet(ArrayList<PieEntry>(), "")
        colors = ArrayList()
        colors.add(resources.getColor(R.color.color_piechart_1))
        colors.add(resources.getColor(R.color.color_piechart_2))
        colors.add(resources.getColor(R.color.color_piechart_3))
        colors.add(resources.getColor(R.color.color_piechart_4))
        colors.add(resources.getColor(R.color.color_piechart_5))
        colors.add(resources.getColor(R.color.color_piechart_6))
        colors.add(resources.getColor(R.color.color_piechart_7))
        colors.add(resources.getColor(R.color.color_piechart_8))
        colors.add(resources.getColor(R.color.color_piechart_9))
        colors.add(resources.getColor(R.color.color_piechart_10))
        colors.add(resources.getColor(R.color.color_piechart_11))
        colors.add(resources.getColor(R.color.color_piechart_12))
        colors.add(resources.getColor(R.color.color_piechart_13))
        colors.add(resources.getColor(R.color.color_piechart_14))
        colors.add(resources.getColor(R.color.color_piechart_15))
        colors.add(resources.getColor(R.color.color_piechart_16))
        colors.add(resources.getColor(R.color.color_piechart_17))
        colors.add(resources.getColor(R.color.color_piechart_18))
        colors.add(resources.getColor(R.color.color_piechart_19))
        colors.add(resources.getColor(R.color.color_piechart_20))

        // Pad the palette with random colors so every wallet gets one
        val random = Random()
        // Example: 23 wallets gives 3, and the inclusive range 0..3 adds four colours, 24 in all.
        // Exactly 20 wallets gives 0 and adds one colour. Fewer than 20 gives a negative value and
        // adds none.
        val missedColors = wallets.size - colors.size
        for (i in 0..missedColors) {
            val color = Color.argb(
                255,
                random.nextInt(256),
                random.nextInt(256),
                random.nextInt(256)
            )
            colors.add(color)
        }

        pieDataSet.colors = colors
        pieDataSet.valueTextColor = resolveWhiteColor()
        pieDataSet.valueLineColor = resources.getColor(R.color.deadText)

        pieDataSet.sliceSpace = 0.5f

        pieDataSet.valueLinePart1Length = 0.6f
        pieDataSet.valueLinePart2Length = 0.3f
        pieDataSet.valueLineWidth = 1f
        pieDataSet.valueLinePart1OffsetPercentage = 115f
        pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.selectionShift = 6f

        pieDataSet.valueFormatter = PercentValueFormatter()
        pieDataSet.valueTextSize = 15f
        pieDataSet.valueTypeface = Typeface.DEFAULT_BOLD

        val piedata = PieData(pieDataSet)
        binding.pieChart.setData(piedata)
        binding.pieChart.holeRadius = 68f
        binding.pieChart.setExtraOffsets(8f, 8f, 8f, 8f)
        binding.pieChart.isRotationEnabled = true
        binding.pieChart.invalidate()
    }

    @ColorInt
    private fun resolveWhiteColor(): Int {
        val typedValue = TypedValue()
        val theme = requireContext().getTheme()
        // With resolveRefs true, references in the theme are followed so data holds the resolved
        // value, which is returned as a colour int.
        theme.resolveAttribute(R.attr.colorWhite, typedValue, true)
        return typedValue.data
    }


    private fun updateChartData() {
        // Fresh lists each time, so the data set and adapter receive new instances rather than
        // seeing old ones change.
        entries = ArrayList()
        chartItems = ArrayList()
        var innerIndex = 0
        var otherBalance = 0.0

        wallets?.let { walletList ->
            for (wallet in walletList) {
                val balance = wallet.rialBalance
                // Example: with totalBalance 1000, a wallet at 500 is 50% and gets its own slice,
                // while one at 30 is 3% and is added to otherBalance.
                val percentage = balance / totalBalance * 100

                // Wallets at 4% or less are grouped into a single "other" slice
                if (percentage > 4) {
                    // The slice value is already a percentage, labelled with the wallet's
                    // currency.
                    entries.add(PieEntry(percentage.toFloat(), wallet.currency))
                    chartItems.add(
                        PieChartItem(
                            colors[innerIndex],
                            balance,
                            wallet,
                            percentage
                        )
                    )
                    // Counts only slices added so far, so colours stay contiguous past skipped
                    // small wallets and the data set and adapter use the same colour for each
                    // slice.
                    innerIndex++
                } else {
                    otherBalance += balance
                }
            }

            // Added only when small wallets held a positive balance; it takes the next palette
            // colour after the last named slice.
            if (otherBalance > 0) {
                val otherPercentage = otherBalance / totalBalance * 100
                entries.add(PieEntry(otherPercentage.toFloat(), resources.getString(R.string.other)))
                // A null wallet marks this row as the grouped slice.
                chartItems.add(PieChartItem(colors[innerIndex], otherBalance, null, otherPercentage))
            }

            // Update the chart and adapter
            pieDataSet.values = entries
            chartAdapter.submitItems(chartItems)

            // After the values are replaced, the data set recomputes its bounds and the chart
            // recomputes its totals and angles before the redraw.
            pieDataSet.notifyDataSetChanged()
            binding.pieChart.notifyDataSetChanged()
            binding.pieChart.invalidate()
        }
    }

    override fun onPositionChanged(position: Int) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class PercentValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Formats with the default locale, so digits and the decimal separator follow it; 37.5
            // becomes "37.50 %" in an English locale.
            return String.format("%.02f", value) + " %"
        }
    }
}
