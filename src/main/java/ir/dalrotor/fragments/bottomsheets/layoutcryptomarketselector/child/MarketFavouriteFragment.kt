/*
 * Shows a bottom-sheet page listing market stats from an activity-wide view model, and reports a
 * tapped pair to the parent fragment. The marketStats stream fills the stats list, which goes to
 * the adapter. For the MARGIN tab, that list keeps only rls-quoted pairs whose source was added
 * through addMarginSources. A one-shot data observer hides the loading and empty views once rows
 * arrive. favoriteEvent updates the same views, and showEmptyState, set by the header's index
 * callback, decides whether the empty view may appear.
 */
package ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.customviews.SortColumn
import ir.dalrotor.customviews.SortListener
import ir.dalrotor.customviews.SortOrder
import ir.dalrotor.binding.MarketFavouriteBinding
import ir.dalrotor.models.FavoriteAction
import ir.dalrotor.models.Margin
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.visible
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorCallback
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.MarketType
import ir.dalrotor.viewmodel.MarketViewModel
import ir.dalrotor.adapters.IndexChangeListener as HeaderSortListener
import ir.dalrotor.adapters.MarketListAdapter

class MarketFavouriteFragment() : Fragment(), SortListener {
    /**
     * Puts the tab and an empty sources list into the arguments, which addMarginSources later
     * fills.
     */
    constructor(tabs: MarketType) : this() {
        arguments = Bundle().apply {
            putSerializable("tabs", tabs)
            putStringArrayList("sources", ArrayList())
        }
    }

    // Kept in the arguments, so the page Android makes again (the phone turned) shows as before.
    val tabs: MarketType get() = requireArguments().getSerializable("tabs") as MarketType

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use goes through a null
     * check and does nothing once the view is gone.
     */
    private var binding: MarketFavouriteBinding? = null
    private lateinit var adapter: MarketListAdapter
    /**
     * Holds what was last passed to the adapter; the REMOVED case checks its size.
     */
    private val stats: MutableList<MarketStat> = arrayListOf()
    // The list the arguments hold, so the margin sources added to it are kept with them.
    private val selectedCurrencies: ArrayList<String> by lazy { requireArguments().getStringArrayList("sources")!! }
    private var showEmptyState = false
    /**
     * Never reset, so only the first FAVORITE_PENDING in this instance shows the loading view.
     */
    private var favoriteRequested = false
    /**
     * The insert observer still waiting for its first insert; one is kept at a time so earlier
     * ones can be unregistered.
     */
    private var pendingInsertObserver: RecyclerView.AdapterDataObserver? = null

    private val viewModel: MarketViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeMarketStats()
        adapter = MarketListAdapter(object : MarketListAdapter.OnMarketClickListener {
            override fun onMarketClick(pair: String, marketState: String) {
                (parentFragment as CryptoMarketSelectorCallback).onPairSelected(pair)
            }
        }, object : HeaderSortListener {
            override fun onIndexChanged(position: Int) {
                // A negative index, such as -1, allows the empty view and hides it until a
                // favorite event shows it again.
                showEmptyState = position < 0
                if (showEmptyState) binding?.emptyState?.visibility = View.GONE
            }
        })
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // The header is hooked up only after the adapter exists, because onSortChanged uses the
        // lateinit adapter.
        binding?.header?.setListener(this)
    }

    /**
     * Needs the tabs constructor, since the lazy list is read from "sources" in the arguments. For
     * example, Margin(src="btc", dst="RLS") adds "btc", because the match ignores case, while dst
     * "usdt" adds nothing. It returns this so the call can be chained.
     */
    fun addMarginSources(margin: ArrayList<Margin>): MarketFavouriteFragment {
        selectedCurrencies.addAll(margin.filter { it.dst.equals("rls", true) }
            .map { it.src })
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MarketFavouriteBinding.inflate(inflater, container, false)
        observeFavoriteActions()
        return binding?.root
    }

    override fun onSortChanged(sortBy: SortColumn, sort: SortOrder) {
        adapter.sort(sortBy, sort)
    }

    private fun observeMarketStats() {
        viewModel.marketStats.observe(viewLifecycleOwner) {
            // An empty emission leaves stats and the loading view as they are, but the list is
            // still submitted and an insert observer is still registered.
            if (it.size > 0) {
                when (tabs) {
                    MarketType.MARGIN -> {
                        stats.clear()
                        // A stat is kept only if its source is one of the added sources and its
                        // quote is rls in any case; btc/rls passes, and btc/usdt does not.
                        stats.addAll(it.filter { tmp ->
                            selectedCurrencies.contains(tmp.srcCurrency)
                                    && tmp.dstCurrency.equals("rls", true)
                        })
                    }
                    else -> {
                        stats.clear()
                        stats.addAll(it)
                    }
                }
                binding?.loading?.hide()
            }
            // Hides the empty state once items are inserted, then unregisters itself
            val insertObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // The observer unregisters itself after the first insert, even when the count
                    // is zero.
                    if (itemCount > 0) {
                        binding?.emptyState?.visibility = View.GONE
                        binding?.loading?.hide()
                    }
                    adapter.unregisterAdapterDataObserver(this)
                    if (pendingInsertObserver === this) pendingInsertObserver = null
                }
            }
            adapter.submitList(stats)
            // Drops the observer from an earlier emission that never saw an insert, so observers
            // do not pile up on the adapter.
            pendingInsertObserver?.let { adapter.unregisterAdapterDataObserver(it) }
            pendingInsertObserver = insertObserver
            adapter.registerAdapterDataObserver(insertObserver)
        }
    }


    private fun observeFavoriteActions() {
        // The observer keeps the binding that existed when it was registered
        binding?.let { binding ->
            viewModel.favoriteEvent.observe(viewLifecycleOwner) {
                when (it) {
                    FavoriteAction.FAVORITE_EMPTY -> {
                        binding.loading.hide()
                        if (showEmptyState)
                            binding.emptyState.visibility = View.VISIBLE
                    }
                    FavoriteAction.FAVORITE_PENDING -> {
                        if (!favoriteRequested) {
                            binding.loading.visible()
                            favoriteRequested = true
                        }
                    }
                    FavoriteAction.FAVORITE_RECEIVED -> {
                        binding.loading.hide()
                        if (showEmptyState)
                            binding.emptyState.visibility = View.VISIBLE
                    }
                    FavoriteAction.REMOVED -> {
                        // A size of one or less here is taken to mean the last favorite is gone,
                        // so only then do the loading and empty views change.
                        if (stats.size <= 1) {
                            binding.loading.hide()
                            if (showEmptyState)
                                binding.emptyState.visibility = View.VISIBLE
                        }
                    }
                    FavoriteAction.REMOVE_ALL -> {
                        binding.loading.hide()
                        if (showEmptyState)
                            binding.emptyState.visibility = View.VISIBLE
                    }
                    // A failure only stops the loading view and leaves the empty view as it is.
                    FavoriteAction.REQUEST_FAILED -> {
                        binding.loading.hide()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a page rebuilt on this instance would unregister an observer that belonged
        // to the old view's emissions.
        pendingInsertObserver = null
        binding = null
    }
}
