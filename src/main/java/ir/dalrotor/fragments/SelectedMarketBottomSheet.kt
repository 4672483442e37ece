/*
 * Shows a bottom sheet for choosing a market, with three tabs (favorites, IRT, USDT), sortable
 * column headers and a search box; tapping any row passes its pair to the activity-scoped
 * MarketViewModel through setSearchText and dismisses the sheet. Favorites come from
 * viewModel.marketStats and tab lists from getMarketsByPair, and each is copied into favoriteList
 * or marketList and shown through a freshly built adapter. Search filters the separately observed
 * allMarkets into a second RecyclerView. The four sort headers all sort those lists in place and
 * share one sortOrder and sortField, and currentTab decides which list and adapter a click acts
 * on.
 */
package ir.dalrotor.fragments

import android.app.Activity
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
import ir.dalrotor.AppUtils
import ir.dalrotor.binding.BottomSheetSelectedMarketBinding
import ir.dalrotor.adapters.FavoriteMarketsAdapter
import ir.dalrotor.adapters.MarketDscAdapter
import ir.dalrotor.dpToPx
import ir.dalrotor.toDisplayCurrency
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import ir.dalrotor.viewmodel.MarketViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R

class SelectedMarketBottomSheet : BottomSheetDialogFragment() {

    /**
     * UNSORTED is the starting state of a header; a click moves it to ASC, the next to DESC, and
     * the next back to UNSORTED.
     */
    enum class SortOrder { ASC, DESC, UNSORTED }

    /**
     * Holds one of "fav", "rls" or "usdt". Observers compare against it to drop emissions meant
     * for a tab that is no longer shown.
     */
    private var currentTab = "fav"
    /**
     * Stays null until allMarketStats first emits; filterMarkets dismisses the sheet if a query
     * arrives while it is still null.
     */
    private var allMarkets: List<MarketStat>? = null
    /**
     * This one field is shared by all four sort headers, and sortField names the header it belongs
     * to. A click on another header, or a tab switch, starts it again from UNSORTED.
     */
    private var sortOrder: SortOrder = SortOrder.UNSORTED
    /**
     * Holds "" when no header is selected, or "D", "V", "C" or "P" for the day-change, volume,
     * name and price headers.
     */
    private var sortField = ""
    /**
     * Holds the LiveData the IRT or USDT tab is observing, so that loadTabMarkets can detach it
     * before observing the next tab's data.
     */
    private var tabMarkets: LiveData<*>? = null

    private lateinit var marketAdapter: MarketDscAdapter
    private lateinit var favoriteMarketAdapter: FavoriteMarketsAdapter

    // Search
    private lateinit var searchList: MutableList<MarketStat>
    private lateinit var searchAdapter: FavoriteMarketsAdapter

    private lateinit var binding: BottomSheetSelectedMarketBinding

    /**
     * Both lists are sorted and reversed in place by the header handlers, after which the current
     * adapter is notified.
     */
    private val marketList: ArrayList<MarketStat> = ArrayList()
    private val favoriteList: ArrayList<MarketStat> = ArrayList()

    /**
     * Read from the SRC argument; the value "chart" hides the search box.
     */
    private var source = ""
    /**
     * Starts as "firstLoad" and is cleared once favorites turn out to be non-empty, or once the
     * first delayed IRT/USDT adapter attach has run. While it is set, an empty favorites list
     * switches to the IRT tab and a tab list is shown behind a 300 ms shimmer.
     */
    private var loadState =  "firstLoad"

    /**
     * Scoped to the activity, so the pair passed to setSearchText reaches whatever else uses the
     * same MarketViewModel.
     */
    private val viewModel: MarketViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSelectedMarketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument leaves source empty, which keeps the search box visible.
            source = it.getString(SRC, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (source == "chart") {
            binding.edSearch.setGone()
        } else {
            binding.edSearch.setVisible()
        }
        // setupTabs starts the favorites observer and resets sorting before any data arrives.
        // setupSearch comes last because its listener reads allMarkets, which observeMarkets keeps
        // filled.
        setupTabs()
        observeMarkets()
        setupSearch()
    }

    private fun setupTabs() {
        with(binding) {
            // The sheet opens on the favorites tab, so favorites are observed before any tab is
            // clicked.
            observeFavorites()
            setTabTextColors(lblTabFav, lblTabIrt, lblTabUsdt)
            // Each tab click hides the search results, moves the indicator, recolors the labels
            // and sets currentTab before it loads data, because the observers check currentTab.
            tabFav.setOnClickListener {
                rvSearch.visibility = View.GONE
                setTabIndicator(ivTabFavBg, ivTabIrtBg, ivTabUsdtBg)
                setTabTextColors(lblTabFav, lblTabIrt, lblTabUsdt)
                groupLnrChart.visibility = View.GONE
                currentTab = "fav"
                observeFavorites()
            }
            tabIrt.setOnClickListener {
                rvSearch.visibility = View.GONE
                setTabIndicator(ivTabIrtBg, ivTabFavBg, ivTabUsdtBg)
                setTabTextColors(lblTabIrt, lblTabFav, lblTabUsdt)
                groupLnrChart.visibility = View.VISIBLE
                currentTab = "rls"
                loadTabMarkets()
            }
            tabUsdt.setOnClickListener {
                rvSearch.visibility = View.GONE
                setTabIndicator(ivTabUsdtBg, ivTabFavBg, ivTabIrtBg)
                setTabTextColors(lblTabUsdt, lblTabFav, lblTabIrt)
                groupLnrChart.visibility = View.VISIBLE
                currentTab = "usdt"
                loadTabMarkets()
            }
            // Each of these calls only registers a header click handler. The ones that reset
            // sortOrder leave it at UNSORTED once setup ends.
            setupPairSort()
            setupPriceSort()
            setupNameSort()
            setupChangeSort()
        }
    }

    /**
     * Passing 0 to setImageResource clears the image, so only the selected tab keeps the underline
     * drawable.
     */
    private fun setTabIndicator(selectedView: ImageView, otherView: ImageView, otherView2: ImageView) {
        selectedView.setImageResource(R.drawable.tab_line)
        otherView.setImageResource(0)
        otherView2.setImageResource(0)
    }

    /**
     * Only caches the full market list; nothing is drawn here, and search reads the cache.
     */
    private fun observeMarkets() {
        viewModel.allMarketStats.observe(viewLifecycleOwner) { markets ->
            allMarkets = markets
        }
    }

    /**
     * Runs when the sheet opens and on every favorites tab click. Selecting the empty sort field
     * greys whichever header was active and resets sortOrder.
     */
    private fun observeFavorites() {
        with(binding) {
            emptySearchLayout.visibility = View.GONE
            marketsHeaderLayout.visibility = View.GONE
            selectSortField("")
            // Without this, every favorites tab click would add another observer, and each
            // emission would rebuild the list once per observer.
            viewModel.marketStats.removeObservers(viewLifecycleOwner)
            // The callback acts only while the favorites tab is shown and the search box is empty.
            // This stops a late emission from replacing a tab list or search results.
            viewModel.marketStats.observe(viewLifecycleOwner) { favorites ->
                if (currentTab == "fav" && edSearch.text.toString().isEmpty()) {
                    shimmerFrameLayout.visibility = View.GONE
                    rvMarkets.visibility = View.VISIBLE
                    favoriteList.clear()
                    // Null entries and markets whose marketType is "Binance" are left out of the
                    // favorites shown.
                    favoriteList.addAll(favorites.filterNotNull().filter { it.marketType != "Binance" })

                    if (favoriteList.size == 0) {
                        emptyFavoriteLayout.visibility = View.VISIBLE
                        groupLnrChart.visibility = View.GONE
                        // With no favorites on first load, fall back to the IRT tab
                        if (loadState == "firstLoad") {
                            // This fallback mirrors the IRT tab click. currentTab is already "rls"
                            // by the time updateMarketList runs below, so that call builds the IRT
                            // adapter rather than the favorites one.
                            setTabIndicator(ivTabIrtBg, ivTabFavBg, ivTabUsdtBg)
                            setTabTextColors(lblTabIrt, lblTabFav, lblTabUsdt)
                            groupLnrChart.visibility = View.VISIBLE
                            currentTab = "rls"
                            loadTabMarkets()
                        }
                    } else {
                        // Non-empty favorites end the first-load state, so a later tab switch
                        // attaches its list without the shimmer delay.
                        loadState = ""
                        emptyFavoriteLayout.visibility = View.GONE
                        groupLnrChart.visibility = View.VISIBLE
                    }
                    // A new adapter is built on every emission rather than being updated in place.
                    updateMarketList()
                }
            }
        }
    }

    /**
     * Shows the IRT or USDT list for currentTab, with the column headers visible and any
     * empty-state layouts hidden.
     */
    private fun loadTabMarkets() {
        with(binding) {
            marketsHeaderLayout.visibility = View.VISIBLE
            emptyFavoriteLayout.visibility = View.GONE
            emptySearchLayout.visibility = View.GONE
            selectSortField("")
            // Detaches the previous tab's LiveData, so switching from IRT to USDT does not leave
            // the IRT observer writing into marketList.
            tabMarkets?.removeObservers(viewLifecycleOwner)
            // Captured so the callback can tell whether its own tab is still the current one when
            // data arrives.
            val tab = currentTab
            viewModel.getMarketsByPair(currentTab, "Dalrotor").also { tabMarkets = it }
                .observe(viewLifecycleOwner) { markets ->
                    if (tab == currentTab && edSearch.text.toString().isEmpty()) {
                        rvMarkets.visibility = View.VISIBLE
                        shimmerFrameLayout.visibility = View.GONE
                        marketList.clear()
                        marketList.addAll(markets)
                        updateMarketList()
                    }
                }
        }
    }

    /**
     * Rebuilds the adapter that matches currentTab. Row clicks in both adapters send the pair to
     * setSearchText and close the sheet.
     */
    private fun updateMarketList() {
        if (currentTab == "fav") {
            favoriteMarketAdapter = FavoriteMarketsAdapter(favoriteList, requireContext())
            binding.rvMarkets.adapter = favoriteMarketAdapter
            favoriteMarketAdapter.setClick(object : FavoriteMarketsAdapter.OnMarketClickListener {
                override fun onMarketSelected(pair: String, marktesState: String) {
                    viewModel.setSearchText(pair)
                    dismiss()
                }
            })
        } else {
            // The adapter is built and configured at once, while the first-load attach happens
            // later. The delayed block reads the marketAdapter field when it runs, so a newer
            // adapter built within the 300 ms is the one that gets attached.
            marketAdapter = MarketDscAdapter(marketList, requireContext())
            if (loadState == "firstLoad") {
                binding.shimmerFrameLayout.visibility = View.VISIBLE
                // On first load the shimmer stays up for 300 ms before the list is attached, and
                // loadState is then cleared so later updates attach at once.
                runDelayedOnLifecycle(binding.rvMarkets, 300) {
                    binding.shimmerFrameLayout.visibility = View.GONE
                    binding.rvMarkets.adapter = marketAdapter
                    loadState = ""
                }
            } else {
                binding.rvMarkets.adapter = marketAdapter
            }
            marketAdapter.setMarkets(marketList)
            marketAdapter.setClickListener(object : MarketDscAdapter.MarketDetailListener {
                override fun onMarketSelected(pair: String, marktesState: String) {
                    viewModel.setSearchText(pair)
                    dismiss()
                }
            })
        }
    }

    /**
     * Runs action after delayMillis on the coroutine scope of the view's lifecycle owner, so the
     * action is cancelled if that lifecycle is destroyed first.
     */
    private fun runDelayedOnLifecycle(view: View,
                                      delayMillis: Long,
                                      dispatcher: CoroutineDispatcher = Dispatchers.Main,
                                      action: () -> Unit): Job? {
        // With no lifecycle owner attached to the view, nothing is scheduled and the action never
        // runs. The caller ignores the returned Job.
        val lifecycleOwner = view.findViewTreeLifecycleOwner() ?: return null
        return lifecycleOwner.lifecycle.coroutineScope.launch(dispatcher) {
            delay(delayMillis)
            action()
        }
    }

    /**
     * Typing swaps the tab content for the search RecyclerView, and clearing the text swaps it
     * back. The observers pause their updates while the text is non-empty.
     */
    private fun setupSearch() {
        searchList = mutableListOf()
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The search results are rebuilt from scratch on every keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                searchList.clear()
                if (query.isNotEmpty()) {
                    binding.rvSearch.visibility = View.VISIBLE
                    binding.marketsLayout.visibility = View.GONE
                    filterMarkets(s.toString().lowercase())
                } else {
                    // An empty query restores the tab list without refiltering, because the
                    // observers skipped nothing visible while the search was showing.
                    binding.rvSearch.visibility = View.GONE
                    binding.marketsLayout.visibility = View.VISIBLE
                    binding.emptySearchLayout.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The markets label cancels the search.
        binding.txtMarkets.setOnClickListener {
            binding.edSearch.clearFocus()
            // Setting empty text also fires onTextChanged, which applies the same visibility
            // changes made just below.
            binding.edSearch.setText("")
            hideKeyboard(binding.txtMarkets)
            binding.rvSearch.visibility = View.GONE
            binding.marketsLayout.visibility = View.VISIBLE
            binding.emptySearchLayout.visibility = View.GONE
        }
    }

    /**
     * A market matches if the query is contained in its localized src name, its lowercased display
     * currency, or the lowercased sign-with-value text. The query is lower-cased as they are.
     */
    private fun filterMarkets(query: String) {
        // Search runs over every market in allMarkets, whatever the current tab. Favorites
        // filtering, such as dropping "Binance" markets, does not apply here.
        allMarkets?.let { allMarketsList ->
            val filteredList = mutableListOf<MarketStat>()

            allMarketsList.forEach { market ->
                val marketType = AppUtils.convertToLocale(requireContext(), market.src.lowercase())
                // As an example, the query "BTC" arrives as "btc" and matches a market whose
                // lower-cased display currency contains "btc".
                if (marketType.lowercase().contains(query) ||
                    market.displaySrcCurrency.toDisplayCurrency().lowercase().contains(query) ||
                    AppUtils.getSignWithValue(market.displaySrcCurrency.toDisplayCurrency().lowercase())
                        .lowercase().contains(query)
                ) {
                    filteredList.add(market)
                }
            }
            filteredList.forEach { market ->
                searchList.add(market)
            }
        } ?: run {
            // A search typed before allMarketStats has emitted closes the sheet, and searchList
            // stays empty.
            dismiss()
        }

        // Hides the empty-favorites message so it does not show alongside the search results.
        binding.emptyFavoriteLayout.visibility = View.GONE

        // No matches hides the results and shows the empty-search layout instead.
        if (searchList.size == 0) {
            binding.emptySearchLayout.visibility = View.VISIBLE
            binding.rvSearch.visibility = View.GONE
        } else {
            binding.emptySearchLayout.visibility = View.GONE
            binding.rvSearch.visibility = View.VISIBLE
            // Each search builds a new FavoriteMarketsAdapter over searchList, and its row clicks
            // select the pair and dismiss the sheet just like the tab lists.
            searchAdapter = FavoriteMarketsAdapter(searchList, requireContext())
            binding.rvSearch.adapter = searchAdapter
            searchAdapter.notifyDataSetChanged()
            searchAdapter.setClick(object : FavoriteMarketsAdapter.OnMarketClickListener {
                override fun onMarketSelected(pair: String, marktesState: String) {
                    viewModel.setSearchText(pair)
                    dismiss()
                }
            })
        }
    }

    /**
     * Registers the handler for the day-change header (field "D"), which sorts by dayChange.
     */
    private fun setupPairSort() {
        // Resets the shared sortOrder when setup runs on the favorites tab.
        if (currentTab == "fav") {
            sortOrder = SortOrder.UNSORTED
        }
        // The same handler serves every tab, and the list it changes is chosen by currentTab at
        // click time.
        binding.sortChangeLayout.setOnClickListener {
            with(binding) {
                selectSortField("D")
                val orangeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                val greyColor = ContextCompat.getColor(requireContext(), R.color.deadText)
                // Each cycle goes: the first click sorts ascending and lights the up arrow; the
                // second reverses the list to descending and lights the down arrow; the third
                // greys both arrows without reordering.
                when (sortOrder) {
                    SortOrder.ASC -> {
                        if (currentTab == "fav") {
                            favoriteList.reverse()
                            favoriteMarketAdapter.notifyDataSetChanged()
                        } else {
                            marketList.reverse()
                            marketAdapter.notifyDataSetChanged()
                        }
                        ivChangeAsc.setColorFilter(greyColor)
                        ivChangeDesc.setColorFilter(orangeColor)
                        sortOrder = SortOrder.DESC
                    }

                    // The list is left in descending order here, and the next click sorts it
                    // ascending again.
                    SortOrder.DESC -> {
                        applySortColor(greyColor, "D")
                        sortOrder = SortOrder.UNSORTED
                    }

                    SortOrder.UNSORTED -> {
                        if (currentTab == "fav") {
                            // Every entry needs a non-null dayChange, or the !! operators throw
                            // inside the comparator.
                            favoriteList.sortWith { o1, o2 ->
                                o1?.let {
                                    it.dayChange?.compareTo(o2?.dayChange!!)
                                }!!
                            }
                            favoriteMarketAdapter.notifyDataSetChanged()
                        } else {
                            marketList.sortWith { o1, o2 ->
                                o1?.let {
                                    it.dayChange?.compareTo(o2?.dayChange!!)
                                }!!
                            }
                            marketAdapter.notifyDataSetChanged()
                        }
                        ivChangeDesc.setColorFilter(greyColor)
                        ivChangeAsc.setColorFilter(orangeColor)
                        sortOrder = SortOrder.ASC
                    }
                }
            }
        }
    }

    /**
     * Registers the handler for the volume header (field "V"), which sorts by volumeDst.
     */
    private fun setupPriceSort() {
        // Sets the shared sortOrder back to UNSORTED at setup.
        sortOrder = SortOrder.UNSORTED
        binding.sortVolumeLayout.setOnClickListener {
            with(binding) {
                selectSortField("V")
                val orangeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                val greyColor = ContextCompat.getColor(requireContext(), R.color.deadText)
                when (sortOrder) {
                    SortOrder.ASC -> {
                        if (currentTab == "fav") {
                            favoriteList.reverse()
                            favoriteMarketAdapter.notifyDataSetChanged()
                        } else {
                            marketList.reverse()
                            marketAdapter.notifyDataSetChanged()
                        }
                        ivVolumeAsc.setColorFilter(greyColor)
                        ivVolumeDesc.setColorFilter(orangeColor)
                        sortOrder = SortOrder.DESC
                    }

                    SortOrder.DESC -> {
                        applySortColor(greyColor, "V")
                        sortOrder = SortOrder.UNSORTED
                    }


                    // Sorts ascending by volumeDst. Every entry needs a non-null volumeDst, or the
                    // !! throws.
                    SortOrder.UNSORTED -> {
                        if (currentTab == "fav") {
                            favoriteList.sortWith { o1, o2 ->
                                o1?.let {
                                    it.volumeDst?.compareTo(o2?.volumeDst!!)
                                }!!
                            }
                            favoriteMarketAdapter.notifyDataSetChanged()
                        } else {
                            marketList.sortWith { o1, o2 ->
                                o1?.let {
                                    it.volumeDst?.compareTo(o2?.volumeDst!!)
                                }!!
                            }
                            marketAdapter.notifyDataSetChanged()
                        }
                        ivVolumeDesc.setColorFilter(greyColor)
                        ivVolumeAsc.setColorFilter(orangeColor)
                        sortOrder = SortOrder.ASC
                    }
                }
            }
        }
    }

    /**
     * Registers the handler for the name header (field "C"), which sorts by getPairDisplay(false)
     * through String comparison, so the order follows character codes.
     */
    private fun setupNameSort() {
        binding.sortNameLayout.setOnClickListener {
            with(binding) {
                // Switching to this header from another resets sortOrder, so the first click here
                // always sorts ascending.
                selectSortField("C")
                val orangeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                val greyColor = ContextCompat.getColor(requireContext(), R.color.deadText)
                when (sortOrder) {
                    SortOrder.ASC -> {
                        if (currentTab == "fav") {
                            favoriteList.reverse()
                            favoriteMarketAdapter.notifyDataSetChanged()
                        } else {
                            marketList.reverse()
                            marketAdapter.notifyDataSetChanged()
                        }
                        ivNameAsc.setColorFilter(greyColor)
                        ivNameDesc.setColorFilter(orangeColor)
                        sortOrder = SortOrder.DESC
                    }

                    SortOrder.DESC -> {
                        applySortColor(greyColor, "C")
                        sortOrder = SortOrder.UNSORTED
                    }


                    SortOrder.UNSORTED -> {
                        if (currentTab == "fav") {
                            favoriteList.sortWith { o1, o2 ->
                                o1?.let {
                                    it.getPairDisplay(false)
                                        ?.compareTo(o2?.getPairDisplay(false)!!)
                                }!!
                            }
                            favoriteMarketAdapter.notifyDataSetChanged()
                        } else {
                            marketList.sortWith { o1, o2 ->
                                o1?.let {
                                    it.getPairDisplay(false)
                                        ?.compareTo(o2?.getPairDisplay(false)!!)
                                }!!
                            }
                            marketAdapter.notifyDataSetChanged()
                        }
                        ivNameDesc.setColorFilter(greyColor)
                        ivNameAsc.setColorFilter(orangeColor)
                        sortOrder = SortOrder.ASC
                    }
                }
            }
        }
    }

    /**
     * Registers the handler for the price header (field "P"). It does nothing on the favorites
     * tab.
     */
    private fun setupChangeSort() {
        sortOrder = SortOrder.UNSORTED
        // The price header works only on the IRT and USDT tabs, and the favorites list is never
        // sorted by price.
        binding.sortPriceLayout.setOnClickListener {
            with(binding) {
                val orangeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                val greyColor = ContextCompat.getColor(requireContext(), R.color.deadText)
                // selectSortField runs only inside this branch, so on the favorites tab a price
                // click leaves the current header and order unchanged.
                if (currentTab != "fav") {
                    selectSortField("P")
                    when (sortOrder) {
                        SortOrder.ASC -> {
                            marketList.reverse()
                            ivPriceAsc.setColorFilter(greyColor)
                            ivPriceDesc.setColorFilter(orangeColor)
                            marketAdapter.notifyDataSetChanged()
                            sortOrder = SortOrder.DESC
                        }

                        SortOrder.DESC -> {
                            applySortColor(greyColor, "P")
                            sortOrder = SortOrder.UNSORTED
                        }

                        SortOrder.UNSORTED -> {
                            // USDT markets are compared by bestSell, which must be non-null in
                            // every entry.
                            if (currentTab == "usdt") {
                                marketList.sortWith { o1, o2 ->
                                    o1?.let {
                                        it.bestSell?.compareTo(o2?.bestSell!!)
                                    }!!
                                }
                                marketAdapter.notifyDataSetChanged()
                                ivPriceDesc.setColorFilter(greyColor)
                                ivPriceAsc.setColorFilter(orangeColor)
                                sortOrder = SortOrder.ASC
                            } else {
                                // Parse the displayed price, dropping separators and converting digits
                                marketList.sortWith { o1, o2 ->
                                    val firstPrice = AppUtils.englishNumbers(
                                        o1?.latestDisplay?.replace(",", "")?.replace("/", "")
                                    ).toDouble()
                                    val secondPrice = AppUtils.englishNumbers(
                                        o2?.latestDisplay?.replace(",", "")?.replace("/", "")
                                    ).toDouble()
                                    // Compares the parsed Double values, giving an ascending
                                    // order.
                                    firstPrice.compareTo(secondPrice)
                                }
                                marketAdapter.notifyDataSetChanged()
                                ivPriceDesc.setColorFilter(greyColor)
                                ivPriceAsc.setColorFilter(orangeColor)
                                sortOrder = SortOrder.ASC
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called with the clicked header's code, or "" to deselect all headers. Only an actual change
     * of field greys the old arrows and resets sortOrder, so repeated clicks on one header keep
     * cycling its order.
     */
    private fun selectSortField(field: String) {
        if (sortField != field) {
            // sortField still holds the previous header here. An empty value matches no branch of
            // applySortColor.
            applySortColor(ContextCompat.getColor(requireContext(), R.color.deadText), sortField)
            sortOrder = SortOrder.UNSORTED
            sortField = field
        }
    }

    /**
     * Tints both arrows of the header coded by field; unknown codes, including "", change nothing.
     */
    private fun applySortColor(greyColor: Int, field: String) {
        when (field) {
            "P" -> {
                binding.ivPriceDesc.setColorFilter(greyColor)
                binding.ivPriceAsc.setColorFilter(greyColor)
            }

            "V" -> {
                binding.ivVolumeDesc.setColorFilter(greyColor)
                binding.ivVolumeAsc.setColorFilter(greyColor)
            }

            "D" -> {
                binding.ivChangeAsc.setColorFilter(greyColor)
                binding.ivChangeDesc.setColorFilter(greyColor)
            }

            "C" -> {
                binding.ivNameDesc.setColorFilter(greyColor)
                binding.ivNameAsc.setColorFilter(greyColor)
            }
        }
    }

    /**
     * The sheet is expanded only once the dialog is shown, because its internal container view is
     * looked up from the dialog at that point.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            expandBottomSheet(bottomSheetDialog)
        }
        return dialog
    }

    /**
     * Opens the sheet fully expanded at a fixed height instead of its default collapsed peek.
     */
    private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheetInternal =
            bottomSheetDialog.findViewById<FrameLayout>(com.karumi.dexter.R.id.design_bottom_sheet)
        // The !! throws if the dialog has no view with this id.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal!!)

        val layoutParams = bottomSheetInternal.layoutParams
        // The new height takes effect only when it is assigned back through the layoutParams
        // setter.
        layoutParams.height = calculateSheetHeight()
        bottomSheetInternal.layoutParams = layoutParams

        // Expanding after the height is set opens the sheet at that full height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Leaves a 58 dp gap above the sheet. For example, if dpToPx returns 174 on a 2340 px screen,
     * the sheet is 2166 px tall.
     */
    private fun calculateSheetHeight(): Int {
        val screenHeight = getScreenHeight()
        val px = dpToPx(requireContext(), 58)
        val appbarHeight = px
        return screenHeight - appbarHeight
    }

    /**
     * Reads the height of the fragment's display in pixels through the deprecated
     * WindowManager.defaultDisplay and getMetrics calls. The cast requires the fragment to be
     * attached to an activity.
     */
    @Suppress("DEPRECATION")
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        val display = (activity as Activity).windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    // Highlights the selected tab label and dims the other two
    fun setTabTextColors(orgView: TextView, otherView: TextView, otherView2: TextView) {
        // Every color is resolved against the first view's context, so the theme attributes come
        // from that view's theme.
        orgView.setTextColor(resolveThemeAttribute(orgView.context, R.attr.colorWhite))
        otherView.setTextColor(resolveThemeAttribute(orgView.context, R.attr.deadText))
        otherView2.setTextColor(resolveThemeAttribute(orgView.context, R.attr.deadText))
    }


    /**
     * Hides the soft keyboard of the window that holds the given view.
     */
    private fun hideKeyboard(view: View) {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Passing 0 as the flags hides the keyboard whether it was opened explicitly or
        // implicitly.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Pass source as "chart" to open the sheet without the search box.
     */
    companion object {
        /**
         * The argument key that onCreate reads source from.
         */
        val SRC = "src"

        fun newInstance(source: String) = SelectedMarketBottomSheet().apply {
            arguments = Bundle().apply {
                putString(SRC, source)
            }
        }
    }
}
