/*
 * Shows a markets screen: a pager of three market tabs with a search bar that, when opened, swaps
 * the tabs for a popular-markets list, a stored search history and filtered results. The view
 * model feeds it. A stats list fills the popular section and also serves as the set of favourites
 * when toggling, and a cached list of all markets is what the search filters. Stats are fetched
 * again on resume and once a minute from a coroutine tied to the view. Each text change rebuilds
 * searchList from allMarkets, and a tap on a result or history entry looks the market up on the io
 * scheduler before opening a screen or toggling a favourite. setupTabs must run first in
 * onCreateView, since it creates the list and history adapter that the later steps use.
 */
package ir.dalrotor.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.jakewharton.rxbinding4.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.AppUtils
import ir.dalrotor.activities.AnalyisActivity
import ir.dalrotor.activities.EditFavoriteListActivity
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.MarketAdapter3
import ir.dalrotor.adapters.MarketPairAdapter
import ir.dalrotor.adapters.MarketStatAdapter2
import ir.dalrotor.binding.MarketsFragmentBinding
import ir.dalrotor.callbacks.OnSwipeListener
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.TabModel
import ir.dalrotor.navigation.ShortcutAction
import ir.dalrotor.FormatUtilsKt.toDisplayCurrency
import ir.dalrotor.utils.CoinInfoCache
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.hideFragmentKeyboard
import ir.dalrotor.utils.normalizeCurrency
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import ir.dalrotor.viewmodel.MarketViewModel
import kotlinx.coroutines.delay
import market.nobitex.testnet.R
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt injects sessionManager; the binding, lists and adapters are usable only between
 * onCreateView and onDestroyView.
 */
@AndroidEntryPoint
class MarketsFragment : Hilt_MarketsFragment(), OnSwipeListener {

    private var _binding: MarketsFragmentBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it, so any
     * callback that runs outside that window fails here.
     */
    private val binding get() = _binding!!

    /**
     * A new one is made for every non-empty search result; the add/del path in fetchMarketDetails
     * refreshes whichever was made last.
     */
    private lateinit var searchAdapter: MarketStatAdapter2
    private lateinit var popularMarketsAdapter: MarketAdapter3
    private lateinit var searchHistoryMarketsAdapter: MarketPairAdapter
    private val marketStatViewModel: MarketViewModel by viewModels()

    /**
     * Results of the current query, cleared on each text change and refilled by
     * filterSearchMarkets; created in setupTabs, which observeMarkets relies on having run.
     */
    private lateinit var searchList: MutableList<MarketStat>
    /**
     * Copy of the latest stats emission; it also decides whether the edit button shows on the
     * first tab and whether add/del removes or adds.
     */
    private val popularMarkets: ArrayList<MarketStat> = ArrayList()

    /**
     * Set only by the marketListCache observer, so readers check isInitialized before using it.
     */
    private lateinit var allMarkets: List<MarketStat>

    // The market lookups of the search's taps; they go with the view.
    private val lookups = CompositeDisposable()

    /**
     * Stores the search history as strings of the form SRC/DST|type, read by loadHistory and
     * written by addHistory and clearHistory.
     */
    @Inject
    lateinit var sessionManager: AppPreferences

    private fun observeAllMarkets() {
        // Each emission replaces the whole list; results already shown stay until the text changes
        // again.
        marketStatViewModel.marketListCache.observe(viewLifecycleOwner) {
            allMarkets = it
        }
        // Once stats land (the tab's own, for the options' coins), the search's list is taken again.
        marketStatViewModel.getStatsLoaded().observe(viewLifecycleOwner) { marketStatViewModel.getMarketListCache() }
    }

    /**
     * Returns true only when the field had focus and the search was closed, so a caller can treat
     * the event as handled.
     */
    fun closeSearchIfFocused(): Boolean {
        return if (binding.searchEdit.hasFocus()) {
            hideSearch()
            true
        } else false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated before the setup calls, since each of them reads binding.
        _binding = MarketsFragmentBinding.inflate(inflater, container, false)
        // Must come first: it creates searchList and searchHistoryMarketsAdapter, which
        // loadHistory, observeMarkets and the text listener use.
        setupTabs()
        setupFetchHandler()
        // Starts in the closed-search state with an empty field.
        hideSearch()
        loadHistory()
        observeMarkets()
        observeAllMarkets()
        setupSearchListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds none after its view is gone, and the
        // lookups still running, which would use them.
        lookups.clear()
        _binding = null
    }

    /**
     * The popular group is hidden when the list is empty, and also when searchList has results, so
     * it stays out of the way of an active search.
     */
    fun observeMarkets() {
        marketStatViewModel.getMarketStats().observe(viewLifecycleOwner) {
            popularMarkets.clear()
            popularMarkets.addAll(it.toList())

            if (popularMarkets.isEmpty()) {
                binding.groupPopular.setGone()
                return@observe
            }

            binding.groupPopular.setVisible()
            // A fresh adapter on each emission, built over the shared popularMarkets list, so
            // later clear and addAll calls change what it holds.
            popularMarketsAdapter = MarketAdapter3(requireActivity(), popularMarkets)
            binding.popularRecycler.adapter = popularMarketsAdapter

            if (searchList.isNotEmpty()) {
                binding.groupPopular.setGone()
            }

            // The star on a popular entry only removes; adding goes through the search's add/del
            // action.
            popularMarketsAdapter.setMarketClickListener(object : MarketAdapter3.MarketClickListener {
                override fun onStarClick(market: MarketStat) {
                    removeFromFavorites(market)
                    popularMarketsAdapter.notifyDataSetChanged()
                }
            })


        }
    }

    private fun setupTabs() {

        searchList = ArrayList<MarketStat>()
        searchHistoryMarketsAdapter = MarketPairAdapter(requireActivity())

        binding.clearHistoryButton.setOnClickListener {
            clearHistory()
        }

        binding.imgEditFavList.setOnClickListener {
            val intent = Intent(requireActivity(), EditFavoriteListActivity::class.java)
            startActivity(intent)
        }

        // Three tabs in fixed order: the favorites list, the DalrotorMarketsFragment page and the
        // binance list; position 0 is what onPageSelected and handleShortcut treat as favourites.
        val tabList = ArrayList<TabModel>()

        val name = resources.getString(R.string.favorites)
        val value = MarketListFragment.newInstance("favorites")

        tabList.add(TabModel(name, value))

        val name2 = resources.getString(R.string.dalrotor)
        val value2 = DalrotorMarketsFragment()

        tabList.add(TabModel(name2, value2))

        val name3 = resources.getString(R.string.global)
        val value3 = MarketListFragment.newInstance("binance")

        tabList.add(TabModel(name3, value3))

        val pagerAdapter = TabPagerAdapter(this, tabList)
        // Indexed by pager position, so its order must match tabList.
        val tabIdArray = arrayOf(
            R.id.tab_fav_markets,
            R.id.tab_dalrotor_markets,
            R.id.tab_global_markets
        )

        binding.marketsPager.adapter = pagerAdapter
        // Keeps all three pages alive off screen, so switching tabs does not recreate them.
        binding.marketsPager.offscreenPageLimit = 3

        TabLayoutMediator(binding.currencyTabs, binding.marketsPager) { tab, position ->
            tab.id = tabIdArray[position]
            tab.text = tabList[position].title
        }.attach()

        binding.marketsPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Shown only on the first tab, and only while the stats list has entries.
                binding.imgEditFavList.visibility =
                    if (position == 0 && popularMarkets.size > 0)
                        View.VISIBLE
                    else
                        View.GONE
            }
        })

    }

    /**
     * Updates two view-model stores, the favourite key built from market type and pair symbol and
     * the stat list, then calls saveFavorites; addToFavorites mirrors it.
     */
    private fun removeFromFavorites(stat: MarketStat) {
        marketStatViewModel.removeFavoriteMarket(
            FavoriteMarket(
                stat.marketType,
                stat.pairSymbol
            )
        )

        marketStatViewModel.removeMarketStat(stat)
        marketStatViewModel.saveFavorites()
    }

    private fun addToFavorites(stat: MarketStat) {
        marketStatViewModel.addFavoriteMarket(
            FavoriteMarket(
                stat.marketType,
                stat.pairSymbol
            )
        )

        marketStatViewModel.addMarketStat(stat)
        marketStatViewModel.saveFavorites()
    }

    /**
     * Appends matches to searchList without clearing it; the text listener clears it first. The
     * query arrives lowercased and each field is lowercased with Locale.ROOT, so case is ignored.
     * A query of "us" matches any field containing "us" anywhere, not only at its start.
     */
    private fun filterSearchMarkets(query: String) {

        if (this::allMarkets.isInitialized) {
            // Matches the query against the localized name, the display name and its sign
            val queryResultList = allMarkets.filter { stat ->
                AppUtils.translate(requireActivity(), stat.src.lowercase(Locale.ROOT))
                    .lowercase(Locale.ROOT).contains(query) ||
                        toDisplayCurrency(stat.displaySrcCurrency).lowercase(Locale.ROOT)
                            .contains(query) ||
                        CoinInfoCache.INSTANCE.getSign(
                            toDisplayCurrency(stat.displaySrcCurrency).lowercase(Locale.ROOT)
                        ).lowercase(Locale.ROOT)
                            .contains(query)
            }
            queryResultList.forEach { searchList.add(it) }
        }

        // An empty result, including the case where allMarkets is not yet set, shows the
        // empty-search view instead of the list.
        if (searchList.size == 0) {
            binding.constEmptySearch.setVisible()
            binding.recyclerSearchMarkets.setGone()
        } else {
            binding.constEmptySearch.setGone()
            binding.recyclerSearchMarkets.setVisible()

            // Built with the view model's favoriteMarkets so each row can reflect its favourite
            // state.
            searchAdapter = MarketStatAdapter2(
                requireActivity(), marketStatViewModel.favoriteMarkets
            )

            searchAdapter.submitMarketStats(searchList)
            binding.recyclerSearchMarkets.adapter = searchAdapter

            searchAdapter.setActionListener(object : MarketStatAdapter2.ActionListener {
                override fun onAction(action: String, market: MarketStat) {

                    // Only a click is recorded in history; both actions then go on to the lookup.
                    // Normalizing and uppercasing makes the same pair in another case one entry.
                    if (action == "click")
                        addHistory(
                            market.srcCurrency.normalizeCurrency().uppercase(Locale.ROOT),
                            market.dstCurrency.normalizeCurrency().uppercase(Locale.ROOT),
                            market.marketType
                        )
                    fetchMarketDetails(action, market.srcCurrency, market.dstCurrency, market.marketType)
                }
            })
        }
    }

    // Refreshes the markets once a minute
    private fun setupFetchHandler() {
        // The loop runs while the view's lifecycle is at least CREATED and is cancelled with
        // its lifecycleScope when the view is destroyed, so a view made again starts the only one.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            while (true) {
                refreshMarkets()
                // 60_000 ms is one minute; onResume also fetches, so a resume can add a fetch
                // close to one of the loop's.
                delay(60_000)
            }
        }
    }

    private fun refreshMarkets() {
        marketStatViewModel.fetchMarketStats()
    }

    /**
     * action is "click" or "add/del", the strings the search adapter and loadHistory pass; with
     * any other value the lookup runs and its result is not used.
     */
    private fun fetchMarketDetails(action: String, srcCurrency: String, dstCurrency: String, marketType: String) {
        // getMarketStat is called on the io scheduler. Both success branches run on that same
        // thread; a lookup still running when the view goes is dropped.
        lookups.add(Single.fromCallable {
            // Currencies are lowercased here, which undoes the uppercasing of history entries.
            marketStatViewModel.findMarketStat(
                srcCurrency.lowercase(Locale.ROOT),
                dstCurrency.lowercase(Locale.ROOT),
                marketType
            )
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ marketStat ->
                if (action == "click") {
                    // Any market type but "Binance" opens MarketActivity with the stat as JSON
                    // under "market"; Binance markets go to the analysis screen instead.
                    if (marketStat.marketType != "Binance") {
                        val i = Intent(requireActivity(), MarketActivity::class.java)
                        i.putExtra(
                            "market", Gson().toJson(marketStat)
                        )
                        startActivity(i)
                        return@subscribe
                    }
                    // Below API level N, a Binance click does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The source currency plus "usdt", uppercased: a src of "btc" gives
                        // "BTCUSDT".
                        val spair = marketStat.src + "usdt"

                        val i2 = Intent(requireActivity(), AnalyisActivity::class.java)
                        i2.putExtra("symbol", spair.uppercase(Locale.ROOT))
                        startActivity(i2)
                    }
                }

                else if (action == "add/del") {
                    // Membership in the stats list decides the toggle; contains uses MarketStat's
                    // equals, so the outcome depends on how that class compares.
                    if (popularMarkets.contains(marketStat)) {

                        removeFromFavorites(marketStat)
                    } else {
                        // Only additions are logged to analytics.
                        App.getInstance().analytics.logFavoriteMarket(marketStat.pairSymbol, marketStat.marketType)
                        addToFavorites(marketStat)
                    }

                    // Posted to the recycler so the adapter refresh runs on the main thread.
                    binding.recyclerSearchMarkets.post {
                        searchAdapter.notifyDataSetChanged()
                    }
                }
            }, {
                // A failed lookup is only logged; the screen does not change.
                Log.e("Error", "cant fetch specific market : " + it?.localizedMessage)
            }))
    }

    /**
     * Lets other code set the edit button's visibility, which onPageSelected otherwise decides.
     */
    fun setEditButtonVisible(isVisible: Boolean) {
        binding.imgEditFavList.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Clears the stored history and the adapter's list, then hides the section; the next
     * addHistory starts a new list.
     */
    fun clearHistory() {
        sessionManager.clearMarketSearchHistory()
        searchHistoryMarketsAdapter.clearMarkets()
        binding.groupHistory.setGone()
    }

    fun hideSearch() {

        // Once setupSearchListeners has run, emptying the field below also clears searchList and
        // shows the popular group again through the text listener.
        binding.groupSearch.setGone()
        binding.groupMarkets.setVisible()
        binding.searchEdit.setText("")
        binding.searchEdit.clearFocus()
        hideFragmentKeyboard()
        binding.ivCloseSearch.setGone()
        binding.ivClearSearch.setGone()
        binding.searchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_search_black_24dp,
            0,
            0,
            0
        )
        // Pins the search card's end to the parent's end; showSearch applies the same constraint.
        val set = ConstraintSet()
        set.clone(binding.searchLayout)
        set.connect(R.id.cv_search, ConstraintSet.END, 0, ConstraintSet.END)
        set.applyTo(binding.searchLayout)

    }

    fun showSearch() {

        // While no stored markets have been read, another read is asked for; the observers
        // set in onCreateView take it.
        if (!this::allMarkets.isInitialized || allMarkets.isEmpty()) marketStatViewModel.getMarketListCache()

        // Swaps the tabs for the search groups and drops the search icon from the field.
        binding.groupSearch.setVisible()
        binding.groupMarkets.setGone()
        binding.ivCloseSearch.setVisible()
        binding.ivClearSearch.setVisible()
        binding.searchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        val set = ConstraintSet()
        set.clone(binding.searchLayout)
        set.connect(R.id.cv_search, ConstraintSet.END, 0, ConstraintSet.END)
        set.applyTo(binding.searchLayout)
    }

    /**
     * Returns the stored list so addHistory can extend it; a new click listener is attached on
     * each non-empty load.
     */
    fun loadHistory(): ArrayList<String> {
        val histories = sessionManager.marketSearchHistory

        if (histories.isEmpty()) {
            binding.groupHistory.setGone()
        } else {
            binding.groupHistory.setVisible()
            searchHistoryMarketsAdapter.setMarkets(histories)
            binding.historyRecycler.adapter = searchHistoryMarketsAdapter

            searchHistoryMarketsAdapter.attachClickListener(object : MarketPairAdapter.PairClickListener {
                override fun onPairClick(pair: String, marketType: String) {
                    // The pair is split on the slash, so "BTC/USDT" gives BTC as source and USDT
                    // as destination.
                    val data = pair.split("/")
                    fetchMarketDetails("click", data[0].trim(), data[1].trim(), marketType)
                }
            })
        }

        return histories
    }

    fun addHistory(srcCurrency: String, dstCurrency: String, marketType: String) {
        // BTC, USDT and a type t give "BTC/USDT|t".
        val entry = String.format("%s/%s|%s", srcCurrency, dstCurrency, marketType)
        val markets = ArrayList<String>().apply {
            addAll(loadHistory())
            // New entries go to the front; an entry already present keeps its place and is not
            // moved up.
            if (!contains(entry)) add(
                0,
                entry
            )
        }
        // Saves, then reloads so the section shows the new entry.
        sessionManager.marketSearchHistory = markets
        loadHistory()
    }

    @SuppressLint("CheckResult")
    fun setupSearchListeners() {
        // Each text change, including the current text emitted on subscribe, clears searchList,
        // then either shows the popular group or runs the filter on the lowercased text.
        binding.searchEdit.textChanges().subscribe {
            if (it == null) return@subscribe
            searchList.clear()
            if (it.toString().isEmpty()) {
                binding.groupPopular.setVisible()
                binding.recyclerSearchMarkets.setGone()
            } else {
                binding.groupPopular.setGone()
                binding.recyclerSearchMarkets.setVisible()
                filterSearchMarkets(it.toString().lowercase(Locale.ROOT))
            }
        }

        // Returning false lets the field still take the touch and gain focus; every ACTION_UP
        // opens the search.
        binding.searchEdit.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showSearch()
            }
            false
        }

        // Done only hides the keyboard and leaves the search open; returning false keeps the
        // default handling.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideFragmentKeyboard()
                }
            }

            false
        }

        binding.ivCloseSearch.setOnClickListener {
            hideSearch()
        }

        binding.ivClearSearch.setOnClickListener {
            // Clears only the text, which empties the results through the text listener; the
            // search stays open.
            binding.searchEdit.setText("")
        }

    }

    override fun onSwipe() {

    }

    override fun onResume() {
        super.onResume()
        // Fetches stats on every resume, in addition to the minute loop.
        marketStatViewModel.fetchMarketStats()
    }

    /**
     * ALL_FAVORITES selects the first tab; ADD_FAVORITE selects the second, then moves the pager
     * there 100 ms later without animation; other actions are ignored.
     */
    fun handleShortcut(navigation: ShortcutAction) {
        if (navigation == ShortcutAction.ALL_FAVORITES) {
            binding.currencyTabs.getTabAt(0)!!.select()
            binding.marketsPager.currentItem = 0
        } else if (navigation == ShortcutAction.ADD_FAVORITE) {
            binding.currencyTabs.getTabAt(1)!!.select()
            binding.marketsPager.postDelayed({
                binding.marketsPager.setCurrentItem(1, false)
            }, 100)
        }
    }

}
