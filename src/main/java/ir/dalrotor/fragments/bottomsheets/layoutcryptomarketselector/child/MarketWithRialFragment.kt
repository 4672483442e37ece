/*
 * Shows one tab of rial-quoted market stats inside a parent market-selector sheet. When the view
 * is created, it builds the list, then observes the activity-scoped view model's stats for "rls".
 * Each non-empty result hides the shimmer and goes through statsListener to the adapter, filtered
 * first on the margin tab, while the scroll position is kept. Taps pass the pair to the parent
 * fragment, and sort changes re-sort the adapter. setupRecyclerView must run before
 * observeMarketStats, since the listener uses the adapter.
 */
package ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.child

import ir.dalrotor.adapters.MarketGroup
import ir.dalrotor.adapters.MarketListAdapter
import ir.dalrotor.adapters.IndexChangeListener as SelectionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.dalrotor.binding.MarketSelectorBinding
import ir.dalrotor.customviews.SnappingLinearLayoutManager
import ir.dalrotor.models.Margin
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.Debouncer
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorCallback as CryptoMarketSelectorDialogCallBack
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.MarketType
import ir.dalrotor.customviews.SortColumn
import ir.dalrotor.customviews.SortListener
import ir.dalrotor.customviews.SortOrder
import ir.dalrotor.viewmodel.MarketViewModel as FragmentCryptoMarketSelectorViewModel

class MarketWithRialFragment() : Fragment(), SortListener {
    /**
     * Stores the tab and an empty, changeable sources list in the arguments. The tabs and
     * sourceCurrencies getters call requireArguments, so a page needs arguments such as these
     * before either is read.
     */
    constructor(tabs: MarketType) : this() {
        arguments = Bundle().apply {
            putSerializable("tabs", tabs)
            putStringArrayList("sources", ArrayList())
        }
    }

    // Kept in the arguments, so the page Android makes again (the phone turned) shows as before.
    val tabs: MarketType get() = requireArguments().getSerializable("tabs") as MarketType

    companion object

    /**
     * Non-null only between onCreateView and onDestroyView; the safe calls on it do nothing
     * outside that span.
     */
    private var binding: MarketSelectorBinding? = null
    /**
     * Set in setupRecyclerView; statsListener and onSortChanged rely on that having run.
     */
    private lateinit var adapter: MarketListAdapter

    private val viewModel: FragmentCryptoMarketSelectorViewModel by activityViewModels()
    // The list the arguments hold, so the margin sources added to it are kept with them.
    private val sourceCurrencies: ArrayList<String> by lazy { requireArguments().getStringArrayList("sources")!! }


    /**
     * Before replacing the list, it notes the first visible row and its top in pixels so it can
     * return there. For example, row 12 scrolled 40 px out of sight gives offset -40 and is
     * restored with scrollToPositionWithOffset(12, -40).
     */
    val statsListener = Debouncer.debounce(
        300,
        lifecycleScope
    ) { newItems: List<MarketStat> ->
        val viewBinding = binding ?: return@debounce
        val layoutManager = viewBinding.recyclerView.layoutManager as SnappingLinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val view = layoutManager.findViewByPosition(firstVisiblePosition)
        val offset = view?.top ?: 0
        val safeList = newItems.toMutableList()

        // ارسال لیست حاصل به آداپتر
        adapter.updateList(
            safeList,
            MarketGroup.RIAL
        )

        // بازگرداندن موقعیت اسکرول پس از درج آیتم‌های جدید
        if (firstVisiblePosition > 0) {
            // Runs once on the first range change after the update, then unregisters itself so
            // later changes don't pull the scroll back. It is only registered when the position is
            // above 0, so at the top or on an empty list (-1) nothing is restored.
            val observer = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    layoutManager.scrollToPositionWithOffset(firstVisiblePosition, offset)
                    adapter.unregisterAdapterDataObserver(this)
                }
            }
            adapter.registerAdapterDataObserver(observer)
        }
    }

    /**
     * Adds the src of each margin whose dst is "rls" in any case, keeping duplicates, and returns
     * this so it can be chained after the constructor. For example, btc→RLS and eth→usdt add only
     * "btc".
     */
    fun addMarginSources(margin: ArrayList<Margin>): MarketWithRialFragment {
        sourceCurrencies.addAll(margin.filter { it.dst.equals("rls", ignoreCase = true) }
            .map { it.src })
        return this
    }


    private fun observeMarketStats() {
        // Bound to the view's lifecycle, so updates stop once the view is destroyed. Null or empty
        // lists are skipped, leaving the shimmer shown.
        viewModel.getMarketStats("rls", "Dalrotor").observe(viewLifecycleOwner) { list ->
            if (list != null && list.size > 0) {
                binding?.let {
                    it.shimmerView.hide()
                    when (tabs) {
                        // Margin tab keeps only sources collected by addMarginSources; "rls"
                        // matches ignoring case, as there.
                        MarketType.MARGIN -> statsListener(list.filter { stat ->
                            sourceCurrencies.contains(stat.srcCurrency) && stat.dstCurrency.equals("rls", true)
                        })
                        else -> statsListener(list)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.shimmerView?.show()
        setupRecyclerView()
        observeMarketStats()
    }


    private fun setupRecyclerView() {
        val layoutManager = SnappingLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        adapter = MarketListAdapter(
            object : MarketListAdapter.OnMarketClickListener {
                // marketState goes unused, and the cast throws if the parent fragment is null or
                // lacks the callback.
                override fun onMarketClick(pair: String, marketState: String) {
                    (parentFragment as CryptoMarketSelectorDialogCallBack).onPairSelected(pair)
                }
            },
            object : SelectionListener {
                override fun onIndexChanged(size: Int) {
                }
            }
        )

        binding?.let {
            it.recyclerView.adapter = adapter
            it.recyclerView.layoutManager = layoutManager
            it.sortView.setListener(this)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = MarketSelectorBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        // Dropped so the destroyed view isn't held while the fragment lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onSortChanged(sortBy: SortColumn, sort: SortOrder) {
        // Sorts whatever list the adapter holds at that moment.
        adapter.sort(sortBy, sort)
    }
}
