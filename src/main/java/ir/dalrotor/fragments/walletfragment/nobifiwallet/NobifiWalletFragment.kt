/*
 * Shows a wallet screen of earn balances in three categories (staking, liquidity pool, yield
 * farming), with a total, a percentage chart, category filter buttons, a search box and a
 * Toman/Tether switch. Balances come from the activity-scoped view model, which is polled every 30
 * seconds and on swipe-to-refresh. Each successful result is stored in balances, summed per
 * category and pushed to the adapter, then used to redraw the chart, total and empty state. Fields
 * such as the filter flags, isRialCurrency and totalRialBalance are shared with the click, search
 * and spinner handlers, which read them later.
 */
package ir.dalrotor.fragments.walletfragment.nobifiwallet

import ir.dalrotor.adapters.CurrencyTypeAdapter as CurrencyAdapter
import ir.dalrotor.adapters.EarnBalanceAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ir.dalrotor.utils.ColorResolver
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.WalletBinding2
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.models.CryptoAsset
import ir.dalrotor.models.CurrencyType
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R
import ir.dalrotor.utils.Resource
import ir.dalrotor.viewmodel.MarketViewModel

/**
 * Hilt injects sessionManager when the fragment attaches, before any lifecycle method below reads
 * it. The class also acts as an app bar offset listener, which gates swipe-to-refresh.
 */
@AndroidEntryPoint
class NobifiWalletFragment :
        Hilt_NobifiWalletFragment(),
        AppBarLayout.OnOffsetChangedListener {

    /**
     * This is scoped to the activity, so balances are shared with other screens of that activity.
     * marketViewModel below is scoped to this fragment only.
     */
    val viewModel: NobifiViewModel by activityViewModels()
    /**
     * Supplies latestStat, the only source in this class that replaces the fallback usdtRate.
     */
    val marketViewModel: MarketViewModel by viewModels()
    /**
     * Built once in onCreate, so it outlives a destroyed view and is attached again to each new
     * RecyclerView in onViewCreated. It gets balances, filters, rate, currency and visibility only
     * through its setters.
     */
    lateinit var adapter: EarnBalanceAdapter

    // Toggle button states
    private var allSelected = false
    /**
     * The four filter flags are always passed together to adapter.setFilters. The start state is
     * All false with the three categories true. The toggle methods never leave all four true,
     * because that case is undone by a programmatic click on btnAll.
     */
    private var stakingSelected = true
    private var liquidityPoolSelected = true
    private var yieldFarmingSelected = true

    /**
     * Holds the persisted balance-visibility flag. Every render path reads it, and onEyeClick
     * writes it here.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Sum of the three category Rial sums from the last successful result. It stays 0.0 until one
     * arrives, a case the spinner handler shows as "--".
     */
    private var totalRialBalance = 0.0
    /**
     * Each category sum adds rialBalance over every asset that has that category entry. Assets
     * with a null entry add nothing.
     */
    var stakingBalance = 0.0
    var liquidityPoolBalance = 0.0
    var yieldFarmingBalance = 0.0

    /**
     * Divisor that turns the Rial total into Tether. Only a positive rate from latestStat replaces
     * it, so the divisions below never use zero or a negative here. Example: a total of 790,000
     * with this fallback shows 2 Tether.
     */
    var usdtRate = 395_000.0 // fallback

    /**
     * Spinner adapter over currencyTypes. The spinner listener flips each entry's selected flag to
     * mark the current choice.
     */
    lateinit var currencyAdapter: CurrencyAdapter
    /**
     * Index 0 is Toman and index 1 is Tether. The spinner listener relies on this order when it
     * maps position to currency.
     */
    val currencyTypes = ArrayList<CurrencyType>()
    /**
     * When true, totals show in Rial. When false, the Rial total is divided by usdtRate. Every
     * path that writes tvTotalBalance or calls adapter.setRialCurrency reads this flag.
     */
    var isRialCurrency = true
    /**
     * Assigned in onCreateView; every method that touches a view uses it, so none may run before
     * the view exists.
     */
    lateinit var binding: WalletBinding2
    /**
     * Last successful balance map, keyed by coin key. The search watcher filters this copy, so
     * typing works on the latest data without a fetch.
     */
    var balances: Map<String, CryptoAsset> = emptyMap()
    /**
     * Kept so each new result can remove the previous pre-draw listener before adding its own;
     * otherwise every result would add one more listener to the tree.
     */
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter starts with the fallback rate and an empty map. Real values reach it later
        // through setUsdtRate and setBalances.
        adapter = EarnBalanceAdapter(requireActivity(), usdtRate, balances)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = WalletBinding2.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reattaches the single adapter created in onCreate, so rows, filters and currency state
        // carry over when the view is recreated.
        binding.walletRecycler.adapter = adapter

        // The list is cleared before filling because the field lives as long as the fragment. A
        // recreated view would otherwise add the two entries again and end up with four. Toman
        // starts selected.
        currencyTypes.apply {
            clear()
            addAll(
                    listOf(
                            CurrencyType(1, getString(R.string.toman), R.drawable.irt, true),
                            CurrencyType(2, getString(R.string.tether), R.drawable.usdt, false)
                    )
            )
        }

        // --- currnecy spiner
        currencyAdapter = CurrencyAdapter(requireContext(), currencyTypes, false)
        // Only the adapter is set here; the selection listener is attached by setupCurrencySpinner
        // after the first successful result.
        binding.spinnerCurrency.setAdapter(currencyAdapter)

        /// ------ refresh layout
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener { onScrollChanged() }
        // Pull-to-refresh triggers a fetch. The scroll listener keeps refresh enabled only while
        // the scroll view is at the top.
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        // refresh balances every 30 seconds
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The loop runs in the view lifecycle's scope, so it is cancelled when the view is
            // destroyed; launchWhenCreated suspends it while that lifecycle is below CREATED. The
            // first fetch runs at once, then one every 30 seconds; results arrive through the
            // getBalances observer.
            while (true) {
                viewModel.fetchNobifiBalances()

                delay(30_000L)
            }
        }

        // A null stat or null latest is skipped, and only a value above zero replaces usdtRate, so
        // a "0" leaves the old rate. A new rate reaches the adapter at once, but the header total
        // changes only on its next render.
        marketViewModel.latestStat.observe(viewLifecycleOwner) { stat ->
            stat?.latest?.let {
                // Parsed twice, once for the check and once for the assignment; both give the same
                // value.
                if (it.toDouble() > 0.0) {
                    usdtRate = it.toDouble()
                    adapter.setUsdtRate(usdtRate)
                }
            }
        }


        // --------------------------Balance--------------------------------
        viewModel.getBalances().observe(viewLifecycleOwner) { b ->
            when (b) {
                is Resource.Success -> {
                    // -------------balances-----------------
                    balances = b.data.balances

                    // -------------- search ---------------------------
                    if (binding.etSearch.text.toString() == "") {
                        // With an empty search box the whole map goes to the adapter. Otherwise
                        // the current query is reapplied, so a poll or refresh keeps the user's
                        // filter.
                        adapter.setBalances(balances)
                    } else {
                        // Example: the query "US" keeps key "usdt" because ignoreCase is true,
                        // even if its localized name does not match.
                        val filteredMap =
                                balances.filter {
                                    // Matching is a substring test, case ignored, on either the
                                    // raw key or its localized coin name.
                                    it.key.contains(binding.etSearch.text.toString(), true) ||
                                            CoinNameResolver.convertToLocale(context, it.key)
                                                    .contains(binding.etSearch.text.toString(), true)
                                }
                        // Filtered rows go through a separate setter from full rows. The filter
                        // flags set later still apply on top of this subset.
                        adapter.setFilteredBalances(filteredMap)

                        // show empty state
                        if (filteredMap.isEmpty()) {
                            // The empty view replaces the list when no key or localized name
                            // matches the query.
                            ViewUtils.show(binding.layoutEmpty)
                            ViewUtils.hide(binding.walletRecycler)
                        } else {
                            ViewUtils.hide(binding.layoutEmpty)
                            ViewUtils.show(binding.walletRecycler)
                        }
                    }

                    // Calculate staking balance

                    stakingBalance =
                            balances.values.mapNotNull { it.staking }.sumOf { it.rialBalance }

                    // Calculate LP balance
                    liquidityPoolBalance =
                            balances.values.mapNotNull { it.liquidityPool }.sumOf {
                                // mapNotNull drops assets without a liquidity pool entry before
                                // summing, and an empty map sums to 0.0.
                                it.rialBalance
                            }

                    // Calculate YF balance
                    yieldFarmingBalance =
                            balances.values.mapNotNull { it.yieldFarming }.sumOf {
                                // Same rule for yield farming. All three sums are in Rial, and the
                                // total and chart both use them.
                                it.rialBalance
                            }
                    // --------------------------Diagram--------------------------------
                    // percentages
                    val percentages =
                            calculatePercentages(
                                            stakingBalance.toFloat(),
                                            liquidityPoolBalance.toFloat(),
                                            yieldFarmingBalance.toFloat()
                                    )
                                    .toFloatArray()
                    // The chart gets three percentages in the order staking, liquidity pool, yield
                    // farming. Example: sums 600, 300 and 100 give 60, 30 and 10.
                    binding.graphView.setLineValuesAnimated(percentages)

                    // Each legend shows its percentage as a plain decimal cut to five characters.
                    // Example: 33.333332 becomes "33.33" and 100.0 stays "100.0". toPlainString
                    // keeps tiny values out of exponent form, so 1.0E-4 shows as "0.000" rather
                    // than "1.0E-".
                    binding.graphView.setSingleLineLegends(
                            arrayOf(
                                    (getString(R.string.staking) +
                                            " (" +
                                            (if (percentages[0].toBigDecimal().toPlainString().length > 5) {
                                                percentages[0].toBigDecimal().toPlainString().substring(0, 5)
                                            } else {
                                                percentages[0].toBigDecimal().toPlainString()
                                            }) +
                                            "%)"),
                                    (getString(R.string.liquidity_pool) +
                                            " (" +
                                            (if (percentages[1].toBigDecimal().toPlainString().length > 5) {
                                                percentages[1].toBigDecimal().toPlainString().substring(0, 5)
                                            } else {
                                                percentages[1].toBigDecimal().toPlainString()
                                            }) +
                                            "%)"),
                                    (getString(R.string.yield_farming) +
                                            " (" +
                                            (if (percentages[2].toBigDecimal().toPlainString().length > 5) {
                                                percentages[2].toBigDecimal().toPlainString().substring(0, 5)
                                            } else {
                                                percentages[2].toBigDecimal().toPlainString()
                                            }) +
                                            "%)")
                            )
                    )

                    // --------------------------total balance--------------------------------
                    adapter.setBalanceVisible(sessionManager.isBalanceVisible())
                    // Example: 600 + 300 + 100 gives 1000 Rial. In Tether mode with the fallback
                    // rate, that shows 1000 / 395,000.
                    totalRialBalance = stakingBalance + liquidityPoolBalance + yieldFarmingBalance

                    // Visible balances are formatted in the chosen currency. The last boolean
                    // argument differs between Rial and Tether formatting, and the eye icon is set
                    // to match.
                    if (sessionManager.isBalanceVisible()) {
                        if (isRialCurrency) {
                            binding.tvTotalBalance.setText(
                                    AmountFormatter.format(
                                            totalRialBalance,
                                            CurrencyHelper.getCurrency("rls"),
                                            ValueType.AMOUNT,
                                            true
                                    )
                            )
                            // The adapter's currency is set together with the header, so rows and
                            // total show the same unit.
                            adapter.setRialCurrency(true)
                        } else {
                            binding.tvTotalBalance.setText(
                                    AmountFormatter.format(
                                            totalRialBalance / usdtRate,
                                            CurrencyHelper.getCurrency("usdt"),
                                            ValueType.AMOUNT,
                                            false
                                    )
                            )
                            adapter.setRialCurrency(false)
                        }
                        binding.ivEye.setImageResource(R.drawable.ic_eye)
                    } else {
                        // The currency is still passed while masked, so revealing later shows rows
                        // in the unit chosen meanwhile.
                        adapter.setRialCurrency(isRialCurrency) // update if currency changed

                        // The masked text replaces any amount, and the struck eye icon marks the
                        // hidden state.
                        binding.tvTotalBalance.setText("******")
                        binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
                    }

                    // --------------------------Filter switches--------------------------------
                    setupFilterButtons()

                    // Check if list is empty, show Oops view
                    if (adapter.itemCount == 0) {
                        // This check runs after setupFilterButtons has pushed the filter flags, so
                        // itemCount counts rows left after the category filter. Its result
                        // overrides the search-based empty state set above.
                        binding.walletRecycler.visibility = View.GONE
                        binding.layoutEmpty.visibility = View.VISIBLE
                    } else {
                        binding.walletRecycler.visibility = View.VISIBLE
                        binding.layoutEmpty.visibility = View.GONE
                    }
                    // The previous result's listener is removed by the same instance that was
                    // stored, which is needed for removal to match it.
                    preDrawListener?.let {
                        binding.walletRecycler.viewTreeObserver.removeOnPreDrawListener(it)
                    }
                    // The listener runs before every draw of the tree, not just once, and returns
                    // true so drawing always goes on. A list shorter than 100 pixels counts as
                    // empty and shows the empty view.
                    val listener = ViewTreeObserver.OnPreDrawListener {
                        // A list waiting for a layout still has its old height: it is judged once laid out.
                        if (binding.walletRecycler.isLayoutRequested) return@OnPreDrawListener true
                        // Example: a list measured at 80 pixels after layout hides itself and
                        // shows layoutEmpty; at 300 pixels the list stays visible.
                        if (binding.walletRecycler.height < 100) {
                            ViewUtils.show(binding.layoutEmpty)
                            ViewUtils.hide(binding.walletRecycler)
                        } else {
                            ViewUtils.hide(binding.layoutEmpty)
                            ViewUtils.show(binding.walletRecycler)
                        }
                        true
                    }
                    preDrawListener = listener
                    binding.walletRecycler.viewTreeObserver.addOnPreDrawListener(listener)
                    // The spinner listener is reassigned on every result; each new one replaces
                    // the last.
                    setupCurrencySpinner()
                }
                is Resource.Error -> {}

                // Errors and loading change nothing, so the previous balances, chart and total
                // stay on screen until the next poll or refresh succeeds.
                Resource.Loading -> {}
            }
        }

        // The chart is laid out right-to-left only when the app language code is "fa", and
        // left-to-right for any other language.
        if (App.getInstance().getLocaleManager().getLanguage() == "fa") {
            binding.graphView.setIsRTL(true)
        } else {
            binding.graphView.setIsRTL(false)
        }

        // The eye toggle and the search watcher are wired once per view. Both read balances and
        // the flags above when they fire.
        binding.ivEye.setOnClickListener { v -> onEyeClick(v) }
        setupSearch()
    }

    override fun onResume() {
        super.onResume()
        // On each return to the foreground, the header is redrawn from the stored visibility flag,
        // the last totalRialBalance and usdtRate, so it matches the persisted choice without a
        // fetch.
        if (sessionManager.isBalanceVisible()) {
            if (isRialCurrency) {
                binding.tvTotalBalance.setText(
                        AmountFormatter.format(
                                totalRialBalance,
                                CurrencyHelper.getCurrency("rls"),
                                ValueType.AMOUNT,
                                true
                        )
                )
                adapter.setRialCurrency(true)
            } else {
                binding.tvTotalBalance.setText(
                        AmountFormatter.format(
                                totalRialBalance / usdtRate,
                                CurrencyHelper.getCurrency("usdt"),
                                ValueType.AMOUNT,
                                false
                        )
                )
                adapter.setRialCurrency(false)
            }
            binding.ivEye.setImageResource(R.drawable.ic_eye)
        } else {
            adapter.setRialCurrency(isRialCurrency) // update if currency changed

            binding.tvTotalBalance.setText("******")
            binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
        }
        // The adapter's visibility is set after the currency, in the same order for both branches.
        adapter.setBalanceVisible(sessionManager.isBalanceVisible())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.walletRecycler.viewTreeObserver.removeOnPreDrawListener { returnTrue() }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Refresh is allowed only when the app bar offset is exactly 0, so a swipe while it is
        // collapsed scrolls instead of refreshing.
        binding.swipeRefreshLayout.setEnabled(verticalOffset == 0)
    }

    private fun onScrollChanged() {
        // At scrollY 0 refresh is enabled; any other position disables it, so pulling down
        // mid-list scrolls instead.
        val scroll = binding.scrollView.scrollY
        binding.swipeRefreshLayout.setEnabled(scroll == 0)
        // Any scroll also clears the refresh spinner.
        binding.swipeRefreshLayout.setRefreshing(false)
    }

    /**
     * The fetch result reaches the screen through the getBalances observer. The spinner is cleared
     * after a fixed 500 ms, whether or not the fetch has finished.
     */
    private fun onRefresh() {
        // Reload your content here
        viewModel.fetchNobifiBalances()

        // Simulate a refresh delay

        lifecycleScope.launch {
            // Runs in the fragment's lifecycle scope, not the view's, and touches binding after
            // the delay.
            delay(500)
            binding.swipeRefreshLayout.setRefreshing(false)
        }
    }

    /**
     * Always returns true; onDestroyView calls it as the body of the listener it passes to
     * removeOnPreDrawListener.
     */
    private fun returnTrue(): Boolean {
        return true
    }

    /**
     * Each value is divided by the sum and scaled to 100. Example: 1, 1 and 2 give 25, 25 and 50.
     * When all three are 0 the division yields NaN, and each NaN becomes 0, so an empty wallet
     * draws zeros.
     */
    private fun calculatePercentages(f1: Float, f2: Float, f3: Float): ArrayList<Float> {
        val total = f1 + f2 + f3

        val percentage1 = (f1 / total) * 100
        val percentage2 = (f2 / total) * 100
        val percentage3 = (f3 / total) * 100

        return arrayListOf(
                if (percentage1.isNaN()) 0f else percentage1,
                if (percentage2.isNaN()) 0f else percentage2,
                if (percentage3.isNaN()) 0f else percentage3
        )
    }

    /**
     * Position 0 is Toman and any other position is Tether. The handler updates isRialCurrency,
     * the selected flags in currencyTypes, the header text and the adapter's currency.
     */
    private fun setupCurrencySpinner() {
        binding.spinnerCurrency.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        // A visible total of 0.0 shows "--" instead of a formatted zero; this rule
                        // applies only in this handler.
                        if (position == 0) {
                            isRialCurrency = true
                            currencyTypes[0].selected = true
                            currencyTypes[1].selected = false
                            if (sessionManager.isBalanceVisible()) {
                                if (totalRialBalance != 0.0) {
                                    binding.tvTotalBalance.setText(
                                            AmountFormatter.format(
                                                    totalRialBalance,
                                                    CurrencyHelper.getCurrency("rls"),
                                                    ValueType.AMOUNT,
                                                    true
                                            )
                                    )
                                } else {
                                    binding.tvTotalBalance.setText("--")
                                }
                            } else {
                                binding.tvTotalBalance.setText("******")
                            }
                            // The isInitialized check prevents reading a lateinit field before
                            // assignment, which would throw.
                            if (this@NobifiWalletFragment::adapter.isInitialized) {
                                adapter.setRialCurrency(true)
                            }
                        } else {
                            isRialCurrency = false
                            currencyTypes[0].selected = false
                            currencyTypes[1].selected = true
                            if (sessionManager.isBalanceVisible()) {
                                if (totalRialBalance != 0.0) {
                                    // Tether mode divides by the current usdtRate. Example:
                                    // 1,975,000 Rial at 395,000 shows 5 Tether.
                                    binding.tvTotalBalance.setText(
                                            AmountFormatter.format(
                                                    totalRialBalance / usdtRate,
                                                    CurrencyHelper.getCurrency("usdt"),
                                                    ValueType.AMOUNT,
                                                    false
                                            )
                                    )
                                } else {
                                    binding.tvTotalBalance.setText("--")
                                }
                            } else {
                                binding.tvTotalBalance.setText("******")
                            }
                            if (this@NobifiWalletFragment::adapter.isInitialized) {
                                adapter.setRialCurrency(false)
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
    }

    /**
     * The current flags are pushed first, so a new data set is filtered by the user's selection
     * before itemCount is checked. Reassigning the click listeners on each result replaces the
     * earlier ones.
     */
    private fun setupFilterButtons() {
        // Set up click listeners for each filter button
        adapter.setFilters(allSelected, stakingSelected, liquidityPoolSelected, yieldFarmingSelected)

        binding.btnAll.setOnClickListener { v -> toggleAllFilter(v) }

        binding.btnStaking.setOnClickListener { v -> toggleStakingFilter(v) }

        binding.btnLiquidityPool.setOnClickListener { v -> toggleLiquidityPoolFilter(v) }

        binding.btnYieldFarming.setOnClickListener { v -> toggleYieldFarmingFilter(v) }
    }

    /**
     * When allSelected is true, All is turned off: the tick is shown and the button gets the chart
     * tint. When false, All is turned on: the tick is hidden and the button gets a theme tint.
     * Example: from the start state (All off, three categories on), a tap sets All on, sees all
     * four on, and clicks itself again, ending off. The net result is no change.
     */
    private fun toggleAllFilter(view: View) {
        ViewUtils.hide(binding.layoutEmpty)
        ViewUtils.show(binding.walletRecycler)
        if (allSelected) {
            // Currently selected, toggle off
            binding.btnAll.setBackgroundTintList(
                    ColorStateList.valueOf(ColorResolver.getColor(R.color.color_chart_dataset))
            )
            ViewUtils.show(binding.ivAll)
            ViewCompat.setBackground(
                    binding.ivAll,
                    androidx.core.content.ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_tick
                    )
            )

            // set tick and text colors
            if (App.getInstance().getSettings().isLightTheme()) {
                // Both theme branches set the tick tint and label colour to black, so a
                // toggled-off button looks the same in light and dark themes.
                binding
                        .ivAll
                        .setBackgroundTintList(
                                androidx.core.content.ContextCompat.getColorStateList(
                                        requireContext(),
                                        R.color.colorBlack
                                )
                        )
                binding.tvAll.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            } else {
                binding
                        .ivAll
                        .setBackgroundTintList(
                                androidx.core.content.ContextCompat.getColorStateList(
                                        requireContext(),
                                        R.color.colorBlack
                                )
                        )

                binding.tvAll.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            }

            allSelected = false
        } else {
            // Not selected, toggle on
            ViewUtils.hide(binding.ivAll)
            if (App.getInstance().getSettings().isLightTheme()) {
                binding
                        .btnAll
                        .setBackgroundTintList(
                                ColorStateList.valueOf(
                                        ColorResolver.getColor(R.color.color_black_2_light)
                                )
                        )
                binding.tvAll.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            } else {
                binding
                        .btnAll
                        .setBackgroundTintList(
                                ColorStateList.valueOf(ColorResolver.getColor(R.color.color_black_2_dark))
                        )
                binding.tvAll.setTextColor(ColorResolver.getColor(R.color.colorWhite))
            }
            allSelected = true
        }

        adapter.setFilters(allSelected, stakingSelected, liquidityPoolSelected, yieldFarmingSelected)

        if (allSelected &&
                        stakingSelected &&
                        liquidityPoolSelected &&
                        yieldFarmingSelected
        ) {
            // performClick runs toggleAllFilter again at once. With allSelected now true it turns
            // All off, which ends the recursion after one extra call.
            binding.btnAll.performClick()
        }
    }

    /**
     * A tap on a true category flag sets it false, shows the tick and applies the chart tint. A
     * tap on a false flag sets it true, hides the tick and applies a theme tint. The rows are then
     * refiltered through the adapter. The liquidity pool and yield farming toggles follow the same
     * steps for their own views and flags.
     */
    private fun toggleStakingFilter(view: View) {
        ViewUtils.hide(binding.layoutEmpty)
        ViewUtils.show(binding.walletRecycler)
        if (stakingSelected) {
            // Currently selected, toggle off
            binding.btnStaking.setBackgroundTintList(
                    ColorStateList.valueOf(ColorResolver.getColor(R.color.color_chart_dataset))
            )
            ViewUtils.show(binding.ivStaking)
            ViewCompat.setBackground(
                    binding.ivStaking,
                    androidx.core.content.ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_tick
                    )
            )

            // set tick and text colors
            if (App.getInstance().getSettings().isLightTheme()) {
                binding
                        .ivStaking
                        .setBackgroundTintList(
                                androidx.core.content.ContextCompat.getColorStateList(
                                        requireContext(),
                                        R.color.colorBlack
                                )
                        )
                binding.tvStaking.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            } else {
                binding
                        .ivStaking
                        .setBackgroundTintList(
                                androidx.core.content.ContextCompat.getColorStateList(
                                        requireContext(),
                                        R.color.colorBlack
                                )
                        )
                binding.tvStaking.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            }

            // This is checked before stakingSelected is cleared, so it fires only when leaving the
            // start state (All off, all three on). It then turns All on with the theme tint.
            // Example: from the start state, switching staking off gives All on, staking off, and
            // the other two on.
            if (!allSelected &&
                            stakingSelected &&
                            liquidityPoolSelected &&
                            yieldFarmingSelected
            ) {
                ViewUtils.hide(binding.ivAll)
                if (App.getInstance().getSettings().isLightTheme()) {
                    binding
                            .btnAll
                            .setBackgroundTintList(
                                    ColorStateList.valueOf(
                                            ColorResolver.getColor(R.color.color_black_2_light)
                                    )
                            )
                    binding.tvAll.setTextColor(ColorResolver.getColor(R.color.colorBlack))
                } else {
                    binding
                            .btnAll
                            .setBackgroundTintList(
                                    ColorStateList.valueOf(
                                            ColorResolver.getColor(R.color.color_black_2_dark)
                                    )
                            )
                    binding.tvAll.setTextColor(ColorResolver.getColor(R.color.colorWhite))
                }
                allSelected = true
            }

            // The flag is cleared last, so the check above sees its old value.
            stakingSelected = false
        } else {
            // Not selected, toggle on
            if (App.getInstance().getSettings().isLightTheme()) {
                binding
                        .btnStaking
                        .setBackgroundTintList(
                                ColorStateList.valueOf(
                                        ColorResolver.getColor(R.color.color_black_2_light)
                                )
                        )
                binding.tvStaking.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            } else {
                binding
                        .btnStaking
                        .setBackgroundTintList(
                                ColorStateList.valueOf(ColorResolver.getColor(R.color.color_black_2_dark))
                        )
                binding.tvStaking.setTextColor(ColorResolver.getColor(R.color.colorWhite))
            }
            ViewUtils.hide(binding.ivStaking)
            stakingSelected = true
        }
        adapter.setFilters(allSelected, stakingSelected, liquidityPoolSelected, yieldFarmingSelected)

        if (allSelected &&
                        stakingSelected &&
                        liquidityPoolSelected &&
                        yieldFarmingSelected
        ) {
            // Turning a category back on can make all four flags true. The programmatic click then
            // turns All off. Example: with All on and only staking off, enabling staking ends at
            // All off with all three on.
            binding.btnAll.performClick()
        }
    }

    /**
     * Same state rules as toggleStakingFilter, applied to the liquidity pool button, tick, label
     * and liquidityPoolSelected.
     */
    private fun toggleLiquidityPoolFilter(view: View) {
        ViewUtils.hide(binding.layoutEmpty)
        ViewUtils.show(binding.walletRecycler)
        if (liquidityPoolSelected) {
            // Currently selected, toggle off
            binding.btnLiquidityPool.setBackgroundTintList(
                    ColorStateList.valueOf(ColorResolver.getColor(R.color.color_chart_dataset))
            )
            ViewUtils.show(binding.ivLiquiditypool)
            ViewCompat.setBackground(
                    binding.ivLiquiditypool,
                    androidx.core.content.ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_tick
                    )
            )

            // set tick and text colors
            if (App.getInstance().getSettings().isLightTheme()) {
                binding
                        .ivLiquiditypool
                        .setBackgroundTintList(
                                androidx.core.content.ContextCompat.getColorStateList(
                                        requireContext(),
                                        R.color.colorBlack
                                )
                        )

                binding.tvLiquidityPool.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            } else {
                binding
                        .ivLiquiditypool
                        .setBackgroundTintList(
                                androidx.core.content.ContextCompat.getColorStateList(
                                        requireContext(),
                                        R.color.colorBlack
                                )
                        )
                binding.tvLiquidityPool.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            }

            // Also read before the flag changes, so it turns All on only when leaving the start
            // state.
            if (!allSelected &&
                            stakingSelected &&
                            liquidityPoolSelected &&
                            yieldFarmingSelected
            ) {
                ViewUtils.hide(binding.ivAll)
                if (App.getInstance().getSettings().isLightTheme()) {
                    binding
                            .btnAll
                            .setBackgroundTintList(
                                    ColorStateList.valueOf(
                                            ColorResolver.getColor(R.color.color_black_2_light)
                                    )
                            )
                    binding.tvAll.setTextColor(ColorResolver.getColor(R.color.colorBlack))
                } else {
                    binding
                            .btnAll
                            .setBackgroundTintList(
                                    ColorStateList.valueOf(
                                            ColorResolver.getColor(R.color.color_black_2_dark)
                                    )
                            )
                    binding.tvAll.setTextColor(ColorResolver.getColor(R.color.colorWhite))
                }
                allSelected = true
            }

            liquidityPoolSelected = false
        } else {
            // Not selected, toggle on
            if (App.getInstance().getSettings().isLightTheme()) {
                binding
                        .btnLiquidityPool
                        .setBackgroundTintList(
                                ColorStateList.valueOf(
                                        ColorResolver.getColor(R.color.color_black_2_light)
                                )
                        )
                binding.tvLiquidityPool.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            } else {
                binding
                        .btnLiquidityPool
                        .setBackgroundTintList(
                                ColorStateList.valueOf(ColorResolver.getColor(R.color.color_black_2_dark))
                        )
                binding.tvLiquidityPool.setTextColor(ColorResolver.getColor(R.color.colorWhite))
            }
            ViewUtils.hide(binding.ivLiquiditypool)
            liquidityPoolSelected = true
        }
        adapter.setFilters(allSelected, stakingSelected, liquidityPoolSelected, yieldFarmingSelected)

        if (allSelected &&
                        stakingSelected &&
                        liquidityPoolSelected &&
                        yieldFarmingSelected
        ) {
            binding.btnAll.performClick()
        }
    }

    /**
     * Same state rules as toggleStakingFilter, applied to the yield farming button, tick, label
     * and yieldFarmingSelected.
     */
    private fun toggleYieldFarmingFilter(view: View) {
        ViewUtils.hide(binding.layoutEmpty)
        ViewUtils.show(binding.walletRecycler)
        if (yieldFarmingSelected) {
            // Currently selected, toggle off
            binding.btnYieldFarming.setBackgroundTintList(
                    ColorStateList.valueOf(ColorResolver.getColor(R.color.color_chart_dataset))
            )
            ViewUtils.show(binding.ivYieldFarming)
            ViewCompat.setBackground(
                    binding.ivYieldFarming,
                    androidx.core.content.ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_tick
                    )
            )
            // set tick and text colors
            if (App.getInstance().getSettings().isLightTheme()) {
                binding
                        .ivYieldFarming
                        .setBackgroundTintList(
                                androidx.core.content.ContextCompat.getColorStateList(
                                        requireContext(),
                                        R.color.colorBlack
                                )
                        )
                binding.tvYieldFarming.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            } else {
                binding
                        .ivYieldFarming
                        .setBackgroundTintList(
                                androidx.core.content.ContextCompat.getColorStateList(
                                        requireContext(),
                                        R.color.colorBlack
                                )
                        )
                binding.tvYieldFarming.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            }

            // As in the other toggles, this reads the flag before the change and turns All on only
            // when leaving the start state.
            if (!allSelected &&
                            stakingSelected &&
                            liquidityPoolSelected &&
                            yieldFarmingSelected
            ) {
                ViewUtils.hide(binding.ivAll)
                if (App.getInstance().getSettings().isLightTheme()) {
                    binding
                            .btnAll
                            .setBackgroundTintList(
                                    ColorStateList.valueOf(
                                            ColorResolver.getColor(R.color.color_black_2_light)
                                    )
                            )
                    binding.tvAll.setTextColor(ColorResolver.getColor(R.color.colorBlack))
                } else {
                    binding
                            .btnAll
                            .setBackgroundTintList(
                                    ColorStateList.valueOf(
                                            ColorResolver.getColor(R.color.color_black_2_dark)
                                    )
                            )
                    binding.tvAll.setTextColor(ColorResolver.getColor(R.color.colorWhite))
                }
                allSelected = true
            }

            yieldFarmingSelected = false
        } else {
            // Not selected, toggle on
            if (App.getInstance().getSettings().isLightTheme()) {
                binding
                        .btnYieldFarming
                        .setBackgroundTintList(
                                ColorStateList.valueOf(
                                        ColorResolver.getColor(R.color.color_black_2_light)
                                )
                        )
                binding.tvYieldFarming.setTextColor(ColorResolver.getColor(R.color.colorBlack))
            } else {
                binding
                        .btnYieldFarming
                        .setBackgroundTintList(
                                ColorStateList.valueOf(ColorResolver.getColor(R.color.color_black_2_dark))
                        )
                binding.tvYieldFarming.setTextColor(ColorResolver.getColor(R.color.colorWhite))
            }
            ViewUtils.hide(binding.ivYieldFarming)
            yieldFarmingSelected = true
        }
        adapter.setFilters(allSelected, stakingSelected, liquidityPoolSelected, yieldFarmingSelected)

        if (allSelected &&
                        stakingSelected &&
                        liquidityPoolSelected &&
                        yieldFarmingSelected
        ) {
            binding.btnAll.performClick()
        }
    }

    /**
     * Flips the persisted visibility flag and redraws the header and eye icon from it. Revealing
     * uses the last totalRialBalance and usdtRate, so no fetch is needed. The adapter's visibility
     * and currency are updated before notifyDataSetChanged rebinds every row.
     */
    private fun onEyeClick(view: View) {
        if (sessionManager.isBalanceVisible()) {
            sessionManager.setBalanceVisible(false)
            binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
            binding.tvTotalBalance.setText("******")
            adapter.setBalanceVisible(false)
            adapter.setRialCurrency(isRialCurrency)
        } else {
            sessionManager.setBalanceVisible(true)
            binding.ivEye.setImageResource(R.drawable.ic_eye)
            if (isRialCurrency) {
                binding.tvTotalBalance.setText(
                        AmountFormatter.format(
                                totalRialBalance,
                                CurrencyHelper.getCurrency("rls"),
                                ValueType.AMOUNT,
                                true
                        )
                )
            } else {
                binding.tvTotalBalance.setText(
                        AmountFormatter.format(
                                totalRialBalance / usdtRate,
                                CurrencyHelper.getCurrency("usdt"),
                                ValueType.AMOUNT,
                                false
                        )
                )
            }
            adapter.setBalanceVisible(true)
            adapter.setRialCurrency(isRialCurrency)
        }
        // The full rebind applies the new visibility to rows already on screen.
        adapter.notifyDataSetChanged()
    }

    /**
     * Only afterTextChanged acts, on each edit. It filters the stored balances map by key or
     * localized coin name, ignoring case. An empty query matches every key, because any string
     * contains the empty string, so clearing the box sends the full map through
     * setFilteredBalances.
     */
    private fun setupSearch() {

        binding.etSearch.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                        // Not used
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        // Not used
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val filteredMap =
                                balances.filter {
                                    it.key.contains(s.toString(), true) ||
                                            CoinNameResolver.convertToLocale(context, it.key)
                                                    .contains(s.toString(), true)
                                }
                        // The filter flags set earlier still apply in the adapter, so a match may
                        // show no row when its category is filtered out.
                        adapter.setFilteredBalances(filteredMap)

                        // show empty state
                        if (filteredMap.isEmpty()) {
                            // The empty view is decided only by the search result here. The
                            // pre-draw listener can later change it from the list's laid-out
                            // height.
                            ViewUtils.show(binding.layoutEmpty)
                            ViewUtils.hide(binding.walletRecycler)
                        } else {
                            ViewUtils.hide(binding.layoutEmpty)
                            ViewUtils.show(binding.walletRecycler)
                        }
                    }
                }
        )
    }
}
