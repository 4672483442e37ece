/*
 * Shows the user's spot wallets with a total balance, a last-day profit line and three layouts: a
 * simple list, a detailed list or a pie chart. onCreateView creates both adapters and registers
 * observers on the host's wallet view model and the market view model. Each non-empty wallets
 * emission rebuilds the full and non-zero lists, recomputes totalBalance, redraws the balance text
 * and, in pie mode, rebuilds the chart. Every render path reads shared fields (showIrt, usdtPrice,
 * totalBalance, listType) and persisted preferences (hideZero, balanceVisible, listType), so a
 * toggle changes the field or preference first and then redraws. A lifecycle-bound loop also
 * fetches wallets periodically while the Funds tab is current.
 */
package ir.dalrotor.fragments.walletfragment.spotwalletfragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxbinding4.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.FragmentFundsBinding
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.Ids
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.TransactionTab as SelectionMode
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.activities.AuthenticationStepOneActivity
import ir.dalrotor.activities.AuthenticationStepTwoActivity
import ir.dalrotor.activities.FeatureRequestActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.PortfolioActivity
import ir.dalrotor.activities.SelectWalletActivity
import ir.dalrotor.activities.WalletActivity
import ir.dalrotor.activities.spotmargintransfer.SpotMarginTransferActivity
import ir.dalrotor.fragments.PreEnableTFAFragmentFund
import ir.dalrotor.fragments.authentication.AuthSuccessFragment
import ir.dalrotor.fragments.bottom_sheets.FastConvertSheetFragment
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFragment
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment
import ir.dalrotor.fragments.bottom_sheets.ListTypeSheetFragment
import ir.dalrotor.models.CurrencyType
import ir.dalrotor.models.PieChartItem
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.decimalsFor
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.hideKeyboard
import ir.dalrotor.utils.onClick
import ir.dalrotor.utils.showIf
import ir.dalrotor.utils.signedPercent
import ir.dalrotor.utils.themeColor
import ir.dalrotor.utils.visible
import kotlinx.coroutines.delay
import market.nobitex.testnet.R
import ir.dalrotor.navigation.NavigationTab as MainTab
import ir.dalrotor.utils.pieChart.PieValueRenderer as CustomPieChartRenderer
import ir.dalrotor.viewmodel.MarketViewModel
import ir.dalrotor.adapters.CurrencyTypeAdapter as CurrencyAdapter
import ir.dalrotor.adapters.PieChartAdapter
import ir.dalrotor.adapters.WalletAdapter as WalletAdapter2
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Random
import javax.inject.Inject
import ir.dalrotor.callbacks.OnIndexListener as WalletClickListener
import ir.dalrotor.callbacks.OnSwipeListener

/**
 * Serves as the pie legend's index listener, the app bar's offset listener and a swipe listener
 * for its host; callbacks that touch views need binding, which only exists after onCreateView.
 */
@AndroidEntryPoint
class FundsFragment : Hilt_FundsFragment(), WalletClickListener, AppBarLayout.OnOffsetChangedListener, OnSwipeListener {

    /**
     * Shows whichever list is current: all wallets, the non-zero ones or the search results.
     */
    lateinit var adapter: WalletAdapter2
    /**
     * Set by the deposit, withdraw and history buttons just before openSelectWalletActivity reads
     * it; being lateinit, reading it before any of those clicks throws.
     */
    lateinit var clickedButton: SelectionMode
    /**
     * Estimated value of all wallets from the last non-empty emission; the tether view divides it
     * by usdtPrice, so it is in the unit that rate is quoted in. A value of exactly zero is shown
     * as "--".
     */
    private var totalBalance = 0.0
    lateinit var chartAdapter: PieChartAdapter
    lateinit var pieDataSet: PieDataSet
    /**
     * pieColors, pieEntries and pieChartItems are rebuilt together by updatePieChart;
     * pieChartItems keeps the same order as the legend adapter's items, which onIndex relies on.
     */
    private var pieColors = ArrayList<Int>()
    private var pieEntries = ArrayList<PieEntry>()
    private var pieChartItems = ArrayList<PieChartItem>()

    /**
     * Index of the last highlighted slice, or -1 before any highlight; onNothingSelected resets
     * only the renderer and leaves this value as it was.
     */
    var selectedPieIndex = -1

    /**
     * Last formatted total, in whichever unit showIrt chose when it was built.
     */
    private var formattedTotal: String? = null
    /**
     * Seeded in onCreateView from values saved by the previous profits emission, so
     * updateProfitsText calls made before a new emission arrives use the last known figures.
     */
    private var profitsAndLosses = 0.0
    private var profitsPercent = 0.0
    /**
     * Assigned by a cast in onCreateView; its walletViewModel is force-unwrapped wherever it is
     * used.
     */
    lateinit var parent: MainActivity
    lateinit var marketStateViewModel: MarketViewModel
    lateinit var currencyAdapter: CurrencyAdapter
    lateinit var binding: FragmentFundsBinding

    @Inject
    lateinit var sessionManager: SessionManager
    /**
     * 1 is the simple list, 2 the detailed list and 3 the pie chart, as applyListType maps them;
     * loaded from the session in onCreateView and changed through TypeSelectionCallback.
     */
    var listType = 1

    /**
     * Rate used to turn totals and profits into tether amounts; it keeps its starting value until
     * the market view model reports a positive latest price.
     */
    var usdtPrice = 395000.0
    /**
     * True shows amounts in toman, false in tether; only the currency spinner changes it.
     */
    var showIrt = true

    /**
     * Full copy of the latest non-empty wallets emission, the base list for the pie chart and for
     * searches when hideZero is off.
     */
    private val wallets = ArrayList<Wallet>()
    /**
     * Wallets whose balance is above zero; it is the list source whenever hideZero is on.
     */
    val nonZeroWallets = ArrayList<Wallet>()
    /**
     * Reused for each search: filterWallets clears it and refills it.
     */
    private val filteredWallets = ArrayList<Wallet>()
    /**
     * The two spinner entries; their selected flags are kept in step with showIrt.
     */
    val currencyTypes = ArrayList<CurrencyType>()

    /**
     * Runs after onCreateView, so binding, parent and both adapters already exist when these
     * handlers are wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pull-to-refresh asks for both wallets and profits; the results come back through the
        // observers registered in onCreateView.
        binding.swipeRefresh.setOnRefreshListener {
            parent.walletViewModel!!.refreshWallets()
            parent.walletViewModel!!.refreshProfits()
        }
        parent.walletViewModel!!.isLoading().observe(viewLifecycleOwner) {
            if (it)
                binding.swipeRefresh.isRefreshing = false
        }
        setupCurrencySelector()
        setupCurrencyHandlers()
        setupSearch()
        // Logs the info tap to analytics, then explains the last-day profit figure in a sheet.
        binding.ivProfitInfo.setOnClickListener {
            App.get().analytics.trackInfoClick("wallets_portfolio_info")
            InfoSheetFragment.newInstance(
                getString(R.string.last_day_profit),
                getString(R.string.last_day_profit_des_funs)
            ).show(parentFragmentManager, null)

        }
        // Explains why the total may be inaccurate; the view that triggers it is shown only while
        // hasUnpricedWallet finds a matching wallet.
        binding.clTotalError.setOnClickListener {
            InfoSheetDynamicFragment.Companion.newInstance(
                R.drawable.ic_alert_3,
                R.string.calculate_error,
                R.string.calculat_error_message,
                R.string.got_it,
                R.color.new_red
            ).show(parentFragmentManager, null)
        }
    }


    /**
     * Opens the list-type sheet with the current type as its "type" argument; the choice comes
     * back through TypeSelectionCallback, which stores it and calls applyListType.
     */
    fun setupCurrencyHandlers() {
        binding.tvListType.setOnClickListener {
            val sheetFragment = ListTypeSheetFragment()
            val bundle = bundleOf("type" to listType)
            sheetFragment.arguments = bundle
            sheetFragment.setSheetResult(TypeSelectionCallback(this@FundsFragment))
            sheetFragment.show(parentFragmentManager, null)

        }
    }

    /**
     * Period used by startRefreshLoop: 30_000 ms is 30 seconds.
     */
    companion object {

        private val REFRESH_INTERVAL_MS = 30_000L
        fun refreshInterval() = REFRESH_INTERVAL_MS
    }

    /**
     * Builds the view and wires everything that depends on it; adapters are created before any
     * observer is registered, because the observers and updateBalanceVisibility push data into
     * them straight away.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFundsBinding.inflate(inflater, container, false)
        // Needs binding, so it must follow the inflate call.
        setupTransferButton()

        listType = sessionManager.listType

        binding.walletsContainer.visibility = View.VISIBLE

        // The cast throws if the host activity is not MainActivity.
        parent = (activity as MainActivity)

        // Scoped to the activity, so the fragment shares the market state with other screens of
        // that activity.
        marketStateViewModel =
            ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)

        adapter = WalletAdapter2(requireContext(), SelectionMode.NONE)
        binding.walletRecycler.adapter = adapter
        // Must run before the latestStat observer and updateBalanceVisibility, both of which call
        // into chartAdapter.
        setupChartAdapter()

        // Only a non-null latest price above zero replaces usdtPrice, so a zero or missing price
        // keeps the old rate and the tether divisions never divide by zero. Both adapters get the
        // new rate, but the balance text keeps its old figure until the next wallets emission or
        // toggle.
        marketStateViewModel.latestStat.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.latest != null && it.latest.toDouble() > 0) {
                    usdtPrice = it.latest.toDouble()
                    chartAdapter.setTetherRate(usdtPrice)
                    adapter.setRialRate(usdtPrice)
                }
            }
        }

        // The icon mirrors the persisted hideZero flag from the start.
        binding.ivZeroToggle.setImageResource(
            if (sessionManager.hideZero)
                R.drawable.ic_round_selected else R.drawable.ic_round_unselected
        )

        // Lets onOffsetChanged gate pull-to-refresh on the app bar position.
        binding.appBar.addOnOffsetChangedListener(this)

        profitsAndLosses = App.get().sessionManager.profitsLossesValue
        profitsPercent = App.get().sessionManager.profitsLossesPercent

        // Placeholder texts until the profits observer fills them: a zero amount in toman, and
        // "0%" because the pattern "#.#" formats 0 as "0".
        binding.profitsAmount.text = AmountFormatter.format(
            0.toDouble(),
            CurrencyHelper.symbolFor("irt"),
            ValueType.AMOUNT,
            true
        )

        binding.profitsPercent.text = String.format(
            "%s%%", DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
                .format(("0").toFloat())
        )


        // Only the last element of the list is used as the current figures. A null or empty list
        // hides the profit section, and so does any exception while reading or formatting, instead
        // of crashing the observer. The figures are saved to the session so the next view starts
        // from them.
        parent.walletViewModel!!.profits.observe(viewLifecycleOwner) {
            try {
                if (it == null || it.isEmpty()) {
                    binding.clProfits.visibility = View.GONE
                    return@observe
                }

                binding.clProfits.visibility = View.VISIBLE
                profitsAndLosses = it[it.size - 1].total_profit_d
                profitsPercent = it[it.size - 1].total_profit_percentage_d
                updateProfitsText()
                App.get().sessionManager.profitsLossesValue = profitsAndLosses
                App.get().sessionManager.profitsLossesPercent = profitsPercent
                updateCurrencyLabel()
            } catch (e: Exception) {
                binding.clProfits.visibility = View.GONE
            }
        }
        // Handles only non-empty emissions; it replaces both lists, re-lists through the
        // search-aware updateWalletList, then redraws total, error marker, eye icon and, in pie
        // mode, the chart.
        parent.walletViewModel!!.wallets.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                wallets.clear()
                wallets.addAll(it)

                nonZeroWallets.clear()
                // Collects every wallet whose balance is above zero; its contents become
                // nonZeroWallets.
                val currentZeroWallets = ArrayList<Wallet>()
                it.forEach { wallet ->
                    if (wallet.balance.toDouble() > 0) {
                        currentZeroWallets.add(wallet)
                    }
                }
                nonZeroWallets.addAll(currentZeroWallets)
                updateWalletList(sessionManager.hideZero)
                // Recomputed from the emission itself, not from the filtered or non-zero lists.
                totalBalance = Wallet.getEstimatedTotalValue(it)
                if (hasUnpricedWallet(it)) {
                    binding.clTotalError.visible()
                } else {
                    binding.clTotalError.gone()
                }
                // With the balance visible and tether selected, a total of 800,000 at a usdtPrice
                // of 400,000 is shown as 2 tether; a zero total shows "--" in either unit.
                if (sessionManager.balanceVisible) {
                    if (totalBalance != 0.0) {
                        if (showIrt) {
                            formattedTotal = AmountFormatter.format(
                                totalBalance,
                                CurrencyHelper.symbolFor("irt"),
                                ValueType.AMOUNT,
                                true
                            )
                        } else {
                            formattedTotal = AmountFormatter.format(
                                totalBalance / usdtPrice,
                                CurrencyHelper.symbolFor("usdt"),
                                ValueType.AMOUNT,
                                false
                            )
                        }
                        binding.tvBalance.text = formattedTotal
                    } else {
                        binding.tvBalance.text = "--"
                    }
                    binding.ivEye.setImageResource(R.drawable.ic_eye)
                } else {
                    binding.tvBalance.text = "******"
                    binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
                }
                updateCurrencyLabel()
                adapter.setBalanceVisible(sessionManager.balanceVisible)
                // Only pie mode rebuilds the chart here; list modes are already refreshed by
                // updateWalletList.
                if (listType == 3) {
                    updatePieChart()
                }

                // Sets an analytics user property marking whether the estimated total is above
                // zero.
                FirebaseAnalytics.getInstance(requireContext())
                    .setUserProperty("HasBalance", if (totalBalance > 0) "yes" else "no")
            } else {
                // A null or empty emission leaves the lists, total and chart untouched and only
                // replaces the balance text.
                binding.tvBalance.text = "__"
            }

        }
        // Sets the eye icon, the balance text and both adapters from the persisted visibility flag
        // before any wallets arrive.
        updateBalanceVisibility()
        // Deposit, withdraw and history all open the same wallet picker; clickedButton tells it
        // which action was chosen.
        binding.btnDeposit.setOnClickListener {
            clickedButton = SelectionMode.DEPOSIT
            openSelectWalletActivity()
        }

        binding.btnWithdraw.setOnClickListener {
            clickedButton = SelectionMode.WITHDRAWAL
            openSelectWalletActivity()
        }

        binding.btnHistory.setOnClickListener {
            clickedButton = SelectionMode.HISTORY
            openSelectWalletActivity()
        }

        // Opens the two-factor setup sheet; onResume decides whether this banner is visible.
        binding.clSecurityWallet.setOnClickListener {
            PreEnableTFAFragmentFund().show(parentFragmentManager, null)
        }

        // Flips and persists hideZero, then re-lists; an active search query is filtered again
        // against the new source instead of being dropped.
        onClick(binding.gpHideZero) {
            sessionManager.hideZero = !sessionManager.hideZero
            binding.ivZeroToggle.setImageResource(
                if (sessionManager.hideZero)
                    R.drawable.ic_round_selected else R.drawable.ic_round_unselected
            )
            updateWalletList(sessionManager.hideZero)
        }

        binding.btnFastConvert.setOnClickListener {
            FastConvertSheetFragment().show(parentFragmentManager, null)
        }

        // Toggles and persists balanceVisible, swaps the total text between a figure and
        // asterisks, lets updateProfitsText switch the profit figures to the hint or back, and
        // fully redraws both adapters with the new flag.
        binding.ivEye.setOnClickListener {
            if (sessionManager.balanceVisible) {
                sessionManager.balanceVisible = false
                binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
                binding.tvBalance.text = "******"
                updateProfitsText()
                adapter.setBalanceVisible(false)
                chartAdapter.setBalanceVisible(false)
            } else {
                sessionManager.balanceVisible = true
                binding.ivEye.setImageResource(R.drawable.ic_eye)
                if (showIrt) {
                    binding.tvBalance.text = AmountFormatter.format(
                        totalBalance,
                        CurrencyHelper.symbolFor("rls"),
                        ValueType.AMOUNT,
                        true
                    )
                } else {
                    binding.tvBalance.text = AmountFormatter.format(
                        totalBalance / usdtPrice,
                        CurrencyHelper.symbolFor("usdt"),
                        ValueType.AMOUNT,
                        false
                    )
                }
                updateProfitsText()
                adapter.setBalanceVisible(true)
                chartAdapter.setBalanceVisible(true)
            }
            adapter.notifyDataSetChanged()
            chartAdapter.notifyDataSetChanged()
        }
        // Does nothing unless a user with a non-null level exists; level 99, premium or verified
        // business opens the portfolio, and anyone else gets the feature request screen with
        // "Portfolio" as its feature type.
        binding.tvPortfolioFunds.setOnClickListener {
            val app = App.get()
            if (app.sessionManager.user != null && app.sessionManager.user!!.level != null)
                if ((app.sessionManager.user!!.level != null && app.sessionManager.user!!.level == 99)
                    || (app.sessionManager.isPremium()) || (app.sessionManager.isVerifiedBusiness())
                ) {
                    App.get().analytics.logPortfolioOpened()
                    startActivity(
                        Intent(requireActivity(), PortfolioActivity::class.java)
                    )
                } else
                    startActivity(
                        Intent(
                            requireActivity(),
                            FeatureRequestActivity::class.java
                        ).putExtra("feature_type", "Portfolio")
                    )
        }
        // Chooses the verification screen from the user's level; a logged-out session or a missing
        // user makes the tap do nothing.
        binding.tvVerifyStatus.setOnClickListener {
            if (!sessionManager.isLoggedIn) return@setOnClickListener

            val user = sessionManager.user ?: return@setOnClickListener

            if (user.level != null) {
                val intent = when (user.level) {
                    0, 40 -> {
                        // The label text acts as state here: the check near the end of
                        // onCreateView sets it to pending, and in that case the success sheet is
                        // shown and the branch yields no intent.
                        if (binding.tvVerifyStatus.text == getString(R.string.pending)) {
                            // If the activity is gone, the elvis return leaves the whole click
                            // handler.
                            AuthSuccessFragment().show(activity?.supportFragmentManager ?: return@setOnClickListener, "")
                            null
                        } else
                            Intent(requireActivity(), AuthenticationStepOneActivity::class.java)
                    }

                    44 -> Intent(requireActivity(), AuthenticationStepTwoActivity::class.java)

                    // Level 45 goes to step two only when bank account, bank card, identity and
                    // mobile are all verified and email is verified or confirmed in the session;
                    // any false or null flag sends the user to step one.
                    45 -> if (user.verifications.bankAccount == true
                        && user.verifications.bankCard == true
                        && user.verifications.identity == true
                        && user.verifications.mobile == true
                        && (user.verifications.email == true || sessionManager.isEmailConfirmed)
                    ) Intent(
                        requireActivity(),
                        AuthenticationStepTwoActivity::class.java
                    )
                    else Intent(requireActivity(), AuthenticationStepOneActivity::class.java)

                    else -> null
                }

                intent?.let { startActivity(it) }
            }
        }

        // Fetches wallets every refreshInterval() while the Funds tab is current. The loop runs in
        // the view's lifecycleScope and is cancelled when the view is destroyed; a new view starts
        // a new loop.
        startRefreshLoop()

        // Configures the chart's look once; its values are filled later by updatePieChart.
        setupPieChart()

        binding.tvPortfolioFunds.gone()
        if (sessionManager.isLoggedIn) {
            if (sessionManager.user != null) {
                if ((sessionManager.user!!.verifications.identity) || (sessionManager.user!!.pendingVerifications.identity)) {
                    // Pending is shown when identity is verified or pending and either the card is
                    // pending with the account verified or pending, or the account is pending with
                    // the card verified or pending. Example: identity verified, account verified
                    // and card pending gives pending; card and account both verified with nothing
                    // pending does not.
                    if ((sessionManager.user!!.pendingVerifications.bankCard) && (sessionManager.user!!.verifications.bankAccount || (sessionManager.user!!.pendingVerifications.bankAccount)) || (sessionManager.user!!.pendingVerifications.bankAccount) && (sessionManager.user!!.verifications.bankCard || (sessionManager.user!!.pendingVerifications.bankCard))) {
                        binding.tvVerifyStatus.text =
                            getString(R.string.pending)
                    }
                }
            }
        }
        // Set for every user; it replaces any listener set by setupTransferButton, and both open
        // the same transfer screen.
        binding.transfer.setOnClickListener {
            startActivity(Intent(activity, SpotMarginTransferActivity::class.java))
        }
        return binding.root
    }

    /**
     * True when some wallet shows a positive balance but has no rial value, so the estimated total
     * cannot include it.
     */
    private fun hasUnpricedWallet(wallets: List<Wallet>): Boolean {
        return wallets.any { w ->
            val balance = try {
                // The raw balance goes through the same formatter used for display with the
                // currency's decimals and is parsed back, so the test uses the formatted figure;
                // any exception from formatting or parsing counts as a zero balance.
                AmountFormatter.format(
                    w.balance.toDouble(),
                    CurrencyHelper.symbolFor(w.currency),
                    ValueType.AMOUNT,
                    decimalsFor(w.currency)
                ).toDouble()
            } catch (e: Exception) {
                0.0
            }

            // A wallet counts only if its balance is positive and its rialBalance is exactly 0.0;
            // the currency codes "pmn" and "gala" never count.
            balance > 0.0 &&
                    w.rialBalance == 0.0 &&
                    w.currency != "pmn" &&
                    w.currency != "gala"
        }
    }


    /**
     * The lint suppression covers the touch listener below, which does not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupSearch() {
        // textChanges emits the current text on subscription and again on every edit, so
        // filterWallets runs once right away and then on each change, each time with the current
        // hideZero value.
        binding.etSearch
            .textChanges()
            .subscribe { text ->
                text?.let { filterWallets(it.toString(), sessionManager.hideZero) }
            }

        // Opens the search layout when the finger lifts; returning false lets the EditText handle
        // the touch too, so it still takes focus and places the cursor.
        binding.etSearch.setOnTouchListener { _, ev ->
            if (MotionEvent.ACTION_UP == ev.action) {
                openSearch()
            }
            false
        }

        binding.ivCloseSearch.setOnClickListener {
            closeSearch()
        }

        // Clearing the text fires textChanges with an empty query, which restores the whole source
        // list.
        binding.ivClearSearch.setOnClickListener {
            binding.etSearch.setText("")
        }
    }


    /**
     * May be called before onCreateView has run, hence the binding check; it expands the app bar
     * with animation and jumps the list to its first item.
     */
    override fun onSwipe() {
        if (!this::binding.isInitialized)
            return
        binding.appBar.setExpanded(true, true)
        binding.walletRecycler.layoutManager?.scrollToPosition(0)
    }

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded, at offset 0, so a
     * downward drag while it is collapsed scrolls instead of refreshing.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, vOffset: Int) {
        requireView().findViewById<SwipeRefreshLayout>(Ids.swipeRefresh).isEnabled = vOffset == 0
    }

    private fun setupChartAdapter() {
        chartAdapter = PieChartAdapter(requireContext(), this, ArrayList())
        binding.chartRecycler.adapter = chartAdapter
        // Enables pull-to-refresh only while the first visible chart row's top is at or below the
        // list's top edge; an empty list gives 0, which keeps refresh enabled.
        binding.chartRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val firstPos =
                    if (rv.childCount == 0) 0 else rv.getChildAt(0).top
                binding.swipeRefresh.isEnabled = firstPos >= 0
            }
        })
    }

    /**
     * Creates an empty data set, styles it and attaches it to the chart; updatePieChart later
     * replaces its values. It runs at the end of setupPieChart, so the offsets, hole radius and
     * rotation set here replace the ones set there.
     */
    private fun setupPieData() {
        pieDataSet = PieDataSet(ArrayList(), "")
        pieDataSet.valueTextColor = getWhiteColor()
        pieDataSet.valueLineColor = resources.getColor(R.color.deadText)
        pieDataSet.sliceSpace = 0.5f
        pieDataSet.valueLinePart1Length = 0.6f
        pieDataSet.valueLinePart2Length = 0.3f
        pieDataSet.valueLineWidth = 1.0f
        pieDataSet.valueLinePart1OffsetPercentage = 115f
        pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.selectionShift = 6f
        // Because setupPieChart turns on percent values, the numbers reaching this formatter are
        // slice percentages.
        pieDataSet.valueFormatter = PercentValueFormatter()
        pieDataSet.valueTextSize = 15f
        pieDataSet.valueTypeface = Typeface.DEFAULT_BOLD

        val data = PieData(pieDataSet)
        binding.pieChart.data = data

        binding.pieChart.holeRadius = 68f
        binding.pieChart.setExtraOffsets(8f, 8f, 8f, 8f)
        binding.pieChart.isRotationEnabled = true

        binding.pieChart.invalidate()
    }

    /**
     * One-time chart setup: custom renderer, hole, center text in the bundled font, no legend or
     * description, then the data set and the selection listener.
     */
    private fun setupPieChart() {
        binding.pieChart.setExtraOffsets(45f, 0f, 45f, 0f)
        binding.pieChart.renderer = CustomPieChartRenderer(binding.pieChart, 10f)
        binding.pieChart.isRotationEnabled = false
        binding.pieChart.isDrawHoleEnabled = true
        binding.pieChart.holeRadius = 60f
        binding.pieChart.setCenterTextTypeface(
            Typeface.createFromAsset(
                requireContext().assets,
                "fonts/vazir_regular.ttf"
            )
        )
        binding.pieChart.setHoleColor(resources.getColor(android.R.color.transparent))
        binding.pieChart.centerText = getString(R.string.portfolio)
        binding.pieChart.setCenterTextSize(18f)
        binding.pieChart.setCenterTextColor(getWhiteColor())
        binding.pieChart.setEntryLabelColor(resources.getColor(R.color.deadText))
        binding.pieChart.description.isEnabled = false
        binding.pieChart.legend.isEnabled = false
        binding.pieChart.setUsePercentValues(true)
        setupPieData()
        binding.pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            // The renderer is read once, when the listener is created, so it must already be the
            // custom renderer assigned above.
            val crenderer = binding.pieChart.renderer as CustomPieChartRenderer
            // Passes the tapped entry's index in the data set to the renderer so it can draw that
            // slice as selected, then redraws.
            override fun onValueSelected(e: Entry, h: Highlight) {
                crenderer.setSelectedIndex((binding.pieChart.data.dataSet.getEntryIndex(e as PieEntry)))
                binding.pieChart.invalidate()
                // For a pie chart the highlight's x holds the slice index.
                selectedPieIndex = h.x.toInt()
            }

            // An index of -1 tells the renderer that no slice is selected.
            override fun onNothingSelected() {
                crenderer.setSelectedIndex(-1)
                binding.pieChart.invalidate()
            }
        })
    }

    /**
     * Resolves the theme's colorWhite attribute and returns the resolved value as a color int, so
     * the color follows the current theme.
     */
    private fun getWhiteColor(): Int {
        val typedValue =
            TypedValue().also { requireContext().theme.resolveAttribute(R.attr.colorWhite, it, true) }

        return typedValue.data.let { it }
    }


    /**
     * Shows the layout for listType; values other than 1, 2 or 3 change nothing.
     */
    fun applyListType() {
        when (listType) {
            1 -> {
                binding.clSearch.visible()
                binding.clPieChart.gone()
                binding.walletRecycler.visible()
                // The simple list hides the adapter's open-group view and the detailed list shows
                // it; both keep search visible and the chart hidden.
                adapter.setOpenGroupVisible(false)
                adapter.notifyDataSetChanged()
                binding.tvListType.text = getString(R.string.simple_list)
                binding.layoutEmpty.gone()
            }

            2 -> {
                binding.clSearch.visible()
                binding.clPieChart.gone()
                binding.walletRecycler.visible()
                binding.layoutEmpty.gone()
                adapter.setOpenGroupVisible(true)
                adapter.notifyDataSetChanged()
                binding.tvListType.text = getString(R.string.detailed_list)
            }

            // Pie mode hides search and the list; whether the chart or the empty layout shows
            // depends on nonZeroWallets, while updatePieChart itself reads the full wallets list.
            3 -> {
                binding.clSearch.gone()
                binding.walletRecycler.gone()
                binding.tvListType.text = getString(R.string.pie_chart)
                if (nonZeroWallets.size > 0) {
                    binding.clPieChart.visible()
                    updatePieChart()
                } else {
                    binding.layoutEmpty.visible()
                    binding.clPieChart.gone()
                }
            }
        }
    }

    /**
     * Rebuilds colors, slices and legend items from wallets and totalBalance, then pushes them
     * into the data set, the legend adapter and the chart.
     */
    private fun updatePieChart() {
        pieColors = ArrayList()

        pieColors.add(resources.getColor(R.color.color_piechart_1))
        pieColors.add(resources.getColor(R.color.color_piechart_2))
        pieColors.add(resources.getColor(R.color.color_piechart_3))
        pieColors.add(resources.getColor(R.color.color_piechart_4))
        pieColors.add(resources.getColor(R.color.color_piechart_5))
        pieColors.add(resources.getColor(R.color.color_piechart_6))
        pieColors.add(resources.getColor(R.color.color_piechart_7))
        pieColors.add(resources.getColor(R.color.color_piechart_8))
        pieColors.add(resources.getColor(R.color.color_piechart_9))
        pieColors.add(resources.getColor(R.color.color_piechart_10))
        pieColors.add(resources.getColor(R.color.color_piechart_11))
        pieColors.add(resources.getColor(R.color.color_piechart_12))
        pieColors.add(resources.getColor(R.color.color_piechart_13))
        pieColors.add(resources.getColor(R.color.color_piechart_14))
        pieColors.add(resources.getColor(R.color.color_piechart_15))
        pieColors.add(resources.getColor(R.color.color_piechart_16))
        pieColors.add(resources.getColor(R.color.color_piechart_17))
        pieColors.add(resources.getColor(R.color.color_piechart_18))
        pieColors.add(resources.getColor(R.color.color_piechart_19))
        pieColors.add(resources.getColor(R.color.color_piechart_20))

        val r = Random()
        // Adds remains + 1 random opaque colors once there are at least 20 wallets: 25 wallets
        // gives remains 5 and six extra colors, 26 in all. With fewer than 20 wallets the 20 fixed
        // colors remain, so there are always more colors than wallets and the index c below stays
        // in range.
        val remains = wallets.size - pieColors.size
        if (remains >= 0) for (i in 0..remains) {
            val color =
                Color.argb(255, r.nextInt(256), r.nextInt(256), r.nextInt(256))
            pieColors.add(color)
        }

        pieDataSet.setColors(pieColors)

        pieEntries = java.util.ArrayList<PieEntry>()
        pieChartItems = java.util.ArrayList<PieChartItem>()

        // c counts the wallets that got their own slice and also picks each slice's color; others
        // accumulates the rial value of the wallets left out.
        var others = 0.0
        var c = 0
        for (wallet in wallets) {
            val balance = wallet.rialBalance
            val percent = if (totalBalance != 0.0) 100 * (balance / totalBalance) else 0.0

            // Wallets at or under 4% of the total go into others: with a total of 1,000,000, a
            // wallet worth 40,000 (4%) is merged, while one worth 50,000 (5%) gets its own slice.
            if (percent <= 4.0) {
                others += balance
            } else {
                pieEntries.add(PieEntry(percent.toFloat(), wallet.currency))
                pieChartItems.add(PieChartItem(pieColors[c], balance, wallet, percent))
                c++
            }
        }
        // The merged slice gets the next color and a null wallet, which onIndex treats as not
        // clickable.
        if (others > 0) {
            val percent = (others / totalBalance) * 100
            val label: String = resources.getString(R.string.other)
            pieEntries.add(PieEntry(percent.toFloat(), label))
            pieChartItems.add(PieChartItem(pieColors[c], others, null, percent))
        }
        if (!this::pieDataSet.isInitialized)
            pieDataSet = PieDataSet(ArrayList(), "")
        // The data set and the chart are both told their data changed before invalidate, so the
        // slices are recalculated and then redrawn.
        pieDataSet.values = pieEntries
        chartAdapter.updateItems(pieChartItems)
        pieDataSet.notifyDataSetChanged()
        binding.pieChart.notifyDataSetChanged()
        binding.pieChart.invalidate()
    }

    /**
     * Sets eye icon, total text and adapter flags from the persisted visibility; the visible total
     * here is always formatted in toman, whatever showIrt is.
     */
    private fun updateBalanceVisibility() {
        if (!sessionManager.balanceVisible) {
            binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
            binding.tvBalance.text = "******"
            adapter.setBalanceVisible(false)
            chartAdapter.setBalanceVisible(false)
        } else {
            binding.ivEye.setImageResource(R.drawable.ic_eye)
            binding.tvBalance.text = AmountFormatter.format(
                totalBalance,
                CurrencyHelper.symbolFor("irt"),
                ValueType.AMOUNT,
                true
            )
            adapter.setBalanceVisible(true)
            chartAdapter.setBalanceVisible(true)
        }
        adapter.notifyDataSetChanged()
        chartAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the unit name that matches showIrt next to the total.
     */
    fun updateCurrencyLabel() {
        if (showIrt) {
            binding.tvCurrencyUnit.text = getString(R.string.toman)

        } else {
            binding.tvCurrencyUnit.text = getString(R.string.tether)
        }
    }


    /**
     * Fills the spinner with toman first and tether second; the selection listener maps position 0
     * to toman and any other position to tether.
     */
    fun setupCurrencySelector() {

        val toman = getString(R.string.toman)
        val tether = getString(R.string.tether)
        currencyTypes.clear()
        currencyTypes.addAll(
            listOf(
                CurrencyType(1, toman, R.drawable.irt, true),
                CurrencyType(2, tether, R.drawable.usdt, false),
            )
        )
        currencyAdapter = CurrencyAdapter(requireContext(), currencyTypes, false)
        binding.spCurrency.adapter = currencyAdapter

        binding.spCurrency.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Each branch sets showIrt and the selected flags, redraws the label and total in that
            // unit, then switches both adapters' units and redraws them; updateProfitsText runs
            // after either branch.
            override fun onItemSelected(adapterView: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                if (position == 0) {
                    showIrt = true
                    currencyTypes[0].selected = true
                    currencyTypes[1].selected = false
                    updateCurrencyLabel()
                    if (sessionManager.balanceVisible) {
                        if (totalBalance != 0.0) {
                            formattedTotal = AmountFormatter.format(
                                totalBalance,
                                CurrencyHelper.symbolFor("rls"),
                                ValueType.AMOUNT,
                                true
                            )
                            binding.tvBalance.text = formattedTotal
                        } else {
                            binding.tvBalance.text = "--"
                        }

                        binding.ivEye.setImageResource(R.drawable.ic_eye)
                    } else {
                        // With balances hidden, the profit hints set here are set again by
                        // updateProfitsText at the end of this method.
                        binding.tvBalance.text = "******"
                        binding.profitsAmount.text = getString(R.string.invisible_profit_hint)
                        binding.profitsPercent.text = getString(R.string.invisible_profit_percent_hint)
                        binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
                    }

                    adapter.setTetherMode(false)
                    adapter.notifyDataSetChanged()
                    chartAdapter.setUseTether(false)
                    chartAdapter.notifyDataSetChanged()
                } else {
                    showIrt = false
                    currencyTypes[0].selected = false
                    currencyTypes[1].selected = true
                    updateCurrencyLabel()
                    if (sessionManager.balanceVisible) {
                        if (totalBalance != 0.0) {
                            formattedTotal = AmountFormatter.format(
                                totalBalance / usdtPrice,
                                CurrencyHelper.symbolFor("usdt"),
                                ValueType.AMOUNT,
                                false
                            )
                            binding.tvBalance.text = formattedTotal
                        } else {
                            binding.tvBalance.text = "--"
                        }

                        binding.ivEye.setImageResource(R.drawable.ic_eye)
                    } else {
                        binding.tvBalance.text = "******"
                        binding.profitsAmount.text = getString(R.string.invisible_profit_hint)
                        binding.profitsPercent.text = getString(R.string.invisible_profit_percent_hint)
                        binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
                    }

                    adapter.setTetherMode(true)
                    adapter.notifyDataSetChanged()
                    chartAdapter.setUseTether(true)
                    chartAdapter.notifyDataSetChanged()
                }

                updateProfitsText()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * Shows the profit amount and percent in the current unit, or the hint when balances are
     * hidden; color and visibility follow the sign of profitsAndLosses.
     */
    fun updateProfitsText() {
        if (!sessionManager.balanceVisible) {
            binding.profitsAmount.text = getString(R.string.invisible_profit_hint)
            binding.profitsAmount.setTextColor(themeColor(requireContext(), R.attr.colorWhite))
            binding.profitsPercent.gone()
        } else {
            binding.profitsPercent.visible()
            if (showIrt) {
                binding.profitsAmount.text = AmountFormatter.format(
                    profitsAndLosses,
                    CurrencyHelper.symbolFor("irt"),
                    ValueType.AMOUNT,
                    true
                )
            } else {
                // In tether mode the amount is profitsAndLosses divided by usdtPrice: a profit of
                // 200,000 at a rate of 400,000 shows as 0.5 tether.
                binding.profitsAmount.text = AmountFormatter.format(
                    profitsAndLosses / usdtPrice,
                    CurrencyHelper.symbolFor("usdt"),
                    ValueType.AMOUNT,
                    false
                )
            }
            // The percent uses the tether formatting settings and gets a trailing "%"; it is
            // recolored or hidden below.
            binding.profitsPercent.text =
                AmountFormatter.format(
                    profitsPercent,
                    CurrencyHelper.symbolFor("usdt"),
                    ValueType.AMOUNT,
                    false
                ) + "%"
            when {
                // A zero profit hides the percent and shows the amount in the theme's white, even
                // though the percent was made visible above.
                profitsAndLosses == 0.0 -> {

                    binding.profitsPercent.gone()
                    binding.profitsAmount.setTextColor(themeColor(requireContext(), R.attr.colorWhite))

                }

                // Only a positive result passes the percent text through signedPercent; both texts
                // turn green for a gain and red for a loss.
                profitsAndLosses > 0 -> {
                    binding.profitsPercent.visible()
                    binding.profitsPercent.text = binding.profitsPercent.text.toString()
                        .signedPercent()
                    binding.profitsAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_green))
                    binding.profitsPercent.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_green))
                }

                profitsAndLosses < 0 -> {
                    binding.profitsPercent.visible()
                    binding.profitsAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
                    binding.profitsPercent.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_red))
                }
            }
        }
    }


    /**
     * Non-blank search text wins: the list is filtered again with that text rather than showing
     * the whole source, so toggles and new emissions do not drop an active search.
     */
    private fun updateWalletList(hideZero: Boolean) {
        if (requireView().findViewById<EditText>(Ids.searchInput).text.toString().trim().isNotEmpty()) {
            filterWallets(requireView().findViewById<EditText>(Ids.searchInput).text.toString(), hideZero)
        } else {
            adapter.setWallets(if (hideZero) nonZeroWallets else wallets)
        }

        // The empty layout follows whatever list the adapter now holds.
        binding.layoutEmpty.showIf(adapter.wallets.isEmpty())

    }

    /**
     * The chosen action goes to the picker as the "type" extra.
     */
    private fun openSelectWalletActivity() {
        val intent = Intent(context, SelectWalletActivity::class.java)
        intent.putExtra("type", clickedButton)
        startActivity(intent)
    }

    /**
     * Expands the search field over the top section, hiding totals, list-type control and
     * hide-zero toggle, and collapses nothing, since the app bar is expanded without animation.
     */
    fun openSearch() {
        binding.ivCloseSearch.visible()
        binding.ivClearSearch.visible()
        binding.clTopFunds.gone()
        binding.clListType.gone()
        binding.appBar.setExpanded(true, false)
        binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        binding.gpHideZero.gone()
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clSearch)
        // Attaches the search card's end to the parent's end, so it spans the row while the
        // hide-zero toggle is hidden.
        constraintSet.connect(R.id.cv_search, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(binding.clSearch)
    }

    /**
     * Reverses openSearch; clearing the text makes textChanges emit an empty query, which refills
     * the list from the current source.
     */
    fun closeSearch() {
        binding.etSearch.setText("")
        binding.etSearch.clearFocus()
        binding.gpHideZero.visible()
        hideKeyboard(this)
        binding.ivCloseSearch.gone()
        binding.ivClearSearch.gone()
        binding.clTopFunds.visible()
        binding.clListType.visible()
        binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0)
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clSearch)
        // Attaches the search card's end back to the start of the hide-zero label.
        constraintSet.connect(
            R.id.cv_search,
            ConstraintSet.END,
            R.id.lbl_hide_zero,
            ConstraintSet.START
        )
        constraintSet.applyTo(binding.clSearch)
    }

    /**
     * Keeps wallets from the current source whose currency name, localized name or sign-with-value
     * form contains the query, ignoring case; an empty query matches every wallet.
     */
    private fun filterWallets(query: String, hideZero: Boolean) {
        filteredWallets.clear()
        val source = if (hideZero) nonZeroWallets else wallets
        for (w in source) {
            val currencyName = w.getCurrency(true)
            val lowerQuery = query.lowercase(Locale.getDefault())
            // currency code
            val matches = currencyName.lowercase(Locale.getDefault()).contains(lowerQuery)
                    // localized name
                    || CoinNameResolver
                .convertToLocale(requireContext(), currencyName.lowercase(Locale.ROOT))
                .lowercase(Locale.getDefault())
                .contains(lowerQuery)
                    // sign-with-value form
                    || CoinNameResolver
                .CoinLists
                .getSignWithValue(AmountFormatter.properCurrencyName(currencyName).lowercase(Locale.ROOT))
                .lowercase(Locale.ROOT)
                .contains(lowerQuery)

            if (matches) {
                filteredWallets.add(w)
            }
        }
        adapter.setWallets(filteredWallets)
        binding.layoutEmpty.showIf(adapter.wallets.isEmpty())
    }

    /**
     * Returns true when a back press was used to close a focused search, so the caller should not
     * handle it further.
     */
    fun handleBack(): Boolean {
        return if (this::binding.isInitialized && binding.etSearch.hasFocus()) {
            closeSearch()
            true
        } else {
            false
        }
    }

    /**
     * The first pass runs at once; after that the loop wakes every 30 seconds and checks the
     * current tab each time, so switching to Funds can wait up to 30 seconds for the next fetch.
     */
    private fun startRefreshLoop() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            while (true) {
                if ((requireActivity() as MainActivity).currentTab == MainTab.FUNDS)
                    parent.walletViewModel!!.fetchWallets()
                delay(refreshInterval())
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * For a logged-in user, shows or hides the two-factor banner and the verification banner and
     * records analytics user properties; for every user, it then redraws the total in the current
     * unit and visibility.
     */
    override fun onResume() {
        super.onResume()
        val user = sessionManager.user
        if (sessionManager.isLoggedIn && user != null) {
            // The security banner is shown only while two-factor is off, and the analytics
            // property records the same state.
            if (!user.options.tfa) {
                binding.clSecurityWallet.visible()
                FirebaseAnalytics.getInstance(requireContext())
                    .setUserProperty("is_tfa_enabled", "no")
            } else {
                binding.clSecurityWallet.gone()
                FirebaseAnalytics.getInstance(requireContext())
                    .setUserProperty("is_tfa_enabled", "yes")
            }
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty(
                "hide_zero_balance",
                if (sessionManager.hideZero) "active" else "inactive"
            )
            FirebaseAnalytics.getInstance(requireContext())
                .setUserProperty("currency_type", if (showIrt) "IRT" else "USDT")
            // The verification banner is shown only for levels 0 and 40; any other level or a null
            // level hides it.
            if (user.level != null) {
                when (user.level) {
                    0 -> {
                        binding.clVerify.visibility = View.VISIBLE
                    }

                    40 -> {
                        binding.clVerify.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.clVerify.visibility = View.GONE
                    }
                }
            } else {
                binding.clVerify.visibility = View.GONE
            }
            // On a first launch the wallet list gets extra bottom padding from bottom_padding;
            // otherwise the padding is removed.
            if (sessionManager.isFirstTimeLaunch) {
                binding.walletRecycler.setPadding(
                    0, 0, 0, resources.getDimensionPixelOffset(R.dimen.bottom_padding)
                )
            } else {
                binding.walletRecycler.setPadding(0, 0, 0, 0)
            }
        }
        // Repeats the wallets observer's formatting so the total matches the current unit and
        // visibility: a zero total shows "--" and hidden balances show asterisks.
        if (sessionManager.balanceVisible) {
            if (totalBalance != 0.0) {

                if (showIrt) {
                    formattedTotal = AmountFormatter.format(
                        totalBalance,
                        CurrencyHelper.symbolFor("irt"),
                        ValueType.AMOUNT,
                        true
                    )
                } else {
                    formattedTotal = AmountFormatter.format(
                        totalBalance / usdtPrice,
                        CurrencyHelper.symbolFor("usdt"),
                        ValueType.AMOUNT,
                        false
                    )
                }
                binding.tvBalance.text = formattedTotal
            } else {
                binding.tvBalance.text = "--"
            }

            binding.ivEye.setImageResource(R.drawable.ic_eye)
        } else {
            binding.tvBalance.text = "******"
            binding.ivEye.setImageResource(R.drawable.ic_eye_strike)
        }
        adapter.setBalanceVisible(sessionManager.balanceVisible)
        adapter.notifyDataSetChanged()

    }


    /**
     * The index comes from the chart legend adapter and addresses pieChartItems; the merged
     * "other" item has no wallet, so tapping it does nothing.
     */
    override fun onIndex(index: Int) {
        pieChartItems[index].wallet?.let {
            val intent = Intent(context, WalletActivity::class.java)
            intent.putExtra("currency", it.currency)
            startActivity(intent)
        }
    }

    /**
     * Shows the transfer button only when the session allows transfers from spot or from margin;
     * otherwise its visibility stays as the layout defines it.
     */
    fun setupTransferButton() {
        if (sessionManager.canTransferFromSpot() || sessionManager.canTransferFromMargin()) {
            binding.transfer.visible()
            binding.transfer.setOnClickListener {
                startActivity(Intent(requireActivity(), SpotMarginTransferActivity::class.java))
            }
        }
    }
}
