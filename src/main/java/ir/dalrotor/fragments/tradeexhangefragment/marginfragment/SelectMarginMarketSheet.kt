/*
 * Shows a full-height bottom sheet for picking a margin market. It has a "fav" tab fed by
 * viewModel.marketStats, "rls" and "usdt" tabs fed by getMarketsByPair, a search box over
 * viewModel.allMarketStats, and four sortable columns. onCreate turns the Margin list from the
 * arguments into per-quote sets of allowed source currencies, and every observer filters its rows
 * against those sets before copying them into a shared list. updateAdapters wraps the current
 * tab's list in a new adapter, and the sort handlers reorder those same lists in place and then
 * notify the adapter. Picking a row in any adapter passes its pair to
 * viewModel.onMarginMarketSelected and dismisses the sheet.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ir.dalrotor.binding.StakingBottomSheetBinding

import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.models.Margin
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.getColorFromAttr

import java.util.Collections

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import market.nobitex.testnet.R

import ir.dalrotor.viewmodel.MarketViewModel

import ir.dalrotor.adapters.MarketDscAdapter
import ir.dalrotor.adapters.FavoriteMarketsAdapter


/**
 * LiveData observers and click handlers both mutate the fields below, and both run on the main
 * thread.
 */
class SelectMarginMarketSheet : BottomSheetDialogFragment() {
    private val viewModel: MarketViewModel by activityViewModels()
    private lateinit var binding: StakingBottomSheetBinding
    /**
     * Only observeAllMarkets fills this, and filterMarkets reads it, so a search finds nothing
     * until allMarketStats has emitted once.
     */
    val allMarkets: MutableList<MarketStat> = ArrayList()

    private lateinit var marketAdapter: MarketDscAdapter
    private lateinit var favoriteMarketAdapter: FavoriteMarketsAdapter
    /**
     * Replaced by a new instance on every search that has at least one result.
     */
    private lateinit var searchAdapter: FavoriteMarketsAdapter

    /**
     * Created in setupSearch, cleared on each text change and refilled by filterMarkets, so
     * setupSearch must run before the user can type.
     */
    private lateinit var searchList: MutableList<MarketStat>
    /**
     * Rows for the "rls" and "usdt" tabs. It is cleared and refilled rather than replaced, so the
     * sort handlers and the adapter built on it work on one list object.
     */
    private var marketList: ArrayList<MarketStat> = arrayListOf()
    /**
     * Rows for the "fav" tab, kept the same way as marketList.
     */
    private var favoriteMarkets : ArrayList<MarketStat> = arrayListOf()
    /**
     * Holds "fav", "rls" or "usdt". The value is passed straight to getMarketsByPair and also
     * picks which currency set filters the rows.
     */
    private var selectedTab : String = "fav"
    /**
     * Holds "firstLoad" until favorites first come back non-empty or the delayed tab adapter is
     * attached, and "" after that. While it is "firstLoad", empty favorites move the sheet to the
     * rls tab, and the tab list appears after a 300 ms shimmer.
     */
    private var loadState : String = "firstLoad"
    enum class SortOrder {
        /**
         * Each click on a column moves it UNSORTED to ASC, ASC to DESC, and DESC back to UNSORTED.
         */
        ASC,
        DESC,
        UNSORTED,
    }
    private var sortOrder = SortOrder.UNSORTED
    /**
     * Starts as ""; after that it holds "C", "D", "P" or "V", the letter applyTint uses to pick an
     * arrow pair.
     */
    private var sortColumn = ""
    /**
     * Filled once in onCreate from the fragment arguments.
     */
    private val margins = ArrayList<Margin>()
    /**
     * Source currency codes of the margins whose dst is rls (this list) or usdt (the next),
     * ignoring case; both are filled in onCreate, before any observer runs.
     */
    val rlsCurrencies = ArrayList<String>()
    val usdtCurrencies = ArrayList<String>()

    /**
     * The sheet opens on the fav tab. bindPriceSort and bindVolumeSort reset sortOrder, and so
     * does bindDailySort while the tab is still "fav", so sorting starts UNSORTED.
     */
    private fun setupViews() {
        observeFavorites()
        setTabTextColors(binding.lblTabFav, binding.lblTabIrt, binding.lblTabUsdt)

        binding.layoutTabFav.setOnClickListener(::onFavTabClick)
        binding.layoutTabIrt.setOnClickListener(::onIrtTabClick)
        binding.layoutTabUsdt.setOnClickListener(::onUsdtTabClick)
        bindDailySort()
        bindVolumeSort()
        bindChangeSort()
        bindPriceSort()
    }

    /**
     * Hides any search results and shows the USDT lists. sortOrder and sortColumn are left alone,
     * so the next sort click carries on the earlier column's cycle on the new list.
     */
    private fun onUsdtTabClick(view: View) {
        binding.rvSearch.visibility = View.GONE
        setTabBackgrounds(binding.ivTabUsdtBg, binding.ivTabFavBg, binding.ivTabIrtBg)

        setTabTextColors(binding.lblTabUsdt, binding.lblTabFav, binding.lblTabIrt)

        binding.groupLnrChart.visibility = View.VISIBLE

        selectedTab = "usdt"

        observeTabMarkets()
    }

    private fun onFavTabClick(view: View) {
        binding.rvSearch.visibility = View.GONE
        setTabBackgrounds(binding.ivTabFavBg, binding.ivTabIrtBg, binding.ivTabUsdtBg)

        setTabTextColors(binding.lblTabFav, binding.lblTabIrt, binding.lblTabUsdt)
        // observeFavorites shows this group again once favorites come back non-empty.
        binding.groupLnrChart.visibility = View.GONE

        selectedTab = "fav"

        observeFavorites()
    }

    private fun onIrtTabClick(view: View) {
        binding.rvSearch.visibility = View.GONE
        setTabBackgrounds(binding.ivTabIrtBg, binding.ivTabFavBg, binding.ivTabUsdtBg)

        setTabTextColors(binding.lblTabIrt, binding.lblTabFav, binding.lblTabUsdt)

        binding.groupLnrChart.visibility = View.VISIBLE

        selectedTab = "rls"

        observeTabMarkets()
    }


    /**
     * The first view gets the underline drawable; resource id 0 clears the image on the other two.
     */
    private fun setTabBackgrounds(
        selectedTab: ImageView,
        unselectedTab1: ImageView,
        unselectedTab2: ImageView
    ) {
        selectedTab.setImageResource(R.drawable.tab_line)
        unselectedTab1.setImageResource(0)
        unselectedTab2.setImageResource(0)
    }

    // Runs the block after the given delay, bound to the view's lifecycle.
    private fun launchWithDelay(
        view: View,
        duration: Long,
        context: CoroutineDispatcher = Dispatchers.Main
    ,     block: () -> Unit
    ) : Job? {
        // Without a view-tree lifecycle owner nothing is launched and null is returned. Otherwise
        // the job lives in the lifecycle's coroutine scope, which is cancelled when that lifecycle
        // is destroyed.
        val lifecycleOwner = view.findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            val lifecycleScope = lifecycleOwner.lifecycle.coroutineScope
            return lifecycleScope.launch(context) {
                delay(duration)
                block()
            }
        }
        return null
    }

    /**
     * Earlier marketStats observers for viewLifecycleOwner are removed first, so repeated fav tab
     * clicks leave one observer. An emission is ignored while the search box has text or another
     * tab is selected.
     */
    private fun observeFavorites()
    {
        binding.layoutNoResult.visibility = View.GONE

        binding.layoutMarketHeader.visibility = View.GONE
        viewModel.marketStats.removeObservers(viewLifecycleOwner)
        viewModel.marketStats.observe(viewLifecycleOwner) {
            if (binding.etSearch.text.toString().isEmpty() && selectedTab == "fav")
            {
                binding.shimmerFrameLayout.visibility = View.GONE

                binding.rvMarkets.visibility = View.VISIBLE

                favoriteMarkets.clear()

                // Rows are taken in reverse order, and rows whose marketType is "Binance" are
                // dropped.
                val markets = it.reversed().filter {
                    it.marketType != "Binance"
                }

                // A row is kept when its source is in the margin set for its quote, with the quote
                // compared ignoring case. Example: src "btc" with dst "RLS" is kept if
                // rlsCurrencies holds "btc"; with dst "usdt" it needs "btc" in usdtCurrencies.
                favoriteMarkets.addAll(markets.filter {
                    (rlsCurrencies.contains(it.srcCurrency) && it.dstCurrency.equals("rls",true)) || (usdtCurrencies.contains(it.srcCurrency) && it.dstCurrency.equals("usdt",true))
                })

                if (favoriteMarkets.size == 0) {
                    binding.layoutEmptyFavorites.visibility = View.VISIBLE

                    binding.groupLnrChart.visibility = View.GONE

                    // With no favorites on first load, fall back to the IRT tab
                    if (loadState == "firstLoad")
                    {
                        // observeTabMarkets then refills marketList for "rls", and loadState stays
                        // "firstLoad", so the tab list gets the shimmer delay.
                        setTabBackgrounds(binding.ivTabIrtBg, binding.ivTabFavBg, binding.ivTabUsdtBg)

                        setTabTextColors(binding.lblTabIrt, binding.lblTabFav, binding.lblTabUsdt)

                        binding.groupLnrChart.visibility = View.VISIBLE

                        selectedTab = "rls"

                        observeTabMarkets()
                    }
                }
                else
                {
                    // Cleared here so a later empty favorites list shows the empty layout without
                    // forcing a tab switch.
                    loadState = ""

                    binding.layoutEmptyFavorites.visibility = View.GONE

                    binding.groupLnrChart.visibility = View.VISIBLE
                }

                // selectedTab is read at call time. After the fallback above it is "rls", so this
                // call builds the tab adapter, not the favorites one.
                updateAdapters()
            }
        }
    }
    
    /**
     * The tab is captured at call time. An emission that arrives after the user has switched tabs,
     * or while a search is typed, leaves marketList unchanged.
     */
    private fun observeTabMarkets()
    {
        binding.layoutMarketHeader.visibility = View.VISIBLE

        binding.layoutEmptyFavorites.visibility = View.GONE
        binding.layoutNoResult.visibility = View.GONE

        val tab = selectedTab
        viewModel.getMarketsByPair(selectedTab,"Dalrotor").observe(viewLifecycleOwner) {
            if (binding.etSearch.text.toString().isEmpty() && selectedTab == tab) {
                binding.rvMarkets.visibility = View.VISIBLE
                binding.shimmerFrameLayout.visibility = View.GONE

                marketList.clear()

                // Only the source currency is checked here. The rls tab uses rlsCurrencies, and
                // any other tab value uses usdtCurrencies.
                marketList.addAll(it.filter {
                        if (selectedTab == "rls") rlsCurrencies.contains(it.srcCurrency)
                        else usdtCurrencies.contains(it.srcCurrency)
                })

                updateAdapters()
            }
        }
    }

    /**
     * Uses activity!!, so it throws if the fragment is not attached, and returns the default
     * display's height in pixels.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics().apply {
            this@SelectMarginMarketSheet.activity!!.windowManager.defaultDisplay.getMetrics(this)
        }
        return displayMetrics.heightPixels
    }

    /**
     * Example with dayChange values [3, -1, 2]: the first click gives [-1, 2, 3] (ASC), the second
     * reverses to [3, 2, -1] (DESC), the third only dims both arrows and keeps that order
     * (UNSORTED), and the fourth sorts ascending again.
     */
    private fun sortByChange(view: View) {
        val upIcon = ContextCompat.getColor(requireContext(),R.color.colorPrimary)
        val downIcon = ContextCompat.getColor(requireContext(),R.color.deadText)

        // A single sortOrder is shared by all four sort columns. Clicking a different column
        // dims the previous column's arrows and starts its own cycle from UNSORTED.
        selectSortColumn("C", downIcon)
        when(sortOrder){
            SortOrder.UNSORTED ->{
                if (selectedTab == "fav") {
                    // The fav tab sorts favoriteMarkets and the other tabs sort marketList. The
                    // whole list moves, so the adapter gets a full refresh.
                    favoriteMarkets.sortWith { first, second -> compareValues(first.dayChange, second.dayChange) }
                    favoriteMarketAdapter.notifyDataSetChanged()
                }
                else {
                    marketList.sortWith { first, second -> compareValues(first.dayChange, second.dayChange) }
                    marketAdapter.notifyDataSetChanged()
                }

                // In ASC the up arrow takes colorPrimary and the down arrow takes deadText; DESC
                // swaps them.
                binding.ivChangeDesc.setColorFilter(downIcon)
                binding.ivChangeAsc.setColorFilter(upIcon)
                sortOrder = SortOrder.ASC
            }
            SortOrder.ASC ->{
                if (selectedTab == "fav") {
                    favoriteMarkets.reverse()
                    favoriteMarketAdapter.notifyDataSetChanged()
                }
                else {
                    marketList.reverse()
                    marketAdapter.notifyDataSetChanged()
                }

                binding.ivChangeAsc.setColorFilter(downIcon)
                binding.ivChangeDesc.setColorFilter(upIcon)
                sortOrder = SortOrder.DESC
            }
            SortOrder.DESC ->{
                // Only the arrows change here; the list keeps its descending order until the next
                // sort.
                applyTint(downIcon, "C")
                sortOrder = SortOrder.UNSORTED
            }
        }
    }

    /**
     * Same three-step cycle as sortByChange, keyed on dayClose and using column letter "D".
     */
    private fun sortByDaily(view: View) {
        val upIcon = ContextCompat.getColor(requireContext(),R.color.colorPrimary)
        val downIcon = ContextCompat.getColor(requireContext(),R.color.deadText)
        selectSortColumn("D", downIcon)

        when(sortOrder){
            SortOrder.UNSORTED ->{
                if (selectedTab == "fav") {
                    favoriteMarkets.sortWith { first, second -> compareValues(first.dayClose, second.dayClose) }
                    favoriteMarketAdapter.notifyDataSetChanged()
                }
                else {
                    marketList.sortWith { first, second -> compareValues(first.dayClose, second.dayClose) }
                    marketAdapter.notifyDataSetChanged()
                }

                binding.ivDailyDesc.setColorFilter(downIcon)
                binding.ivDailyAsc.setColorFilter(upIcon)
                sortOrder = SortOrder.ASC
            }
            SortOrder.ASC ->{
                if (selectedTab == "fav") {
                    favoriteMarkets.reverse()
                    favoriteMarketAdapter.notifyDataSetChanged()
                }
                else {
                    marketList.reverse()
                    marketAdapter.notifyDataSetChanged()
                }

                binding.ivDailyAsc.setColorFilter(downIcon)
                binding.ivDailyDesc.setColorFilter(upIcon)
                sortOrder = SortOrder.DESC
            }
            SortOrder.DESC ->{
                applyTint(downIcon, "D")
                sortOrder = SortOrder.UNSORTED
            }
        }
    }

    /**
     * On the fav tab a click does nothing: no tint, sortColumn or sortOrder change. The usdt and
     * rls branches take separate paths but both give the same ascending order by latest.
     */
    private fun sortByPrice(view: View) {
        val upIcon = ContextCompat.getColor(requireContext(),R.color.colorPrimary)
        val downIcon = ContextCompat.getColor(requireContext(),R.color.deadText)

        if (selectedTab != "fav") {
            selectSortColumn("P", downIcon)
            when (sortOrder) {
                SortOrder.UNSORTED -> {
                    if (selectedTab == "usdt") {
                        marketList.sortWith { first, second -> compareValues(first.latest, second.latest) }

                        marketAdapter.notifyDataSetChanged()

                        binding.ivPriceDesc.setColorFilter(downIcon)
                        binding.ivPriceAsc.setColorFilter(upIcon)
                        sortOrder = SortOrder.ASC
                    } else {
                        Collections.sort(marketList, compareBy<MarketStat> { it.latest })

                        marketAdapter.notifyDataSetChanged()

                        binding.ivPriceDesc.setColorFilter(downIcon)
                        binding.ivPriceAsc.setColorFilter(upIcon)
                        sortOrder = SortOrder.ASC
                    }
                }
                SortOrder.ASC -> {
                    // Only marketList is reversed, since this handler never acts on the fav tab.
                    marketList.reverse()
                    binding.ivPriceAsc.setColorFilter(downIcon)
                    binding.ivPriceDesc.setColorFilter(upIcon)
                    marketAdapter.notifyDataSetChanged()
                    sortOrder = SortOrder.DESC
                }
                SortOrder.DESC -> {
                    applyTint(downIcon,"P")
                    sortOrder = SortOrder.UNSORTED
                }
            }
        }
    }

    /**
     * Same cycle as sortByChange, keyed on volumeDst and using column letter "V".
     */
    private fun sortByVolume(view: View) {
        val upIcon = ContextCompat.getColor(requireContext(),R.color.colorPrimary)
        val downIcon = ContextCompat.getColor(requireContext(),R.color.deadText)
        selectSortColumn("V", downIcon)

        when(sortOrder){
            SortOrder.UNSORTED ->{
                if (selectedTab == "fav") {
                    favoriteMarkets.sortWith { first, second -> compareValues(first.volumeDst, second.volumeDst) }
                    favoriteMarketAdapter.notifyDataSetChanged()
                }
                else {
                    marketList.sortWith { first, second -> compareValues(first.volumeDst, second.volumeDst) }
                    marketAdapter.notifyDataSetChanged()
                }

                binding.ivVolumeDesc.setColorFilter(downIcon)
                binding.ivVolumeAsc.setColorFilter(upIcon)
                sortOrder = SortOrder.ASC
            }
            SortOrder.ASC ->{
                if (selectedTab == "fav") {
                    favoriteMarkets.reverse()
                    favoriteMarketAdapter.notifyDataSetChanged()
                }
                else {
                    marketList.reverse()
                    marketAdapter.notifyDataSetChanged()
                }

                binding.ivVolumeAsc.setColorFilter(downIcon)
                binding.ivVolumeDesc.setColorFilter(upIcon)
                sortOrder = SortOrder.DESC
            }
            SortOrder.DESC ->{
                applyTint(downIcon, "V")
                sortOrder = SortOrder.UNSORTED
            }
        }

    }

    /**
     * Any other string, including the initial "" in sortColumn, matches no branch and leaves every
     * arrow as it is.
     */
    private fun applyTint(color:Int, index:String){
        when(index){
            "C" -> {
                binding.ivChangeDesc.setColorFilter(color)
                binding.ivChangeAsc.setColorFilter(color)
            }
            "D" -> {
                binding.ivDailyAsc.setColorFilter(color)
                binding.ivDailyDesc.setColorFilter(color)
            }
            "P" -> {
                binding.ivPriceDesc.setColorFilter(color)
                binding.ivPriceAsc.setColorFilter(color)
            }
            "V" -> {
                binding.ivVolumeDesc.setColorFilter(color)
                binding.ivVolumeAsc.setColorFilter(color)
            }
        }
    }

    /**
     * Example: Volume is in DESC when Price is clicked. The volume arrows are dimmed, sortColumn
     * becomes "P" and sortOrder UNSORTED, so this click sorts price ascending. A click on the
     * current column changes nothing here.
     */
    private fun selectSortColumn(column: String, color: Int) {
        if (sortColumn != column) {
            applyTint(color, sortColumn)
            sortColumn = column
            sortOrder = SortOrder.UNSORTED
        }
    }

    private fun bindChangeSort(){
        binding.layoutSortChange.setOnClickListener(::sortByChange)
    }

    /**
     * Unlike bindPriceSort and bindVolumeSort, this resets sortOrder only while the fav tab is
     * selected; none of the bind calls reset sortColumn.
     */
    private fun bindDailySort(){
        if (selectedTab == "fav") {
            sortOrder = SortOrder.UNSORTED
        }
        binding.layoutSortDaily.setOnClickListener(::sortByDaily)
    }

    private fun bindPriceSort(){
        sortOrder = SortOrder.UNSORTED
        binding.layoutSortPrice.setOnClickListener(::sortByPrice)
    }

    private fun bindVolumeSort(){
        sortOrder = SortOrder.UNSORTED
        binding.layoutSortVolume.setOnClickListener(::sortByVolume)
    }

    /**
     * A non-empty query hides the tab list and shows the search results, lowercased first.
     * Clearing the query shows the tab list again unchanged, because observer emissions that came
     * in while text was present were skipped.
     */
    private fun setupSearch()
    {
        searchList = mutableListOf()

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                searchList.clear()


                if (query.isEmpty()){
                    binding.rvSearch.visibility = View.GONE
                    binding.layoutMarketList.visibility = View.VISIBLE
                    binding.layoutNoResult.visibility = View.GONE
                }
                else{
                    binding.rvSearch.visibility = View.VISIBLE
                    binding.layoutMarketList.visibility = View.GONE
                    filterMarkets(s.toString().lowercase())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * The first check that matches adds the market, so a market appears at most once. The
     * convertToLocale result is not lowercased before contains, while the other two strings are.
     */
    private fun filterMarkets(search:String) {
        val list = mutableListOf<MarketStat>()

        allMarkets.forEach {

            if (CoinNameResolver.convertToLocale(requireContext(), it.src.lowercase()).contains(search)) {
                list.add(it)
            }
            else if (AmountFormatter.formatCurrency(it.displaySrcCurrency).lowercase().contains(search)) {
                list.add(it)
            }
            else if (CoinNameResolver.CoinLists.getSignWithValue(AmountFormatter.formatCurrency(it.displaySrcCurrency).lowercase())
                    .lowercase()
                    .contains(search)) {
                list.add(it)
            }
        }

        // searchList was already cleared in onTextChanged, so it ends up holding just this query's
        // matches.
        list.forEach {
            searchList.add(it)
        }

        binding.layoutEmptyFavorites.visibility = View.GONE

        if (searchList.size == 0)
        {
            binding.layoutNoResult.visibility = View.VISIBLE
            binding.rvSearch.visibility = View.GONE
        }
        else {
            binding.layoutNoResult.visibility = View.GONE
            binding.rvSearch.visibility = View.VISIBLE

            // Selecting a search result does the same as selecting a tab row: it forwards the pair
            // and closes the sheet. The state argument is not used.
            searchAdapter = FavoriteMarketsAdapter(searchList,
                    requireContext()).apply { click =
                    object : FavoriteMarketsAdapter.OnMarketClickListener {
                        override fun onMarketSelected(pair: String, marktesState: String) {
                            viewModel.onMarginMarketSelected(pair)

                            dismiss()
                        }

                    }}

            binding.rvSearch.adapter = searchAdapter
            searchAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds a new adapter on every call instead of updating the old one. The fav tab gets a
     * FavoriteMarketsAdapter over favoriteMarkets, and the other tabs get a MarketDscAdapter over
     * marketList.
     */
    private fun updateAdapters() {
        if (selectedTab == "fav") {
            favoriteMarketAdapter = FavoriteMarketsAdapter(favoriteMarkets,
                requireContext()).apply { click = object : FavoriteMarketsAdapter.OnMarketClickListener {
                    override fun onMarketSelected(pair: String, marktesState: String) {
                        viewModel.onMarginMarketSelected(pair)

                        dismiss()
                    }

                }}

            binding.rvMarkets.adapter = favoriteMarketAdapter
        } else {
            marketAdapter = MarketDscAdapter(marketList, requireContext())

            // loadState is cleared only inside the delayed block, so each call during those 300 ms
            // schedules its own delayed attach.
            if (loadState == "firstLoad")
            {
                binding.shimmerFrameLayout.visibility = View.VISIBLE
                launchWithDelay(binding.rvMarkets, 300) {
                    binding.shimmerFrameLayout.visibility = View.GONE
                    binding.rvMarkets.adapter = marketAdapter

                    loadState = ""
                }
            }
            else
            {
                binding.rvMarkets.adapter = marketAdapter
            }

            marketAdapter.setMarkets(marketList)

            // The listener is set right away, before the delayed block attaches this adapter.
            marketAdapter.setClickListener(object : MarketDscAdapter.MarketDetailListener {
                override fun onMarketSelected(pair: String, marktesState: String) {
                    viewModel.onMarginMarketSelected(pair)

                    dismiss()
                }
            })
        }
    }


    /**
     * The sheet container is looked up by the Material id and throws if it is missing. Setting its
     * height and then STATE_EXPANDED opens it at that height instead of a peek height.
     */
    private fun setupBottomSheet(dialog: BottomSheetDialog) {
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(sheet!!)

        val layoutParams = sheet.layoutParams
        layoutParams.height = expandedHeight()
        sheet.layoutParams = layoutParams

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * binding is set in onCreateView, so these run after it. setupSearch creates searchList before
     * the user can type into the box.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeAllMarkets()
        setupSearch()
    }

    /**
     * The selected label gets the colorWhite theme attribute and the other two get deadText, all
     * resolved through the first view's context.
     */
    fun setTabTextColors(orgView: TextView,otherView:TextView,otherView2:TextView){
        orgView.setTextColor(orgView.context.getColorFromAttr(R.attr.colorWhite))

        otherView.setTextColor(orgView.context.getColorFromAttr(R.attr.deadText))

        otherView2.setTextColor(orgView.context.getColorFromAttr(R.attr.deadText))
    }

    /**
     * The sizing runs in the show listener, each time this dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener { di ->
            setupBottomSheet(di as BottomSheetDialog)
        }

        return dialog
    }

    /**
     * Arguments with no "margins" entry make the !! throw. Null arguments leave both sets empty,
     * so every filter drops every row. Example: margins (btc, RLS) and (eth, usdt) give
     * rlsCurrencies [btc] and usdtCurrencies [eth].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            margins.addAll(it.getParcelableArrayList<Margin>(marginsKey)!!)
        }

        rlsCurrencies.addAll(margins.filter {
            it.dst.equals("rls",true)
        }.map { it.src  })

        usdtCurrencies.addAll(margins.filter {
            it.dst.equals("usdt",true)
        }.map { it.src  })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit, so any code that reaches it before this line throws.
        binding = StakingBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun observeAllMarkets()
    {
        // Each emission replaces allMarkets, which is the only source for search results.
        viewModel.allMarketStats.observe(viewLifecycleOwner){ markets ->
            allMarkets.clear()
            // Here dst must equal "rls" or "usdt" exactly, case included, unlike the ignore-case
            // check in observeFavorites.
            allMarkets.addAll(markets.filter {
                (rlsCurrencies.contains(it.srcCurrency) && it.dstCurrency.equals("rls")) || (usdtCurrencies.contains(it.srcCurrency) && it.dstCurrency.equals("usdt"))
            })
        }
    }

    private fun expandedHeight(): Int {
        // If dpToPx turns 58 dp into 174 px, a 2000 px tall screen gives a sheet 1826 px high.
        return getScreenHeight() - AmountFormatter.dpToPx(requireContext(), 58)
    }

    companion object {
        /**
         * Whoever creates this sheet must put a parcelable list of Margin under this key in its
         * arguments.
         */
        private val marginsKey = "margins"
    }

}
