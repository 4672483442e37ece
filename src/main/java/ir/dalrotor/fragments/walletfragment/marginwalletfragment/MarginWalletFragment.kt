/*
 * Shows the user's margin wallets and a total-balance header. The data comes from the
 * activity-shared MarginViewModel's marginWallets LiveData, and the tether conversion rate comes
 * from MarketViewModel's latest market stat. Each wallet emission refills allWallets and
 * positiveWallets and recomputes the summed rial balance. It then redraws the header according to
 * the eye toggle and the Toman/Tether spinner, and hands the right list to the adapter. Search
 * typing, the hide-zero toggle, closing search and new data all end in updateWalletList or
 * applyFilter, which choose between the full list, the positive-balance list or a text-filtered
 * copy. The header is rebuilt in four places from the shared fields totalRialBalance, exchangeRate
 * and showRial and the stored visibility flag, so those must be current before any of them runs.
 */
package ir.dalrotor.fragments.walletfragment.marginwalletfragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding4.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.FragmentMarginWalletBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.marginhistory.MarginHistoryActivity
import ir.dalrotor.activities.spotmargintransfer.SpotMarginTransferActivity
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel
import ir.dalrotor.models.CurrencyType
import ir.dalrotor.models.MarginWallet
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.onClick
import ir.dalrotor.utils.show
import ir.dalrotor.utils.showIf
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R
import ir.dalrotor.viewmodel.MarketViewModel
import ir.dalrotor.adapters.CurrencyTypeAdapter as CurrencyAdapter
import ir.dalrotor.adapters.MarginWalletAdapter
import ir.dalrotor.navigation.NavigationTab as PageType

/**
 * Hilt-injected fragment extending the generated Hilt_ base so sessionManager is injected before
 * onCreateView reads it; it also listens to app bar offsets to gate pull-to-refresh.
 */
@AndroidEntryPoint
class MarginWalletFragment : Hilt_MarginWalletFragment(),
    AppBarLayout.OnOffsetChangedListener {

    lateinit var binding: FragmentMarginWalletBinding
    /**
     * Scoped to the host activity, so the same wallet LiveData and fetch calls are shared with any
     * other fragment of that activity using MarginViewModel.
     */
    val viewModel: MarginViewModel by activityViewModels()

    lateinit var adapter: MarginWalletAdapter
    /**
     * Cleared and refilled in place on each emission rather than reassigned, so the same list
     * object handed to the adapter in onCreateView keeps receiving the new contents.
     */
    val allWallets = mutableListOf<MarginWallet>()
    /**
     * Subset of allWallets with a strictly positive balance; rebuilt only inside the marginWallets
     * observer, and used when hide-zero is on.
     */
    var positiveWallets = mutableListOf<MarginWallet>()
        private set
    /**
     * Scratch list reused by applyFilter; it is cleared at the start of every filter run and then
     * passed to the adapter.
     */
    private var filteredWallets = arrayListOf<MarginWallet>()
    @Inject
    lateinit var sessionManager: SessionManager
    lateinit var marketStateViewModel: MarketViewModel
    /**
     * Divisor that turns the rial total into the tether figure; it keeps this starting value until
     * latestStat reports a positive latest price.
     */
    var exchangeRate: Double = 395000.0
    /**
     * Sum of rialBalance over the last received wallet list; stays 0.0 until the first emission
     * arrives.
     */
    private var totalRialBalance = 0.0
    val currencyTypes = arrayListOf<CurrencyType>()
    /**
     * True while spinner position 0 (Toman) is selected; decides which formula every header redraw
     * uses.
     */
    var showRial = true
    lateinit var currencyAdapter: CurrencyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained from the activity's ViewModelProvider, so it is the same MarketViewModel
        // instance other fragments of this activity observe.
        marketStateViewModel =
            ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMarginWalletBinding.inflate(layoutInflater, container, false)

        // A new adapter is built for each view creation, starting from whatever allWallets
        // currently holds.
        adapter = MarginWalletAdapter(requireActivity(), allWallets)
        adapter.setShowBalance(sessionManager.isBalanceVisible)
        binding.rvWallets.adapter = adapter

        binding.appBar.addOnOffsetChangedListener(this)


        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner is set up before the observers, so its first selection callback can set
        // showRial and the header before data arrives.
        setupCurrencyTypes()
        setupSearch()

        // Each new list drives the whole screen: lists first, then the total, then the header,
        // then the adapter contents, in that order, because each step reads the previous one's
        // result.
        viewModel.marginWallets.observe(viewLifecycleOwner) { fullList ->

            allWallets.clear()
            allWallets.addAll(fullList)
            adapter.notifyDataSetChanged()

            positiveWallets.clear()
            // Example: balances 0.0, 1.5 and -0.2 keep only the 1.5 wallet; zero and negative
            // balances are both dropped.
            positiveWallets.addAll(allWallets.filter { it.balance > 0.0 })

            // Computed before the header branch below, which reads it in both currency modes.
            totalRialBalance = sumRialBalance(fullList)
            if (sessionManager.isBalanceVisible) {
                if (showRial) {
                    binding.tvBalance.text =
                        AmountFormatter.format(
                            totalRialBalance,
                            CurrencyHelper.symbolFor("irt"),
                            ValueType.AMOUNT,
                            true
                        )
                } else {
                    binding.tvBalance.text =
                        AmountFormatter.format(
                            totalRialBalance / exchangeRate,
                            CurrencyHelper.symbolFor("usdt"),
                            ValueType.AMOUNT,
                            false
                        )
                }
                binding.ivEye.setImageResource(R.drawable.ic_eye)
            } else {
                binding.tvBalance.text = "******"
                binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
            }
            adapter.setShowBalance(sessionManager.isBalanceVisible)

            // Runs after positiveWallets is rebuilt so the hide-zero view and any active search
            // see the fresh data.
            updateWalletList(sessionManager.isHideZero)
        }

        marketStateViewModel.latestStat.observe(viewLifecycleOwner) { marketStat ->
            marketStat?.let { stat ->
                val latestValue = stat.latest
                // A null latest becomes 0.0 and fails the check, so the non-null assertion below
                // only runs on a positive value; the header is not redrawn here, so a new rate
                // shows on the next redraw.
                if (latestValue?.toDouble() ?: 0.0 > 0.0) {
                    exchangeRate = latestValue!!.toDouble()
                }
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is stopped after a fixed 500 ms whether or not the fetch has completed;
            // the list itself updates later through the marginWallets observer.
            viewModel.fetchMarginWallets()
            lifecycleScope.launch {
                delay(500)
                binding.swipeRefresh.isRefreshing = false
            }
        }

        binding.btnTransfer.setOnClickListener {
            startActivity(Intent(context, SpotMarginTransferActivity::class.java))
        }

        binding.btnHistory.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    MarginHistoryActivity::class.java
                )
            )
        }

        // Refreshes the wallets every 30 seconds while the funds page is shown
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // This loops until the view's lifecycleScope is cancelled. The page is checked on every tick, so
            // other pages skip the refresh but keep the timer running. The host activity must be a
            // MainActivity or the cast throws.
            while (true) {
                val activity = requireActivity() as MainActivity
                if (activity.currentTab == PageType.FUNDS) viewModel.fetchMarginWallets()
                delay(30_000)
            }
        }

        onClick(binding.gpHideZero) {
            // Flips the stored hide-zero preference, then redraws the toggle icon and reloads the
            // list from the preference.
            sessionManager.isHideZero = !sessionManager.isHideZero
            binding.ivHideZero.setImageResource(
                if (sessionManager.isHideZeroSelected) R.drawable.ic_round_selected
                else R.drawable.ic_round_unselected
            )
            updateWalletList(sessionManager.isHideZeroSelected)


        }

        // Persists the new visibility choice, redraws the header masked or formatted, and tells
        // the adapter so every row redraws with amounts shown or hidden.
        binding.ivEye.setOnClickListener {
            if (sessionManager.isBalanceVisible) {
                sessionManager.isBalanceVisible = false
                binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
                binding.tvBalance.text = "******"
                adapter.setShowBalance(false)
            } else {
                sessionManager.isBalanceVisible = true
                binding.ivEye.setImageResource(R.drawable.ic_eye)
                if (showRial) {
                    binding.tvBalance.text =
                        AmountFormatter.format(
                            totalRialBalance,
                            CurrencyHelper.symbolFor("rls"),
                            ValueType.AMOUNT,
                            true
                        )
                } else {
                    binding.tvBalance.text =
                        AmountFormatter.format(
                            totalRialBalance / exchangeRate,
                            CurrencyHelper.symbolFor("usdt"),
                            ValueType.AMOUNT,
                            false
                        )
                }
                adapter.setShowBalance(true)
            }
            // Needed because setShowBalance alone is not followed by a redraw here; this rebinds
            // every visible row.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Enters search layout: hides header, currency chooser and hide-zero controls, expands the app
     * bar without animation and drops the search icon; hideSearchMode undoes each step.
     */
    fun showSearchMode() {
        binding.ivCloseSearch.show()
        binding.ivClearSearch.show()
        binding.gpTop.hide()
        binding.clListType.hide()
        binding.gpHideZero.hide()

        binding.appBar.setExpanded(true, false)
        binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        val cs = ConstraintSet()
        cs.clone(binding.clRoot)
        // Stretches the search card to the parent's end edge; hideSearchMode reconnects it to the
        // hide-zero label's start instead.
        cs.connect(R.id.cv_search, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.applyTo(binding.clRoot)
    }


    override fun onResume() {
        super.onResume()

        // Re-evaluated on every resume because login state or user level may have changed while
        // the fragment was away.
        updateHideZeroVisibility()

        if (sessionManager.isBalanceVisible) {
            if (showRial) {
                binding.tvBalance.text =
                    AmountFormatter.format(
                        totalRialBalance,
                        CurrencyHelper.symbolFor("irt"),
                        ValueType.AMOUNT,
                        true
                    )
            } else {
                binding.tvBalance.text =
                    AmountFormatter.format(
                        totalRialBalance / exchangeRate,
                        CurrencyHelper.symbolFor("usdt"),
                        ValueType.AMOUNT,
                        false
                    )
            }
            binding.ivEye.setImageResource(R.drawable.ic_eye)
        } else {
            binding.tvBalance.text = "******"
            binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
        }
        // Re-applied on resume because the visibility preference may have been changed on another
        // screen.
        adapter.setShowBalance(sessionManager.isBalanceVisible)
        adapter.notifyDataSetChanged()
    }


    /**
     * Builds the two spinner options, Toman at position 0 and Tether at position 1, and keeps
     * their selected flags in sync with the chosen position.
     */
    fun setupCurrencyTypes() {
        currencyTypes.clear()

        currencyTypes.addAll(
            listOf(
                CurrencyType(
                    1,
                    getString(R.string.toman),
                    R.drawable.irt,
                    true
                ), CurrencyType(2, getString(R.string.tether), R.drawable.usdt, false)
            )
        )

        currencyAdapter = CurrencyAdapter(requireContext(), currencyTypes, false)

        binding.spinnerCurrency.adapter = currencyAdapter

        binding.spinnerCurrency.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // Any position other than 0 is treated as the tether option.
                    when (position) {
                        0 -> {
                            showRial = true
                            currencyTypes[0].selected = true
                            currencyTypes[1].selected = false
                            if (sessionManager.isBalanceVisible) {
                                // A zero total shows "--" here instead of a formatted zero; the
                                // other header redraws do not make this distinction.
                                if (totalRialBalance != 0.0) {
                                    binding.tvBalance.text = AmountFormatter.format(
                                        totalRialBalance,
                                        CurrencyHelper.symbolFor("rls"),
                                        ValueType.AMOUNT,
                                        true
                                    )
                                } else {
                                    binding.tvBalance.text = "--"
                                }
                                binding.ivEye.setImageResource(R.drawable.ic_eye)
                            } else {
                                binding.tvBalance.text = "******"
                                binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
                            }
                        }

                        else -> {
                            showRial = false
                            currencyTypes[0].selected = false
                            currencyTypes[1].selected = true

                            if (sessionManager.isBalanceVisible) {
                                if (totalRialBalance != 0.0) {
                                    binding.tvBalance.text = AmountFormatter.format(
                                        totalRialBalance / exchangeRate,
                                        CurrencyHelper.symbolFor("usdt"),
                                        ValueType.AMOUNT,
                                        false
                                    )
                                } else {
                                    binding.tvBalance.text = "--"
                                }
                                binding.ivEye.setImageResource(R.drawable.ic_eye)
                            } else {
                                binding.tvBalance.text = "******"
                                binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
    }

    /**
     * Plain sum of each wallet's rialBalance; an empty list gives 0.0.
     */
    fun sumRialBalance(marginWalletss: List<MarginWallet>): Double =
        marginWalletss.sumOf { it.rialBalance }

    /**
     * Clearing the text fires the textChanges subscriber with an empty query, and contains("") is
     * true for every name, so the full list for the current hide-zero setting comes back.
     */
    fun hideSearchMode() {
        binding.etSearch.setText("")
        binding.etSearch.clearFocus()
        ViewUtils.hideKeyboard(this)

        binding.gpHideZero.show()
        binding.ivCloseSearch.hide()
        binding.ivClearSearch.hide()
        binding.gpTop.show()
        binding.clListType.show()
        binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_search_black_24dp, 0, 0, 0
        )

        val cs = ConstraintSet()
        cs.clone(binding.clRoot)
        cs.connect(R.id.cv_search, ConstraintSet.END, R.id.lbl_hide_zero, ConstraintSet.START)
        cs.applyTo(binding.clRoot)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupSearch() {
        // Every text change, including programmatic setText calls, re-runs the filter with the
        // current hide-zero preference.
        binding.etSearch.textChanges()
            .subscribe { query ->
                query?.let {
                    applyFilter(
                        query.toString(), sessionManager.isHideZeroSelected
                    )
                }
            }


        // Returning false leaves the touch to the EditText, so it still gains focus and places the
        // cursor after search mode is entered.
        binding.etSearch.setOnTouchListener { _, event ->
            if (MotionEvent.ACTION_UP == event.action) showSearchMode()
            false
        }

        binding.ivCloseSearch.setOnClickListener { hideSearchMode() }
        binding.ivClearSearch.setOnClickListener { binding.etSearch.setText("") }
    }

    fun scrollToTop() {
        // Guards calls that arrive before onCreateView has created the binding.
        if (::binding.isInitialized) {
            binding.appBar.setExpanded(true, true)
            binding.rvWallets.layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * Returns true only when search mode was active and has been closed, telling the caller the
     * back press is handled.
     */
    fun consumeBackPress(): Boolean {
        return if (::binding.isInitialized && binding.etSearch.hasFocus()) {
            hideSearchMode()
            true // این BackPress رو مصرف کردیم
        } else {
            false // مصرف نکردیم
        }
    }


    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded, so a
        // downward drag on a collapsed bar expands it instead of refreshing.
        binding.swipeRefresh.isEnabled = verticalOffset == 0
    }


    /**
     * Matches a wallet if the query appears in its currency key, its localized name or its
     * sign-with-value form; the first two comparisons lowercase both sides with the default
     * locale.
     */
    private fun applyFilter(query: String, hideZero: Boolean) {
        if (hideZero) {
            filteredWallets.clear()

            positiveWallets.forEach { wallet ->
                val currencyKey = ViewUtils.currencyName(wallet.currency)

                // The three checks are OR'd and short-circuit, so later lookups only run when
                // earlier ones fail; e.g. query "BT" lowercases to "bt" and matches key "btc" on
                // the first check.
                val matches =
                    currencyKey.lowercase(Locale.getDefault())
                        .contains(query.lowercase(Locale.getDefault())) || CoinNameResolver.convertToLocale(
                        requireContext(),
                        currencyKey.lowercase()
                    ).lowercase(Locale.getDefault())
                        .contains(
                            query.lowercase(Locale.getDefault())
                        ) || AmountFormatter.showProperCurrencyName(currencyKey).lowercase().let {
                        CoinNameResolver.getSignWithValue(it).lowercase().contains(query)
                    }

                if (matches) filteredWallets.add(wallet)
            }

            // The adapter receives the filteredWallets list itself, which the next applyFilter
            // call clears and refills.
            adapter.setItems(filteredWallets)
        } else {
            filteredWallets.clear()

            allWallets.forEach { wallet ->
                val currencyKey = ViewUtils.currencyName(wallet.currency)

                val matches =
                    currencyKey.lowercase(Locale.getDefault())
                        .contains(query.lowercase(Locale.getDefault())) || CoinNameResolver.convertToLocale(
                        requireContext(),
                        currencyKey.lowercase()
                    ).lowercase(Locale.getDefault())
                        .contains(
                            query.lowercase(Locale.getDefault())
                        ) || AmountFormatter.showProperCurrencyName(currencyKey).lowercase().let {
                        CoinNameResolver.getSignWithValue(it).lowercase().contains(query)
                    }

                if (matches) filteredWallets.add(wallet)
            }

            adapter.setItems(filteredWallets)
        }

        // The empty-state layout appears whenever the filtered result has no wallets, including a
        // query matching nothing.
        binding.layoutEmpty.showIf(adapter.items.isEmpty())
    }


    private fun updateWalletList(hideZero: Boolean) {
        // Trimmed only to decide whether a search is active; the untrimmed text is what
        // applyFilter receives.
        val searchQuery = binding.etSearch.text.toString().trim()

        if (hideZero) {
            if (searchQuery.isNotEmpty()) {
                applyFilter(binding.etSearch.text.toString(), true)
            } else {
                adapter.setItems(positiveWallets)
            }
        } else {
            if (searchQuery.isNotEmpty()) {
                applyFilter(binding.etSearch.text.toString(), false)
            } else {
                adapter.setItems(allWallets)
            }
        }

        binding.layoutEmpty.showIf(adapter.items.isEmpty())
        // Asks the refresh container to re-measure after the adapter contents change size.
        binding.swipeRefresh.requestLayout()
    }


    /**
     * Shows the verify hint for users at level 0 or 40 and hides it for other levels; when logged
     * out or with no stored user it leaves the hint's visibility unchanged.
     */
    private fun updateHideZeroVisibility() {
        val user = sessionManager.currentUser
        if (sessionManager.isLoggedIn && user != null) {
            if ((user.level != null && user.level == 0) || (user.level != null && user.level == 40)) {
                binding.llVerifyHint.visibility = View.VISIBLE
            } else {
                binding.llVerifyHint.visibility = View.GONE
            }
        }
    }
}
