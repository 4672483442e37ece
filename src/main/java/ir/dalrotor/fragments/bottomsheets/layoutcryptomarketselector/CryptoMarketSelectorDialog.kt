/*
 * Shows a bottom sheet where the user picks a market pair, either from tabbed pages or from a
 * search list. The market type lives in the fragment arguments. The margin list from
 * setMarginMarkets limits which market stats are kept. After the view is created, tabs are built,
 * the view model's market list is copied into allStats, typed text goes through searchListener
 * into filteredStats and a fresh adapter, and a layout listener pads the search list while the
 * keyboard is up. Once the dialog is shown it is sized to the screen height minus 58dp and
 * expanded; each selection goes to the view model by market type, then dismisses.
 */
package ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import ir.dalrotor.binding.CryptoMarketSelectorBinding
import ir.dalrotor.binding.TabItemBinding

import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppUtils.CoinLists as CurrencySignFormatter
import ir.dalrotor.FormatUtilsKt.toDisplayCurrency as displayCurrency
import ir.dalrotor.dpToPx
import ir.dalrotor.models.Margin
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.Debouncer
import ir.dalrotor.utils.ViewUtils

import market.nobitex.testnet.R

import ir.dalrotor.adapters.PairMarketAdapter


import ir.dalrotor.viewmodel.MarketViewModel


class CryptoMarketSelectorDialog() :
    BottomSheetDialogFragment(), CryptoMarketSelectorCallback  {

    /**
     * The type is stored only in the bundle, and marketType reads it back from there.
     * requireArguments throws if an instance made with the empty constructor never got arguments.
     */
    constructor(marketType: MarketType) : this() {
        arguments = bundleOf("market_type" to marketType)
    }

    // Kept in the arguments, so the dialog Android makes again (the phone turned) opens as before.
    val marketType: MarketType get() = requireArguments().getSerializable("market_type") as MarketType

    /**
     * Non-null only between onCreateView and onDestroyView; the helpers return early or use safe
     * calls when it is null.
     */
    private var binding: CryptoMarketSelectorBinding? = null
    /**
     * Assigned only in filterMarkets and replaced by a new adapter on every non-empty result.
     */
    private lateinit var adapter: PairMarketAdapter
    /**
     * Kept so that onDestroyView removes the same instance it added to the decor view's observer.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Source codes of margin markets quoted in rls and in usdt; filled by setMarginMarkets and
     * read by the MARGIN filter in observeMarketStats. They are appended, never cleared, and
     * duplicates do not change contains.
     */
    private val rlsSources = ArrayList<String>()
    private val usdtSources = ArrayList<String>()

    private val viewModel: MarketViewModel by activityViewModels()

    private val allStats: MutableList<MarketStat> = mutableListOf()
    /**
     * Results of the current query, handed by reference to the adapter; emptied before each
     * filter.
     */
    private  val filteredStats: MutableList<MarketStat> = mutableListOf()

    /**
     * The pager adapter gets this reference in setupTabs, so a later reassignment does not reach
     * pages built earlier; setMarginMarkets must run before the view is created.
     */
    private var marginMarkets = ArrayList<Margin>()

    /**
     * The query handler is wrapped by Debouncer.create with 300 and lifecycleScope. An empty query
     * returns to the tabs; any other text switches to the search list and refilters from an empty
     * result.
     */
    val searchListener: (String) -> Unit = Debouncer.create(300, lifecycleScope) { query ->
        if (query.isEmpty())
        {
            setLoadingState(false)
        }
        else{
            setLoadingState(true)
            // Clearing first makes filterMarkets start from size 0, so its range insert covers the
            // whole new result.
            filteredStats.clear()
            filterMarkets(query.lowercase())
        }
    }

    /**
     * On API 30 and up, takes the current window bounds and subtracts the top and bottom
     * navigation-bar and cutout insets, ignoring visibility, so the value holds while bars are
     * hidden. For example, 2400 minus 80 minus 48 gives 2272. Older versions return the full
     * display height instead.
     */
    private fun getAvailableScreenHeight(): Int {
        val screenHeight: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = windowManager.currentWindowMetrics
            val windowInsets = metrics.windowInsets
            val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
            screenHeight = metrics.bounds.height() - insets.top - insets.bottom
        } else {
            screenHeight = Resources.getSystem().displayMetrics.heightPixels
        }
        return screenHeight
    }

    /**
     * The caller has already lowercased the query. A market matches when the query appears in its
     * locale name, its display currency, or that currency's sign string, each lowercased.
     */
    private fun filterMarkets(query: String) {
        val binding = binding ?: return // Safely handle binding

        // This is 0, because searchListener clears the list first; with 1 match out of 3 markets
        // the insert is at 0, count 1.
        val currentSize = filteredStats.size

        // Filter markets based on query
        val newFilteredMarkets = allStats.filter { marketStats ->
            val context = requireContext()
            val srcCurrency = marketStats.src.lowercase()
            val persianName = CoinNameResolver.convertToLocale(context , srcCurrency)

            persianName.lowercase().contains(query) ||
                    displayCurrency(marketStats.displaySrcCurrency)
                        .lowercase()
                        .contains(query) ||
                    CurrencySignFormatter.getSignWithValue(displayCurrency(marketStats.displaySrcCurrency)
                        .lowercase()).lowercase().contains(query)
        }

        filteredStats.addAll(newFilteredMarkets)

        val newSize = filteredStats.size

        // With no match, the empty-result view replaces the list.
        if (filteredStats.isEmpty()) {
            binding.noResultView.visibility = View.VISIBLE
            binding.searchRecyclerView.visibility = View.GONE
            return
        }

        binding.noResultView.visibility = View.GONE
        binding.searchRecyclerView.visibility = View.VISIBLE

        // Initialize or update adapter
        adapter = PairMarketAdapter(
            filteredStats,
            requireContext(),
            object : PairMarketAdapter.OnPairClickListener {
                // MARGIN goes to margin selection, while SPOT and CHART both use the regular
                // selection; the sheet then closes.
                override fun onPairClick(pair: String, marktesState: String) {
                    when (marketType) {
                        MarketType.MARGIN -> viewModel.onMarginMarketSelected(pair)
                        MarketType.SPOT -> viewModel.onMarketSelected(pair)
                        MarketType.CHART -> viewModel.onMarketSelected(pair)
                    }
                    dismiss()
                }
            }
        )

        // Bind without notifyDataSetChanged
        binding.searchRecyclerView.adapter = adapter
        adapter.notifyItemRangeInserted(currentSize, newSize - currentSize)
    }

    /**
     * Here "loading" means search mode. True hides the tabs, header and pager and shows the search
     * list; false does the reverse and also hides the empty-result view. In search mode,
     * filterMarkets decides which of the list and the empty-result view shows.
     */
    private fun setLoadingState(isLoading: Boolean) {
        val binding = binding ?: return

        binding.tabLayout.visibility = if (!isLoading) View.VISIBLE else View.GONE
        binding.headerView.visibility = if (!isLoading) View.VISIBLE else View.GONE
        binding.viewPager.visibility = if (!isLoading) View.VISIBLE else View.GONE

        if (!isLoading)
        {
            binding.noResultView.visibility = View.GONE
        }
        binding.searchRecyclerView.visibility = if (!isLoading) View.GONE else View.VISIBLE
    }

    /**
     * Runs adjustForKeyboard on every global layout of the activity's decor view, until
     * onDestroyView removes it.
     */
    private fun addKeyboardLayoutListener() {
        val rootView = activity?.window?.decorView

        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            adjustForKeyboard(rootView)
        }

        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }


    /**
     * Called from the show listener, so the Material sheet container is looked up once the dialog
     * is displayed.
     */
    private fun configureBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )

        // Throws if the dialog has no design_bottom_sheet view.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Setting the params again makes the new height take effect on the next layout.
        bottomSheet.layoutParams.apply {
            height = calculateSheetHeight()
            bottomSheet.layoutParams = this
        }

        // Opens at the full computed height rather than the collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * For example, 2272 px available minus 58dp (about 160 px at a density of 2.75) leaves about
     * 2112 px.
     */
    private fun calculateSheetHeight(): Int {
        return getAvailableScreenHeight() - dpToPx(requireContext(), 58)
    }



    private fun setupSearch() {
        when (marketType) {
            MarketType.CHART -> binding?.let { ViewUtils.applyChartMode(it.searchInputLayout) }
            else -> binding?.let { ViewUtils.applyDefaultMode(it.searchInputLayout) }
        }
        observeMarketStats()
        // Every change, including clearing to empty, goes through searchListener.
        binding?.searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchListener(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }


    /**
     * Needs a non-null binding, so it runs from onViewCreated.
     */
    private fun setupTabs() {
        val viewPager = binding!!.viewPager
        val tabLayout = binding!!.tabLayout

        // Set up the view pager adapter
        viewPager.adapter = MarketPagerAdapter(
            fragment = this,
            marketType = marketType,
            marginMarkets = marginMarkets
        )

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // Opens on position 1, which configureTab labels as IRT.
        viewPager.setCurrentItem(1)
    }

    /**
     * Positions 0, 1 and 2 become favorites, IRT and USDT; any other position gets a tab view with
     * no title or icon set.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabBinding = TabItemBinding.inflate(LayoutInflater.from(context))
        when (position) {
            0 -> {
                tabBinding.tabTitle.text = getString(R.string.favorites)
                tabBinding.tabIcon.setImageResource(R.drawable.ic_fav_market_new)
            }
            1 -> {
                tabBinding.tabTitle.text = getString(R.string.irt)
                tabBinding.tabIcon.setImageResource(R.drawable.irt)
            }
            2 -> {
                tabBinding.tabTitle.text = getString(R.string.usdt)
                tabBinding.tabIcon.setImageResource(R.drawable.usdt)
            }
        }
        tab.customView = tabBinding.root
    }

    /**
     * The list is also put in the arguments so onCreate can restore it after the dialog is
     * recreated; with no arguments bundle, it is not kept. For example, Margin(src "btc", dst
     * "RLS") adds "btc" to rlsSources, because dst is compared ignoring case.
     */
    fun setMarginMarkets(marginMarkets: ArrayList<Margin>) {
        this.marginMarkets = marginMarkets
        arguments?.putParcelableArrayList("margin_markets", marginMarkets)

        /**
         * Initialize currencies from dynamic data
         */
        rlsSources.addAll(marginMarkets.filter { it.dst.equals("rls", ignoreCase = true) }.map { it.src })
        usdtSources.addAll(marginMarkets.filter { it.dst.equals("usdt", ignoreCase = true) }.map { it.src })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by Android, the dialog takes back the margin markets it was given.
        if (savedInstanceState != null) arguments?.getParcelableArrayList<Margin>("margin_markets")?.let { setMarginMarkets(it) }
    }

    /**
     * Runs after onCreateView has set the binding. Tabs are built before the search and keyboard
     * handling attach to the same views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        observeMarketStats()
        setupSearch()
        addKeyboardLayoutListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is sized on show rather than here.
        dialog.setOnShowListener { handleDialogShow(it) }
        return dialog
    }

    private fun handleDialogShow(dialog: DialogInterface) {
        configureBottomSheet(dialog as BottomSheetDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container; the dialog fragment places the returned view itself.
        binding = CryptoMarketSelectorBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    /**
     * Uses the same type-to-selection mapping as a click in the search list.
     */
    override fun onPairSelected(pair: String) {
        when (marketType) {
            MarketType.CHART -> viewModel.onMarketSelected(pair)
            MarketType.MARGIN -> viewModel.onMarginMarketSelected(pair)
            MarketType.SPOT -> viewModel.onMarketSelected(pair)
        }
        dismiss()
    }

    private fun observeMarketStats() {
        // The search runs over the cached markets, which the IRT and USDT tabs list.
        viewModel.getMarketList().observe(viewLifecycleOwner, Observer { stats ->
            allStats.clear() // حذف داده‌های قبلی
            // The MARGIN filter keeps a stat only if its srcCurrency is listed for its quote and
            // dstCurrency is exactly "rls" or "usdt"; unlike setMarginMarkets, this comparison is
            // case-sensitive. Other types keep every stat.
            when (marketType) {
                MarketType.MARGIN -> {
                    allStats.clear() // حذف داده‌های قبلی
                    allStats.addAll(stats.filter {
                        (rlsSources.contains(it.srcCurrency) && it.dstCurrency.equals("rls")) ||
                                (usdtSources.contains(it.srcCurrency) && it.dstCurrency.equals("usdt"))
                    })
                }

                else -> {
                    allStats.clear() // حذف داده‌های قبلی
                    allStats.addAll(stats)
                }
            }
        })
    }

    /**
     * The visible frame's bottom edge is compared with the root height. For example, a root of
     * 2400 with a bottom edge at 1500 gives 900 px and a ratio of 0.375, so the bottom padding
     * becomes 540. A bottom edge at 2350 gives a ratio of about 0.02, so the padding returns to 0.
     * With a null view, 0/0 yields NaN, which fails the test and clears the padding.
     */
    private fun adjustForKeyboard(view: View?) {
        val r = Rect()
        view?.getWindowVisibleDisplayFrame(r)
        val screenHeight = view?.rootView?.height ?: 0

        // Calculate keyboard height
        val keypadHeight = screenHeight - r.bottom
        val ratio = keypadHeight.toDouble() / screenHeight

        if (ratio > 0.15) { // Keyboard is visible
            binding?.searchRecyclerView?.setPadding(
                binding?.searchRecyclerView?.paddingLeft ?: 0,
                binding?.searchRecyclerView?.paddingTop ?: 0,
                binding?.searchRecyclerView?.paddingRight ?: 0,
                (keypadHeight * 0.6).toInt() // Add padding when keyboard is visible
            )
        } else { // Keyboard is hidden
            binding?.searchRecyclerView?.setPadding(
                binding?.searchRecyclerView?.paddingLeft ?: 0,
                binding?.searchRecyclerView?.paddingTop ?: 0,
                binding?.searchRecyclerView?.paddingRight ?: 0,
                0 // Remove the bottom padding
            )
        }
    }

    companion object
}
