/*
 * Shows a paged list of delegation revoke requests from a Hilt-injected view model and switches
 * between shimmer, error, empty and list states. setupViews links the RecyclerView, retry,
 * show-more and pull-to-refresh controls to view model calls. observeViewModel then binds four
 * LiveData streams to the state handlers, scoped to the view lifecycle. Each handler hides panels
 * that belong to other states. The binding exists only between onCreateView and onDestroyView.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.LiquidityPoolDecreaseParticipateBinding
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.models.DelegationRevokeRequestResponse
import ir.dalrotor.utils.PaginationScrollListener
import ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseRequestAdapter as MyPoolTab
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show
import ir.dalrotor.utils.showIf
import market.nobitex.testnet.R

@AndroidEntryPoint
class LiquidityPoolDecreaseParticipateFragment : Hilt_LiquidityPoolDecreaseParticipateFragment() {
    private var _binding: LiquidityPoolDecreaseParticipateBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only used while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<LiquidityPoolDecreaseParticipateViewModel>()
    /**
     * The adapter belongs to the fragment instance rather than the view, so it keeps its list
     * across view recreation and is reattached in setupViews.
     */
    private val adapter = MyPoolTab()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LiquidityPoolDecreaseParticipateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so recreating the view does not stack duplicate observers.
        viewModel.decreaseRequestsLiveData.observe(viewLifecycleOwner, ::observeDecreaseList)
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, ::observeDecreaseListFailed)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ::observeDecreaseListLoading)
        viewModel.loadingMoreLiveData.observe(viewLifecycleOwner, ::observeDecreaseListLoadingPaging)
    }

    private fun setupViews() = with(binding) {
        rvDecreaseParticipate.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider_liquidity_pool_list
            )!!
        )
        rvDecreaseParticipate.addItemDecoration(dividerItemDecoration)
        // The layout must already declare a LinearLayoutManager for the list, because this cast
        // throws otherwise.
        val linearLayoutManager = rvDecreaseParticipate.layoutManager as LinearLayoutManager
        rvDecreaseParticipate.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
            override fun loadMore() {}
            override fun isLoading(): Boolean = viewModel.loadingMoreLiveData.value!!
        })
        // Retry and pull-to-refresh both reload through getDecreaseList, while the show-more
        // button asks the view model for the next page.
        failedLayout.btnRetry.setOnClickListener { viewModel.getDecreaseList() }
        btnShowMore.setOnClickListener { viewModel.onLoadMoreDecrease() }
        swipeRefresh.setOnRefreshListener { viewModel.getDecreaseList() }
    }

    private fun observeDecreaseListLoading(loading: Boolean) = with(binding) {
        if (loading) {
            shimmerParticipate.show()
            nestedList.hide()
            failedLayout.root.hide()
            llEmptyInDecrease.hide()
            cvInfo.hide()
            // The shimmer becomes the only loading indicator, so the pull-to-refresh spinner is
            // stopped instead of running alongside it.
            swipeRefresh.isRefreshing = false
        } else {
            shimmerParticipate.hide()
        }
    }

    private fun observeDecreaseListLoadingPaging(loading: Boolean) = with(binding) {
        if (loading) {
            // Clearing the label lets progressMore take its place, so the text and the progress
            // indicator do not show together.
            btnShowMore.text = ""
            progressMore.show()
            swipeRefresh.isRefreshing = false
        } else {
            btnShowMore.text = getString(R.string.show_more)
            progressMore.hide()
        }
    }

    private fun observeDecreaseListFailed(message: String) {
        // When resolveErrorMessage returns null, nothing below runs and the current panels stay as
        // they are.
        val error = CoinNameResolver.resolveErrorMessage(requireContext(), message)
        error?.let {
            binding.failedLayout.root.show()
            binding.nestedList.hide()
            binding.cvInfo.hide()
            binding.llEmptyInDecrease.hide()
            binding.failedLayout.tvError.text = it
        }
    }

    private fun observeDecreaseList(decreaseList: List<DelegationRevokeRequestResponse>) = with(binding) {
        nestedList.show()
        // An empty list never reaches submitList, so the adapter keeps its previous items, which
        // stay hidden along with the list.
        if (decreaseList.isEmpty()) {
            llEmptyInDecrease.show()
            rvDecreaseParticipate.hide()
            cvInfo.hide()
        } else {
            rvDecreaseParticipate.show()
            cvInfo.show()
            llEmptyInDecrease.hide()
            adapter.submitList(decreaseList)
        }
        // Visibility is checked again on every emission, so the button disappears once hasMore is
        // false.
        btnShowMore.showIf(viewModel.hasMore)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding the destroyed view hierarchy
        // while it stays on the back stack.
        _binding = null
    }
}
