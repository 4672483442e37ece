/*
 * Shows a pool's profit-deposit history as a paged list with removable filter chips, and switches
 * among loading, list, empty, filtered-empty and error states. The fragment-scoped view model
 * holds the list, paging flags and filters. The activity-scoped myPoolViewModel is shared across
 * the activity and carries pool data, a trigger that opens the filter picker, and an incoming
 * filter. User actions call view-model methods, and results come back only through the LiveData
 * observers registered in observeViewModels.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.LiquidityPoolHistoryProfitDepositBinding
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolHistoryFilter
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.FilterModel as LiquidityPoolHistoryFilterModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit.ProfitDepositFilterDialog as LiquidityPoolParticipateDecreaseViewModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.ParticipateFilterAdapter
import ir.dalrotor.models.DepositProfitResponse
import ir.dalrotor.utils.PaginationScrollListener
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.showIf
import ir.dalrotor.utils.visible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiquidityPoolHistoryProfitDepositFragment : Hilt_LiquidityPoolHistoryProfitDepositFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. It is non-null only while the view exists.
     */
    private var _binding: LiquidityPoolHistoryProfitDepositBinding? = null

    /**
     * Throws if it is read before onCreateView or after onDestroyView. Callers run only from view
     * setup or from observers tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    private val profitDepositViewModel by viewModels<LiquidityPoolHistoryProfitDepositViewModel>()
    /**
     * This instance is shared with everything else hosted by the same activity, so pool data,
     * filters and triggers set elsewhere reach this fragment.
     */
    private val myPoolViewModel by activityViewModels<LiquidityPoolMyPoolViewModel>()

    /**
     * Created with the fragment rather than the view, so the same adapter and its submitted list
     * are reattached when the view is recreated.
     */
    private val profitDepositAdapter = ProfitDepositAdapter()
    /**
     * Assigned in setupViews. The filters observer calls submitList on it, so setupViews must run
     * before observeViewModels.
     */
    private lateinit var filterAdapter: ParticipateFilterAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        _binding =
            LiquidityPoolHistoryProfitDepositBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters. Observers can fire as soon as they are registered, and they use the
        // adapters and listeners set up here.
        setupViews()
        observeViewModels()
    }

    private fun setupViews() = with(binding) {
        rvProfitDeposit.adapter = profitDepositAdapter

        rvProfitDeposit.addItemDecoration(
            DividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                setDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        market.nobitex.testnet.R.drawable.divider_liquidity_pool_list
                    )!!
                )
            }
        )
        rvProfitDeposit.addOnScrollListener(object :
            PaginationScrollListener(rvProfitDeposit.layoutManager as LinearLayoutManager) {
            // Reports the paging flag so the pagination listener does not start another page while
            // one is loading.
            override fun isLoading(): Boolean =
                profitDepositViewModel.loadingMore.value!!

            override fun loadMore() {}
        })

        // Removing a chip only tells the view model. The chip list is redrawn when the filters
        // LiveData emits again.
        rvProfitDepositFilter.adapter = ParticipateFilterAdapter(
            onRemoveFilter = { item ->
                profitDepositViewModel.removeFilter(item)
            }
        ).apply { filterAdapter = this }

        rvProfitDepositFilter.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        failedLayout.btnRetry.setOnClickListener(::onResetFilterClick)
        btnShowMore.setOnClickListener(::onShowMoreClick)
        btnReload.setOnClickListener(::onReloadClick)
        swipeRefresh.setOnRefreshListener(::onRefreshClick)
    }


    /**
     * Bound to the error layout's retry button. It reloads the list, and also reloads pools when
     * the shared model has none yet.
     */
    private fun onResetFilterClick(view: View){
        profitDepositViewModel.loadProfitDepositList()
        if (myPoolViewModel.getPools().isEmpty()) {
            myPoolViewModel.loadPools()
        }
    }

    private fun onShowMoreClick(view: View) {
        profitDepositViewModel.loadMore()
    }

    private fun onReloadClick(view: View) {
        profitDepositViewModel.refresh()
    }

    private fun onRefreshClick() {
        profitDepositViewModel.loadProfitDepositList()
    }

    /**
     * Mirrors the active filters as chips and reports their count to the shared model. For
     * example, two filters give selectTab(PROFIT_DEPOSIT, 2). The chip row is hidden when there
     * are none.
     */
    private fun observeProfitDepositFilterList(list: List<LiquidityPoolHistoryFilterModel>) {
        filterAdapter.submitList(list)
        myPoolViewModel.selectTab(LiquidityPoolHistoryFilter.PROFIT_DEPOSIT, list.size)

        if (list.isEmpty()) {
            binding.rvProfitDepositFilter.gone()
        } else {
            binding.rvProfitDepositFilter.visible()
        }
    }

    private fun observeProfitDepositList(list: List<DepositProfitResponse>) {
        // Three outcomes: no filters and no items shows the plain empty state, filters with no
        // items shows the filtered empty state, and any items show the list.
        if (list.isEmpty()) {
            // An empty result with active filters gets its own empty state
            if (profitDepositViewModel.filters.value.isNullOrEmpty()) {
                binding.nestedList.gone()
                binding.llEmptyFilterInHistory.gone()
                binding.llEmptyInHistory.visible()
            } else {
                binding.nestedList.gone()
                binding.llEmptyInHistory.gone()
                binding.llEmptyFilterInHistory.visible()
            }
        } else {
            binding.nestedList.visible()
            binding.llEmptyInHistory.gone()
            binding.llEmptyFilterInHistory.gone()
            profitDepositAdapter.submitList(list)
            // On the first page the nested scroll is reset to the top. Later pages keep the
            // reader's position.
            if (profitDepositViewModel.page == 1) {
                binding.nestedList.scrollTo(0, 0)
            }
        }
        // The "show more" button is driven by the view model's hasNext, whether or not the list is
        // empty.
        binding.btnShowMore.showIf(profitDepositViewModel.getHasNext())
    }

    private fun observeProfitDepositListFailed(message: String) {
        // If resolve returns null, nothing changes and whatever was shown before stays visible.
        val msg = CoinNameResolver.resolve(requireContext(), message)
        msg?.run {
            binding.failedLayout.root.visible()
            binding.nestedList.gone()
            binding.llEmptyInHistory.gone()
            binding.llEmptyFilterInHistory.gone()
            binding.failedLayout.tvError.text = msg
        }
    }

    private fun observeProfitDepositListLoading(isLoading: Boolean) {
        // While loading, every content state is hidden behind the shimmer and the swipe indicator
        // is stopped. When loading ends, only the shimmer is hidden, and the list, empty and error
        // observers decide what appears.
        when (isLoading) {
            true -> {
                binding.shimmerHistory.visible()
                binding.nestedList.gone()
                binding.failedLayout.root.gone()
                binding.llEmptyInHistory.gone()
                binding.llEmptyFilterInHistory.gone()
                binding.swipeRefresh.isRefreshing = false
            }
            else -> {
                binding.shimmerHistory.gone()
            }
        }
    }

    private fun observeProfitDepositListLoadingPaging(isLoading: Boolean) {
        when (isLoading) {
            true -> {
                // The button's label is cleared so the progress indicator shows in its place
                // during a page load. It is restored from resources afterwards.
                binding.btnShowMore.text = ""
                binding.progressMore.visible()
                binding.swipeRefresh.isRefreshing = false
            }

            else -> {
                binding.btnShowMore.text = getString(market.nobitex.testnet.R.string.show_more)
                binding.progressMore.gone()
            }
        }
    }

    private fun observeProfitDepositSelected(show: Boolean) {
        if (show) {
            // Built with the context and the shared model. A chosen filter is passed straight to
            // setFilters, which reloads through the filters observer.
            LiquidityPoolParticipateDecreaseViewModel(requireContext(), myPoolViewModel).apply {
                setOnFilterSelected(profitDepositViewModel::setFilters)
                show()
            }
        }
    }

    /**
     * A null value is ignored. Otherwise the filter replaces all current filters after a 100 ms
     * delay, and clearFilter is then called on the shared model.
     */
    private fun observeProfitDepositFilterFromInParticipate(filter: LiquidityPoolHistoryFilterModel?) {
        filter?.run {
            lifecycleScope.launch {
                delay(100)
                profitDepositViewModel.setFilters(listOf(this@run))
                myPoolViewModel.clearFilter()
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none of them runs after the view, and
     * therefore binding, is gone.
     */
    private fun observeViewModels() {
        profitDepositViewModel.profitDeposits.observe(viewLifecycleOwner) {
            observeProfitDepositList(it)
        }
        profitDepositViewModel.errorMessage.observe(viewLifecycleOwner) {
            observeProfitDepositListFailed(it)
        }
        profitDepositViewModel.loading.observe(viewLifecycleOwner) {
            observeProfitDepositListLoading(it)
        }
        profitDepositViewModel.loadingMore.observe(viewLifecycleOwner) {
            observeProfitDepositListLoadingPaging(it)
        }
        profitDepositViewModel.filters.observe(viewLifecycleOwner) {
            observeProfitDepositFilterList(it)
        }

        myPoolViewModel.profitDepositTriggerLive.observe(viewLifecycleOwner) {
            observeProfitDepositSelected(it)
        }
        myPoolViewModel.filterLive.observe(viewLifecycleOwner) {
            observeProfitDepositFilterFromInParticipate(it)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. The fragment and profitDepositAdapter can outlive it.
        _binding = null
    }
}
