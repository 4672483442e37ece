/*
 * Shows a bottom sheet, nearly as tall as the screen, for picking one or more markets for a
 * home-screen widget. newInstance packs the widget type, currency labels and widget id into
 * arguments, and onCreate reads them back before the view is built. onViewCreated then wires the
 * adapter, the three tabs and the list observers. Each tab click sets marketTab and reloads rows
 * from the activity-scoped MarketViewModel, pre-checking rows whose "pair / type" label is in
 * currencies. A tap either reports one market and closes the sheet (single type) or toggles it in
 * selectedMarkets, which the add button hands to the listener.
 */
package ir.dalrotor.activities.widget.bottomsheet

import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ir.dalrotor.binding.BottomSheetSelectMarketBinding

import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppPreferences as AppSettings
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.getColorFromAttr
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show

import market.nobitex.testnet.R

import ir.dalrotor.adapters.MarketsAdapter

import ir.dalrotor.viewmodel.MarketViewModel

class SelectMarketWidgetBottomSheet : BottomSheetDialogFragment() {

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, so binding throws if read outside that window.
     */
    private var _binding: BottomSheetSelectMarketBinding? = null
    val binding get() = _binding!!
    /**
     * Scoped to the host activity, so this sheet shares the same view model instance as other
     * fragments of that activity.
     */
    private val viewModel: MarketViewModel by activityViewModels()
    /**
     * Rows for the active tab, rebuilt on every emission and copied with toList before each
     * submit.
     */
    private var displayedMarkets: ArrayList<MarketStat> = arrayListOf()
    private var allMarkets: List<MarketStat>? = null
    /**
     * Source key passed to getMarketStats; the tab handlers set it to "rls", "binance" or "usdt"
     * before reloading.
     */
    private var marketTab = "rls"
    /**
     * "single" makes a tap close the sheet with one market; any other value enables multi-select
     * and the add button.
     */
    var widgetType = "single"
        private set
    /**
     * Labels in the form "pair / marketType", matched exactly, including the spaces, to pre-check
     * rows.
     */
    var currencies: ArrayList<String> = arrayListOf()
        private set
    /**
     * Falls back to AppWidgetManager.INVALID_APPWIDGET_ID when the argument is absent, and selects
     * the stored markets in AppSettings.
     */
    private var appWidgetId: Int = 0
    private var tempSelection = arrayListOf<MarketStat>()

    /**
     * Must be set through setOnItemSelectedListener before any tap or add click, or the lateinit
     * access throws.
     */
    lateinit var onItemSelected: MarketSelectionListener
    /**
     * Multi-select result; setupAdapter seeds it, and the add button passes the whole list to
     * onMarketsSelected.
     */
    val selectedMarkets = arrayListOf<MarketStat>()

    private lateinit var marketsAdapter: MarketsAdapter

    companion object {
        /**
         * These keys must match the ones read in onCreate. Unlike constructor parameters, the
         * arguments Bundle survives fragment recreation.
         */
        fun newInstance(
            currencies: ArrayList<String>,
            widgetType: String,
            appWidgetId: Int,
        ): SelectMarketWidgetBottomSheet {
            val fragment = SelectMarketWidgetBottomSheet()
            val bundle = Bundle()
            bundle.putString("single", widgetType)
            bundle.putStringArrayList("BTC/IRT", currencies)
            bundle.putInt("app_widget_id", appWidgetId)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setOnItemSelectedListener(onItemSelected: MarketSelectionListener) {
        this.onItemSelected = onItemSelected
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing waits for the show event, when the dialog has its design_bottom_sheet container.
        dialog.setOnShowListener { it ->
            val bottomSheetDialog = it as BottomSheetDialog
            adjustBottomSheet(bottomSheetDialog)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to an empty string, which means multi-select because it is not "single".
            widgetType = it.getString("single", "")
            // The cast throws if the list argument is missing, so the sheet should be built with
            // newInstance.
            currencies = it.getStringArrayList("BTC/IRT") as ArrayList<String>
            appWidgetId = it.getInt(
                "app_widget_id",
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetSelectMarketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be freed while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tempSelection.clear()
        val binding = binding
        if (widgetType == "single")
            binding.btnAdd.hide()
        else
            binding.btnAdd.show()
        // The button is hidden in single mode, so this handler serves multi-select only.
        binding.btnAdd.setOnClickListener {
            onItemSelected.onMarketsSelected(selectedMarkets)
            dismiss()
        }

        // setupViewPager creates marketsAdapter, so it must run before any observer submits a
        // list.
        setupViewPager(binding)
        observeAllMarkets()
    }

    private fun adjustBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        // After the height is set, the layoutParams are reassigned so the view lays out again;
        // STATE_EXPANDED skips the peek state. Example: on a 2340 px screen at 3x density, 58 dp
        // is 174 px, so the sheet is 2166 px tall.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheet.layoutParams.height = calculateSheetHeight()
        bottomSheet.layoutParams = bottomSheet.layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupAdapter(binding: BottomSheetSelectMarketBinding) = binding.run {
        marketsAdapter = MarketsAdapter(
            requireActivity(),
            currencies
        )
        rvMarkets.adapter = marketsAdapter
        selectedMarkets.apply {
            // Adds the markets previously saved for this widget id to the multi-select result.
            addAll(AppSettings(rvMarkets.context).getMarketStats(appWidgetId))
        }
        marketsAdapter.setOnMarketClickListener(object : MarketsAdapter.OnMarketClickListener {
            override fun onMarketClick(marketStat: MarketStat) {
                if (widgetType == "single") {
                    onItemSelected.onMarketSelected(marketStat)
                    dismiss()
                } else {
                    // Reads the row's isChecked value at click time: checked rows are added and
                    // unchecked ones are removed by equality.
                    val isChecked = marketStat.isChecked
                    if (isChecked) {
                        selectedMarkets.add(marketStat)
                    } else {
                        selectedMarkets.remove(marketStat)
                    }
                }
            }
        })
    }

    private fun setupViewPager(binding: BottomSheetSelectMarketBinding) = binding.run {
        setupAdapter(this)
        // Loads the default "rls" tab right away, before any tab is clicked.
        observeMarkets()

        val tabIrtBg = ivTabIrtBg
        val tabGlobalBg = ivTabGlobalBg
        val tabUsdtBg = ivTabUsdtBg
        updateTabBackgrounds(tabIrtBg, tabGlobalBg, tabUsdtBg)

        val tabIrtText = lblTabIrt
        val tabUsdtText = lblTabUsdt
        val tabGlobalText = lblTabGlobal
        updateTabTextColors(tabIrtText, tabUsdtText, tabGlobalText)

        tabIrt.setOnClickListener {
            marketTab = "rls"
            val tabIrtBg = ivTabIrtBg
            val tabGlobalBg = ivTabGlobalBg
            val tabUsdtBg = ivTabUsdtBg
            updateTabBackgrounds(tabIrtBg, tabGlobalBg, tabUsdtBg)

            val tabIrtText = lblTabIrt
            val tabGlobalText = lblTabGlobal
            val tabUsdtText = lblTabUsdt
            updateTabTextColors(tabIrtText, tabGlobalText, tabUsdtText)

            observeMarkets()
        }
        tabGlobal.setOnClickListener {
            marketTab = "binance"
            val tabGlobalBg = ivTabGlobalBg
            val tabIrtBg = ivTabIrtBg
            val tabUsdtBg = ivTabUsdtBg
            updateTabBackgrounds(tabGlobalBg, tabIrtBg, tabUsdtBg)
            val tabGlobalText = lblTabGlobal
            val tabIrtText = lblTabIrt
            val tabUsdtText = lblTabUsdt
            updateTabTextColors(tabGlobalText, tabIrtText, tabUsdtText)

            // The global tab takes its rows from getStates, not from getMarketStats.
            observeStates()
        }

        tabUsdt.setOnClickListener {
            marketTab = "usdt"
            val tabUsdtBg = ivTabUsdtBg
            val tabGlobalBg = ivTabGlobalBg
            val tabIrtBg = ivTabIrtBg
            updateTabBackgrounds(tabUsdtBg, tabGlobalBg, tabIrtBg)

            val tabUsdtText = lblTabUsdt
            val tabGlobalText = lblTabGlobal
            val tabIrtText = lblTabIrt
            updateTabTextColors(tabUsdtText, tabGlobalText, tabIrtText)
            observeMarkets()
        }
        // With no item animator, resubmitted lists change in place without item change animations.
        rvMarkets.itemAnimator = null
    }

    private fun updateTabBackgrounds(
        selectedBg: ImageView,
        otherBg1: ImageView,
        otherBg2: ImageView
    ) {
        selectedBg.setImageResource(R.drawable.tab_line)
        // Resource id 0 clears the image, so only the selected tab keeps its line.
        otherBg1.setImageResource(0)
        otherBg2.setImageResource(0)
    }

    private fun observeMarkets() {
        binding.emptyView.visibility = View.GONE
        // Each call adds an observer bound to viewLifecycleOwner; that observer is removed when
        // the view is destroyed.
        viewModel.getMarketStats(marketTab, "Dalrotor")
            .observe(viewLifecycleOwner) { markets ->
                binding.rvMarkets.visibility = View.VISIBLE
                displayedMarkets.clear()
                displayedMarkets.addAll(markets)
                for (market in displayedMarkets) {
                    val marketName = "${market.getPairDisplay(true)} / ${market.marketType}"
                    // This only ever sets the flag to true; rows not in currencies keep their
                    // previous isChecked.
                    if (currencies.contains(marketName)) {
                        market.isChecked = true
                    }
                }
                marketsAdapter.submitList(displayedMarkets.toList())
            }
    }

    private fun observeAllMarkets() {
        // Keeps the latest full market list in allMarkets for as long as the view lives.
        viewModel.getAllMarkets().observe(viewLifecycleOwner) { markets ->
            allMarkets = markets
        }
    }

    private fun observeStates() {
        binding.emptyView.visibility = View.GONE
        // This observer is bound to the view lifecycle, so it is removed with the sheet's view.
        viewModel.getStates().observe(viewLifecycleOwner) { states ->
            displayedMarkets.clear()
            displayedMarkets.addAll(states)
            // The copy holds the same MarketStat objects, so the isChecked flags set below apply
            // to the submitted rows too.
            marketsAdapter.submitList(displayedMarkets.toList())
            for (market in displayedMarkets) {
                val marketName = "${market.getPairDisplay(true)} / ${market.marketType}"
                if (currencies.contains(marketName)) {
                    market.isChecked = true
                }
            }
        }
    }

    private fun screenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // activity!! throws if the fragment is detached; the result is the display height in
        // pixels.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun calculateSheetHeight(): Int {
        val screenHeight = screenHeight()
        // Leaves 58 dp, converted to pixels for the current density, uncovered at the top of the
        // screen.
        val deviceToolbarHeight = AmountFormatter.dpToPx(requireContext(), 58)
        return (screenHeight - deviceToolbarHeight)
    }


    /**
     * Both callbacks have empty default bodies, so a listener overrides only the one its widget
     * type uses.
     */
    interface MarketSelectionListener {
        fun onMarketSelected(marketStat: MarketStat) {

        }

        fun onMarketsSelected(marketStats: ArrayList<MarketStat>) {

        }

    }

    // Helper function to update text colors for tabs
    fun updateTabTextColors(
        orgView: TextView,
        otherView: TextView,
        otherView2: TextView,
    ) {
        // The first view gets colorWhite and the other two get deadText; all colors come from the
        // first view's theme.
        orgView.setTextColor(
            orgView.context.getColorFromAttr(R.attr.colorWhite)
        )
        otherView.setTextColor(
            orgView.context.getColorFromAttr(R.attr.deadText)
        )
        otherView2.setTextColor(
            orgView.context.getColorFromAttr(R.attr.deadText)
        )
    }
}
