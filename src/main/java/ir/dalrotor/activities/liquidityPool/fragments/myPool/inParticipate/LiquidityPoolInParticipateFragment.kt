/*
 * Shows the user's liquidity-pool participations as a list, with a shimmer while loading, an empty
 * state, an error layout with retry, and a show-more button for further pages. The first load is
 * requested when the fragment is created, and the view model's LiveData then drives which layout
 * is visible. Rows call back into the fragment to navigate to delegation details through the
 * parent fragment, open a profit-info bottom sheet, or push a pool filter to the shared my-pool
 * view model. The binding exists only between onCreateView and onDestroyView.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.LiquidityPoolInParticipateBinding
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolInfoBottomSheet
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolFragmentDirections
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.FilterModel
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateAdapter as MyPoolTab
import ir.dalrotor.models.UserDelegationResponse
import ir.dalrotor.utils.PaginationScrollListener
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.showIf
import ir.dalrotor.utils.visible
import market.nobitex.testnet.R

@AndroidEntryPoint
class LiquidityPoolInParticipateFragment : Hilt_LiquidityPoolInParticipateFragment() {

    /**
     * Nullable backing field, cleared in onDestroyView; the binding getter throws if it is used
     * while no view exists.
     */
    private var _binding: LiquidityPoolInParticipateBinding? = null
    private val binding get() = _binding!!
    /**
     * Both view models are activity-scoped, so loaded data outlives this fragment's view, and
     * myPoolViewModel is the instance other fragments of the activity also receive.
     */
    private val viewModel: LiquidityPoolInParticipateViewModel by activityViewModels()
    private val myPoolViewModel: LiquidityPoolMyPoolViewModel by activityViewModels()
    private lateinit var inParticipateAdapter: MyPoolTab

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LiquidityPoolInParticipateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onViewCreated means a recreated view does not trigger a
        // reload; the new observers receive the latest LiveData values instead.
        viewModel.loadParticipateList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() = with(viewModel) {
        // Observers are tied to viewLifecycleOwner, so they stop before the binding is nulled in
        // onDestroyView.
        delegations.observe(viewLifecycleOwner) {
            showParticipations(it)
        }
        errorMessage.observe(viewLifecycleOwner) {
            showError(it)
        }
        loading.observe(viewLifecycleOwner) {
            setShimmerVisible(it)
        }
        loadingMore.observe(viewLifecycleOwner) {
            setLoadingMore(it)
        }
    }

    private fun setupViews() = with(binding) {
        // Callback order matters: row click opens details, the second handles add-liquidity, the
        // third shows profit info.
        inParticipateAdapter = MyPoolTab(
            ::openDelegationDetails,
            ::submitAddLiquidity,
            ::showProfitInfo
        )
        val divider = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(requireContext(),
            R.drawable.divider_liquidity_pool_list)!!
        divider.setDrawable(dividerDrawable)

        rvParticipate.apply {
            adapter = inParticipateAdapter
            addItemDecoration(divider)

            addOnScrollListener(
                object : PaginationScrollListener(
                    layoutManager as LinearLayoutManager
                ) {
                    override fun isLoading(): Boolean =
                        viewModel.loadingMore.value!!

                    // Paging is triggered by the show-more button instead.
                    override fun loadMore() {
                    }

                }
            )
        }
        failedLayout.btnRetry.setOnClickListener {
            viewModel.loadParticipateList()
        }
        btnShowMore.setOnClickListener {
            viewModel.loadMoreParticipate()
        }

        // Pull-to-refresh reloads from the first page; the spinner is cleared once loading or
        // loadingMore turns true.
        swipeRefresh.setOnRefreshListener {
            viewModel.loadParticipateList()
        }
    }

    /**
     * When the list is empty, submitList is skipped, so the adapter keeps its previous items
     * behind the hidden RecyclerView.
     */
    private fun showParticipations(list: List<UserDelegationResponse>) {
        showNestedListLayout()
        if (list.isEmpty()) {
            binding.llEmptyInParticipate.visible()
            binding.rvParticipate.gone()
        } else {
            binding.rvParticipate.visible()
            binding.llEmptyInParticipate.gone()
            inParticipateAdapter.submitList(list)
        }

        // hasNext is read at the moment the list arrives, so the button reflects whether the view
        // model holds another page.
        binding.btnShowMore.showIf(viewModel.hasNext)
    }

    private fun showError(errMsg: String) {
        // If resolve returns null, the error is ignored and the current layout stays as it is.
        CoinNameResolver.resolve(requireContext(), errMsg)?.let { msg ->
            hideNestedListLayout()
            hideEmptyInParticipationLayout()
            showErrorLayout(msg)
        }

    }

    private fun showNestedListLayout() {
        binding.nestedList.visible()
    }

    private fun hideNestedListLayout() {
        binding.nestedList.gone()
    }

    private fun hideEmptyInParticipationLayout() {
        binding.llEmptyInParticipate.gone()
    }

    private fun showErrorLayout(errMsg: String) {
        binding.failedLayout.root.visible()
        binding.failedLayout.errorText.text = errMsg
    }
    /**
     * Starting a load hides every other state and stops the swipe spinner; ending it only hides
     * the shimmer, leaving the next delegations or error value to pick the layout.
     */
    private fun setShimmerVisible(visible: Boolean)= with(binding) {
        if (visible) {
            shimmerParticipate.visible()
            hideNestedListLayout()
            // The error layout is hidden only here, so a retry clears it through the loading
            // state.
            failedLayout.root.gone()
            hideEmptyInParticipationLayout()
            swipeRefresh.isRefreshing=false
        } else {
            shimmerParticipate.gone()
        }
    }

    private fun setLoadingMore(loadingMore: Boolean) = with(binding) {
        if (loadingMore) {
            // The label is emptied so the progress indicator shows inside the button while the
            // next page loads.
            btnShowMore.text = ""
            progressMore.visible()
            swipeRefresh.isRefreshing=false

        } else {
            btnShowMore.text = getString(R.string.show_more)
            progressMore.gone()
        }
    }
    private fun openDelegationDetails(d: UserDelegationResponse) {
        val action = LiquidityPoolMyPoolFragmentDirections
            .actionToDelegationDetails(d.id)
        // The directions belong to LiquidityPoolMyPoolFragment, so navigation goes through the
        // parent fragment's controller.
        requireParentFragment().findNavController().navigate(action)
    }

    private fun showProfitInfo() {
        LiquidityPoolInfoBottomSheet.newInstance(
            R.string.liquidity_pool_approximate_profit_in_year, R.string.liquidity_pool_approximate_profit_in_year_info
        ).show(childFragmentManager, null)
    }

    private fun submitAddLiquidity(delegation: UserDelegationResponse) {
        val id = delegation.pool.id.toString()
        // For example, currency "btc" gives "BTC (" plus the resolved name plus ")".
        val text = delegation.currency.uppercase() + " (" + CoinNameResolver.resolve(requireContext(), delegation.currency) + ")"
        // The pool id serves as both the filter id and its cursor.
        val filter = FilterModel(id, text, cursor = id)
        myPoolViewModel.applyFilter(filter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive while the
        // fragment itself stays.
        _binding = null
    }
}
