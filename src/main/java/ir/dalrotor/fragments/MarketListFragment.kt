/*
 * Shows one tab of market statistics, picked by the "market_tab" argument, and lets the user sort
 * the rows and mark favorites. Each tab observes its own view-model list. A non-empty update is
 * copied into `markets`, sorted by the chosen column and handed to the adapter. Favorites added
 * from a row, from the bottom sheet or from the default picker all go through
 * addFavorite/removeFavorite, which update the view model and save. Two Boolean observers drive
 * the updating/failed banner and stop the swipe spinner. Background work runs on `scope` over
 * Dispatchers.Default and switches to the main dispatcher for any view work.
 */
package ir.dalrotor.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.AppUtils
import ir.dalrotor.activities.AnalyisActivity
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.FavoriteAdapter
import ir.dalrotor.adapters.MarketStatAdapter
import ir.dalrotor.binding.MarketsListBinding
import ir.dalrotor.callbacks.OnViewClickListener
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.SnackbarHelper
import ir.dalrotor.utils.SnackbarStyle
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.visible
import ir.dalrotor.viewmodel.MarketViewModel
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R

/**
 * Also serves as the adapter's row click callback, through onViewClick, which receives the clicked
 * view and its adapter position.
 */
@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class MarketListFragment : Hilt_MarketListFragment(), OnViewClickListener {

    @Inject
    lateinit var sessionManager: AppPreferences
    /**
     * Non-null only between onCreateView and onDestroyView. Every view access goes through
     * binding?, so a call made after the view is gone does nothing.
     */
    private var binding: MarketsListBinding? = null
    /**
     * Compared against "favorites", "irt", "usdt" and "binance". Any other value, or null,
     * attaches no data observers at all.
     */
    private var marketTab: String? = null
    /**
     * The one arrow currently tinted. highlightArrow dims it before it tints another.
     */
    private var selectedSortArrow: ImageView? = null

    // 0: none, 1: pair, 2: volume, 3: latest price, 4: daily change
    private var sortType = 0

    // null means the list is left unsorted
    private var sortDescending: Boolean? = false

    /**
     * Assigned in setupRecycler. Sorting, favorite callbacks and the observers all use it, so they
     * must not run before onViewCreated.
     */
    private lateinit var adapter: MarketStatAdapter

    /**
     * favoriteSymbols and favoriteDsts are parallel lists: index i holds one pair's coin and its
     * quote, so both must always be inserted into or removed from together.
     */
    private var favoriteSymbols = ArrayList<String>()
    private var favoriteDsts = ArrayList<String>()

    /**
     * The list on screen, handed to the adapter and indexed by adapter position in onViewClick. It
     * is sorted in place, so its order must match what the adapter shows. As a field, it outlives
     * the view.
     */
    private val markets = ArrayList<MarketStat>()

    /**
     * Parent of every coroutine launched on scope. cancelChildren in onDestroyView stops them
     * without closing the job itself.
     */
    private val job = Job()
    private val mainDispatcher = Dispatchers.Main
    /**
     * Runs on Dispatchers.Default, so favorite updates stay off the main thread; views are touched
     * only inside withContext(mainDispatcher).
     */
    private val scope = CoroutineScope(job + Dispatchers.Default)

    private val viewModel: MarketViewModel by viewModels()

    /**
     * Set to true on the first success and never reset, not even when the view is rebuilt. After
     * that, a later failure shows the failed banner instead of hiding the list. Each flag belongs
     * to one observer.
     */
    private var fetchSucceedUpdates: Boolean = false
    private var fetchSucceedMarkets: Boolean = false

    companion object FACTORY {
        /**
         * Stores the tab under "market_tab", the key onCreate reads back. A null tab is stored as
         * null.
         */
        fun newInstance(marketTab: String?): MarketListFragment {
            val fragment = MarketListFragment()
            val args = Bundle()
            args.putString("market_tab", marketTab)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, marketTab stays null and no observers are attached.
        arguments?.let {
            marketTab = it.getString("market_tab")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = MarketsListBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cancels coroutines still running on scope once the view is gone.
        // The job itself stays open for the view made next.
        job.cancelChildren()
    }

    /**
     * Checked on every resume, so the bottom padding follows the floating-button setting after
     * returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        if (App.instance.userSession.isFloatingButton) binding?.recyclerViewMarkets?.setPadding(
            0, 0, 0,
            resources.getDimensionPixelOffset(R.dimen.bottom_padding)
        )
        else binding?.recyclerViewMarkets?.setPadding(0, 0, 0, 0)
    }

    /**
     * setupRecycler must run before observeViewModel, since the observers call
     * adapter.replaceMarkets as soon as they get a value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        setupSortListeners()

        binding?.let { safeBinding ->
            safeBinding.layoutFailed.errorText.text = resources.getString(R.string.request_faild)
            safeBinding.updatingLayout.updateFailedTv.text =
                resources.getString(R.string.markets_update_failed)
            safeBinding.layoutFailed.retryButton.setOnClickListener(this::onFailedRetry)
            safeBinding.updatingLayout.retryTv.setOnClickListener(this::onUpdateRetry)
            safeBinding.marketsSwipeRefresh.setOnRefreshListener(this::onRefresh)
            safeBinding.btnAddMoreFavorite.setOnClickListener(this::onAddMoreClicked)
            // With no item animator, replacing the whole list redraws the rows without item
            // animations.
            safeBinding.recyclerViewMarkets.itemAnimator = null
        }

        observeViewModel()
    }

    private fun setupRecycler() {
        // The favorites tab builds its adapter with null in place of the view model's favorite
        // list; every other tab passes that list.
        adapter = if (marketTab == "favorites") MarketStatAdapter(
            requireActivity(),
            null, this
        )
        else MarketStatAdapter(requireActivity(), viewModel.getFavoriteMarkets(), this)

        // Because `markets` survives a rebuilt view, the rows from before are shown at once until
        // new data arrives.
        adapter.replaceMarkets(markets)
        adapter.bindClickListener(object : MarketStatAdapter.MarketClickListener {
            override fun onMarketsReordered(reorderMarkets: ArrayList<MarketStat>) {
                // Converts the dragged order into favorite keys. LinkedHashSet keeps that order,
                // and entries equal under FavoriteMarket's equality are kept once.
                val favorites = reorderMarkets.mapTo(LinkedHashSet()) { FavoriteMarket(it.marketType, it.pairSymbol) }
                viewModel.updateFavorites(favorites, reorderMarkets)
            }

            override fun onFavoriteChanged(favoriteState: Boolean, market: MarketStat) {
                // The favorite is saved on a background thread; then the list and the snackbar are
                // updated on the main thread.
                scope.launch {
                    if (favoriteState) addFavorite(market) else removeFavorite(market)
                    withContext(mainDispatcher) {
                        adapter.replaceMarkets(markets)
                        if (favoriteState) showMessage(getString(R.string.added_to_favorite))
                        else showMessage(getString(R.string.removed_from_favourites))
                    }
                }
            }
        })

        binding?.recyclerViewMarkets?.adapter = adapter
    }

    /**
     * Adds the key and the stat, then saves. It is called both from scope coroutines and on the
     * main thread from onViewClick.
     */
    private fun addFavorite(stat: MarketStat) {
        viewModel.addFavoriteMarket(FavoriteMarket(stat.marketType, stat.pairSymbol))
        viewModel.addMarketStat(stat)
        viewModel.saveFavorites()
    }

    private fun removeFavorite(stat: MarketStat) {
        viewModel.removeFavoriteMarket(FavoriteMarket(stat.marketType, stat.pairSymbol))
        viewModel.removeMarketStat(stat)
        viewModel.saveFavorites()
    }

    private fun observeViewModel() {
        // The observers go with the view whose binding they hold, so a page left behind (the tab
        // changed) no longer answers.
        binding?.let { safeBinding ->
            when (marketTab) {
                "favorites" -> {
                    // Favorites tab: it takes the stats list plus both load flags. The price
                    // arrows are hidden and the pair/volume header is aligned to the start.
                    viewModel.getMarketStats()
                        .observe(viewLifecycleOwner, { list -> onFavoritesLoaded(safeBinding, list) })
                    viewModel.getStatsLoaded()
                        .observe(viewLifecycleOwner, favoriteObserver)
                    viewModel.getBinanceLoaded()
                        .observe(viewLifecycleOwner, fetchSucceedObserver)

                    safeBinding.layoutPriceArrows.gone()
                    safeBinding.layoutCrcyVol.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }

                "irt" -> {
                    // The "irt" and "usdt" tabs each observe their own list and only the
                    // stats-loaded flag.
                    viewModel.getDalrotorRlsMarkets()
                        .observe(viewLifecycleOwner, { list -> onStatesUpdated(list) })
                    viewModel.getStatsLoaded()
                        .observe(viewLifecycleOwner, favoriteObserver)
                }

                "usdt" -> {
                    viewModel.getAllMarketStats()
                        .observe(viewLifecycleOwner, { list -> onStatsUpdated(list) })
                    viewModel.getStatsLoaded()
                        .observe(viewLifecycleOwner, favoriteObserver)
                }

                "binance" -> {
                    // The "binance" tab observes only its own load flag. It hides the volume
                    // column and renames the change column, and its sort handlers ignore taps on
                    // both.
                    viewModel.getBinanceUsdtMarkets()
                        .observe(viewLifecycleOwner, { list -> onStatesLoaded(list) })
                    viewModel.getBinanceLoaded()
                        .observe(viewLifecycleOwner, fetchSucceedObserver)

                    safeBinding.tvSlash.gone()
                    safeBinding.tvVolume.gone()
                    safeBinding.layoutVolumeArrows.gone()

                    safeBinding.tvChange.text = getString(R.string.weekly_diagram)
                    safeBinding.layoutChangeArrows.gone()
                }
            }
        }
    }

    /**
     * With an empty list, the default-favorites picker is shown and the parent's edit button is
     * hidden. This needs the fragment to be a child of MarketsFragment, or the cast fails.
     */
    private fun onFavoritesLoaded(binding: MarketsListBinding, list: ArrayList<MarketStat>) {
        // Cleared before branching, so the empty case pushes an empty list to the adapter;
        // showMarkets clears it again in the other case.
        markets.clear()

        if (list.size == 0) {
            binding.clAddDefaultFavorites.visible()
            binding.layoutSort.gone()
            binding.btnAddMoreFavorite.gone()
            loadDefaultFavorites()
            adapter.replaceMarkets(markets)
            binding.shimmerFrameLayout.gone()
            (parentFragment as MarketsFragment).setEditButtonVisible(false)
        } else {
            binding.layoutSort.visible()
            binding.clAddDefaultFavorites.gone()
            binding.btnAddMoreFavorite.visible()
            showMarkets(list)
        }
    }

    private fun onStatsUpdated(list: List<MarketStat>) = showMarkets(list)

    private fun onStatesLoaded(states: List<MarketStat>) = showMarkets(states)

    private fun onStatesUpdated(list: List<MarketStat>) = showMarkets(list)

    /**
     * An empty update returns at once, so the rows and views already shown stay. Except for the
     * empty-favorites case, no tab ever replaces its rows with an empty list.
     */
    fun showMarkets(stats: List<MarketStat>) {
        if (stats.isEmpty()) return

        markets.clear()
        // filterNotNull drops any null element the list may carry.
        markets.addAll(stats.filterNotNull())

        showMarketsList()

        // Sorting happens before replaceMarkets, so fresh data keeps the chosen column order
        // rather than the order it arrived in.
        sortMarkets()

        adapter.replaceMarkets(markets)
    }

    /**
     * Gives an ascending order, as negative, zero or positive; sortMarkets reverses it for
     * descending. Sort types other than 1 to 4 compare as equal.
     */
    private fun compareMarkets(market1: MarketStat, market2: MarketStat): Int {
        return when (sortType) {
            // by pair name
            1 -> {
                // Compares the pair display text while ignoring case, so "btc/usdt" and "BTC/USDT"
                // rank alike.
                market1.getPairDisplay(false)
                    .compareTo(market2.getPairDisplay(false), true)
            }

            // by volume
            2 -> {
                // A null volume ranks below any volume, and two nulls rank alike.
                if (market1.volumeDst == null || market2.volumeDst == null) compareValues(market1.volumeDst, market2.volumeDst)
                else market1.volumeDst.toDouble().compareTo(market2.volumeDst.toDouble())
            }

            // by latest price
            3 -> {
                // The price comparison depends on the tab. The favorites tab falls to else and
                // compares as equal, although onSortByLatest already blocks that sort there.
                when (marketTab) {
                    "irt" -> {
                        // Strips "," and "/" and converts the digits before parsing: for example
                        // "1,250" becomes "1250" and compares as 1250.0.
                        val stat1 =
                            AppUtils.toEnglishDigits(market1.latestDisplay.replace(",", "").replace("/", ""))
                        val stat2 =
                            AppUtils.toEnglishDigits(market2.latestDisplay.replace(",", "").replace("/", ""))
                        stat1.toDouble().compareTo(stat2.toDouble())
                    }

                    "usdt", "binance" -> {
                        // The "usdt" and "binance" tabs rank by bestSell parsed as a double.
                        market1.bestSell.toDouble().compareTo(market2.bestSell.toDouble())
                    }

                    else -> 0
                }
            }

            // by daily change
            4 -> if (market1.dayChange == null || market2.dayChange == null) compareValues(market1.dayChange, market2.dayChange)
            else market1.dayChange.toFloat().compareTo(market2.dayChange.toFloat())

            else -> 0
        }
    }

    // Cycles ascending -> descending -> unsorted for the same column
    private fun toggleSortOrder(type: Int) {
        // Must run before sortType is updated, since it compares against the previous column. For
        // example, after a descending volume sort, tapping the pair column gives ascending.
        // Tapping it again gives descending, then unsorted, then ascending again.
        sortDescending = if (sortType != type) false else when (sortDescending) {
            null -> false
            true -> null
            false -> true
        }
    }

    private fun setupSortListeners() {
        binding?.let { safeBinding ->
            safeBinding.tvCurrency.setOnClickListener(this::onSortByPair)
            safeBinding.tvVolume.setOnClickListener(this::onSortByVolume)
            safeBinding.tvLastPrice.setOnClickListener(this::onSortByLatest)
            safeBinding.tvChange.setOnClickListener(this::onSortByDayChange)
        }
    }

    /**
     * All four sort entry points go through changeSortType, with the type numbers listed at
     * sortType.
     */
    private fun onSortByPair(v: View) = changeSortType(1)

    private fun onSortByVolume(v: View) {
        // The "binance" tab hides its volume column, so volume taps are ignored there; the change
        // column is handled the same way.
        if (marketTab != "binance") changeSortType(2)
    }

    private fun onSortByLatest(v: View) {
        // The favorites tab hides its price arrows, so price taps are ignored there.
        if (marketTab != "favorites") changeSortType(3)
    }

    private fun onSortByDayChange(v: View) {
        if (marketTab != "binance") changeSortType(4)
    }

    /**
     * When the cycle reaches unsorted (null), the arrows are dimmed and replaceMarkets is skipped,
     * so the rows keep their last shown order until the next data update.
     */
    private fun changeSortType(type: Int) {
        toggleSortOrder(type)

        sortType = type
        updateSortArrows()
        sortMarkets()
        sortDescending?.let { adapter.replaceMarkets(markets) }
    }

    /**
     * Sorts `markets` in place and does nothing while sortDescending is null. Collections.sort is
     * stable, so rows with equal keys keep their incoming order.
     */
    fun sortMarkets() {
        sortDescending ?: return

        var comparator = Comparator<MarketStat> { market1, market2 ->
            compareMarkets(
                market1,
                market2
            )
        }
        sortDescending?.let {
            if (it) comparator = Collections.reverseOrder(comparator)
        }

        Collections.sort(markets, comparator)
    }

    /**
     * Picks the arrow for the column and direction: for example, type 3 descending picks
     * ivPriceDownArrow. An unsorted state or an unknown type only dims the current arrow.
     */
    private fun updateSortArrows() {
        if (sortDescending == null) {
            highlightArrow(null)
        } else {
            highlightArrow(
                when (sortType) {
                    1 -> if (sortDescending == true) binding?.ivCurrencyDownArrow
                    else binding?.ivCurrencyUpArrow

                    2 -> if (sortDescending == true) binding?.ivVolumeDownArrow
                    else binding?.ivVolumeUpArrow

                    3 -> if (sortDescending == true) binding?.ivPriceDownArrow
                    else binding?.ivPriceUpArrow

                    4 -> if (sortDescending == true) binding?.ivChangeDownArrow
                    else binding?.ivChangeUpArrow

                    else -> null
                }
            )
        }
    }

    private fun highlightArrow(v: ImageView?) {
        // The previous arrow is dimmed first, so at most one arrow stays tinted.
        dimArrow(selectedSortArrow)
        v?.apply {
            setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
            selectedSortArrow = this
        }
    }

    private fun dimArrow(v: ImageView?) {
        v?.setColorFilter(ContextCompat.getColor(v.context, R.color.deadText))
    }

    private fun onAddMoreClicked(v: View) {
        // The listener is attached right after show. A chosen market is saved on a background
        // thread, then the list is refreshed and confirmed on the main thread.
        val bottomSheet = SelectMoreFavoriteMarketBottomSheet()
        bottomSheet.show(parentFragmentManager, bottomSheet.tag)
        bottomSheet.setClickListener(object :
            SelectMoreFavoriteMarketBottomSheet.SelectionListener {
            override fun onMarketSelected(marketStat: MarketStat) {
                scope.launch {
                    addFavorite(marketStat)
                    App.instance.analytics
                        .logFavoriteMarket(marketStat.pairSymbol, marketStat.marketType)
                    withContext(mainDispatcher) {
                        adapter.replaceMarkets(markets)
                        val message = getString(R.string.added_to_favorite)
                        showMessage(message)
                    }
                }
            }
        })
    }

    /**
     * Only starts a fetch. The spinner is stopped by onFetchSucceed or onFetchResult when the
     * matching flag is published.
     */
    private fun onRefresh() = viewModel.fetchMarketStats()

    private fun onUpdateRetry(v: View) {
        // Shows the updating banner first, so the user sees progress while the fetch runs.
        showUpdatingProgress()
        viewModel.fetchMarketStats()
    }

    private fun onFailedRetry(v: View) {
        // Swaps the failure view for the shimmer before fetching again.
        showShimmer()
        viewModel.fetchMarketStats()
    }

    override fun onViewClick(itemView: View, position: Int) {
        // position indexes `markets`, which is only right while it has the adapter's order.
        val item = markets[position]
        if (itemView.id == R.id.layout_images || itemView.id == R.id.checkbox_star) {
            val checkbox: AppCompatCheckBox
            // A tap on the image area toggles the star checkbox in code. A tap on the checkbox
            // itself uses the state it already switched to.
            if (itemView.id == R.id.layout_images) {
                checkbox = (itemView as LinearLayout).findViewById<View>(R.id.checkbox_star) as AppCompatCheckBox
                checkbox.isChecked = !checkbox.isChecked
            } else checkbox = itemView as AppCompatCheckBox

            if (checkbox.isChecked) {
                addFavorite(item)
                App.instance.analytics
                    .logFavoriteMarket(item.pairSymbol, item.marketType)
                showMessage(getString(R.string.added_to_favorite))
            } else {
                removeFavorite(item)
                showMessage(getString(R.string.removed_from_favourites))
            }

        } else {
            // Any market type other than "Binance" opens MarketActivity with the item as JSON.
            // "Binance" opens the analysis screen only on API 24 and above, with a symbol such as
            // "btc" + "usdt" giving "BTCUSDT"; on older versions the tap does nothing.
            if (item.marketType != "Binance") {
                val intent = Intent(this.context, MarketActivity::class.java)
                intent.putExtra("market", Gson().toJson(item))
                startActivity(intent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val intent = Intent(requireActivity(), AnalyisActivity::class.java)
                val pairSymbol = markets[position].src + "usdt"
                intent.putExtra("symbol", pairSymbol.uppercase(Locale.ROOT))
                startActivity(intent)
            }
        }
    }

    /**
     * Empties both parallel lists and builds a new picker adapter each time the favorites list
     * comes back empty.
     */
    private fun loadDefaultFavorites() {
        binding?.let { safeBinding ->
            favoriteSymbols.clear()
            favoriteDsts.clear()

            val adapter = FavoriteAdapter(
                requireActivity(),
                sessionManager.getDefaultFavMarkets()
            )
            safeBinding.recDefaultFavourite.adapter = adapter
            adapter.assignSelectionListener(object : FavoriteAdapter.FavoriteSelectionListener {
                override fun onItemSelected(position: Int, src: String, dst: String, condition: Boolean) {
                    var pos = position
                    // Clamps the insert index to the list size: with 2 entries and row position 5,
                    // the pair is inserted at 2, which appends it.
                    if (pos > favoriteSymbols.size - 1) pos = favoriteSymbols.size
                    try {
                        if (condition) {
                            favoriteSymbols.add(pos, src)
                            // The quote is stored with "irt" replaced by "rls", and removal
                            // matches it with the same replacement.
                            favoriteDsts.add(pos, dst.replace("irt", "rls"))
                        } else {
                            // The row's own pair goes, not the first entry with its coin or its quote.
                            val at = favoriteSymbols.indices.first { favoriteSymbols[it] == src && favoriteDsts[it] == dst.replace("irt", "rls") }
                            // If no entry matches, first throws and the empty catch leaves both
                            // lists unchanged.
                            favoriteSymbols.removeAt(at)
                            favoriteDsts.removeAt(at)
                        }
                    } catch (e: Exception) {
                    }
                    // The add button is enabled only while at least one pair is selected.
                    safeBinding.btnAddDefaultFavorites.isEnabled = favoriteSymbols.size > 0
                }
            })

            safeBinding.btnAddDefaultFavorites.setOnClickListener { v -> fetchDefaultFavorites(safeBinding, v) }
        }
    }

    private fun fetchDefaultFavorites(binding: MarketsListBinding, v: View) {
        // The local `markets` shadows the field. An empty lookup result shows a toast and stops,
        // without touching the button.
        scope.launch {
            val markets = viewModel.getMarketsByNames(favoriteSymbols)
            if (markets.isEmpty()) {
                withContext(mainDispatcher) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.no_currencies_fetched_yet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@launch
            }
            withContext(mainDispatcher) {
                // The button text is cleared while the progress bar is shown, then restored once
                // the loop ends.
                binding.btnAddDefaultFavorites.text = ""
                binding.progressBar.visible()
            }
            for (i in 0..favoriteSymbols.size - 1) {
                // Default favorites are always looked up among "Dalrotor" markets.
                val fav = viewModel.findMarketStat(favoriteSymbols[i], favoriteDsts[i], "Dalrotor")
                // Pairs with no matching stat are skipped without notice.
                if (fav != null) addFavorite(fav)
            }
            withContext(mainDispatcher) {
                binding.btnAddDefaultFavorites.text =
                    getString(R.string.add_to_favourites)
                binding.progressBar.gone()
                // The edit button depends on the selection, not on how many pairs were actually
                // found and added.
                if (favoriteSymbols.size > 0)
                    (parentFragment as MarketsFragment).setEditButtonVisible(true)
            }
        }
    }

    /**
     * Hides both the failure view and the list, so only the shimmer shows while retrying.
     */
    private fun showShimmer() {
        binding?.let { safeBinding ->
            safeBinding.layoutFailed.clFailedRequest.gone()
            safeBinding.marketsSwipeRefresh.gone()
            safeBinding.shimmerFrameLayout.visible()
        }
    }

    private fun showUpdatingProgress() {
        binding?.let { safeBinding ->
            safeBinding.updatingLayout.rootLayout.visible()
            safeBinding.updatingLayout.updatingLay.visible()
            safeBinding.updatingLayout.updateFailedTv.gone()
            safeBinding.updatingLayout.retryTv.gone()
        }
    }

    private fun showUpdateFailed() {
        binding?.let { safeBinding ->
            safeBinding.updatingLayout.rootLayout.visible()
            safeBinding.updatingLayout.updatingLay.gone()
            safeBinding.updatingLayout.updateFailedTv.visible()
            safeBinding.updatingLayout.retryTv.visible()
        }
    }

    private fun hideUpdatingLayout() {
        binding?.updatingLayout?.rootLayout?.gone()
    }

    /**
     * Hides the list and the shimmer together; used when the first load fails with no rows to
     * show.
     */
    private fun hideMarketsList() {
        binding?.let { safeBinding ->
            safeBinding.marketsSwipeRefresh.gone()
            safeBinding.shimmerFrameLayout.gone()
        }
    }

    private fun showMarketsList() {
        // Hides the failure view and the shimmer and shows the list; showMarkets calls it on each
        // non-empty update.
        binding?.let { safeBinding ->
            safeBinding.layoutFailed.clFailedRequest.gone()
            safeBinding.marketsSwipeRefresh.visible()
            safeBinding.shimmerFrameLayout.gone()
        }
    }

    private fun showMessage(message: String) {
        // Nothing is shown once the view is gone, since binding is then null.
        binding?.let { safeBinding ->
            SnackbarHelper.Builder(
                safeBinding.root,
                SnackbarStyle.SUCCESS
            )
                .apply {
                    setMessage(
                        message
                    )
                }
                .build()
                .show()
        }
    }

    /**
     * Shared by the favorites, "irt" and "usdt" tabs for the stats-loaded flag.
     */
    private val favoriteObserver = Observer<Boolean> { result -> onFetchSucceed(result) }

    /**
     * If the result is true, the success is recorded and the banner is hidden. A failure with no
     * earlier success and no rows hides the list and the banner. Any other failure shows the
     * banner with retry. In every case the swipe spinner is stopped.
     */
    private fun onFetchSucceed(published: Boolean) {
        if (published) {
            fetchSucceedUpdates = true
            hideUpdatingLayout()
        } else if (!fetchSucceedUpdates && markets.isEmpty()) {
            hideMarketsList()
            hideUpdatingLayout()
        } else showUpdateFailed()

        binding?.marketsSwipeRefresh?.isRefreshing = false
    }

    /**
     * Same rules as onFetchSucceed, but with its own flag; used by the "binance" and favorites
     * tabs. The favorites tab observes both flags, so whichever reports last decides the banner.
     */
    val fetchSucceedObserver = Observer<Boolean> { result -> onFetchResult(result) }

    private fun onFetchResult(published: Boolean) {
        if (published) {
            fetchSucceedMarkets = true
            hideUpdatingLayout()
        } else if (!fetchSucceedMarkets && markets.isEmpty()) {
            hideMarketsList()
            hideUpdatingLayout()
        } else showUpdateFailed()

        binding?.marketsSwipeRefresh?.isRefreshing = false
    }
}
