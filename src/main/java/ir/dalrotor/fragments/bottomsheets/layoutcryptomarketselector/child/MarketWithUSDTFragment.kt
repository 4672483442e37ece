/*
 * Shows a list of markets quoted in USDT for one tab kind, and in the MARGIN tab only those whose
 * source currency was registered through setMarginCurrencies. The tab and the source list live in
 * the arguments Bundle, which the secondary constructor fills. onViewCreated shows the shimmer,
 * then builds the adapter and sort view, then starts observing the shared view model. It must go
 * in that order because the lateinit adapter is read by later updates and sort changes. Each
 * non-empty list is filtered by tab and passed to onMarketsUpdated, which refreshes the adapter
 * and then restores the scroll position.
 */
package ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.customviews.SortColumn
import ir.dalrotor.customviews.SortListener
import ir.dalrotor.customviews.SortOrder
import ir.dalrotor.binding.MarketWithUsdtBinding
import ir.dalrotor.customviews.SnappingLinearLayoutManager
import ir.dalrotor.models.Margin
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.Debouncer
import ir.dalrotor.utils.show
import kotlinx.coroutines.Dispatchers
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorCallback as CryptoMarketSelectorDialogCallBack
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.MarketType
import ir.dalrotor.viewmodel.MarketViewModel
import ir.dalrotor.adapters.IndexChangeListener
import ir.dalrotor.adapters.MarketListAdapter
import ir.dalrotor.adapters.MarketGroup as QuoteCurrency

/**
 * The no-argument constructor is what Android calls when it recreates the fragment, so every value
 * must come from the arguments.
 */
class MarketWithUSDTFragment constructor() : Fragment(),
    SortListener {
    /**
     * Use this constructor before setMarginCurrencies: with the plain constructor the arguments
     * are null and requireArguments throws.
     */
    constructor(tabs: MarketType) : this() {
        arguments = Bundle().apply {
            putSerializable("tabs", tabs)
            putStringArrayList("sources", ArrayList())
        }
    }

    // Kept in the arguments, so the page Android makes again (the phone turned) shows as before.
    val tabs: MarketType get() = requireArguments().getSerializable("tabs") as MarketType

    companion object {

    }

    private lateinit var adapter: MarketListAdapter
    /**
     * Nullable and cleared in onDestroyView, so updates that arrive after the view is gone do
     * nothing through binding?.
     */
    private var binding: MarketWithUsdtBinding? = null
    /**
     * Scoped to the activity, so this instance is shared with the activity's other fragments.
     */
    private val viewModel by activityViewModels<MarketViewModel>()
    // The list the arguments hold, so the margin sources added to it are kept with them.
    private val usdtSourceCurrencies: ArrayList<String> by lazy { requireArguments().getStringArrayList("sources")!! }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MarketWithUsdtBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.shimmer?.show()
        // Assigns the lateinit adapter before observeMarkets can deliver data to onMarketsUpdated.
        setupRecycler()
        observeMarkets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSortChanged(sortBy: SortColumn, sort: SortOrder) {
        adapter.sort(sortBy, sort)
    }

    /**
     * Example: margins BTC→USDT, ETH→IRT and doge→usdt add "BTC" and "doge". Sources are stored
     * with their case unchanged, and repeated calls append again. Returns this so it can be
     * chained after the constructor.
     */
    fun setMarginCurrencies(margin: ArrayList<Margin>):MarketWithUSDTFragment {
        val filteredMargins =
            margin.filter { it.dst.equals("usdt", ignoreCase = true) }
        usdtSourceCurrencies.addAll(filteredMargins.map { it.src })
        return this
    }


    private fun setupRecycler() {
        val layoutManager = SnappingLinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        // marketState is ignored. The cast throws if the parent fragment is missing or does not
        // implement the callback.
        val rvAdapter = MarketListAdapter(object : MarketListAdapter.OnMarketClickListener {
            override fun onMarketClick(pair: String, marketState: String) {
                (parentFragment as CryptoMarketSelectorDialogCallBack).onPairSelected(pair)
            }
        }, object : IndexChangeListener {
            override fun onIndexChanged(index: Int) {
            }
        })
        adapter = rvAdapter
        binding?.apply {
            this.recyclerView.adapter = adapter
            this.recyclerView.layoutManager = layoutManager
            // Sort taps come back to onSortChanged, which reorders the adapter.
            sortView.setListener(this@MarketWithUSDTFragment)

        }
    }

    private fun observeMarkets() {
        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed.
        viewModel.getMarketStats(
            "usdt",
            "Dalrotor"
        ).observe(viewLifecycleOwner , object :Observer<List<MarketStat>?>{
            override fun onChanged(value: List<MarketStat>?) {
                value?.let {
                    // Null or empty lists are skipped, so the shimmer and the current list stay as
                    // they are.
                    if (it.isNotEmpty()) {
                        binding?.apply {
                            this.shimmer.hideWithCallback()
                            when (tabs) {
                                MarketType.MARGIN -> {
                                    // Source matching is case-sensitive. Example: sources ["BTC"]
                                    // with BTC/USDT, ETH/USDT and BTC/IRT keeps only BTC/USDT.
                                    val filteredCoins = value.filter {
                                        // The destination is matched ignoring case, as in
                                        // setMarginCurrencies.
                                        usdtSourceCurrencies.contains(it.srcCurrency) && it.dstCurrency.equals("usdt", true)
                                    }
                                    onMarketsUpdated(filteredCoins)
                                }

                                else -> {
                                    // Every tab other than MARGIN shows the full list without
                                    // filtering.
                                    onMarketsUpdated(value)
                                }
                            }
                        }
                    }
                }
            }
        })

    }


    /**
     * Built once by Debouncer.debounce with 300 and the main dispatcher. The block receives the
     * list as it.
     */
    val onMarketsUpdated: (List<MarketStat>) -> Unit =
        Debouncer.debounce(300L, Dispatchers.Main) {

            binding?.apply {
                val layoutManager =
                    recyclerView.layoutManager as SnappingLinearLayoutManager
                // Read before updateList, while the old rows are still laid out.
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val offsetView = layoutManager.findViewByPosition(firstVisible)
                // Defaults to 0 when the first visible row has no attached view.
                val offset = offsetView?.top ?: 0

                adapter.updateList(it.toList(), QuoteCurrency.USDT)

                // Restore the previous scroll position once the adapter reports the new data
                if (firstVisible > 0) {
                    val observer = object : RecyclerView.AdapterDataObserver() {
                        // Restores the position on the first range-changed notification, then
                        // unregisters so it runs only once.
                        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                            layoutManager.scrollToPositionWithOffset(firstVisible, offset)
                            adapter.unregisterAdapterDataObserver(this)
                        }
                    }
                    adapter.registerAdapterDataObserver(observer)
                }
            }
        }

}
