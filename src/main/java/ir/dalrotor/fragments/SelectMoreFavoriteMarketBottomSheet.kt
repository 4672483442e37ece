/*
 * Shows a bottom sheet listing markets in three tabs ("rls", "usdt", "binance") and hands the
 * tapped market back through SelectionListener. In onViewCreated the adapter is built, the "rls"
 * tab is loaded, and the tab and header clicks are wired. Each tab switch passes its LiveData
 * through tabSource, which detaches the previous source. Every update then replaces the shared
 * markets list and pushes it to the adapter. Both header buttons sort that same list in place and
 * share one sortOrder cycle, and on show the sheet is resized to nearly full screen height and
 * expanded.
 */
package ir.dalrotor.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.App
import ir.dalrotor.AppUtils
import ir.dalrotor.adapters.FavoriteMarketAdapter
import ir.dalrotor.binding.SelectMoreFavouriteMarketBottomsheetBinding
import ir.dalrotor.FormatUtilsKt.dpToPx
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.viewmodel.MarketViewModel
import market.nobitex.testnet.R

typealias GetViewModelStore = () -> ViewModelStore
typealias GetViewModelFactory = () -> ViewModelProvider.Factory
class SelectMoreFavoriteMarketBottomSheet : BottomSheetDialogFragment() {

    /**
     * Resolved lazily on first access, which happens in setupRecyclerView. Both providers go
     * through requireActivity(), so this must not be touched before the fragment is attached.
     */
    private val viewModel: MarketViewModel by lazy {
        val viewModelStoreProvider: GetViewModelStore = ViewModelStoreProvider { requireActivity() }
        val viewModelFactoryProvider: GetViewModelFactory = ViewModelFactoryProvider({ requireActivity() }, this)
        ViewModelProvider(viewModelStoreProvider.invoke(), viewModelFactoryProvider.invoke()).get(MarketViewModel::class.java)
    }

    /**
     * The single list the adapter is given; tab updates clear and refill it, and the sort handlers
     * reorder it in place.
     */
    private val markets = ArrayList<MarketStat>()
    private var _binding: SelectMoreFavouriteMarketBottomsheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding get() = _binding!!

    private var marketStats: List<MarketStat>? = null
    /** The markets of the tab shown; the tab shown before stops feeding the list. */
    private var tabMarkets: LiveData<List<MarketStat>>? = null
    private lateinit var marketAdapter: FavoriteMarketAdapter
    /**
     * One of "rls", "usdt" or "binance". It picks the data source on tab clicks and the price sort
     * key.
     */
    private var selectedTab = "rls"
    /**
     * Shared by both sort headers and cycles UNSORTED to ASC to DESC and back to UNSORTED. A click
     * on one header therefore continues from wherever the other left it. Switching tabs does not
     * reset it.
     */
    private var sortOrder = SortOrder.UNSORTED

    /**
     * Must be set through setClickListener before a row is tapped. If it is not, the lateinit
     * access throws inside the try at the click handler, and the user sees the try_later message.
     */
    lateinit var click: SelectionListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SelectMoreFavouriteMarketBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first so the adapter exists before any observer can deliver data.
        setupViews()
        observeMarketStats()
    }

    private fun observeMarketStats() {
        viewModel.marketStats.observe(viewLifecycleOwner) { stats ->
            marketStats = stats
        }
    }


    fun setClickListener(click: SelectionListener) {
        this.click = click
    }

    /**
     * The screen height minus 58dp. For example, a 2000 px screen at density 3 gives 2000 - 174 =
     * 1826 px.
     */
    private fun calculateSheetHeight(): Int = getScreenHeight() - dpToPx(requireContext(), 58)

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // The activity!! throws if the fragment is detached when the sheet is shown.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

/**
 * A click on the currency header sorts markets by getPairDisplay(false) text in natural String
 * order, first ascending, then descending. A third click only greys both arrows.
 */
private fun setupSortByPriceButton() {
    binding.tvCurrency.setOnClickListener {
        val primaryColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val deadTextColor = ContextCompat.getColor(requireContext(), R.color.deadText)

        when (sortOrder) {
            SortOrder.UNSORTED -> {
                markets.sortWith { a, b -> a?.getPairDisplay(false)?.compareTo(b?.getPairDisplay(false)!!)!! }
                marketAdapter.setMarkets(markets)
                // Brings the first sorted row into view after the adapter receives the reordered
                // list.
                binding.rvMarkets.scrollToPosition(0)
                binding.currencyUpArrow.setColorFilter(deadTextColor)
                binding.currencyDownArrow.setColorFilter(primaryColor)
                sortOrder = SortOrder.ASC
            }
            SortOrder.ASC -> {
                // Sort ascending by the pair's display text, then reverse the order for descending sort
                markets.sortWith { a, b -> a?.getPairDisplay(false)?.compareTo(b?.getPairDisplay(false)!!)!! }
                markets.reverse()
                marketAdapter.setMarkets(markets)
                binding.rvMarkets.scrollToPosition(0) // scroll to the top of the list
                binding.currencyDownArrow.setColorFilter(deadTextColor)
                binding.currencyUpArrow.setColorFilter(primaryColor)
                sortOrder = SortOrder.DESC
            }
            // The list is not restored here. It stays in descending order until the next click
            // re-sorts it ascending.
            SortOrder.DESC -> {
                updateSortColors(deadTextColor, "C")
                sortOrder = SortOrder.UNSORTED
            }
        }
    }
}

private fun setupSortByChangeButton() {
    // Resets the shared cycle, so both headers start from UNSORTED after setup.
    sortOrder = SortOrder.UNSORTED
    binding.tvLastPrice.setOnClickListener {
        val primaryColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val deadTextColor = ContextCompat.getColor(requireContext(), R.color.deadText)

        //first check if the selectedTab is binance or not
        if (selectedTab != "binance")
            when (sortOrder) {
                SortOrder.UNSORTED -> {
                    if (selectedTab == "usdt") {
                        // Sort by BestSell for USDT tab
                        markets.sortWith { a, b ->
                            a?.bestSell?.compareTo(b?.bestSell!!)!!
                        }
                        marketAdapter.setMarkets(markets)
                        binding.rvMarkets.scrollToPosition(0)
                        binding.priceUpArrow.setColorFilter(deadTextColor)
                        binding.priceDownArrow.setColorFilter(primaryColor)
                        sortOrder = SortOrder.ASC
                    } else {
                        // Sort by LatestDisplay for other tabs
                        markets.sortWith { a, b ->
                            val aValue = AppUtils.toEnglishDigits(
                                a?.latestDisplay?.replace(Regex(","), "")?.replace(Regex("/"), "")
                            ).toDouble()
                            val bValue = AppUtils.toEnglishDigits(
                                b?.latestDisplay?.replace(Regex(","), "")?.replace(Regex("/"), "")
                            ).toDouble()
                            aValue.compareTo(bValue)
                        }
                        marketAdapter.setMarkets(markets)
                        binding.rvMarkets.scrollToPosition(0)
                        binding.priceUpArrow.setColorFilter(deadTextColor)
                        binding.priceDownArrow.setColorFilter(primaryColor)
                        sortOrder = SortOrder.ASC
                    }

                }

                SortOrder.ASC -> {
                    // Sort ascending by the tab's price key, then reverse the order for descending sort
                    if (selectedTab == "usdt") markets.sortWith { a, b -> a?.bestSell?.compareTo(b?.bestSell!!)!! }
                    else markets.sortWith { a, b -> latestValue(a).compareTo(latestValue(b)) }
                    markets.reverse()
                    // The arrow colours are the mirror of the ascending case: the up arrow is lit
                    // and the down arrow is greyed.
                    binding.priceDownArrow.setColorFilter(deadTextColor)
                    binding.priceUpArrow.setColorFilter(primaryColor)
                    marketAdapter.setMarkets(markets)
                    binding.rvMarkets.scrollToPosition(0)
                    sortOrder = SortOrder.DESC
                }

                SortOrder.DESC -> {
                    updateSortColors(deadTextColor, "P")
                    sortOrder = SortOrder.UNSORTED
                }
            }
    }
}

    /**
     * Parses the displayed price the same way as the inline comparator in the UNSORTED branch.
     */
    private fun latestValue(m: MarketStat?): Double =
        AppUtils.toEnglishDigits(m?.latestDisplay?.replace(Regex(","), "")?.replace(Regex("/"), "")).toDouble()

    /**
     * "C" greys the currency arrows and "P" greys the price arrows. Any other string changes
     * nothing.
     */
    private fun updateSortColors(deadTextColor: Int, property: String) {
        if (property=="C"){
            binding.currencyUpArrow.setColorFilter(deadTextColor)
            binding.currencyDownArrow.setColorFilter(deadTextColor)
        }
        else if (property=="P"){
            binding.priceUpArrow.setColorFilter(deadTextColor)
            binding.priceDownArrow.setColorFilter(deadTextColor)
        }
    }

    private fun onDialogShow(dialog: DialogInterface?) {
        // The cast relies on super.onCreateDialog of BottomSheetDialogFragment returning a
        // BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        expandBottomSheet(bottomSheetDialog)
    }

    private fun setupRecyclerView() {
        marketAdapter =
            FavoriteMarketAdapter(requireActivity(),viewModel.getFavoriteMarkets())
        binding.rvMarkets.adapter = marketAdapter
        marketAdapter.assignClickListener(object : FavoriteMarketAdapter.MarketClickListener {
            override fun onMarketClick(selectedMarket: MarketStat) {
                try {
                    click.onMarketSelected(selectedMarket)
                } catch (ex: Exception) {
                    App.getInstance().showErrorMessage(getString(R.string.try_later))
                }
                // Runs even when the listener throws, so the sheet always closes after a tap.
                dismiss()
            }
        })
    }

    private fun expandBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheet =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        // The height is set before the state change so that the expanded sheet takes the full
        // computed height.
        layoutParams.height = calculateSheetHeight()
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupViews() {
        setupRecyclerView()

        // Loads the "rls" tab, the initial value of selectedTab. The highlight and text colours
        // below match that tab.
        loadMarketsForTab()
        highlightTab(binding.ivTabIrtBg, binding.ivTabGlobalBg, binding.ivTabUsdtBg)
        setTabTextColors(
            binding.lblTabIrt, binding.lblTabUsdt, binding.lblTabGlobal
        )
        binding.tabIrt.setOnClickListener {
            onRlsTabClick(binding)
        }

        binding.tabGlobal.setOnClickListener {
            onBinanceTabClick(binding)
        }

        binding.tabUsdt.setOnClickListener {
            onUsdtTabClick(binding)
        }

        // Without an animator, whole-list replacements after sorts or tab switches redraw without
        // change animations.
        binding.rvMarkets.itemAnimator = null

        setupSortByPriceButton()
        // Runs after the currency setup, so its reset of sortOrder is the last one applied.
        setupSortByChangeButton()
    }

    private fun onRlsTabClick(binding: SelectMoreFavouriteMarketBottomsheetBinding) {
        selectedTab = "rls"
        highlightTab(binding.ivTabIrtBg, binding.ivTabGlobalBg, binding.ivTabUsdtBg)
        setTabTextColors(binding.lblTabIrt, binding.lblTabGlobal, binding.lblTabUsdt)
        loadMarketsForTab()
    }

    private fun onBinanceTabClick(binding: SelectMoreFavouriteMarketBottomsheetBinding) {
        selectedTab = "binance"
        highlightTab(binding.ivTabGlobalBg, binding.ivTabIrtBg, binding.ivTabUsdtBg)
        setTabTextColors(
            binding.lblTabGlobal,
            binding.lblTabIrt,
            binding.lblTabUsdt
        )
        // The "binance" tab reads viewModel.binanceUsdtMarkets rather than getMarketsByPair.
        observeRlsMarkets()
    }

    private fun observeRlsMarkets() {
        binding.rvMarkets.visibility = View.VISIBLE
        binding.constEmptyList.visibility = View.GONE
        // tabSource detaches the previous tab's LiveData before this observer is added.
        tabSource(viewModel.binanceUsdtMarkets).observe(viewLifecycleOwner) { stats -> onRlsMarketsChanged(stats) }
    }

    /**
     * Unlike onMarketsLoaded, this handler leaves shimmerFrameLayout untouched.
     */
    private fun onRlsMarketsChanged(stats: List<MarketStat>) {
        this.markets.clear()
        this.markets.addAll(stats)
        marketAdapter.setMarkets(markets)

    }

    private fun onUsdtTabClick(binding: SelectMoreFavouriteMarketBottomsheetBinding) {
        selectedTab = "usdt"
        highlightTab(binding.ivTabUsdtBg, binding.ivTabGlobalBg, binding.ivTabIrtBg)
        setTabTextColors(binding.lblTabUsdt, binding.lblTabGlobal, binding.lblTabIrt)
        loadMarketsForTab()
    }

    /**
     * The first view gets colorWhite and the other two get deadText. All three colours are
     * resolved from the first view's theme.
     */
    fun setTabTextColors(
        orgView: TextView,
        otherView: TextView,
        otherView2: TextView,
    ) {
        orgView.setTextColor(orgView.context.resolveThemeAttribute(R.attr.colorWhite))
        otherView.setTextColor(orgView.context.resolveThemeAttribute(R.attr.deadText))
        otherView2.setTextColor(orgView.context.resolveThemeAttribute(R.attr.deadText))
    }


    private fun loadMarketsForTab() {
        // Observe markets for the selected tab based on selectedTab value
        binding.rvMarkets.visibility = View.VISIBLE
        binding.constEmptyList.visibility = View.GONE
        // Each call fetches the source for the current selectedTab and observes it on the view
        // lifecycle.
        tabSource(viewModel.getMarketsByPair(selectedTab, "Dalrotor"))
            .observe(viewLifecycleOwner) { stats ->
                onMarketsLoaded(stats)
            }
    }

    /**
     * Removes every observer the view lifecycle has on the previous tab's LiveData and remembers
     * the new one. Only the most recently selected tab can then refill markets. For example, going
     * from "rls" to "usdt" silences the "rls" source.
     */
    private fun tabSource(markets: LiveData<List<MarketStat>>): LiveData<List<MarketStat>> {
        tabMarkets?.removeObservers(viewLifecycleOwner)
        tabMarkets = markets
        return markets
    }

    private fun onMarketsLoaded(stats: List<MarketStat>) {
        binding.apply {
            rvMarkets.visibility = View.VISIBLE
            // The shimmer placeholder is hidden on the first delivered list.
            shimmerFrameLayout.visibility = View.GONE
        }
        // Refilled rather than reassigned, so the sort handlers and the adapter keep working on
        // the same list object.
        markets.clear()
        markets.addAll(stats)
        marketAdapter.setMarkets(markets)
    }

    private fun highlightTab(
        selectedBg: ImageView,
        unselectedBg1: ImageView,
        unselectedBg2: ImageView
    ) {
        selectedBg.setImageResource(R.drawable.tab_line)
        // Resource id 0 clears the image, which removes the underline from the unselected tabs.
        unselectedBg1.setImageResource(0)
        unselectedBg2.setImageResource(0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing waits until the dialog is shown, which is when the bottom sheet container can be
        // looked up.
        dialog.setOnShowListener { dialog1 -> onDialogShow(dialog1) }
        return dialog
    }

    /**
     * Receives the tapped market just before the sheet dismisses itself.
     */
    interface SelectionListener {
        fun onMarketSelected(selectedMarket: MarketStat)
    }

    enum class SortOrder {
        ASC, DESC, UNSORTED
    }
}
