/*
 * Shows staking plans grouped by currency: a list of plans with a search box and two filter
 * switches, and a horizontal strip of offered plans. onCreateView asks the activity-scoped
 * StakingViewModel for the plan list and the offered plans, and onViewCreated observes the
 * results. A plan-list success stores the response, groups it by currency into stakingPlans and
 * requests the watch list; a watch-list success builds the WatchPlanAdapter from both. The search
 * text, the open switch and the balance switch rebuild the adapter's map, with the balance switch
 * reading wallets from WalletViewModel. Watch and unwatch clicks go to the view model, refetch the
 * watch list, and return the list to the clicked row through scrollPosition.
 */
package ir.dalrotor.activities.staking.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dalrotor.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.ActivityStakingBinding
import ir.dalrotor.binding.FragmentStakingBinding
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.activities.staking.PlanActivity
import ir.dalrotor.activities.staking.StakingActivity
import ir.dalrotor.activities.staking.StakingCalculateActivity
import ir.dalrotor.activities.staking.StakingSheetType
import ir.dalrotor.activities.staking.StakingStatus
import ir.dalrotor.activities.staking.StakingType
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.models.StakingPlan
import ir.dalrotor.models.StakingPlanResponse
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import market.nobitex.testnet.R
import ir.dalrotor.adapters.PopularPlanAdapter
import ir.dalrotor.adapters.WatchPlanAdapter
import ir.dalrotor.viewmodel.WalletViewModel

/**
 * Acts as the callback target of both adapters. The overridden methods below either start another
 * screen, open a plan sheet, change the watch list, or react to the list becoming empty.
 */
@AndroidEntryPoint
class StakingFragment : Hilt_StakingFragment(), WatchPlanAdapter.PlanSelectionListener,
    PopularPlanAdapter.Listener {
    /**
     * The view model comes from requireActivity(), not from the fragment, so its LiveData outlives
     * this view and is shared with the host activity. Because of lazy, the lookup happens on first
     * use in onCreateView, when the activity is attached.
     */
    private val stakingViewModel: StakingViewModel by lazy {
        ViewModelProvider(requireActivity())[StakingViewModel::class.java]
    }

    /**
     * This view model is scoped to the fragment. Only its wallets LiveData is read, to find
     * currencies whose balance is above zero.
     */
    val walletViewModel: WalletViewModel by viewModels()
    /**
     * Assigned in onCreateView. Every observer and listener set up in onViewCreated reads it, so
     * they rely on inflation having happened first.
     */
    lateinit var binding: FragmentStakingBinding
    /**
     * Assigned only when the watch list loads successfully. The filters, the search watcher and
     * onEmptyStateChanged read adapter.plans or call updatePlans, and reading this property before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: WatchPlanAdapter
    lateinit var stakingHelper: SessionManager
    private val responseFlow = MutableSharedFlow<StakingPlanResponse>()
    /**
     * Adapter position of the last row whose watch button was pressed. The next rebuild or
     * empty-state callback scrolls to it and then resets it to 0, so later loads start at the top.
     */
    var scrollPosition = 0
    /**
     * The unfiltered plans keyed by currency code; the filters fall back to this map when a switch
     * is turned off. For example, plans for btc, btc and eth give the keys btc (two plans) and eth
     * (one plan).
     */
    lateinit var stakingPlans: Map<String, List<StakingPlan>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading states are ignored here; the shimmer for the list is driven by the watch-list
        // observer below.
        stakingViewModel.stakingPlans.observe(viewLifecycleOwner) { result ->
            when (result) {

                is Resource.Success -> {
                    // Kept on StakingActivity so that onPlanClicked can later find a plan's
                    // currency by its id.
                    StakingActivity.stakingPlanResponse = result.data
                    // The watch-list observer reads stakingPlans when it builds the adapter, so
                    // the watch-list result has to be delivered after the assignment on the next
                    // line.
                    stakingViewModel.fetchWatchList()
                    stakingPlans = StakingActivity.stakingPlanResponse.result.groupBy { it.currency }
                }

                is Resource.Error -> {
                    // On failure the app bar and the plan area are hidden, and the failed-request
                    // layout shows the localized message. btnRetry undoes exactly these visibility
                    // changes.
                    ViewUtils.hide(binding.appbarStaking)
                    ViewUtils.hide(binding.clPlansStaking)
                    ViewUtils.show(binding.include.clFailedRequest)
                    binding.include.tvError.text =
                        CoinNameResolver.convertToLocale(requireContext(), result.message)
                }

                else -> {}
            }
        }
        // A Loading state shows the shimmer and hides the list and the filter row; every other
        // state does the reverse before the when runs.
        stakingViewModel.watchList.observe(viewLifecycleOwner) { result ->
            val isLoading = result is Resource.Loading
            ViewUtils.setVisible(binding.shimmerPlanPeriod, isLoading)
            ViewUtils.setVisible(binding.rvPlans, !isLoading)
            ViewUtils.setVisible(binding.filterLayout, !isLoading)
            when (result) {
                is Resource.Success -> {
                    // A new adapter is built on every success, from the grouped plans and the
                    // watched entries in result.data.result. It replaces any filtered map the
                    // previous adapter held, which is why onWatchClicked turns both switches off.
                    adapter =
                        WatchPlanAdapter(
                            requireContext(),
                            stakingPlans,
                            result.data.result,
                            this
                        )
                    binding.rvPlans.layoutManager = LinearLayoutManager(requireContext())
                    binding.rvPlans.adapter = adapter
                    // The cast assumes the host is StakingActivity. getBinding() is cast to
                    // ActivityStakingBinding so that the activity's tvMyPlans heading can be
                    // shown.
                    val activityBinding = (requireActivity() as StakingActivity).getBinding()
                    ViewUtils.show((activityBinding as ActivityStakingBinding).tvMyPlans)

                    // The list first jumps to its last item, waits 5 ms, then scrolls to
                    // scrollPosition and resets it. For example, after toggling row 7 of 20 items,
                    // it goes to 19 and then to 7.
                    if (binding.rvPlans.adapter?.itemCount != 0) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            this@StakingFragment.binding.rvPlans.scrollToPosition(adapter.itemCount - 1)
                            delay(5)
                            this@StakingFragment.binding.rvPlans.scrollToPosition(scrollPosition)

                            scrollPosition = 0
                        }
                    }
                    ViewUtils.show(this@StakingFragment.binding.rvPlans)
                }

                is Resource.Error -> {
                    // Uses the same failure layout as the plan-list error, with the message taken
                    // from the watch-list result.
                    ViewUtils.hide(binding.appbarStaking)
                    ViewUtils.hide(binding.clPlansStaking)
                    ViewUtils.show(binding.rvPlans)
                    ViewUtils.show(this@StakingFragment.binding.include.clFailedRequest)
                    this@StakingFragment.binding.include.tvError.text =
                        CoinNameResolver.convertToLocale(requireContext(), result.message)
                }

                else -> {}
            }
        }

        // Drives the offered-plans strip. The shimmer is hidden only once a Success or an Error
        // arrives.
        stakingViewModel.offeredStakingPlans.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    ViewUtils.hide(binding.shimmerPopularPlan)
                    ViewUtils.show(binding.popularPlans)
                    ViewUtils.show(binding.rvPopularPlans)
                    // ivGroup is shown only to a logged-in user.
                    if (App.instance.sessionManager.isLoggedIn()) {
                        ViewUtils.show(binding.ivGroup)
                    }
                    // This local adapter shadows the adapter field, so the WatchPlanAdapter is
                    // untouched. Only plans whose status is the literal "open" are passed in.
                    val adapter = PopularPlanAdapter(
                        requireContext(),
                        result.data.result.filter { it.status == "open" },
                        this
                    )
                    binding.rvPopularPlans.layoutManager =
                        LinearLayoutManager(
                            activity,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    binding.rvPopularPlans.adapter = adapter
                    binding.rvPopularPlans.setHasFixedSize(true)
                    binding.rvPopularPlans.setClipToPadding(false)

                    // When no offered plan is open, the whole strip is hidden, and ivGroup is
                    // hidden too, even for a logged-in user.
                    if (adapter.itemCount == 0) {
                        ViewUtils.hide(binding.popularPlans)
                        ViewUtils.hide(binding.rvPopularPlans)
                        ViewUtils.hide(binding.ivGroup)
                    }
                }

                is Resource.Error -> {
                    // On error the strip is hidden, while ivGroup still follows the login state.
                    ViewUtils.hide(binding.shimmerPopularPlan)
                    ViewUtils.hide(binding.popularPlans)
                    ViewUtils.hide(binding.rvPopularPlans)
                    if (App.instance.sessionManager.isLoggedIn()) {
                        ViewUtils.show(binding.ivGroup)
                    }
                }

                else -> {}
            }

        }

        // Only afterTextChanged does any work; the other two callbacks are empty.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                // Until the plan list has loaded there is nothing to filter, so typing is ignored.
                if (!::stakingPlans.isInitialized) return
                // First narrows the map currently shown. The checks below may then rebuild the
                // list: with both switches on and a non-empty query, this narrowing is the only
                // effect; with both on and an empty query, the open filter rebuilds the merged
                // map.
                filterByCurrency(query, adapter.plans)

                if (binding.switchOpen.isChecked && binding.switchBalance.isChecked && query.isEmpty()) {
                    // Setting an already checked switch to true does not fire its listener again,
                    // so only this direct call runs.
                    applyOpenFilter(true)
                }
                if (binding.switchOpen.isChecked && !binding.switchBalance.isChecked) { //open alone
                    applyOpenFilter(true)
                }
                if (binding.switchBalance.isChecked && !binding.switchOpen.isChecked) { //balance alone
                    applyBalanceFilter(true)
                }
                if (!binding.switchBalance.isChecked && !binding.switchOpen.isChecked) {
                    // With both switches off, the search runs on the full map. An empty query
                    // therefore restores every currency, because every string contains "".
                    filterByCurrency(query, stakingPlans)
                }
            }
        })

        // Fires on user toggles and also when code changes the checked value, for example when
        // onWatchClicked turns both switches off.
        binding.switchBalance.setOnCheckedChangeListener { _, isBalance ->
            applyBalanceFilter(isBalance)
        }

        binding.switchOpen.setOnCheckedChangeListener { _, isOpen ->
            applyOpenFilter(isOpen)
        }
        // context?.let skips the launch when the fragment is no longer attached.
        binding.btnCalculator.setOnClickListener {
            context?.let {
                it.startActivity(Intent(context, StakingCalculateActivity::class.java))
            }
        }
        // Restores the layout hidden by the error branches, shows the shimmer, and refetches both
        // lists. The watch list is then requested again by the plan-list success.
        binding.include.btnRetry.setOnClickListener {
            ViewUtils.show(binding.appbarStaking)
            ViewUtils.show(binding.clPlansStaking)
            ViewUtils.show(binding.shimmerPlanPeriod)
            ViewUtils.hide(binding.include.clFailedRequest)
            ViewUtils.show(binding.popularPlans)
            ViewUtils.show(binding.rvPopularPlans)
            stakingViewModel.fetchStakingPlanList(StakingType.staking)
            stakingViewModel.fetchOfferedStakingPlanList()

        }
        // The FAQ uses the same sheet class as openPlanSheet, with the key "FAQ" in place of an
        // enum name.
        binding.btnFaq.setOnClickListener {
            App.instance.analytics.logFaqClick()
            val stakingPlanSheetFragment =
                PlanGeneralSheetFragment.newInstance("FAQ")
            stakingPlanSheetFragment.show(
                childFragmentManager,
                stakingPlanSheetFragment.tag
            )
        }
        // Logs the click, then hands a fixed address to whatever app handles ACTION_VIEW.
        binding.btnGuide.setOnClickListener {
            App.instance.analytics.logGuideClick()
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://exchange.example/earn/staking")
            })

        }
        // Sets the initial visibility from the login state; the offered-plans observer may change
        // it afterwards.
        if (App.instance.sessionManager.isLoggedIn()) {
            ViewUtils.show(binding.ivGroup)
        } else {
            ViewUtils.hide(binding.ivGroup)
        }

        // After a successful watch, the watch list is refetched. The rebuilt adapter then scrolls
        // back to the scrollPosition set in onWatchClicked.
        stakingViewModel.watchPlans.observe(viewLifecycleOwner) { response ->
            when (response) {

                is Resource.Success -> {
                    ViewUtils.showSnackbar(
                        binding.root,
                        MessageType.SUCCESS,
                        getString(R.string.successful_plan_watch)
                    )
                    stakingViewModel.fetchWatchList()
                }

                is Resource.Error -> {
                    ViewUtils.showSnackbar(
                        binding.root,
                        MessageType.FAILED,
                        ViewUtils.getErrorMessage(response, requireContext())
                    )
                }

                else -> {}
            }
        }

        // Mirrors the observer above for removing a plan from the watch list.
        stakingViewModel.cancelWatchPlans.observe(viewLifecycleOwner) { response ->
            when (response) {

                is Resource.Success -> {
                    ViewUtils.showSnackbar(
                        binding.root,
                        MessageType.SUCCESS,
                        getString(R.string.successful_plan_cancel_watch)
                    )
                    stakingViewModel.fetchWatchList()
                }

                is Resource.Error -> {
                    ViewUtils.showSnackbar(
                        binding.root,
                        MessageType.FAILED,
                        ViewUtils.getErrorMessage(response, requireContext())
                    )
                }

                else -> {}
            }
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentStakingBinding.inflate(inflater, container, false)
        // The requests are made at each inflation. Because the view model is activity-scoped, the
        // observers added in onViewCreated also receive the last stored value immediately, as
        // LiveData does for new observers.
        stakingViewModel.fetchStakingPlanList(StakingType.staking)
        stakingViewModel.fetchOfferedStakingPlanList()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPlanClicked(planId: Int) {
        // The plan's currency is sent to PlanActivity under the "currency" extra, not the plan id.
        val intent = Intent(requireContext(), PlanActivity::class.java)
        // first() throws NoSuchElementException when no plan in StakingActivity.stakingPlanResponse has
        // this id, so a click needs the loaded plan list to contain the clicked plan.
        val planCurrencyName = StakingActivity.stakingPlanResponse.result.first { it.id == planId }.currency
        intent.putExtra("currency", planCurrencyName)
        requireContext().startActivity(intent)
    }

    /**
     * isOpen true removes the plan from the watch list; false adds it.
     */
    override fun onWatchClicked(planId: Int, isOpen: Boolean, position: Int) {
        if (isOpen) {
            stakingViewModel.cancelWatchPlans(planId)
        } else {
            stakingViewModel.addWatchPlans(planId)
        }
        scrollPosition = position
        // Turning the switches off fires their listeners, which put the full or search-filtered
        // map back before the refetched watch list replaces the adapter.
        binding.switchOpen.isChecked = false
        binding.switchBalance.isChecked = false
    }

    override fun onEmptyStateChanged(isEmpty: Boolean) {
        if (isEmpty) {
            ViewUtils.show(binding.ivEmpty)
            ViewUtils.show(binding.tvEmpty)
        } else {
            ViewUtils.hide(binding.ivEmpty)
            ViewUtils.hide(binding.tvEmpty)

        }
        // Repeats the scroll restore from the watch-list observer. Whichever of the two runs first
        // resets scrollPosition, so the second one ends at position 0.
        lifecycleScope.launch(Dispatchers.Main) {
            if (binding.rvPlans.adapter?.itemCount != 0) {
                binding.rvPlans.scrollToPosition(adapter.itemCount - 1)
                delay(5)
                binding.rvPlans.scrollToPosition(scrollPosition)

                scrollPosition = 0
            }
        }
    }

    override fun onNoRenewalClick() {
        openPlanSheet(StakingSheetType.NO_RENEWAL)
    }

    override fun onReleaseClick() {
        openPlanSheet(StakingSheetType.RELEASE)
    }

    override fun onAprClick() {
        openPlanSheet(StakingSheetType.APR)
    }

    override fun onRenewalClick() {
        openPlanSheet(StakingSheetType.RENEWAL)
    }

    /**
     * The enum's name is the key passed to the sheet, so renaming a StakingSheetType constant
     * changes what newInstance receives.
     */
    fun openPlanSheet(stakingSheet: StakingSheetType) {
        val stakingPlanSheetFragment =
            PlanGeneralSheetFragment.newInstance(stakingSheet.name)
        stakingPlanSheetFragment.show(
            childFragmentManager,
            stakingPlanSheetFragment.tag
        )
    }

    private fun applyOpenFilter(isOpen: Boolean) {
        // The switch is set before the early return, so it can end up checked while the list is
        // unchanged. Setting it to the value it already has does not call the listener again.
        binding.switchOpen.isChecked = isOpen
        if (!::stakingPlans.isInitialized || stakingPlans.values.isEmpty()) return

        if (isOpen) {
            if (binding.switchBalance.isChecked) {
                // Keeps currencies that have at least one open plan, with only their open plans.
                // For example, btc with [open, closed] and eth with [closed] gives {btc: [open]}.
                val openMap = stakingPlans
                    .filter { (_, list) -> list.any { it.status == StakingStatus.open.toString() } }
                    .mapValues { (_, list) -> list.filter { it.status == StakingStatus.open.toString() } }
                // The merge runs when wallets are delivered and again on each later wallet update
                // while the view exists. Null or empty wallets leave the list as it is.
                walletViewModel.wallets.observe(viewLifecycleOwner) { wallets ->
                    if (wallets.isNullOrEmpty()) return@observe
                    // A currency counts as funded when any of its wallets has a balance above 0.0
                    // and it has plans. Funded currencies keep all their plans, closed ones
                    // included.
                    val funded = wallets
                        .filter { it.balance.toDouble() > 0.0 }
                        .groupBy { it.currency }
                        .keys
                        .filter { stakingPlans.containsKey(it) }
                        .associateWith { stakingPlans.getValue(it) }
                    // Union of funded and open plans per currency
                    val merged = (funded.entries + openMap.entries)
                        .groupBy { it.key }
                        .mapValues { (_, entries) -> entries.flatMap { it.value }.distinct() }
                    // For example, if btc is funded and has plans [open A, closed B], the lists
                    // [A, B] and [A] merge and distinct gives [A, B].
                    if (binding.etSearch.text.toString().isEmpty()) {
                        adapter.updatePlans(merged)
                    } else {
                        filterByCurrency(binding.etSearch.text.toString(), merged)
                    }
                }
            } else {
                // With switchBalance off, this keeps only plans whose status is open, then applies
                // the search text if there is any.
                val openMap = stakingPlans
                    .filter { (_, list) -> list.any { it.status == StakingStatus.open.toString() } }
                    .mapValues { (_, list) -> list.filter { it.status == StakingStatus.open.toString() } }
                if (binding.etSearch.text.toString().isEmpty()) {
                    adapter.updatePlans(openMap)
                } else {
                    filterByCurrency(binding.etSearch.text.toString(), openMap)
                }
            }
            // The text colour is the same in both states; only the background tint shows whether
            // the switch is on, purple when on and gray when off.
            binding.switchOpen.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange
                )
            )
            binding.switchOpen.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.purple_app)
        } else {
            if (binding.switchBalance.isChecked) {
                // Turning open off while balance is on shows the funded currencies from the
                // current list and ignores the search text.
                walletViewModel.wallets.observe(viewLifecycleOwner) { wallets ->
                    if (wallets.isNullOrEmpty()) return@observe
                    // Reads adapter.plans, the map currently shown, not stakingPlans, so any
                    // earlier search or open filtering carries over.
                    val funded = wallets
                        .filter { it.balance.toDouble() > 0.0 }
                        .groupBy { it.currency }
                        .keys
                        .filter { adapter.plans.containsKey(it) }
                        .associateWith { adapter.plans.getValue(it) }
                    adapter.updatePlans(funded)
                }
            } else if (binding.etSearch.text.toString().isEmpty()) {
                // With both switches off and no query, the full map is shown again.
                adapter.updatePlans(stakingPlans)
            } else {
                filterByCurrency(binding.etSearch.text.toString(), stakingPlans)
            }
            binding.switchOpen.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange
                )
            )
            binding.switchOpen.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.gray_exchange)
        }

    }

    private fun applyBalanceFilter(isBalance: Boolean) {
        // As in applyOpenFilter, the switch state is set before the check that plans are loaded.
        binding.switchBalance.isChecked = isBalance
        if (!::stakingPlans.isInitialized || stakingPlans.values.isEmpty()) return

        if (isBalance) {
            if (binding.switchOpen.isChecked) {
                // Builds the same merged map as applyOpenFilter does with both switches on, so the
                // order in which the two switches were turned on does not change the result.
                walletViewModel.wallets.observe(viewLifecycleOwner) { wallets ->
                    if (wallets.isNullOrEmpty()) return@observe
                    // As in applyOpenFilter, this draws funded currencies from the full
                    // stakingPlans.
                    val funded = wallets
                        .filter { it.balance.toDouble() > 0.0 }
                        .groupBy { it.currency }
                        .keys
                        .filter { stakingPlans.containsKey(it) }
                        .associateWith { stakingPlans.getValue(it) }
                    val openMap = stakingPlans
                        .filter { (_, list) -> list.any { it.status == StakingStatus.open.toString() } }
                        .mapValues { (_, list) -> list.filter { it.status == StakingStatus.open.toString() } }
                    // Union of funded and open plans per currency
                    val merged = (funded.entries + openMap.entries)
                        .groupBy { it.key }
                        .mapValues { (_, entries) -> entries.flatMap { it.value }.distinct() }
                    if (binding.etSearch.text.toString().isEmpty()) {
                        adapter.updatePlans(merged)
                    } else {
                        filterByCurrency(binding.etSearch.text.toString(), merged)
                    }
                }
            } else {
                // Balance alone keeps only funded currencies with all their plans. For example,
                // wallets with btc 0.5 and eth 0 give {btc: every btc plan}.
                walletViewModel.wallets.observe(viewLifecycleOwner) { wallets ->
                    if (wallets.isNullOrEmpty()) return@observe
                    val funded = wallets
                        .filter { it.balance.toDouble() > 0.0 }
                        .groupBy { it.currency }
                        .keys
                        .filter { stakingPlans.containsKey(it) }
                        .associateWith { stakingPlans.getValue(it) }
                    if (binding.etSearch.text.toString().isEmpty()) {
                        adapter.updatePlans(funded)
                    } else {
                        filterByCurrency(binding.etSearch.text.toString(), funded)
                    }
                }
            }

            // As with the open switch, only the background tint differs between on and off.
            binding.switchBalance.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange
                )
            )
            binding.switchBalance.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.purple_app)

        } else {
            // Turning balance off while open is on keeps only the open plans from what is
            // currently shown.
            if (binding.switchOpen.isChecked) {
                val openMap = adapter.plans
                    .filter { (_, list) -> list.any { it.status == StakingStatus.open.toString() } }
                    .mapValues { (_, list) -> list.filter { it.status == StakingStatus.open.toString() } }
                adapter.updatePlans(openMap)
            } else if (binding.etSearch.text.toString().isEmpty()) {
                // With open off and an empty query, the full map is shown; otherwise the search is
                // applied to the full map below.
                adapter.updatePlans(stakingPlans)
            } else {
                filterByCurrency(binding.etSearch.text.toString(), stakingPlans)
            }

            binding.switchBalance.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange
                )
            )
            binding.switchBalance.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.gray_exchange)
        }
    }

    /**
     * Keeps a currency if any of its plans matches. The code (lower case) and the localized name
     * are matched ignoring case. An empty query keeps every currency.
     */
    private fun filterByCurrency(query: String, plans: Map<String, List<StakingPlan>>) {
        // For example, the query "BT" is lower-cased to "bt" and matches the code "btc"; the
        // localized name is lower-cased before it is compared.
        val filtered = plans.filterValues { list ->
            list.any {
                it.currency.contains(query.lowercase()) ||
                        CoinNameResolver.convertToLocale(requireContext(), it.currency)
                            .lowercase().contains(query.lowercase())
            }
        }
        // The result replaces the adapter's map, so it stays on screen until the next updatePlans
        // call.
        adapter.updatePlans(filtered)
    }


}
