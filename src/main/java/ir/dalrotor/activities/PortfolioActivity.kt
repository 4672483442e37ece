/*
 * Shows a portfolio screen with a pie chart of wallet values, profit summary lists and tabbed
 * profit charts. Two LiveData streams from WalletViewModel drive it. Each wallet update recomputes
 * the estimated total, rebuilds the pie data set with its colors, and refills the chart's legend
 * adapter. Each profit update rebuilds a ProfitItem list shared by two adapters and the tab list
 * behind the pager. A balance-visibility flag kept in AppPreferences is flipped by the eye icon
 * and pushed to the total label and all three adapters. The adapters are built before the
 * observers are registered, because the observer callbacks notify them.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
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
import ir.dalrotor.adapters.ProfitAdapter
import ir.dalrotor.binding.ActivityPortfolioBinding
import ir.dalrotor.callbacks.OnIndexListener
import ir.dalrotor.callbacks.OnViewClickListener
import ir.dalrotor.fragments.PortfolioChartFragment
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment
import ir.dalrotor.formatAmount
import ir.dalrotor.models.PieChartItem
import ir.dalrotor.models.ProfitItem
import ir.dalrotor.models.ProfitsData
import ir.dalrotor.models.TabModel
import ir.dalrotor.models.Wallet
import ir.dalrotor.navigation.StatPeriod
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.PersianDateUtils
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.pieChart.PieValueRenderer as CustomPieChartRenderer
import ir.dalrotor.viewmodel.WalletViewModel
import java.util.Random
import javax.inject.Inject
import market.nobitex.testnet.R

@AndroidEntryPoint
class PortfolioActivity : PortfolioActivityHiltBase(), OnIndexListener, OnViewClickListener {
    /**
     * One list instance is handed to both profit adapters, so it is changed in place and both
     * adapters must be notified after each change.
     */
    val profitItems = ArrayList<ProfitItem>()
    lateinit var walletVM: WalletViewModel
    private var pieChartItems = ArrayList<PieChartItem>()
    lateinit var chartAdapter: PieChartAdapter
    lateinit var pieDataSet: PieDataSet
    /**
     * Latest wallet list. It is kept when an update arrives as null, so the pie can still be
     * rebuilt from the previous values.
     */
    val wallets = ArrayList<Wallet>()
    /**
     * Wallets whose balance does not format to zero at the currency's precision; refilled on every
     * wallet update.
     */
    var nonZeroWallets = ArrayList<Wallet>()
    @Inject
    lateinit var sessionManager: AppPreferences
    val tabs = ArrayList<TabModel>()
    lateinit var adapter_vertical: ProfitAdapter
    lateinit var adapter_horizontal: ProfitAdapter
    /**
     * Slice colors, indexed by slice position in updatePieData; rebuilt by initPieDataSet on each
     * wallet update.
     */
    private var colors: ArrayList<Int> = ArrayList()
    private var pieEntries: ArrayList<PieEntry> = ArrayList()
    /**
     * Estimated total in rial terms. It is the denominator for every pie percentage and is also
     * read when the eye icon re-shows balances.
     */
    var totalValue = 0.0
    /**
     * Sum of the daily profit percentages over the last seven reports, handed to the seven-day
     * chart tab and to the landscape chart.
     */
    var totalProfit = 0.0
    var profitsData = ArrayList<ProfitsData>()
    /**
     * Kept so the previous mediator can be detached before a new pager adapter is attached.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun createBinding() = ActivityPortfolioBinding.inflate(layoutInflater)
    override fun getToolbar(): Toolbar = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adapters are created before the LiveData observers below, since onWalletsChanged and
        // onProfitsChanged notify them. sessionManager is read only after super.onCreate, where
        // Hilt activities receive their field injection.
        chartAdapter = PieChartAdapter(this, this, ArrayList())
        chartAdapter.setShowBalances(sessionManager.isVisibilityBalance)
        adapter_vertical = ProfitAdapter(this, profitItems, true,this,sessionManager.isVisibilityBalance)
        adapter_horizontal = ProfitAdapter(this, profitItems, false,this,sessionManager.isVisibilityBalance)
        binding.apply {
            rvHorizontalPortfolio.adapter = adapter_horizontal
            rvVerticalPortfolio.adapter = adapter_vertical
            chartRecyclerview.adapter = chartAdapter
            tvThirdChart.text = PersianDateUtils.todayAsPersian(this@PortfolioActivity)
        }

        // The ViewModel is scoped to this activity, and observers bound to it stop receiving
        // updates once the activity is destroyed.
        walletVM = ViewModelProvider(this).get(WalletViewModel::class.java)
        walletVM.getWallets().observe(this) { wallets ->
            onWalletsChanged(wallets)
        }
        walletVM.getProfits().observe(this) { profits ->
            onProfitsChanged(profits)
        }

        updateEyeIcon()
        setupClickListeners()
    }

    /**
     * Flips the persisted visibility flag. Hiding masks the total with asterisks; showing restores
     * the formatted total, or "--" when it is zero. In both cases the new state is then pushed to
     * all three adapters so their rows redraw.
     */
    private fun onEyeClick(view: View) {
        if (sessionManager.isVisibilityBalance) {
            sessionManager.isVisibilityBalance = false
            binding.ivExclamation.setImageResource(R.drawable.ic_eye)
            binding.tvEstimatedTotal.text = "******"
        } else {
            binding.ivExclamation.setImageResource(R.drawable.ic_eye_strike)
            sessionManager.isVisibilityBalance = true
            // A total of exactly zero shows "--" rather than a formatted zero.
            if (totalValue!=0.0) {
                binding.tvEstimatedTotal.text =
                    formatAmount(
                        totalValue,
                        CoinInfoCache.getAmountPrecision("irt"),
                        OrderFieldType.AMOUNT,
                        true
                    )
            } else {
                binding.tvEstimatedTotal.text = "--"
            }
        }
        adapter_vertical.setShowAmounts(sessionManager.isVisibilityBalance)
        adapter_vertical.notifyDataSetChanged()
        adapter_horizontal.setShowAmounts(sessionManager.isVisibilityBalance)
        adapter_horizontal.notifyDataSetChanged()
        chartAdapter.setBalanceVisible(sessionManager.isVisibilityBalance)
        chartAdapter.notifyDataSetChanged()
    }

    fun setupClickListeners() {
        binding.apply {
            clTrial.setOnClickListener { onTrialInfoClick(it) }
            ivExclamation.setOnClickListener { onEyeClick(it) }
        }
    }

    private fun onTrialInfoClick(it: View) {
        InfoSheetFragment.newInstance(
            getString(R.string.trial_version),
            getString(R.string.trial_version_des)
        ).show(supportFragmentManager, null)
    }

    /**
     * Sets the icon from the stored flag at startup: the struck-out eye while balances are shown,
     * the plain eye while they are hidden, matching the states onEyeClick sets.
     */
    fun updateEyeIcon(){
        if (sessionManager.isVisibilityBalance) {
            binding.ivExclamation.setImageResource(R.drawable.ic_eye_strike)
        }else{
            binding.ivExclamation.setImageResource(R.drawable.ic_eye)
        }
    }

    /**
     * Copies the new wallets, filters out zero balances, recomputes the total and its label, then
     * rebuilds the pie. The pie rebuild runs even for a null update, reusing the previous wallet
     * list.
     */
    private fun onWalletsChanged(wallets: List<Wallet>?) {
        if (wallets != null) {
            this.wallets.clear()
            this.wallets.addAll(wallets)
            nonZeroWallets.clear()
            for (wallet in this.wallets) {
                // Zero is detected on the formatted text, so a balance below the currency's
                // display precision, for example 0.00001 with precision 2, counts as zero.
                val d = wallet.balance.toDouble()
                val p = formatAmount(
                    d,
                    CoinInfoCache.getAmountPrecision(wallet.currency),
                    OrderFieldType.AMOUNT,
                    wallet.currency.isRialCurrency()
                )
                // The formatter may emit either the Persian digit zero or the ASCII zero, so both
                // are checked.
                if (p != "۰" && p != "0") {
                    nonZeroWallets.add(wallet)
                }
            }
            // The total is computed from all wallets, zero ones included.
            totalValue = Wallet.getEstimatedTotalValue(this.wallets)
            if (sessionManager.isVisibilityBalance) {
                if (totalValue!=0.0) {
                    binding.tvEstimatedTotal.text =
                        formatAmount(
                            totalValue, CoinInfoCache.getAmountPrecision("irt"),
                            OrderFieldType.PRICE,
                            true
                        )
                } else {
                    binding.tvEstimatedTotal.text = "--"
                }
            } else {
                binding.tvEstimatedTotal.text = "******"
            }
        }
        // setupPieChart rebuilds the data set and its color list before updatePieData fills it, so
        // the colors cover the current wallet count.
        setupPieChart()
        updatePieData()
    }

    /**
     * Rebuilds the profit summaries and chart tabs from the daily reports, with the last element
     * taken as the newest day. A null or empty list asks the ViewModel to refresh balances
     * instead.
     */
    private fun onProfitsChanged(profitList: List<ProfitsData>?) {
        if (profitList != null && profitList.size>0) {
            profitItems.clear()
            profitsData.clear()
            profitsData.addAll(profitList)
            tabs.clear()
            totalProfit = 0.0
            binding.tvCalculatedIn.text =
                getString(
                    R.string.calculated_end_day,
                    PersianDateUtils.convertGregorianToPersian(
                        profitList[profitList.size - 1].report_date,
                        this
                    )
                )
            // The last-day row is always added first, so the profit rows are ordered last day,
            // seven days, then thirty days, as far as the list length allows.
            profitItems.add(
                ProfitItem(
                    PersianDateUtils.convertGregorianToPersian(
                        profitList[profitList.size - 1].report_date,
                        this
                    ),
                    getString(R.string.last_day),
                    profitList[profitList.size - 1].total_profit_d,
                    profitList[profitList.size - 1].total_profit_percentage_d,
                    getString(R.string.last_day_profit),
                    getString(R.string.last_day_profit_des)
                )
            )
            // At least seven reports are needed for the seven-day row and tab.
            if (profitList.size > 6) {
                // totalProfit is only summed when there are more than seven reports. With exactly
                // seven, it stays at 0.0 after the reset above. drop(size - 7) keeps the last
                // seven: with 10 reports it drops 3 and keeps indices 3 through 9.
                if(profitList.size > 7){
                    for (profitsData in profitList.drop(profitList.size - 7)) {
                        totalProfit += profitsData.total_profit_percentage_d
                    }
                }

                // The same last seven reports as above. The first of them dates the start of the
                // title range, and the newest report dates its end.
                val sevenDayLastItems = profitList.takeLast(7)

                val titleProfit = PersianDateUtils.convertGregorianToPersian(
                    sevenDayLastItems[0].report_date,
                    this
                ) + getString(R.string.to_day) + PersianDateUtils.convertGregorianToPersian(
                    profitList[profitList.size - 1].report_date,
                    this
                )
                // Totals over the seven days are plain sums of the daily amounts and daily
                // percentages.
                val totalSevenProfit = sevenDayLastItems.sumOf { it.total_profit_d }
                val totalSevenPercentage =
                    sevenDayLastItems.sumOf { it.total_profit_percentage_d }
                profitItems.add(
                    ProfitItem(
                        titleProfit, getString(R.string.last_7_day), totalSevenProfit,
                        totalSevenPercentage,
                        getString(R.string.seven_day_profit), getString(R.string.seven_day_profit_desc)
                    )
                )
                tabs.add(
                    TabModel(
                        getString(R.string.last_7_day),
                        PortfolioChartFragment.FACTORY.create(
                            ArrayList(sevenDayLastItems),
                            true,
                            titleProfit,
                            totalProfit,

                        )
                    )
                )
            }
            // Thirty or more reports enable the month row and tab. Its title range and sums cover
            // the whole list, so 40 reports yield a 40-day sum.
            if (profitList.size > 29) {
                val titleProfit = PersianDateUtils.convertGregorianToPersian(
                    profitList[0].report_date,
                    this
                ) + getString(R.string.to_day) + PersianDateUtils.convertGregorianToPersian(
                    profitList[profitList.size - 1].report_date,
                    this
                )
                val totalMonthProfit = profitList.sumOf { it.total_profit_d }
                val totalMonthPercentage = profitList.sumOf { it.total_profit_percentage_d }
                profitItems.add(
                    ProfitItem(
                        titleProfit, getString(R.string.last_30_day),
                        totalMonthProfit,
                        totalMonthPercentage,
                        getString(R.string.thirty_day_profit),
                        getString(R.string.thirty_day_profit_desc)
                    )
                )
                tabs.add(
                    TabModel(
                        getString(R.string.last_30_day),
                        PortfolioChartFragment.FACTORY.create(
                            ArrayList(profitList),
                            false,
                            titleProfit,
                            0.0
                        )
                    )
                )
            }
            // Both adapters share profitItems, so each is notified.
            adapter_horizontal.notifyDataSetChanged()
            adapter_vertical.notifyDataSetChanged()
            setupTabs()
        }else{
            walletVM.refreshBalances()
        }
    }

    /**
     * Rebuilds the pager from the current tabs on every profit update. With fewer than seven
     * reports, tabs stays empty and the pager gets no pages.
     */
    fun setupTabs() {
        val tabAdapter = TabPagerAdapter(this, tabs)
        // The old mediator is detached before the adapter is replaced, so it stops syncing the tab
        // layout with the pager.
        tabMediator?.detach()
        binding.viewpagerPortfolio.adapter = tabAdapter
        tabMediator = TabLayoutMediator(binding.tabCharts, binding.viewpagerPortfolio) { tab, position ->
            configureTab(tab, position)
        }.also { it.attach() }
        // Swiping is turned off, so pages change only through the tab strip.
        binding.viewpagerPortfolio.isUserInputEnabled = false
    }

    /**
     * Labels each tab from tabs, which the mediator indexes in the same order as the pager
     * adapter.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabs[position].title
    }

    /**
     * Sets up the chart view, then calls initPieDataSet. That call then sets the hole radius to
     * 68, the extra offsets to 8 on every side and rotation to enabled, and those values are the
     * ones in effect after this method returns.
     */
    private fun setupPieChart() {
        binding.pieChart.setExtraOffsets(45f,0f,45f,0f)
        // The custom renderer holds the highlighted slice index, which the selection listener
        // below updates.
        binding.pieChart.renderer = CustomPieChartRenderer(binding.pieChart, 10f)
        binding.pieChart.setRotationEnabled(false)
        binding.pieChart.setDrawHoleEnabled(true)
        binding.pieChart.holeRadius = 60f

        binding.pieChart.setCenterTextTypeface(
            Typeface.createFromAsset(
                assets,
                "fonts/vazir_regular.ttf"
            )
        )

        // A transparent hole lets the background show behind the centre text.
        binding.pieChart.setHoleColor(resources.getColor(android.R.color.transparent))
        binding.pieChart.setCenterText(getString(R.string.portfolio))
        binding.pieChart.setCenterTextSize(18f)
        binding.pieChart.setCenterTextColor(colorWhite)
        binding.pieChart.setEntryLabelColor(resources.getColor(R.color.deadText))

        binding.pieChart.description.isEnabled = false
        binding.pieChart.legend.isEnabled = false
        // Percent mode makes the chart pass slice percentages to PercentValueFormatter.
        binding.pieChart.setUsePercentValues(true)

        initPieDataSet()
        binding.pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // The renderer is cast once, when the listener object is created, and reused for each
            // selection.
            val renderer = binding.pieChart.renderer as CustomPieChartRenderer
            override fun onValueSelected(e: Entry, h: Highlight) {
                val selected = e as PieEntry
                // The slice's index in the data set is stored on the renderer, and invalidate
                // redraws the chart with that slice marked.
                renderer.selectedIndex = binding.pieChart.data.dataSet.getEntryIndex(selected)
                binding.pieChart.invalidate()
                onPieEntrySelected(h.x.toInt())
            }

            override fun onNothingSelected() {
                // -1 clears the renderer's selected slice.
                renderer.selectedIndex = -1
                binding.pieChart.invalidate()
            }
        })
    }

    fun onPieEntrySelected(index: Int) {
    }

    override fun onIndex(index: Int) {
    }

    /**
     * Resolves the theme attribute on each read; value.data holds the color when the attribute
     * resolves to a color value.
     */
    private val colorWhite: Int
        get() {
            val value = TypedValue()
            theme.resolveAttribute(R.attr.colorWhite, value, true)
            return value.data
        }

    /**
     * Formats a slice label with two decimals and a percent sign, for example 12.345 becomes
     * "12.35 %".
     */
    class PercentValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return String.format("%.02f", value) + " %"
        }

    }

    /**
     * Builds one slice per wallet above 4% of totalValue and pools the rest into an "other" slice.
     * With a total of 1000, a wallet worth 200 gets a 20% slice, while wallets worth 30 and 10 (3%
     * and 1%) add 40 to the pool, giving a 4% "other" slice.
     */
    private fun updatePieData() {
        pieEntries = ArrayList()
        pieChartItems = ArrayList()
        var sum = 0.0
        var i = 0
        // Wallets holding 4% or less of the total are merged into a single "other" slice
        for (wallet in wallets) {
            val b = wallet.rialBalance
            val percent = b / totalValue * 100
            // When totalValue is zero, 0/0 yields NaN, and that wallet goes to the pool rather
            // than getting its own slice.
            if (percent.isNaN() || percent <= 4) {
                sum += b
                continue
            }
            val s = wallet.currency
            val entry = PieEntry(percent.toFloat(), s)
            pieEntries.add(entry)

            // Each chart-list item takes colors[i], the same index its slice takes in the data
            // set's color list, so the list colors match the slices.
            pieChartItems.add(PieChartItem(colors[i], b, wallet, percent))
            i++
        }
        if (sum > 0) {
            val percent = sum / totalValue * 100
            val other = resources.getString(R.string.other)
            pieEntries.add(PieEntry(percent.toFloat(), other))
            // The pooled item has no wallet, and its color index is the one after the last wallet
            // slice.
            pieChartItems.add(PieChartItem(colors[i], sum, null, percent))
        }
        // The new entries replace the data set's values, and the data set and the chart are both
        // notified before redrawing.
        pieDataSet.values = pieEntries
        chartAdapter.updateItems(pieChartItems)
        pieDataSet.notifyDataSetChanged()
        binding.pieChart.notifyDataSetChanged()
        binding.pieChart.invalidate()
    }

    /**
     * Creates an empty data set with a fixed palette of twenty colors plus random ones, then
     * attaches it as the chart's data. updatePieData fills in the entries afterwards.
     */
    private fun initPieDataSet() {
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
        // Add random colors so that every wallet slice has its own color
        val rnd = Random()
        // Random colors are added only when there are at least twenty wallets. The loop adds
        // wallets.size - 19 colors, one more than the wallet count exceeds the palette by, so
        // there is also a color for the "other" slice. With 25 wallets it runs for 0 to 5, adding
        // 6 colors for 26 in total. With fewer than 20 wallets the range is empty.
        for (i in 0..wallets.size - colors.size) {
            val color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
            colors.add(color)
        }
        pieDataSet.colors = colors
        pieDataSet.valueTextColor = colorWhite
        pieDataSet.setValueLineColor(resources.getColor(R.color.deadText))
        pieDataSet.setSliceSpace(0.5f)
        pieDataSet.setValueLinePart1Length(0.6f)
        pieDataSet.setValueLinePart2Length(0.3f)
        pieDataSet.setValueLineWidth(1f)
        // Value lines and both labels sit outside the slices, and the line lengths and offset set
        // where each label ends up.
        pieDataSet.setValueLinePart1OffsetPercentage(115f)
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        pieDataSet.setSelectionShift(6f)
        pieDataSet.setValueFormatter(PercentValueFormatter())
        pieDataSet.valueTextSize = 15f
        pieDataSet.valueTypeface = Typeface.DEFAULT_BOLD
        val pieData = PieData(pieDataSet)
        binding.pieChart.data = pieData
        binding.pieChart.holeRadius = 68f
        binding.pieChart.setExtraOffsets(8f, 8f, 8f, 8f)
        binding.pieChart.setRotationEnabled(true)
        binding.pieChart.invalidate()
    }

    /**
     * Handles the info icon on a profit row, showing that row's info title and description in a
     * bottom sheet. position indexes the shared profitItems list.
     */
    override fun onViewClick(itemView: View, position: Int) {
        when (itemView.id) {
            R.id.iv_info -> {
                InfoSheetFragment.newInstance(profitItems[position].info_tile,profitItems[position].info_description).show(supportFragmentManager, null)
            }
        }
    }

    /**
     * Opens the landscape chart screen, passing the full profit history, the seven-day flag, the
     * period and the seven-day percentage total as intent extras.
     */
    fun openLandscapeChart(is7: Boolean, chart_type: StatPeriod) {
        val intent = Intent(this, Portfolio_land_activity::class.java)
        intent.putExtra("is_seven_day", is7)
        intent.putExtra("data", profitsData)
        intent.putExtra("chart_type", chart_type)
        intent.putExtra("total", totalProfit)
        startActivity(intent)
    }

}
