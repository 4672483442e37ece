/*
 * Shows the liquidity pool list, filtered by search text and two checkboxes, and lets the user
 * join a pool or turn a capacity alert on or off. The shared view model supplies the list, the
 * loading state, errors and alert results through LiveData. Each refreshed list or filter change
 * calls filterPools and copies the result into the `pools` list that the adapter reads, then
 * notifies the adapter. An alert tap stores the row in pendingNotifIndex, marks the row as loading
 * and calls createAlert or removeAlert; the matching result observer then calls applyNotifResult
 * to settle the row. The adapter is built in onCreate before onCreateView attaches it, and the
 * binding is valid only between onCreateView and onDestroyView.
 */
package ir.dalrotor.activities.liquidityPool.fragments.mainFragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding4.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.FragmentMainLiquidityPoolBinding
import ir.dalrotor.App
import ir.dalrotor.activities.liquidityPool.bottomSheets.faq.LiquidityPoolFaqSheet
import ir.dalrotor.authorize.ui.AuthorizeActivity
import ir.dalrotor.utils.Resource
import ir.dalrotor.fragments.bottomsheets.ConfirmSheet
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFragment
import ir.dalrotor.models.LiquidityPoolModel
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.callbacks.SheetResultListener
import market.nobitex.testnet.R

@AndroidEntryPoint
class MainLiquidityPoolFragment : Hilt_MainLiquidityPoolFragment() {

    private var _binding: FragmentMainLiquidityPoolBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    lateinit var adapter: LiquidityPoolAdapter
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private val pools = mutableListOf<LiquidityPoolModel>()
    /**
     * These three filter values outlive list refreshes and are passed to filterPools on every
     * reload.
     */
    private var showActiveOnly = false
    private var showNotifiedOnly = false
    private var searchQuery = ""

    // Position of the pool whose alert request is in flight; -1 is the idle value
    private var pendingNotifIndex = -1

    /**
     * Scoped to the activity, so its LiveData values outlive this fragment's view and are
     * delivered again to each new view's observers.
     */
    private val viewModel: MainLiquidityPoolViewModel by activityViewModels()

    /**
     * Passing false hides only tvMyPool and leaves coolParent as it is, so callers that also need
     * coolParent hidden do that themselves, as the error observer does.
     */
    private fun setContentVisible(visible: Boolean) {
        if (visible) {
            ViewUtils.visible(binding.tvMyPool)
            ViewUtils.visible(binding.coolParent)
        } else {
            ViewUtils.gone(binding.tvMyPool)
        }
    }

    private fun navigateToDeposit() {
        val action = MainLiquidityPoolFragmentDirections
            .actionMainLiquidityPoolFragmentToNothingDepositFragment(null)
        findNavController().navigate(action)
    }

    private fun navigateToPoolDetail(poolId: Int) {
        val action = MainLiquidityPoolFragmentDirections
            .actionMainLiquidityPoolFragmentToDetailPoolFragment(poolId)
        findNavController().navigate(action)
    }

    private fun openLiquidityPoolWebsite() {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://testnet.exchange.example/earn/liquidity-pool/"))
        )
    }

    /**
     * Filtering is done by the view model on its own copy of the list; this fragment only shows
     * the result.
     */
    private fun loadPools() {
        val filtered = viewModel.filterPools(searchQuery, showActiveOnly, showNotifiedOnly, requireContext())
        submitPools(filtered)
    }

    private fun submitPools(newPools: List<LiquidityPoolModel>) {
        pools.clear()
        pools.addAll(newPools)
        // The whole list may have changed, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    /**
     * The position comes from the adapter callback and indexes `pools`; view ids not matched below
     * are ignored.
     */
    private fun handlePoolClick(position: Int, viewId: Int) {
        when (viewId) {
            R.id.btn_join_pool -> {
                // A logged-out user is sent to AuthorizeActivity and nothing else happens.
                if (!viewModel.isLoggedIn()) {
                    startActivity(Intent(requireActivity(), AuthorizeActivity::class.java))
                    return
                }
                App.getInstance().getAnalytics().logJoinPoolClicked(pools[position].currency)
                navigateToPoolDetail(pools[position].id)
            }

            R.id.btn_notif_me -> {
                if (!viewModel.isLoggedIn()) {
                    startActivity(Intent(requireActivity(), AuthorizeActivity::class.java))
                    return
                }
                // A value other than -1 means an alert request is still pending, so further notify taps
                // are ignored until applyNotifResult resets it.
                if (pendingNotifIndex != -1) return
                // Shown only when the pool has no active alert; its listener runs when the user
                // confirms.
                val sheet = ConfirmSheet.newInstance(
                    R.drawable.ic_alert_white,
                    R.color.colorPrimary3,
                    R.string.notif_me_title_lp,
                    R.string.notif_me_des_lp,
                    R.string.notif_me_capacity_increase,
                    R.string.cancel
                )
                sheet.setSheetResult(object : SheetResultListener {
                    override fun <T : Any> onResult(result: T) {
                        // Flips the loading flag, which turns the row's spinner on when it was
                        // off.
                        pools[position] = pools[position].copy(isNotifLoading = !pools[position].isNotifLoading)
                        adapter.notifyItemChanged(position)
                        pendingNotifIndex = position
                        if (!pools[position].hasActiveAlert) {
                            App.getInstance().getAnalytics().logNotifMeClicked(pools[position].currency)
                            viewModel.createAlert(pools[position].id)
                        }
                    }
                })
                // An existing alert is removed at once, without a confirmation sheet.
                if (!pools[position].hasActiveAlert) {
                    sheet.show(childFragmentManager, null)
                } else {
                    App.getInstance().getAnalytics().logCancelNotifClicked(pools[position].currency)
                    viewModel.removeAlert(pools[position].id)
                    pools[position] = pools[position].copy(isNotifLoading = !pools[position].isNotifLoading)
                    adapter.notifyItemChanged(position)
                    pendingNotifIndex = position
                }
            }

            R.id.tv_apr_lbb -> {
                InfoSheetDynamicFragment.Companion.newInstance(
                    0, R.string.liquidity_pool_approximate_profit_in_year,
                    R.string.liquidity_pool_approximate_description,
                    R.string.got_it2, 0
                ).show(childFragmentManager, null)
            }
        }
    }

    /**
     * The first argument is true for a create request and false for a remove request, and the
     * second says whether the request succeeded, so hasActiveAlert becomes notified for a create
     * and !notified for a remove. Example: a remove that fails calls (false, false), which gives
     * hasActiveAlert = true and keeps the alert shown as active. A create that fails calls (true,
     * false), which gives false. Callers must first check that pendingNotifIndex is not -1.
     */
    private fun applyNotifResult(success: Boolean, notified: Boolean) {
        pools[pendingNotifIndex] = pools[pendingNotifIndex].copy(isNotifLoading = false)
        if (success) {
            pools[pendingNotifIndex] = pools[pendingNotifIndex].copy(hasActiveAlert = notified)
        } else {
            pools[pendingNotifIndex] = pools[pendingNotifIndex].copy(hasActiveAlert = !notified)
        }
        adapter.notifyItemChanged(pendingNotifIndex)
        // Resetting to -1 lets the next notify tap through the guard in handlePoolClick.
        pendingNotifIndex = -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the starting visibility from the list already held: a null or empty list hides the
        // content.
        val currentList = viewModel.pools2.value
        if (currentList != null) {
            setContentVisible(currentList.isNotEmpty())
        } else {
            setContentVisible(false)
        }

        // Every value from listResponseView is cast to Resource.Error, so any other Resource
        // type would throw here.
        viewModel.listResponseView.observe(viewLifecycleOwner) { resource ->
            ViewUtils.visible(binding.failedLayout.root)
            binding.failedLayout.tvErrorMessage.text =
                ViewUtils.getErrorMessage(resource as Resource.Error, requireContext())
            setContentVisible(false)
            ViewUtils.gone(binding.coolParent)
        }

        // Retry hides the error layout, and the new result arrives through the observers below.
        binding.failedLayout.btnRetry.setOnClickListener {
            ViewUtils.gone(binding.failedLayout.root)
            viewModel.loadLiquidityList()
        }

        // The shimmer shows while loading and the content shows otherwise; every loading change
        // also stops the swipe-refresh spinner.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            ViewUtils.setVisible(binding.shimmerPlanPeriod, isLoading)
            ViewUtils.visible(binding.coolParent)
            ViewUtils.setVisible(binding.clContentTop, !isLoading)
            ViewUtils.setVisible(binding.rvPlans, !isLoading)
            binding.swipeRefresh.isRefreshing = false
        }

        // The emitted list itself is not used, because loadPools reads the view model's list
        // through filterPools.
        viewModel.pools2.observe(viewLifecycleOwner) { response ->
            setContentVisible(true)
            ViewUtils.visible(binding.clContentTop)
            ViewUtils.visible(binding.rvPlans)
            // The search text and the filters stay in effect on a refreshed list.
            loadPools()
        }

        // Results that arrive when no request from this fragment is pending are ignored, such as a
        // value delivered again when a new view starts observing.
        viewModel.alertResultView.observe(viewLifecycleOwner) { result ->
            if (pendingNotifIndex == -1) return@observe
            when (result) {
                is Resource.Error -> {
                    applyNotifResult(true, false)
                    ViewUtils.showSnackBar(
                        binding.root, MessageType.FAILED, ViewUtils.getErrorMessage(result, requireContext())
                    )
                }
                // While loading, the row keeps its spinner and pendingNotifIndex stays set.
                Resource.Loading -> {}
                is Resource.Success -> {
                    applyNotifResult(true, true)
                    ViewUtils.showSnackBar(
                        binding.root, MessageType.SUCCESS, getString(R.string.capacity_increase_will_be_notify)
                    )
                }
                else -> {}
            }
        }

        // Same flow as the create observer, but with false as the first argument, so a success
        // clears hasActiveAlert.
        viewModel.removeAlertResultView.observe(viewLifecycleOwner) { result ->
            if (pendingNotifIndex == -1) return@observe
            when (result) {
                is Resource.Error -> {
                    applyNotifResult(false, false)
                    ViewUtils.showSnackBar(
                        binding.root, MessageType.FAILED, ViewUtils.getErrorMessage(result, requireContext())
                    )
                }
                Resource.Loading -> {}
                is Resource.Success -> {
                    applyNotifResult(false, true)
                    ViewUtils.showSnackBar(
                        binding.root, MessageType.SUCCESS, getString(R.string.capacity_increase_wont_be_notify)
                    )
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so the adapter and `pools` survive view recreation;
        // each tap is passed on to handlePoolClick.
        adapter = LiquidityPoolAdapter(requireContext(), pools) { position, viewId ->
            handlePoolClick(position, viewId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainLiquidityPoolBinding.inflate(layoutInflater, container, false)
        binding.rvPlans.adapter = adapter

        // Each checkbox updates its flag and then re-filters the list at once.
        binding.cbActiveOnly.setOnCheckedChangeListener { _, isChecked ->
            showActiveOnly = isChecked
            loadPools()
        }
        binding.cbNotifiedOnly.setOnCheckedChangeListener { _, isChecked ->
            showNotifiedOnly = isChecked
            loadPools()
        }

        // Re-filters the list on every change of the search text
        binding.etSearch.textChanges().subscribe {
            searchQuery = it.toString()
            loadPools()
        }

        binding.btnFaq.setOnClickListener {
            App.getInstance().getAnalytics().logLiquidityPoolFaqClicked()
            LiquidityPoolFaqSheet().show(childFragmentManager, null)
        }

        binding.btnCalculate.setOnClickListener {
            findNavController().navigate(R.id.liquidityPoolCalculateFragment)
        }

        binding.btnVideo.setOnClickListener {
            findNavController().navigate(R.id.action_mainFragment_to_liquiditypoolVideoBottomSheet)
        }

        binding.btnBack.setOnClickListener {
            // Back closes the whole activity instead of popping the navigation stack.
            requireActivity().finish()
        }

        binding.tvMyPool.setOnClickListener {
            if (!viewModel.isLoggedIn()) {
                startActivity(Intent(requireActivity(), AuthorizeActivity::class.java))
                return@setOnClickListener
            }
            App.getInstance().getAnalytics().logMyPoolClicked()
            navigateToDeposit()
        }

        // The spinner is stopped by the loading observer when the new state arrives.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadLiquidityList()
        }

        binding.btnWebsite.setOnClickListener {
            App.getInstance().getAnalytics().logLiquidityPoolWebsiteClicked()
            openLiquidityPoolWebsite()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old views be released; any access through binding after
        // this throws.
        _binding = null
    }
}
