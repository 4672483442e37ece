/*
 * Shows a paged history of participation transactions with removable filter chips, using a
 * fragment-scoped LiquidityPoolHistoryParticipateViewModel and a LiquidityPoolMyPoolViewModel
 * shared with the host activity. onCreateView inflates the binding, and onViewCreated wires the
 * views and then the observers. The observers pass each LiveData value to a show or set method,
 * and those methods switch between the shimmer, the list, the empty states and the error layout. A
 * true value from the shared deposit trigger opens a filter dialog whose chosen filters go to the
 * fragment view model; chip removal and the bottom button also change those filters.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.LiquidityPoolHistoryParticipateBinding
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolHistoryFilter
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.FilterModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.ParticipateFilterAdapter
import ir.dalrotor.models.DelegationTransactionResponse
import ir.dalrotor.utils.PaginationScrollListener
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

@AndroidEntryPoint
class LiquidityPoolHistoryParticipateFragment : Hilt_LiquidityPoolHistoryParticipateFragment() {

    private var _binding: LiquidityPoolHistoryParticipateBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView, so it must only be read
     * while the view exists.
     */
    private val binding get() = _binding!!

    private val participateViewModel: LiquidityPoolHistoryParticipateViewModel by viewModels()
    /**
     * Scoped to the activity, so sibling fragments see the same instance, including the pool list,
     * the deposit trigger and the tab counts.
     */
    private val myPoolViewModel: LiquidityPoolMyPoolViewModel by activityViewModels()

    private val participateAdapter = ParticipateHistoryAdapter()
    private lateinit var filterAdapter: ParticipateFilterAdapter

    /**
     * Runs for every value of the deposit trigger; only true opens a dialog, and each true builds
     * a new dialog with a new apply listener.
     */
    private fun observeParticipateSelected(show: Boolean) {
        if (show) {
            val dialog = ParticipateFilterDialog(requireContext(), myPoolViewModel)

            dialog.setOnApplyListener { filters ->
                participateViewModel.applyFilters(filters)
            }

            dialog.show()

        }

    }

    private fun observeViewModel() {
        // Every observer is bound to viewLifecycleOwner, so none of them fires after onDestroyView
        // has cleared the binding.
        participateViewModel.transactions.observe(viewLifecycleOwner, this::observeParticipateList)
        participateViewModel.error.observe(viewLifecycleOwner, this::observeParticipateListFailed)
        participateViewModel.isLoading.observe(
            viewLifecycleOwner,
            this::observeParticipateListLoading
        )
        participateViewModel.isLoadingMore.observe(
            viewLifecycleOwner,
            this::observeParticipateLoadingPaging
        )
        participateViewModel.filters.observe(viewLifecycleOwner, this::observeParticipateFilterList)
        myPoolViewModel.depositTriggerLive.observe(viewLifecycleOwner, this::observeParticipateSelected)
    }

    private fun observeParticipateFilterList(filterList: List<FilterModel>) {
        showFilterList(filterList)
    }

    private fun observeParticipateList(participateList: List<DelegationTransactionResponse>) {
        showParticipateList(participateList)
    }

    private fun observeParticipateListFailed(failStatus: String) {
        showError(failStatus)
    }

    private fun observeParticipateListLoading(showShimmer: Boolean) {
        setShimmerVisible(showShimmer)
    }

    private fun observeParticipateLoadingPaging(isLoadingMore: Boolean) {
        setMoreLoading(isLoadingMore)
    }

    private fun setupViews(
    ) {
        val participateRv = binding.rvParticipate
        participateRv.adapter = participateAdapter
        val decoration =
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_liquidity_pool_list)!!
            .let { decoration.setDrawable(it) }
        participateRv.addItemDecoration(decoration)
        // Requires the RecyclerView to already have a LinearLayoutManager from its layout; the
        // cast throws if it has none or another kind.
        val layoutManager = participateRv.layoutManager as LinearLayoutManager
        participateRv.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            // Left empty on purpose, since more pages are only requested through the show-more
            // button.
            override fun loadMore() {
                //No more loading. pagination by button click
            }

            override fun isLoading(): Boolean {
                // Reads the current paging flag, which the listener uses to decide whether a load
                // is already running.
                return participateViewModel.isLoadingMore.value!!
            }
        })

        val filterRv = binding.rvParticipateFilter
        // Assigns the lateinit adapter here, which must happen before observeViewModel, or the
        // first filters value would reach showFilterList with the adapter unset.
        filterAdapter = ParticipateFilterAdapter { filter ->
            participateViewModel.removeFilter(filter)
        }
        filterRv.adapter = filterAdapter
        filterRv.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        binding.failedLayout.retryButton.setOnClickListener { onResetFilterClick(it) }
        binding.btnShowMore.setOnClickListener { onShowMoreClick(it) }
        binding.bottomButton.setOnClickListener { onBottomButtonClick(it) }
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }

    }

    /**
     * Reloads the first page, and also reloads the pools when the shared view model holds none.
     */
    private fun onResetFilterClick(view: View) {
        participateViewModel.loadFirstPage()

        if (myPoolViewModel.getPools().isEmpty()) myPoolViewModel.loadPools()
    }

    private fun onShowMoreClick(view: View) {
        participateViewModel.loadMore()
    }


    private fun onBottomButtonClick(view: View) {
        participateViewModel.clearFilters()
    }

    private fun onRefresh() {
        participateViewModel.loadFirstPage()
    }

    /**
     * A true value hides every other state and stops the swipe spinner; a false value only hides
     * the shimmer and leaves the next state to the list or error observer.
     */
    private fun setShimmerVisible(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(binding.shimmerHistory)
            ViewUtils.hide(binding.nestedList)
            ViewUtils.hide(binding.llEmptyFilterInHistory)
            ViewUtils.hide(binding.failedLayout.root)
            ViewUtils.hide(binding.llEmptyInHistory)
            binding.swipeRefresh.isRefreshing = false
        } else
            ViewUtils.hide(binding.shimmerHistory)
    }


    /**
     * Clears the button text while paging so that the progress indicator shown inside the button
     * is not covered, and restores the label when paging ends.
     */
    private fun setMoreLoading(isLoadingMore: Boolean) {
        if (isLoadingMore) {
            binding.btnShowMore.text = ""
            ViewUtils.show(binding.progressMore)
            binding.swipeRefresh.isRefreshing = false
        } else {
            binding.btnShowMore.text = getString(R.string.show_more)
            ViewUtils.hide(binding.progressMore)
        }
    }

    /**
     * Picks the empty state from the current filters: an empty list with two active filters shows
     * the filtered-empty layout, and an empty list with no filters (or a null filters value) shows
     * the plain empty layout.
     */
    private fun showParticipateList(participateList: List<DelegationTransactionResponse>) {
        ViewUtils.show(binding.nestedList)
        if (participateList.isEmpty()) {
            val filters = participateViewModel.filters.value
            if (!filters.isNullOrEmpty()) {
                ViewUtils.show(binding.llEmptyFilterInHistory)
                ViewUtils.hide(binding.llEmptyInHistory)
                ViewUtils.hide(binding.rvParticipate)
            } else {
                ViewUtils.show(binding.llEmptyInHistory)
                ViewUtils.hide(binding.llEmptyFilterInHistory)
                ViewUtils.hide(binding.rvParticipate)
            }
        } else {
            ViewUtils.show(binding.rvParticipate)
            ViewUtils.hide(binding.llEmptyInHistory)
            ViewUtils.hide(binding.llEmptyFilterInHistory)
            participateAdapter.addItems(participateList)
            // After the first page loads, scrolls the outer scroll view back to the top so a
            // refresh does not leave the user partway down the old list.
            if (participateViewModel.page == 1)
                binding.nestedList.scrollTo(0, 0)
        }
        // The show-more button is visible only while the view model reports another page.
        ViewUtils.setVisibleIf(binding.btnShowMore, participateViewModel.hasNext)
    }

    private fun showFilterList(filters: List<FilterModel>) {
        filterAdapter.setItems(filters)
        // Passes the filter count to the shared view model for this tab; for example, three chips
        // report 3 for PARTICIPATE.
        myPoolViewModel.selectTab(LiquidityPoolHistoryFilter.PARTICIPATE, filters.size)
        if (filters.isEmpty()) ViewUtils.hide(binding.rvParticipateFilter)
        else ViewUtils.show(binding.rvParticipateFilter)
    }

    private fun showError(errorMessage: String) {
        // A null result from resolve leaves the current layout unchanged, so no error view is
        // shown for that message.
        val error = CoinNameResolver.resolve(requireContext(), errorMessage)
        if (error != null) {
            ViewUtils.show(binding.failedLayout.root)
            ViewUtils.hide(binding.nestedList)
            ViewUtils.hide(binding.llEmptyInHistory)
            ViewUtils.hide(binding.llEmptyFilterInHistory)
            binding.failedLayout.errorText.text = error
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews must run before observeViewModel, because the observers use the adapters and
        // listeners that it sets up.
        setupViews(
        )
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = LiquidityPoolHistoryParticipateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment itself
        // stays alive.
        _binding = null
    }
}
