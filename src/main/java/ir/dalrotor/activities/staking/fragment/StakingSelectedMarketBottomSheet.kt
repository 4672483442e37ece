/*
 * Shows a full-height bottom sheet of markets in three tabs, favourites, "rls" and "usdt", where
 * the user can search, sort and pick a market; picking one passes its pair to
 * viewModel.onMarginMarketSelected and dismisses the sheet. Data flows from MarketViewModel
 * LiveData into favoriteMarkets or marketList. refreshMarketList filters that list by
 * availableCurrencies and gives it to a newly built adapter on every call. Each observer setup
 * first removes both marketStats and the current pair list, so one of them feeds the tab at a
 * time. Search reads allMarkets into searchList and a separate RecyclerView, and four sort headers
 * reorder the tab lists in place through one shared sortState cycle.
 */
package ir.dalrotor.activities.staking.fragment

import ir.dalrotor.adapters.FavoriteMarketsAdapter as FavoriteMarketAdapter
import ir.dalrotor.adapters.MarketDscAdapter as MarketAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.binding.BottomSheetStakingSelectedMarketBinding
import ir.dalrotor.AppUtils as Utils
import ir.dalrotor.dpToPx
import ir.dalrotor.models.MarketStat
import ir.dalrotor.toDisplayCurrency
import ir.dalrotor.utils.getColorFromAttr
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R
import ir.dalrotor.viewmodel.MarketViewModel
import java.util.Collections

/**
 * Expects the companion's availableCurrencies to be set before any list arrives, because every
 * filter here dereferences it with !!.
 */
class StakingSelectedMarketBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /**
         * Argument key read in onCreate; the value "chart" hides the search field.
         */
        private val SRC = "src"
        /**
         * Currency codes allowed in every list, matched against src.lowercase(), so an entry
         * matches only if it is lowercase. Because it lives in the companion, all instances share
         * it.
         */
        var availableCurrencies: List<String>? = null
    }

    /**
     * DESC is reached by reversing the list as sorted at ASC, and returning to UNSORTED only
     * resets the icons without reordering anything.
     */
    enum class SortOrder { ASC, DESC, UNSORTED }

    /**
     * Stays empty unless the "src" argument was given.
     */
    private var source: String = ""
    private lateinit var binding: BottomSheetStakingSelectedMarketBinding
    /**
     * Search results, rebuilt on each keystroke. It is created in setupSearch, so that must run
     * before any text change.
     */
    private lateinit var searchList: MutableList<MarketStat>
    /**
     * Set by observeAllMarkets. filterSearchResults checks isInitialized and dismisses the sheet
     * if no list has arrived yet.
     */
    private lateinit var allMarkets: List<MarketStat>
    /**
     * Rows of the current pair tab, in the order left by the last emission or sort; sorts and
     * reversals change it in place.
     */
    private var marketList = arrayListOf<MarketStat>()
    /**
     * Favourite rows, rebuilt from marketStats in reverse order with "Binance" markets left out.
     */
    private var favoriteMarkets = arrayListOf<MarketStat>()
    private lateinit var searchAdapter: FavoriteMarketAdapter
    /**
     * Rebuilt on each non-favourites refresh. On first load it is attached only after the 300 ms
     * shimmer delay.
     */
    private lateinit var marketAdapter: MarketAdapter
    private lateinit var favoriteMarketAdapter: FavoriteMarketAdapter
    /**
     * One of "fav", "rls" or "usdt". The last two are passed to getMarketsByPair, and every sort
     * and refresh branches on this value.
     */
    private var selectedTab = "fav"
    /**
     * Holds "firstLoad" until favourites first arrive non-empty or the first delayed adapter
     * attach runs. While it is set, an empty favourites list switches to the rls tab and pair
     * lists show the shimmer first.
     */
    private var loadState = "firstLoad"
    /**
     * One state shared by all four sort headers. Clicks on the same header advance the
     * UNSORTED -> ASC -> DESC -> UNSORTED cycle; a click on another header restarts it.
     */
    private var sortState = SortOrder.UNSORTED
    // Code of the header that last used sortState, as in updateSortIconColor.
    private var sortHeader = ""
    // The pair list currently observed by observeMarkets.
    private var pairMarkets: LiveData<*>? = null
    /**
     * Scoped to the host activity, so selections reach the activity's MarketViewModel.
     */
    private val viewModel: MarketViewModel by activityViewModels()

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, source stays empty.
        arguments?.let { source = it.getString(SRC, "") }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Height is set on show, once the sheet's container view exists and can be found.
        dialog.setOnShowListener { di ->
            setBottomSheetHeight(di as BottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetStakingSelectedMarketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opened from the chart, the sheet offers no search field.
        if (source == "chart") binding.inputEdSearch.hide() else binding.inputEdSearch.show()

        setupViews()
        // allMarkets serves search only; the tab lists come from the observers started in
        // setupViews.
        observeAllMarkets()
        setupSearch()
    }

    // endregion

    // region Setup
    private fun setupViews() {
        // Favourites is the starting tab. Its observer may switch to rls on first load.
        observeFavoriteMarkets()

        with(binding) {
            updateTabTextColors(
                lblTabFav,
                lblTabIrt,
                lblTabUsdt
            )
            // Each tab click hides search results, moves the underline and text colours, sets
            // selectedTab, and only then swaps the observed source. The order matters because the
            // observers and refreshMarketList read selectedTab.
            lnrTabFav.setOnClickListener {
                rvSearch.visibility = View.GONE
                updateTabBackgrounds(ivTabFavBg, ivTabIrtBg, ivTabUsdtBg)
                updateTabTextColors(
                    lblTabFav,
                    lblTabIrt,
                    lblTabUsdt
                )
                groupLnrChart.visibility = View.GONE
                selectedTab = "fav"
                observeFavoriteMarkets()
            }
            lnrTabIrt.setOnClickListener {
                rvSearch.visibility = View.GONE
                updateTabBackgrounds(ivTabIrtBg, ivTabFavBg, ivTabUsdtBg)
                updateTabTextColors(
                    lblTabIrt,
                    lblTabFav,
                    lblTabUsdt
                )
                groupLnrChart.visibility = View.VISIBLE
                selectedTab = "rls"
                observeMarkets()
            }

            lnrTabUsdt.setOnClickListener {
                rvSearch.visibility = View.GONE
                updateTabBackgrounds(ivTabUsdtBg, ivTabFavBg, ivTabIrtBg)
                updateTabTextColors(
                    lblTabUsdt,
                    lblTabFav,
                    lblTabIrt
                )
                groupLnrChart.visibility = View.VISIBLE
                selectedTab = "usdt"
                observeMarkets()
            }

            // Sort setup runs here. setupVolumeSort and setupPriceSort reset sortState to
            // UNSORTED, and setupDailySort does so only on the fav tab, which is current at this
            // point.
            setupDailySort()

            setupVolumeSort()

            setupChangeSort()

            setupPriceSort()
        }
    }

    private fun updateTabBackgrounds(
        selected: ImageView,
        other: ImageView,
        other2: ImageView
    ) {
        // Resource id 0 clears an image, so only the selected tab keeps the underline.
        selected.setImageResource(R.drawable.tab_line)
        other.setImageResource(0)
        other2.setImageResource(0)
    }

    private fun setupSearch() {
        // Created here rather than at declaration, which is why filterSearchResults depends on
        // setupSearch having run.
        searchList = ArrayList()

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                // Cleared on every change, so results come from the full query each time, not from
                // refining the previous results.
                searchList.clear()
                // An empty query restores the tab list and hides both search views.
                if (query.isEmpty()) {
                    binding.rvSearch.visibility = View.GONE
                    binding.layoutMarkets.visibility = View.VISIBLE
                    binding.layoutNoSearchResult.visibility = View.GONE
                } else {
                    binding.rvSearch.visibility = View.VISIBLE
                    binding.layoutMarkets.visibility = View.GONE
                    filterSearchResults(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.txtMarkets.setOnClickListener {
            binding.edSearch.clearFocus()
            // setText("") fires onTextChanged with an empty query, which already restores the
            // views; the lines below set the same state again.
            binding.edSearch.setText("")
            hideKeyboard(binding.txtMarkets)

            binding.rvSearch.visibility = View.GONE
            binding.layoutMarkets.visibility = View.VISIBLE
            binding.layoutNoSearchResult.visibility = View.GONE
        }
    }

    //endregion

    //region Bottom sheet view
    fun updateTabTextColors(orgView: TextView, otherView: TextView, otherView2: TextView) {
        // The first view is the selected one, and all three colours are resolved from its context.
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

    private fun setBottomSheetHeight(dialog: BottomSheetDialog) {
        // The !! throws if the Material bottom sheet container is not found.
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = calculateSheetHeight()
        bottomSheet.layoutParams = layoutParams
        // Expanded, so the sheet opens straight at the height set above.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun calculateSheetHeight(): Int {
        // Example: on a 2000-pixel-tall screen where dpToPx returns 174 for 58, the sheet is 1826
        // pixels tall.
        return getScreenHeight() - dpToPx(requireContext(), 58)
    }

    private fun getScreenHeight(): Int {
        val metrics = DisplayMetrics()
        // activity!! throws if the fragment is detached; this runs from the dialog's show
        // listener.
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    private fun hideKeyboard(view: View) {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view supplies the window token, and flag 0 puts no restriction on hiding.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Runs the block after the delay on the lifecycle scope of the view's owner, if there is one
    private fun View.delayOnLifecycle(
        durationInMillis: Long,
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: () -> Unit
    ): Job? = findViewTreeLifecycleOwner()?.let {
        // If the view has no lifecycle owner, nothing is launched, null is returned and block
        // never runs. Otherwise the coroutine is tied to that lifecycle's scope and is cancelled
        // with it.
        it.lifecycle.coroutineScope.launch(dispatcher) {
            delay(durationInMillis)
            block()
        }
    }

    //endregion

    // region Observers
    private fun observeAllMarkets() {
        // Keeps only markets whose lowercased src is in availableCurrencies. Each emission
        // replaces the list used by search.
        viewModel.allMarketStats.observe(viewLifecycleOwner) { list ->
            allMarkets = list
                .filter { availableCurrencies!!.contains(it.src.lowercase()) }
                .toList()
        }
    }

    private fun observeFavoriteMarkets() = with(binding) {
        layoutNoSearchResult.visibility = View.GONE
        groupMarketTab.visibility = View.GONE

        // Removing both before observing leaves marketStats with this single observer, and no pair
        // list still writing into marketList.
        pairMarkets?.removeObservers(viewLifecycleOwner)
        viewModel.marketStats.removeObservers(viewLifecycleOwner)
        viewModel.marketStats.observe(viewLifecycleOwner) { list ->
            if (edSearch.text.toString().isEmpty()) {
                shimmerFrameLayout.visibility = View.GONE
                rvMarkets.visibility = View.VISIBLE

                favoriteMarkets.clear()
                // Example: [A, B, C] where B is a "Binance" market becomes [C, A].
                favoriteMarkets.addAll(list.reversed().filter { it.marketType != "Binance" })

                if (favoriteMarkets.size == 0) {
                    layoutNoFavorite.visibility = View.VISIBLE
                    groupLnrChart.visibility = View.GONE
                    // On first load with no favourites, the sheet switches to the rls tab.
                    // observeMarkets removes this observer, and refreshMarketList below then runs
                    // with selectedTab already set to "rls".
                    if (loadState == "firstLoad") {
                        updateTabBackgrounds(ivTabIrtBg, ivTabFavBg, ivTabUsdtBg)
                        updateTabTextColors(
                            lblTabIrt,
                            lblTabFav,
                            lblTabUsdt
                        )
                        groupLnrChart.visibility = View.VISIBLE
                        selectedTab = "rls"
                        observeMarkets()
                    }
                } else {
                    // Once favourites arrive non-empty, clearing loadState keeps later empty lists
                    // on the favourites tab and lets pair lists skip the shimmer.
                    loadState = ""
                    layoutNoFavorite.visibility = View.GONE
                    groupLnrChart.visibility = View.VISIBLE
                }

                refreshMarketList()
            }
        }
    }

    private fun observeMarkets() = with(binding) {
        groupMarketTab.visibility = View.VISIBLE
        layoutNoFavorite.visibility = View.GONE
        layoutNoSearchResult.visibility = View.GONE

        // Rows for the selected quote tab, limited to the "Dalrotor" market type.
        viewModel.marketStats.removeObservers(viewLifecycleOwner)
        pairMarkets?.removeObservers(viewLifecycleOwner)
        // A fresh LiveData is requested on each call and kept in pairMarkets, so the next tab
        // switch can detach it.
        val markets = viewModel.getMarketsByPair(selectedTab, "Dalrotor")
        pairMarkets = markets
        markets.observe(viewLifecycleOwner) {
            if (edSearch.text.toString().isEmpty()) {
                rvMarkets.visibility = View.VISIBLE
                shimmerFrameLayout.visibility = View.GONE
                // Replacing the contents discards any sorted order, while the sort icons keep
                // their colours.
                marketList.clear()
                marketList.addAll(it)
                refreshMarketList()
            }
        }
    }

    // endregion

    // region Market lists and search
    private fun refreshMarketList() {
        // A new adapter is built on each call rather than updating the old one, so the rows follow
        // the list's current order.
        if (selectedTab == "fav") {
            // The adapter gets a filtered copy, not favoriteMarkets itself; the cast relies on
            // filter returning a mutable list.
            favoriteMarketAdapter = FavoriteMarketAdapter(
                favoriteMarkets.filter { availableCurrencies!!.contains(it.src.lowercase()) } as MutableList<MarketStat>,
                requireContext()).apply { click =
                object : FavoriteMarketAdapter.OnMarketClickListener {
                    // The pair goes to the view model and the sheet closes; the second parameter
                    // is not read.
                    override fun onMarketSelected(pair: String, marktesState: String) {
                        viewModel.onMarginMarketSelected(pair)
                        dismiss()
                    }
                }
            }
            binding.rvMarkets.adapter = favoriteMarketAdapter
        } else {
            marketAdapter = MarketAdapter(
                marketList.filter { availableCurrencies!!.contains(it.src.lowercase()) }, requireContext()
            )
            // The delayed block reads the marketAdapter field when it runs, so it attaches the
            // newest adapter even if more calls arrived during the 300 ms. loadState is cleared
            // only inside that block.
            if (loadState == "firstLoad") {
                binding.shimmerFrameLayout.visibility = View.VISIBLE
                binding.rvMarkets.delayOnLifecycle(300L) {
                    binding.shimmerFrameLayout.visibility = View.GONE
                    binding.rvMarkets.adapter = marketAdapter
                    loadState = ""
                }
            } else binding.rvMarkets.adapter = marketAdapter

            // The rows are handed to the adapter again after construction, using the same filter.
            marketAdapter.setMarkets(marketList.filter { availableCurrencies!!.contains(it.src.lowercase()) })

            marketAdapter.setClickListener(object : MarketAdapter.MarketDetailListener {
                override fun onMarketSelected(pair: String, marktesState: String) {
                    viewModel.onMarginMarketSelected(pair)
                    dismiss()
                }
            })
        }
    }

    private fun filterSearchResults(query: String) {
        // Without allMarkets the sheet is dismissed. The code below still runs with an empty
        // searchList and shows the no-result view.
        if (::allMarkets.isInitialized) {
            allMarkets.filter {
                // A market matches if the query occurs in its localized src, in its lowercased
                // display currency, or in that currency's sign text, case ignored.
                Utils.convertToLocale(requireContext(), it.src.lowercase()).contains(query, true) ||
                    it.displaySrcCurrency.toDisplayCurrency().lowercase()
                        .contains(query, true) ||
                    Utils.getSignWithValue(it.displaySrcCurrency.toDisplayCurrency().lowercase())
                        .lowercase()
                        .contains(query, true)
            }.forEach { market ->
                searchList.add(market)
            }
        } else {
            dismiss()
        }
        binding.layoutNoFavorite.visibility = View.GONE
        if (searchList.size == 0) {
            binding.layoutNoSearchResult.visibility = View.VISIBLE
            binding.rvSearch.visibility = View.GONE
        } else {
            binding.layoutNoSearchResult.visibility = View.GONE
            binding.rvSearch.visibility = View.VISIBLE
            // A new adapter is built for each query from the filtered results.
            searchAdapter = FavoriteMarketAdapter(
                searchList.filter { availableCurrencies!!.contains(it.src.lowercase()) } as MutableList<MarketStat>,
                requireContext()).apply { click =
                object : FavoriteMarketAdapter.OnMarketClickListener {
                    override fun onMarketSelected(pair: String, marktesState: String) {
                        viewModel.onMarginMarketSelected(pair)
                        dismiss()
                    }
                }
            }
            binding.rvSearch.adapter = searchAdapter
            searchAdapter.notifyDataSetChanged()
        }
    }
    //endregion

    // region Sort

    private fun setupVolumeSort() {
        // Resets the shared state at setup time; later clicks read and advance it.
        sortState = SortOrder.UNSORTED
        binding.lnrSortVolume.setOnClickListener {
            val activeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            val inactiveColor = ContextCompat.getColor(requireContext(), R.color.deadText)
            // Coming from another header resets sortState before the when below reads it.
            selectSortHeader("V", inactiveColor)

            when (sortState) {
                SortOrder.UNSORTED -> {
                    // Favourites sort by toToman and other tabs by volumeDst, largest value
                    // first in both cases. This step lights the Asc icon.
                    if (selectedTab == "fav") {
                        // Comparing m2 to m1 orders latest from largest to smallest on favourites,
                        // e.g. 5, 2, 9 becomes 9, 5, 2.
                        favoriteMarkets.sortWith(Comparator { m1, m2 ->
                            m2.latest.toFloat()
                                .compareTo(m1.latest.toFloat())
                        })
                        refreshMarketList()
                    } else {
                        marketList.sortWith(Comparator { m1, m2 ->
                            m2.volumeDst.toFloat()
                                .compareTo(m1.volumeDst.toFloat())
                        })
                        refreshMarketList()
                    }
                    binding.ivSortVolumeDesc.setColorFilter(inactiveColor)
                    binding.ivSortVolumeAsc.setColorFilter(activeColor)
                    sortState = SortOrder.ASC
                }

                SortOrder.ASC -> {
                    if (selectedTab == "fav") {
                        // Reversing the first click's order gives smallest first, e.g. 9, 5, 2
                        // becomes 2, 5, 9. If an emission refilled the list in between, it
                        // reverses that order instead.
                        favoriteMarkets.reverse()
                        refreshMarketList()
                    } else {
                        marketList.reverse()
                        refreshMarketList()
                    }
                    binding.ivSortVolumeAsc.setColorFilter(inactiveColor)
                    binding.ivSortVolumeDesc.setColorFilter(activeColor)
                    sortState = SortOrder.DESC
                }

                SortOrder.DESC -> {
                    // The third click only dims both icons; the list keeps its reversed order
                    // until the next click or emission.
                    updateSortIconColor(inactiveColor, "V")
                    sortState = SortOrder.UNSORTED
                }
            }
        }
    }

    private fun setupPriceSort() {
        sortState = SortOrder.UNSORTED
        binding.lnrSortPrice.setOnClickListener {
            val activeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            val inactiveColor = ContextCompat.getColor(requireContext(), R.color.deadText)

            // On favourites the price header does nothing: no sort, no icon change and no change
            // to sortHeader.
            if (selectedTab != "fav") selectSortHeader("P", inactiveColor)
            if (selectedTab != "fav") when (sortState) {
                SortOrder.UNSORTED -> {
                    // The usdt tab sorts dayClose smallest first, and other pair tabs sort latest
                    // largest first; both light the Asc icon.
                    if (selectedTab == "usdt") {
                        marketList.sortWith(Comparator { m1, m2 ->
                            m1.dayClose.toFloat()
                                .compareTo(m2.dayClose.toFloat())
                        })
                        refreshMarketList()
                        binding.ivSortPriceDesc.setColorFilter(inactiveColor)
                        binding.ivSortPriceAsc.setColorFilter(activeColor)
                        sortState = SortOrder.ASC
                    } else {
                        Collections.sort(marketList) { m1, m2 ->
                            m2.latest.toFloat()
                                .compareTo(m1.latest.toFloat())
                        }
                        refreshMarketList()
                        binding.ivSortPriceDesc.setColorFilter(inactiveColor)
                        binding.ivSortPriceAsc.setColorFilter(activeColor)
                        sortState = SortOrder.ASC
                    }
                }

                SortOrder.ASC -> {
                    // Reverses whichever first-step order was applied for the current tab.
                    marketList.reverse()
                    binding.ivSortPriceAsc.setColorFilter(inactiveColor)
                    binding.ivSortPriceDesc.setColorFilter(activeColor)
                    refreshMarketList()
                    sortState = SortOrder.DESC
                }

                SortOrder.DESC -> {
                    updateSortIconColor(inactiveColor, "P")
                    sortState = SortOrder.UNSORTED
                }
            }
        }
    }

    private fun setupDailySort() {
        // sortState is reset only when favourites is the current tab, which it is at setup.
        if (selectedTab == "fav") sortState = SortOrder.UNSORTED
        binding.lnrSortDaily.setOnClickListener {
            val activeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            val inactiveColor = ContextCompat.getColor(requireContext(), R.color.deadText)
            selectSortHeader("D", inactiveColor)
            when (sortState) {
                SortOrder.UNSORTED -> {
                    if (selectedTab == "fav") {
                        // dayChange largest first, e.g. 3.5, -1, 0.2 becomes 3.5, 0.2, -1.
                        favoriteMarkets.sortWith(Comparator { m1, m2 ->
                            m2.dayChange.toFloat()
                                .compareTo(m1.dayChange.toFloat())
                        })
                        refreshMarketList()
                    } else {
                        marketList.sortWith(Comparator { m1, m2 ->
                            m2.dayChange.toFloat()
                                .compareTo(m1.dayChange.toFloat())
                        })
                        refreshMarketList()
                    }

                    binding.ivSortDailyDesc.setColorFilter(inactiveColor)
                    binding.ivSortDailyAsc.setColorFilter(activeColor)
                    sortState = SortOrder.ASC
                }

                SortOrder.ASC -> {
                    if (selectedTab == "fav") {
                        favoriteMarkets.reverse()
                        refreshMarketList()
                    } else {
                        marketList.reverse()
                        refreshMarketList()
                    }
                    binding.ivSortDailyAsc.setColorFilter(inactiveColor)
                    binding.ivSortDailyDesc.setColorFilter(activeColor)
                    sortState = SortOrder.DESC
                }

                SortOrder.DESC -> {
                    updateSortIconColor(inactiveColor, "D")
                    sortState = SortOrder.UNSORTED
                }
            }
        }
    }

    /**
     * Sorts by dayChange exactly as the daily header does, but with its own icons and header code
     * "C". Alternating between the two headers therefore restarts the cycle.
     */
    private fun setupChangeSort() {
        binding.lnrSortChange.setOnClickListener {
            val activeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            val inactiveColor = ContextCompat.getColor(requireContext(), R.color.deadText)
            selectSortHeader("C", inactiveColor)
            when (sortState) {
                SortOrder.UNSORTED -> {
                    if (selectedTab == "fav") {
                        favoriteMarkets.sortWith(Comparator { m1, m2 ->
                            m2.dayChange.toFloat()
                                .compareTo(m1.dayChange.toFloat())
                        })
                        refreshMarketList()
                    } else {
                        marketList.sortWith(Comparator { m1, m2 ->
                            m2.dayChange.toFloat()
                                .compareTo(m1.dayChange.toFloat())
                        })
                        refreshMarketList()
                    }
                    binding.ivSortChangeDesc.setColorFilter(inactiveColor)
                    binding.ivSortChangeAsc.setColorFilter(activeColor)
                    sortState = SortOrder.ASC
                }

                SortOrder.ASC -> {
                    if (selectedTab == "fav") {
                        favoriteMarkets.reverse()
                        refreshMarketList()
                    } else {
                        marketList.reverse()
                        refreshMarketList()
                    }
                    binding.ivSortChangeAsc.setColorFilter(inactiveColor)
                    binding.ivSortChangeDesc.setColorFilter(activeColor)
                    sortState = SortOrder.DESC
                }

                SortOrder.DESC -> {
                    updateSortIconColor(inactiveColor, "C")
                    sortState = SortOrder.UNSORTED
                }
            }
        }
    }

    // A header other than the last one dims the previous header's icons and restarts the cycle.
    private fun selectSortHeader(header: String, inactiveColor: Int) {
        // Example: after two clicks on V the state is DESC. A click on D dims V's icons and sets
        // UNSORTED, so that D click sorts instead of resetting.
        if (sortHeader != header) {
            // With the initial empty sortHeader, this reaches the no-op branch of
            // updateSortIconColor.
            updateSortIconColor(inactiveColor, sortHeader)
            sortState = SortOrder.UNSORTED
            sortHeader = header
        }
    }

    /**
     * Codes C, D, P and V name the four headers. Any other code, including the initial empty one,
     * changes nothing.
     */
    private fun updateSortIconColor(color: Int, icons: String) {
        when (icons) {
            "C" -> {
                binding.ivSortChangeDesc.setColorFilter(color)
                binding.ivSortChangeAsc.setColorFilter(color)
            }

            "D" -> {
                binding.ivSortDailyAsc.setColorFilter(color)
                binding.ivSortDailyDesc.setColorFilter(color)
            }

            "P" -> {
                binding.ivSortPriceDesc.setColorFilter(color)
                binding.ivSortPriceAsc.setColorFilter(color)
            }

            "V" -> {
                binding.ivSortVolumeDesc.setColorFilter(color)
                binding.ivSortVolumeAsc.setColorFilter(color)
            }

            else -> {

            }
        }
    }

    // endregion
}
