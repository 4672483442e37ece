/*
 * Shows the user's wallet list, total estimated balance, last-day profit and a pie chart of
 * holdings, and opens the deposit, withdrawal, history, verification and portfolio screens. Wallet
 * and profit lists arrive as LiveData from the host activity's marketListViewModel. updateWallets
 * and updateProfits copy them into fields, and the display methods read those fields together with
 * isIrtSelected, usdtRate and the persisted balance-visibility flag. While the fragment is
 * resumed, a Handler runnable asks for fresh profits every 30 seconds, but only when the Funds tab
 * is current. listType chooses between a simple list, a detailed list and a pie chart, and the
 * search box filters either all wallets or only the non-zero ones.
 */
package ir.dalrotor.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxbinding3.widget.textChanges

import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.AppUtils
import ir.dalrotor.OrderFieldType
import ir.dalrotor.TransactionTab
import market.nobitex.testnet.R.id as ViewIds
import ir.dalrotor.displayCurrencyName
import ir.dalrotor.formatAmount
import ir.dalrotor.activities.AuthenticationStepOneActivity
import ir.dalrotor.activities.AuthenticationStepTwoActivity
import ir.dalrotor.activities.FeatureRequestActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.PortfolioActivity
import ir.dalrotor.activities.SelectWalletActivity
import ir.dalrotor.activities.WalletActivity
import ir.dalrotor.adapters.WalletAdapter
import ir.dalrotor.adapters.PieChartAdapter
import ir.dalrotor.adapters.CurrencyTypeAdapter
import ir.dalrotor.binding.FundsFragmentBinding
import ir.dalrotor.callbacks.Consumer
import ir.dalrotor.callbacks.OnIndexListener
import ir.dalrotor.callbacks.OnSwipeListener
import ir.dalrotor.fragments.authentication.AuthSuccessFragment
import ir.dalrotor.fragments.bottom_sheets.FastConvertSheetFragment
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFragment
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment
import ir.dalrotor.fragments.bottom_sheets.ListTypeSheetFragment
import ir.dalrotor.models.CurrencyType
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.PieChartItem
import ir.dalrotor.models.ProfitsData
import ir.dalrotor.models.Wallet
import ir.dalrotor.navigation.NavigationTab
import ir.dalrotor.utils.CoinInfoCache
import ir.dalrotor.utils.pieChart.PieValueRenderer
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.showOrHide
import ir.dalrotor.utils.hideFragmentKeyboard
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.setOnClickListeners
import ir.dalrotor.viewmodel.MarketViewModel

import market.nobitex.testnet.R

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Random

import javax.inject.Inject

/**
 * Works only inside MainActivity, because onCreateView casts the activity and keeps it in parent.
 * PieChartAdapter is given this fragment and reports tapped rows through onIndex. The app bar
 * reports its offset through onOffsetChanged, and onSwipe scrolls back to the top.
 */
class FundsFragment : Hilt_FundsFragment(), OnIndexListener, AppBarLayout.OnOffsetChangedListener, OnSwipeListener {
    /**
     * Built in onCreateView with TransactionTab.NONE. applyFilter and filterWallets replace the
     * list it shows, and its wallets property decides whether the empty layout appears.
     */
    lateinit var adapter: WalletAdapter

    /**
     * Every wallet from the last non-empty update. updateWallets replaces it wholesale. It is
     * shown when zero balances are not hidden, and it is the source for the pie chart.
     */
    private val wallets: ArrayList<Wallet> = ArrayList()
    /**
     * Subset of wallets whose balance parses above 0.0. It is shown when hide-zero is on. In list
     * type 3, its size decides whether the pie chart or the empty layout appears.
     */
    val nonZeroWallets: ArrayList<Wallet> = ArrayList()
    /**
     * Reusable buffer for search matches. Each filter pass clears and refills it, then hands it to
     * the adapter.
     */
    private val searchResults: ArrayList<Wallet> = ArrayList()
    /**
     * Slices of the pie. Each updatePieChart call rebuilds this list from scratch.
     */
    private var pieEntries: ArrayList<PieEntry> = ArrayList()
    /**
     * Slice palette: 20 fixed colors from resources, plus random ones added when there are many
     * wallets.
     */
    private var colors: ArrayList<Int> = ArrayList()
    /**
     * Created by setupPieChartStyle and bound to the chart's PieData. updatePieChart only swaps
     * its values and colors.
     */
    lateinit var pieDataSet: PieDataSet
    /**
     * Result of Wallet.getEstimatedTotalValue for the latest wallets. A value of 0.0 makes the
     * total read "--" and makes every pie percentage 0.
     */
    private var totalBalance: Double = 0.0
    /**
     * Last-day profit. It is first loaded from preferences, then taken from the latest profits
     * entry.
     */
    private var totalProfit = 0.0
    private var totalProfitPercent = 0.0
    /**
     * 1 is the simple list, 2 the detailed list and 3 the pie chart. It is loaded from preferences
     * in onCreateView and changed through the list-type sheet.
     */
    var listType = 1

    /**
     * Guards initListLayoutOnce so that only its first call applies the layout.
     */
    private var listInitialized = false
    /**
     * Divisor used to show amounts in tether. onLatestPriceChanged replaces it whenever a positive
     * latest price arrives and passes it to both adapters. Example: at this starting value, a
     * total of 5,000,000 reads as 20 in tether mode.
     */
    var usdtRate = 250_000.0

    /**
     * True for toman display, false for tether. The currency spinner sets it, and every
     * amount-formatting path reads it.
     */
    var isIrtSelected = true

    /**
     * Last formatted total written while balances are visible.
     */
    private var balanceText: String? = null

    /**
     * Prints the pie values, which are percentages because setUsePercentValues is on, with two
     * decimals and a percent sign. For example, 12.345f becomes "12.35 %" in a locale that uses a
     * dot as the decimal separator.
     */
    class PercentValueFormatter : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            return String.format("%.02f %%", value)
        }
    }

    /**
     * The two spinner entries: toman at position 0 and tether at position 1. setupCurrencySpinner
     * rebuilds them.
     */
    val currencyTypes = ArrayList<CurrencyType>()
    lateinit var currencyAdapter: CurrencyTypeAdapter
    /**
     * Injected by Hilt before the view is created. It holds the persisted list type, the hide-zero
     * flag and the balance-visibility flag, which are read throughout.
     */
    @Inject
    lateinit var sessionManager: AppPreferences
    lateinit var binding: FundsFragmentBinding
    lateinit var parent: MainActivity
    /**
     * Runs walletsRunnable on the main looper. It is created in startWalletsPolling, which must
     * run before onResume posts to it.
     */
    lateinit var walletsHandler: Handler
    lateinit var walletsRunnable: Runnable
    lateinit var marketStateViewModel: MarketViewModel
    /**
     * Items behind the chart legend list, index-aligned with pieEntries. onIndex looks up wallets
     * here.
     */
    private var pieItems: ArrayList<PieChartItem> = ArrayList()
    lateinit var chartAdapter: PieChartAdapter
    /**
     * Set by the deposit, withdrawal and history buttons just before openSelectWallet sends it as
     * the "type" extra.
     */
    lateinit var clickedButton: TransactionTab

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FundsFragmentBinding.inflate(inflater, group, false)
        // The persisted value is converted with toInt. The layout itself is applied later, through
        // initListLayoutOnce or the list-type sheet, not here.
        listType = sessionManager.listType.toInt()

        binding.progressBar.visibility = View.VISIBLE

        // The cast fails if any other activity hosts this fragment. parent later supplies the
        // shared marketListViewModel.
        parent = activity as MainActivity
        // Scoped to the activity rather than to this fragment, so the same MarketViewModel
        // instance outlives this view.
        marketStateViewModel = ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)
        // Both adapters must exist before applyBalanceVisibility and the observers below use them,
        // so setupChartRecycler has to come first.
        adapter = WalletAdapter(requireContext(), TransactionTab.NONE)
        binding.walletRecycler.adapter = adapter
        setupChartRecycler()
        // LiveData delivers only once the view lifecycle is at least started. These observers
        // therefore first run after onCreateView returns, by which time setupPieChart has created
        // pieDataSet.
        marketStateViewModel.marketStats.observe(viewLifecycleOwner) { marketStat ->
            onLatestPriceChanged(marketStat)
        }
        // The checkbox icon mirrors the persisted hide-zero flag, and the click handler below
        // keeps the two in step.
        binding.ivRoundSelected.setImageResource(
            if (sessionManager.isHideZeroBalancesEnabled) R.drawable.ic_round_selected else R.drawable.ic_round_unselected
        )
        binding.appBarMainFunds.addOnOffsetChangedListener(this)

        // Restores the last persisted profit so the profit display has values before the first
        // profits update.
        totalProfit = App.instance.sessionManager.profitsLossesValue.toDouble()
        totalProfitPercent = App.instance.sessionManager.profitsLossesPercent.toDouble()

        // Placeholders formatted from zero. They stay until updateProfits calls
        // updateProfitDisplay.
        binding.totalProfit.text =
            formatAmount(0.0, CoinInfoCache.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true)

        binding.totalProfitPercent.text =
            String.format("%s%%", DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(0f))

        // The transactions stream carries profit rows and goes to updateProfits. The profits
        // stream carries wallets and goes to updateWallets.
        parent.marketListViewModel.transactions.observe(viewLifecycleOwner) { transactions ->
            updateProfits(transactions)
        }
        parent.marketListViewModel.profits.observe(viewLifecycleOwner) { wallets ->
            updateWallets(wallets)
        }
        // Runs before any wallets arrive, so if balances are visible the total is formatted from a
        // totalBalance of 0.0.
        applyBalanceVisibility()
        binding.btnDeposit.setOnClickListener { openDeposit() }
        binding.btnWithdrawal.setOnClickListener { openWithdrawal() }
        binding.btnHistory.setOnClickListener { openHistory() }
        binding.securityWalletLayout.setOnClickListener { showTfaPrompt() }
        // Flips and persists hide-zero, then re-applies the filter so that any current search text
        // is kept.
        binding.gpHideZero.setOnClickListeners {
            sessionManager.isHideZeroBalancesEnabled = !sessionManager.isHideZeroBalancesEnabled
            binding.ivRoundSelected.setImageResource(
                if (sessionManager.isHideZeroBalancesEnabled) R.drawable.ic_round_selected else R.drawable.ic_round_unselected
            )
            applyFilter(sessionManager.isHideZeroBalancesEnabled)
        }
        binding.btnFastConvert.setOnClickListener { showFastConvert() }
        binding.visibleBalanceIcon.setOnClickListener { toggleBalanceVisibility() }
        binding.tvPortfolioFunds.setOnClickListener { openPortfolio() }
        binding.btnVerification.setOnClickListener { openVerification() }
        // Only creates the runnable. onResume starts it.
        startWalletsPolling()
        setupPieChart()

        // Hidden unconditionally, although its click listener stays attached.
        binding.tvPortfolioFunds.setGone()

        // Identity and bank details are verified or awaiting review
        if (sessionManager.isLoggedIn && sessionManager.profileTestnet != null
            && (sessionManager.profileTestnet.verifications.identity || sessionManager.profileTestnet.pendingVerifications.identity)
            && (sessionManager.profileTestnet.pendingVerifications.bankCard
                    && (sessionManager.profileTestnet.verifications.bankAccount || sessionManager.profileTestnet.pendingVerifications.bankAccount)
                    || sessionManager.profileTestnet.pendingVerifications.bankAccount
                    && (sessionManager.profileTestnet.verifications.bankCard || sessionManager.profileTestnet.pendingVerifications.bankCard))
        ) {
            // Example: identity verified, bank card pending and bank account verified satisfies
            // the first alternative. Identity pending with only the bank card pending and no bank
            // account state satisfies neither. openVerification compares against this label to
            // choose the success dialog.
            binding.btnVerification.text = getString(R.string.pending)
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pulling down requests fresh transactions and all balances. The refreshBalances observer
        // below stops the spinner.
        binding.swipeRefresh.setOnRefreshListener {
            val vm = parent.marketListViewModel
            vm.refreshTransactions()
            vm.refreshAll()
        }
        val vm = parent.marketListViewModel

        // The spinner is turned off whenever refreshBalances emits true. False leaves it
        // unchanged.
        vm.refreshBalances.observe(viewLifecycleOwner) { isRefreshing ->
            if (isRefreshing) binding.swipeRefresh.isRefreshing = false
        }
        // These setups rely on the binding created in onCreateView.
        setupCurrencySpinner()
        setupListTypeButton()
        setupSearch()
        binding.ivProfitInfo.setOnClickListener {
            App.instance.analytics.logEvent("wallets_portfolio_info")
            InfoSheetFragment.newInstance(
                getString(R.string.last_day_profit),
                getString(R.string.last_day_profit_des_funs)
            )
                .show(parentFragmentManager, null)
        }

        // This panel is made visible by updateWallets when hasMissingRialPrice is true.
        binding.clTotalError.setOnClickListener {
            InfoSheetDynamicFragment.newInstance(
                R.drawable.ic_alert_3,
                R.string.calculate_error,
                R.string.calculat_error_message,
                R.string.got_it,
                R.color.new_red
            )
                .show(parentFragmentManager, null)
        }
    }

    fun onChartEntrySelected(entryIndex: Int) {}

    /**
     * Stops polling while paused. onResume posts the runnable again; without this removal, each
     * resume would start another self-repeating chain.
     */
    override fun onPause() {
        super.onPause()
        walletsHandler.removeCallbacks(walletsRunnable)
    }

    /**
     * Fills the two currency entries and, on selection, switches every amount between toman and
     * tether.
     */
    fun setupCurrencySpinner() {
        currencyTypes.clear()
        currencyTypes.addAll(
            listOf(
                CurrencyType(
                    1,
                    getString(R.string.toman),
                    R.drawable.irt,
                    true
                ),
                CurrencyType(
                    2,
                    getString(R.string.tether),
                    R.drawable.usdt,
                    false
                )
            )
        )

        currencyAdapter = CurrencyTypeAdapter(requireContext(), currencyTypes, false)
        binding.currencySpinner.adapter = currencyAdapter

        // Both branches follow one pattern. They update the selection flags and label, then
        // rewrite the total if balances are visible or mask total and profit if not. Finally they
        // switch both adapters' mode and redraw.
        binding.currencySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is toman, matching the order built above.
                if (position == 0) {
                    // IRT selected
                    isIrtSelected = true
                    currencyTypes[0].isSelected = true
                    currencyTypes[1].isSelected = false
                    updateCurrencyLabel()
                    if (sessionManager.isVisibilityBalance) {
                        // A zero total is shown as "--" rather than as a formatted 0.
                        if (totalBalance != 0.0) {
                            balanceText = formatAmount(totalBalance, CoinInfoCache.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true)
                            binding.estimatedTotalValue.text = balanceText
                        } else binding.estimatedTotalValue.text = "--"
                    } else {
                        // With balances hidden, both total and profit are masked.
                        // updateProfitDisplay at the end applies the same masking to the profit.
                        binding.estimatedTotalValue.text = "******"
                        binding.totalProfit.text = getString(R.string.invisible_profit_hint)
                        binding.totalProfitPercent.text =
                            getString(R.string.invisible_profit_percent_hint)
                    }
                    adapter.setTetherMode(false)
                    adapter.notifyDataSetChanged()
                    chartAdapter.setUseTether(false)
                    chartAdapter.notifyDataSetChanged()

                }
                else {
                    // Tether selected
                    isIrtSelected = false
                    currencyTypes[0].isSelected = false
                    currencyTypes[1].isSelected = true
                    updateCurrencyLabel()

                    if (sessionManager.isVisibilityBalance) {
                        if (totalBalance != 0.0) {
                            // The tether amount is the total divided by usdtRate, formatted with
                            // the usdt precision. Example: 5,000,000 / 250,000 = 20.
                            balanceText = formatAmount(
                                totalBalance / usdtRate, CoinInfoCache.getAmountPrecision("usdt"), OrderFieldType.AMOUNT, false)
                            binding.estimatedTotalValue.text = balanceText
                        } else binding.estimatedTotalValue.text = "--"
                    } else {
                        binding.estimatedTotalValue.text = "******"
                        binding.totalProfit.text = getString(R.string.invisible_profit_hint)
                        binding.totalProfitPercent.text =
                            getString(R.string.invisible_profit_percent_hint)
                    }
                    adapter.setTetherMode(true)
                    adapter.notifyDataSetChanged()
                    chartAdapter.setUseTether(true)
                    chartAdapter.notifyDataSetChanged()
                }

                // Runs for both positions so the profit text follows the newly selected currency.
                updateProfitDisplay()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Shows the profit section only for level 99 or when either Oco flag is set. Within that case,
     * profitsLayout becomes visible only if profits-losses is enabled and totalProfit already has
     * text. Nothing changes when the profile or its level is null.
     */
    fun updateProfitVisibility() {
        if (App.instance.sessionManager.getProfileTestnet() != null && App.instance.sessionManager.getProfileTestnet().getLevel() != null) {
            if ((App.instance.sessionManager.getProfileTestnet()
                    .getLevel() == 99) || App.instance.sessionManager.getIsOco() || App.instance.sessionManager.getIsOcoAll()
            ) {
                if (App.instance.sessionManager.getIsProfitsLosses()) {
                    if (binding.totalProfit.text.isNotEmpty()) {
                        binding.profitsLayout.setVisibility(View.VISIBLE)
                    }
                } else {
                    binding.profitsLayout.setVisibility(View.GONE)
                }
            } else {
                binding.profitsGroup.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Pull-to-refresh works only while the app bar is fully expanded (offset 0), and any collapse
     * disables it. The swipe layout is looked up by id and cast, which requires the view to exist.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        (view?.findViewById<View>(ViewIds.sw_funds) as SwipeRefreshLayout).isEnabled = verticalOffset == 0
    }

    /**
     * index comes from PieChartAdapter and points into pieItems. The merged "other" item has no
     * wallet, so tapping it does nothing. Other items open the wallet screen with the currency
     * code as the "currency" extra.
     */
    override fun onIndex(index: Int) {
        val wallet = pieItems[index].wallet
        if (wallet != null) {
            val intent = Intent(
                context,
                WalletActivity::class.java
            )
            intent.putExtra(
                "currency",
                wallet.currency
            )
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first run happens at once: it refreshes now if the Funds tab is current and
        // schedules the next run 30 seconds later. The code after this runs only for a logged-in
        // user with a profile.
        walletsHandler.post(walletsRunnable)

        if (sessionManager.isLoggedIn && sessionManager.profileTestnet != null) {
            // The two-factor prompt is shown only when tfa is off, and the analytics user property
            // records the same state.
            if (!sessionManager.profileTestnet.options.tfa) {
                binding.securityWalletLayout.setVisible()
                FirebaseAnalytics.getInstance(requireContext()).setUserProperty("is_tfa_enabled", "no")
            } else {
                binding.securityWalletLayout.setGone()
                FirebaseAnalytics.getInstance(requireContext()).setUserProperty("is_tfa_enabled", "yes")
            }
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty("hide_zero_balance", if (sessionManager.isHideZeroBalancesEnabled) "active" else "inactive")
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty("currency_type", if (isIrtSelected) "IRT" else "USDT")
            // The profit percent card is shown only for level 0 or 40. A null level hides it.
            if (sessionManager.profileTestnet.level != null && (sessionManager.profileTestnet
                    .level == 0 || sessionManager.profileTestnet.level == 40)
            ) {
                binding.profitPercentCard.setVisibility(View.VISIBLE)
            } else {
                binding.profitPercentCard.setVisibility(View.GONE)
            }
            // Adds extra bottom padding on first launch; otherwise the list gets no bottom
            // padding.
            if (sessionManager.isFirstTimeLaunch) {
                binding.walletRecycler.setPadding(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelOffset(R.dimen.bottom_padding)
                )
            } else {
                binding.walletRecycler.setPadding(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Expands the app bar with animation and jumps the wallet list back to its first row.
     */
    override fun onSwipe() {
        binding.appBarMainFunds.setExpanded(true, true)
        binding.walletRecycler.layoutManager?.scrollToPosition(0)
    }

    /**
     * The list type changes only through the sheet opened from this button.
     */
    fun setupListTypeButton() {
        binding.tvListType.setOnClickListener {
            openListTypeSheet()
        }
    }

    /**
     * Chooses the source list from the flag. Non-blank search text goes through filterWallets so
     * the search is kept, while blank text shows the whole source list. Afterwards, the empty
     * layout is shown if the adapter holds no wallets. The search field is found by id and cast,
     * so the view must exist.
     */
    private fun applyFilter(isHideZeroBalancesEnabled: Boolean) {
        if (isHideZeroBalancesEnabled) {
            // Whitespace-only text counts as empty here.
            if ((view?.findViewById<View>(ViewIds.et_search) as EditText).text.toString().trim().isNotEmpty()) {
                filterWallets((view?.findViewById<View>(ViewIds.et_search) as EditText).text.toString(), true)
            } else {
                adapter.setWallets(nonZeroWallets)
            }
        } else {
            if ((view?.findViewById<View>(ViewIds.et_search) as EditText).text.toString().trim().isNotEmpty()) {
                filterWallets((view?.findViewById<View>(ViewIds.et_search) as EditText).text.toString(), false)
            } else {
                adapter.setWallets(wallets)
            }
        }
        binding.layoutEmpty.showOrHide(adapter.wallets.isEmpty())
    }

    /**
     * Chooses the next verification step from the profile level. Levels 0 and 40 show the success
     * dialog if the button reads "pending" and step one otherwise. Level 44 goes to step two, and
     * level 45 depends on its verifications. Any other level does nothing.
     */
    private fun openVerification() {
        if (sessionManager.isLoggedIn && sessionManager.profileTestnet != null) {
            if (sessionManager.profileTestnet.level == 0 || sessionManager.profileTestnet
                    .level == 40
            ) {
                if (binding.btnVerification.text == getString(R.string.pending)) {
                    val fragment: DialogFragment = AuthSuccessFragment()
                    activity?.supportFragmentManager?.let { fragment.show(it, "") }
                } else {
                    startActivity(Intent(requireActivity(), AuthenticationStepOneActivity::class.java))
                }
            } else if (sessionManager.profileTestnet
                    .level == 44
            ) {
                startActivity(Intent(requireActivity(), AuthenticationStepTwoActivity::class.java))
            } else if (sessionManager.profileTestnet.level == 45) {
                // At level 45, all five verifications must be set to reach step two. Any missing
                // one sends the user to step one.
                if (sessionManager.profileTestnet.verifications.bankAccount &&
                    sessionManager.profileTestnet.verifications.bankCard &&
                    sessionManager.profileTestnet.verifications.identity &&
                    sessionManager.profileTestnet.verifications.mobile &&
                    sessionManager.profileTestnet.verifications.email
                ) {
                    startActivity(Intent(requireActivity(), AuthenticationStepTwoActivity::class.java))
                } else {
                    startActivity(Intent(requireActivity(), AuthenticationStepOneActivity::class.java))
                }
            }
        }
    }

    // True when a wallet holds a balance but has no rial valuation
    private fun hasMissingRialPrice(wallets: List<Wallet>): Boolean {
        // Each balance is formatted with its currency precision and parsed back, so amounts that
        // format to zero do not count. Text that fails to parse counts as 0.0. The first wallet
        // with a positive result and a rialBalance of exactly 0.0 returns true; "pmn" is never
        // flagged.
        for (w in wallets) {
            val rlsBalance = try {
                formatAmount(w.balance.toDouble(), CoinInfoCache.getAmountPrecision(w.currency),
                    OrderFieldType.AMOUNT, isRialCurrency(w.currency)).toDouble()
            } catch (e: Exception) {
                0.0
            }
            if (rlsBalance > 0 && w.rialBalance == 0.0 && w.currency != "pmn") {
                return true
            }
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    private fun updateWallets(wallets: List<Wallet>?) {
        // A null or empty list leaves every stored list and total untouched and only writes "__"
        // as the total.
        if (wallets != null && wallets.isNotEmpty()) {
            this.wallets.clear()
            this.wallets.addAll(wallets)

            nonZeroWallets.clear()
            nonZeroWallets.addAll(wallets.filter { it.balance.toDouble() > 0.0 })

            // The filter is re-applied first, so the list reflects the new wallets under the
            // current search and hide-zero state.
            applyFilter(sessionManager.isHideZeroBalancesEnabled)
            // The total and the missing-price warning are computed from the full list, not from
            // the filtered one.
            totalBalance = Wallet.getEstimatedTotalValue(wallets)
            if (hasMissingRialPrice(wallets)) {
                binding.clTotalError.setVisible()
            } else {
                binding.clTotalError.setGone()
            }
            if (sessionManager.isVisibilityBalance) {
                if (totalBalance != 0.0) {
                    // Toman shows the total as it is; tether divides it by usdtRate.
                    balanceText = if (isIrtSelected) {
                        formatAmount(totalBalance, CoinInfoCache.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true)
                    }
                    else formatAmount(totalBalance / usdtRate, CoinInfoCache.getAmountPrecision(
                        "usdt"), OrderFieldType.AMOUNT, false)
                    binding.estimatedTotalValue.text = balanceText
                } else binding.estimatedTotalValue.text = "--"

            } else {
                binding.estimatedTotalValue.text = "******"
            }
            updateCurrencyLabel()
            // The pie is rebuilt only while it is the shown layout. updateListLayout rebuilds it
            // when the user switches to it.
            if (listType == 3) {
                updatePieChart()
            }
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty("HasBalance", if (totalBalance > 0) "yes" else "no")
        } else {
            binding.estimatedTotalValue.text = "__"
        }
    }

    /**
     * The adapter starts empty and is filled by updatePieChart. The scroll listener allows
     * pull-to-refresh only while the first visible row's top is at or below the list top (top >=
     * 0). A row scrolled past the edge disables it, and an empty list counts as at the top.
     */
    private fun setupChartRecycler() {
        chartAdapter = PieChartAdapter(
            requireContext(),
            this,
            ArrayList()
        )
        binding.chartRecyclerView.adapter = chartAdapter
        binding.chartRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                val y = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                    0
                ).top
                binding.swipeRefresh.isEnabled = y >= 0
            }
        })
    }

    /**
     * Sets the chart's look, then setupPieChartStyle creates and attaches pieDataSet. That call
     * sets the hole radius to 68, turns rotation on and sets the extra offsets to 8, so its values
     * replace the 60, off and 45 set here.
     */
    private fun setupPieChart() {
        binding.pieChart.setExtraOffsets(45f, 0f, 45f, 0f)

        // The selection listener below casts the chart's renderer back to PieValueRenderer, so
        // this renderer must stay installed.
        binding.pieChart.setRenderer(PieValueRenderer(binding.pieChart, 10f))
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
        binding.pieChart.setCenterTextColor(pieColorTextWhite)
        binding.pieChart.setEntryLabelColor(resources.getColor(R.color.deadText))

        binding.pieChart.description.isEnabled = false
        binding.pieChart.legend.isEnabled = false
        // Chart values become percentages, which PercentValueFormatter then prints.
        binding.pieChart.setUsePercentValues(true)

        setupPieChartStyle()

        // Selecting a slice passes its entry index to the renderer and redraws. Clearing the
        // selection sets the index to -1.
        binding.pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            private val renderer =
                binding.pieChart.renderer as PieValueRenderer

            override fun onValueSelected(e: Entry, h: Highlight) {
                renderer.selectedIndex = binding.pieChart.data.dataSet.getEntryIndex(e as PieEntry)
                binding.pieChart.invalidate()
                onChartEntrySelected(h.x.toInt())
            }

            override fun onNothingSelected() {
                renderer.selectedIndex = (-1)
                binding.pieChart.invalidate()
            }

        })
    }

    /**
     * The runnable re-posts itself before doing any work, so a run every 30 * 1000 = 30,000 ms
     * continues until onPause removes it. It requests profits only while MainActivity's current
     * tab is FUNDS. On other tabs the run does nothing, but the schedule continues.
     */
    private fun startWalletsPolling() {
        walletsHandler = Handler()
        walletsRunnable = object : Runnable {
            override fun run() {
                walletsHandler.postDelayed(this, 30 * 1000)
                if ((requireActivity() as MainActivity).navigationTab == NavigationTab.FUNDS) {
                    parent.marketListViewModel.refreshProfits()
                }
            }
        }
    }

    /**
     * flag true searches nonZeroWallets, false searches all wallets. A wallet matches when the
     * lowercased query appears in its currency code, its translated name or the sign value of its
     * display name. Empty text matches every wallet, because any string contains "". Example: "bt"
     * matches a wallet whose code is "btc".
     */
    private fun filterWallets(text: String, flag: Boolean) {
        if (flag) {
            searchResults.clear()
            for (wallet in nonZeroWallets) {
                val currency = wallet.getCurrency(true)
                val lowerCase2: String = text.lowercase(Locale.getDefault())
                val lowerCase: String = currency.lowercase(Locale.getDefault())
                if (lowerCase.contains(lowerCase2) || AppUtils.translate(requireContext(), currency.lowercase())
                        .lowercase(Locale.getDefault())
                        .contains(lowerCase2) || AppUtils.getSignWithValue(
                        displayCurrencyName(currency).lowercase()
                    ).lowercase().contains(lowerCase2)
                ) {
                    searchResults.add(wallet)
                }
            }
            adapter.setWallets(searchResults)
        } else {
            searchResults.clear()
            for (wallet in wallets) {
                val currency = wallet.getCurrency(true)
                val lowerCase2: String = text.lowercase(Locale.getDefault())
                val lowerCase: String = currency.lowercase(Locale.getDefault())
                if (lowerCase.contains(lowerCase2) || AppUtils.translate(requireContext(), currency.lowercase())
                        .lowercase(Locale.getDefault())
                        .contains(lowerCase2) || AppUtils.getSignWithValue(
                        displayCurrencyName(currency).lowercase()
                    ).lowercase().contains(lowerCase2)
                ) {
                    searchResults.add(wallet)
                }
            }
            adapter.setWallets(searchResults)
        }
        binding.layoutEmpty.showOrHide(adapter.wallets.isEmpty())
    }

    /**
     * Rebuilds the slices from all wallets, each sized by its rialBalance share of totalBalance,
     * and refreshes the legend list to match.
     */
    @SuppressLint("SetTextI18n")
    private fun updatePieChart() {
        colors = ArrayList(
            listOf(
                resources.getColor(R.color.color_piechart_1),
                resources.getColor(R.color.color_piechart_2),
                resources.getColor(R.color.color_piechart_3),
                resources.getColor(R.color.color_piechart_4),
                resources.getColor(R.color.color_piechart_5),
                resources.getColor(R.color.color_piechart_6),
                resources.getColor(R.color.color_piechart_7),
                resources.getColor(R.color.color_piechart_8),
                resources.getColor(R.color.color_piechart_9),
                resources.getColor(R.color.color_piechart_10),
                resources.getColor(R.color.color_piechart_11),
                resources.getColor(R.color.color_piechart_12),
                resources.getColor(R.color.color_piechart_13),
                resources.getColor(R.color.color_piechart_14),
                resources.getColor(R.color.color_piechart_15),
                resources.getColor(R.color.color_piechart_16),
                resources.getColor(R.color.color_piechart_17),
                resources.getColor(R.color.color_piechart_18),
                resources.getColor(R.color.color_piechart_19),
                resources.getColor(R.color.color_piechart_20)
            )
        )

        // Random colors for wallets beyond the fixed palette
        val rand = Random()
        // Once there are at least 20 wallets, adds wallets.size - 20 + 1 random opaque colors.
        // Example: 22 wallets gives 3 extra colors, 23 in all.
        if (wallets.size - colors.size >= 0) {
            for (i in 0 .. wallets.size - colors.size) {
                colors.add(Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256)))
            }
        }
        // Colors are matched to slices by position, and the same color is stored in each
        // PieChartItem so legend rows match their slices.
        pieDataSet.setColors(colors)

        pieEntries = ArrayList()
        pieItems = ArrayList()

        var currentColorIndex = 0
        var idleRialBalance = 0.0

        // Wallets at or below 4% of the total are merged into a single "other" slice
        for (wallet in wallets) {
            val rlsBalance = wallet.rialBalance
            // A zero total makes every percentage 0.0, so every wallet falls into the merged
            // slice.
            val percentage = if (totalBalance != 0.0) 100 * (rlsBalance / totalBalance) else 0.0

            // Example: with a totalBalance of 1,000,000, a wallet worth 40,000 is 4% and joins
            // "other", while one worth 50,000 is 5% and gets its own slice.
            if (percentage <= 4) {
                idleRialBalance += rlsBalance
            } else {
                pieEntries.add(PieEntry(percentage.toFloat(), wallet.currency))
                pieItems.add(PieChartItem(colors[currentColorIndex], rlsBalance, wallet, percentage))
                currentColorIndex++
            }
        }

        // The "other" slice is added last and carries a null wallet, which onIndex ignores.
        if (idleRialBalance > 0) {
            val idlePercentage = (idleRialBalance / totalBalance) * 100
            pieEntries.add(PieEntry(idlePercentage.toFloat(), resources.getString(R.string.other)))
            pieItems.add(PieChartItem(
                colors[currentColorIndex],
                idleRialBalance,
                null,
                idlePercentage
            ))
        }

        // setupPieChartStyle normally creates pieDataSet; this only covers the case where it does
        // not exist yet.
        if (!this::pieDataSet.isInitialized) {
            pieDataSet = PieDataSet(ArrayList(), "")
        }

        // The dataset and the legend list receive the same rebuilt lists. The chart is then told
        // its data changed and is redrawn.
        pieDataSet.setValues(pieEntries)
        chartAdapter.updateItems(pieItems)

        pieDataSet.notifyDataSetChanged()
        binding.pieChart.notifyDataSetChanged()
        binding.pieChart.invalidate()
    }

    /**
     * Resolved from the theme on every read, so it needs an attached context.
     */
    private val pieColorTextWhite: Int
        get() {
            val value = TypedValue()
            requireContext().theme.resolveAttribute(R.attr.colorWhite, value, true)
            return value.data
        }

    /**
     * Creates an empty dataset, styles its value labels to sit outside the slices, and installs it
     * as the chart's data. updatePieChart fills it later.
     */
    private fun setupPieChartStyle() {
        pieDataSet = PieDataSet(ArrayList(), "")

        pieDataSet.setValueTextColor(pieColorTextWhite)
        pieDataSet.setValueLineColor(resources.getColor(R.color.deadText))
        pieDataSet.g0(0.5f)
        pieDataSet.i0(0.6f)
        pieDataSet.k0(0.3f)
        pieDataSet.l0(1f)
        pieDataSet.j0(115f)
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        pieDataSet.f0(6f)
        pieDataSet.setValueFormatter(PercentValueFormatter())
        pieDataSet.setValueTextSize(15f)
        pieDataSet.setValueTypeface(Typeface.DEFAULT_BOLD)

        val data = PieData(pieDataSet)

        binding.pieChart.setData(data)
        binding.pieChart.setHoleRadius(68f)

        binding.pieChart.setExtraOffsets(8f, 8f, 8f, 8f)
        binding.pieChart.isRotationEnabled = true
        binding.pieChart.invalidate()
    }

    private fun showFastConvert() {
        FastConvertSheetFragment().show(parentFragmentManager, null)
    }

    private fun showTfaPrompt() {
        PreEnableTFAFragmentFund().show(parentFragmentManager, null)
    }

    private fun openDeposit() {
        clickedButton = TransactionTab.DEPOSIT
        openSelectWallet()
    }

    private fun openWithdrawal() {
        clickedButton = TransactionTab.WITHDRAWAL
        openSelectWallet()
    }

    private fun openHistory() {
        clickedButton = TransactionTab.HISTORY
        openSelectWallet()
    }

    /**
     * Sends clickedButton as the "type" extra, so it must be set first, as all three callers do.
     */
    private fun openSelectWallet() {
        val intent = Intent(context, SelectWalletActivity::class.java)
        intent.putExtra("type", clickedButton)
        startActivity(intent)
    }

    /**
     * Sets the icon, the total and both adapters from the persisted flag without changing it. The
     * visible branch always formats totalBalance in toman, whatever currency is selected.
     */
    private fun applyBalanceVisibility() {
        if (!sessionManager.isVisibilityBalance) {
            binding.visibleBalanceIcon.setImageResource(R.drawable.ic_eye)
            binding.estimatedTotalValue.text = "******"
            adapter.setBalanceVisible(false)
            chartAdapter.setBalanceVisible(false)
        } else {
            binding.visibleBalanceIcon.setImageResource(R.drawable.ic_eye_strike)
            binding.estimatedTotalValue.text =
                formatAmount(totalBalance, CoinInfoCache.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true)
            adapter.setBalanceVisible(true)
            chartAdapter.setBalanceVisible(true)
        }
        adapter.notifyDataSetChanged()
        chartAdapter.notifyDataSetChanged()
    }

    /**
     * Flips and persists the visibility flag, then redraws the total, the profit and both
     * adapters. When visible, tether mode divides by usdtRate as the other formatting paths do.
     */
    private fun toggleBalanceVisibility() {
        if (sessionManager.isVisibilityBalance) {
            sessionManager.isVisibilityBalance = false
            binding.visibleBalanceIcon.setImageResource(R.drawable.ic_eye)
            binding.estimatedTotalValue.text = "******"
            updateProfitDisplay()
            adapter.setBalanceVisible(false)
            chartAdapter.setBalanceVisible(false)
        } else {
            sessionManager.isVisibilityBalance = true
            binding.visibleBalanceIcon.setImageResource(R.drawable.ic_eye_strike)
            if (isIrtSelected) binding.estimatedTotalValue.text = formatAmount(
                totalBalance, CoinInfoCache.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true)
            else binding.estimatedTotalValue.text =
                formatAmount(
                    totalBalance / usdtRate,
                    CoinInfoCache.getAmountPrecision("usdt"),
                    OrderFieldType.AMOUNT, false
                )
            updateProfitDisplay()
            adapter.setBalanceVisible(true)
            chartAdapter.setBalanceVisible(true)
        }
        adapter.notifyDataSetChanged()
        chartAdapter.notifyDataSetChanged()
    }

    /**
     * Level 99 or either Oco flag opens the portfolio and logs the event. Anyone else gets the
     * feature request screen tagged "Portfolio". Nothing happens if the profile or its level is
     * null.
     */
    private fun openPortfolio() {
        if (App.instance.sessionManager.getProfileTestnet() != null &&
            App.instance.sessionManager.getProfileTestnet().getLevel() != null
        ) {
            if (App.instance.sessionManager.getProfileTestnet()
                    .getLevel() == 99 || App.instance.sessionManager.getIsOco() || App.instance.sessionManager.getIsOcoAll()
            ) {
                App.instance.analytics.logPortfolioOpened()
                startActivity(Intent(requireActivity(), PortfolioActivity::class.java))
            } else {
                startActivity(
                    Intent(requireActivity(), FeatureRequestActivity::class.java)
                        .putExtra("feature_type", "Portfolio")
                )
            }
        }
    }

    /**
     * Passes the current type as the "type" argument. The sheet's result is accepted only if it is
     * an Int, and is then persisted and applied.
     */
    private fun openListTypeSheet() {
        val args = bundleOf("type" to listType)
        val listTypeSheet = ListTypeSheetFragment()
        listTypeSheet.arguments = args
        listTypeSheet.setSheetResult(object : Consumer {
            override fun <T> accept(t: T) {
                if (t is Int) {
                    listType = t
                    sessionManager.setListType(listType)
                    updateListLayout()
                }
            }
        })
        listTypeSheet.show(parentFragmentManager, null)
    }

    /**
     * Hides the header and list-type rows and widens the search card. Side 7 is ConstraintSet.END
     * and 0 is the parent, so the card's end is pinned to the parent's end.
     */
    fun showSearch() {
        binding.closeSearchIcon.setVisible()
        binding.clearSearchIcon.setVisible()
        binding.topFundsLayout.setGone()
        binding.listTypeLayout.setGone()
        binding.appBarMainFunds.setExpanded(true, false)
        binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        val search = ConstraintSet()
        search.clone(binding.clSearch)
        search.connect(R.id.cv_search, 7, 0, 7)
        search.applyTo(binding.clSearch)
    }

    /**
     * Clearing the text fires textChanges, which refilters with empty text and so shows the full
     * source list again. The card's end (7) is then reattached to the start (6) of lbl_hide_zero.
     */
    fun closeSearch() {
        binding.etSearch.setText("")
        binding.etSearch.clearFocus()
        hideFragmentKeyboard()
        binding.closeSearchIcon.setGone()
        binding.clearSearchIcon.setGone()
        binding.topFundsLayout.setVisible()
        binding.listTypeLayout.setVisible()
        binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0)
        val search = ConstraintSet()
        search.clone(binding.clSearch)
        search.connect(R.id.cv_search, 7, R.id.lbl_hide_zero, 6)
        search.applyTo(binding.clSearch)
    }

    /**
     * Returns true when it handled back by closing the search. Only a focused search field counts.
     */
    fun onBackPressed(): Boolean {
        if (binding.etSearch.hasFocus()) {
            closeSearch()
            return true
        }
        return false
    }

    /**
     * Ignores null stats, a null latest price and non-positive prices, so this method never sets
     * usdtRate to zero or below.
     */
    private fun onLatestPriceChanged(marketStatus: MarketStat?) {
        if (marketStatus != null && marketStatus.latest != null && marketStatus.latest.toDouble() > 0) {
            usdtRate = marketStatus.latest.toDouble()
            chartAdapter.setTetherRate(usdtRate)
            adapter.setRialRate(usdtRate)
        }
    }

    /**
     * Applies the layout on the first call only; later calls do nothing.
     */
    fun initListLayoutOnce() {
        if (!listInitialized) {
            listInitialized = true
            updateListLayout()
        }
    }

    /**
     * Refocuses the field only if it still holds text.
     */
    fun focusSearchField() {
        if (binding.etSearch.text.toString().isNotEmpty()) {
            binding.etSearch.requestFocus()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProfits(r: List<ProfitsData>?) {
        try {
            if (r == null || r.isEmpty()) {
                binding.profitsGroup.visibility = View.GONE
            } else {
                binding.profitsGroup.visibility = View.VISIBLE

                totalProfit = r[r.size - 1].total_profit_d
                totalProfitPercent = r[r.size - 1].total_profit_percentage_d

                updateProfitDisplay()

                App.instance.sessionManager.setProfitsLossesValue(totalProfit)
                App.instance.sessionManager.setProfitsLossesPercent(totalProfitPercent)
                updateCurrencyLabel()
            }
        } catch (e: Exception) {
            binding.profitsGroup.visibility = View.GONE
        }
    }

    fun updateCurrencyLabel() {
        if (isIrtSelected) {
            binding.tvCurrency.text = getString(R.string.toman)
        } else {
            binding.tvCurrency.text = getString(R.string.tether)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateListLayout() {
        when (listType) {
            1 -> {
                binding.clSearch.setVisible()
                binding.clPieChart.setGone()
                binding.walletRecycler.setVisible()
                adapter.setOpenGroupVisible(false)
                adapter.notifyDataSetChanged()
                binding.tvListType.text = getString(R.string.simple_list)
                // Hidden on switch even when the list is empty, until the next filter pass sets
                // it.
                binding.layoutEmpty.setGone()
            }

            2 -> {
                binding.clSearch.setVisible()
                binding.clPieChart.setGone()
                binding.walletRecycler.setVisible()
                binding.layoutEmpty.setGone()
                adapter.setOpenGroupVisible(true)
                adapter.notifyDataSetChanged()
                binding.tvListType.text = getString(R.string.detailed_list)
            }

            3 -> {
                binding.clSearch.setGone()
                binding.walletRecycler.setGone()
                binding.tvListType.text = getString(R.string.pie_chart)
                if (nonZeroWallets.size > 0) {
                    binding.clPieChart.setVisible()
                    updatePieChart()
                } else {
                    binding.layoutEmpty.setVisible()
                    binding.clPieChart.setGone()
                }
            }
        }
    }

    /**
     * With balances hidden, it masks the profit and hides the percent card. Otherwise it formats
     * the profit in the selected currency and the percent always with the usdt precision. The sign
     * then picks the colors: zero hides the card, positive is green with an up arrow, and negative
     * is red with a down arrow.
     */
    fun updateProfitDisplay() {
        if (!sessionManager.isVisibilityBalance) {
            binding.totalProfit.text = getString(R.string.invisible_profit_hint)
            binding.totalProfit.setTextColor(resolveThemeAttribute(requireContext(), R.attr.colorWhite))
            binding.cvProfitPercent.setGone()
        } else {
            binding.cvProfitPercent.setVisible()
            if (isIrtSelected) binding.totalProfit.text =
                formatAmount(totalProfit, CoinInfoCache.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true)
            else {
                binding.totalProfit.text = formatAmount(
                    totalProfit / usdtRate,
                    CoinInfoCache.getAmountPrecision("usdt"),
                    OrderFieldType.AMOUNT, false
                )
            }
            binding.totalProfitPercent.text=formatAmount(totalProfitPercent, CoinInfoCache.getAmountPrecision("usdt"),
                OrderFieldType.AMOUNT, false)+ "%"
            if (totalProfit == 0.0) {
                binding.cvProfitPercent.setGone()
                binding.totalProfit.setTextColor(resolveThemeAttribute(requireContext(), R.attr.colorWhite))
            }
            //if total profit positive
            else if (totalProfit > 0) {
                binding.cvProfitPercent.setVisible()
                binding.totalProfit.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green_dashbord))
                binding.totalProfitPercent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green_dashbord))
                binding.cvProfitPercent.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_green_dark))
                binding.profitPercentIcon.setImageResource(R.drawable.ic_dropup)
                binding.profitPercentIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_green_dashbord), PorterDuff.Mode.SRC_IN)
            } else if (totalProfit < 0) {
                binding.cvProfitPercent.setVisible()
                binding.totalProfit.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_red_dashbord))
                binding.totalProfitPercent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_red_dashbord))
                binding.cvProfitPercent.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_red_dark))
                binding.profitPercentIcon.setImageResource(R.drawable.ic_dropdown_arrow)
                binding.profitPercentIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.color_red_dashbord),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    //search

    @SuppressLint("ClickableViewAccessibility")
    fun setupSearch() {
        // RxBinding's textChanges also emits the current text on subscription, so filterWallets
        // runs once as soon as this is wired.
        binding.etSearch.textChanges().subscribe { text: CharSequence? -> onSearchTextChanged(text) }
        binding.etSearch.setOnTouchListener { view, event -> onSearchTouch(view, event) }
        binding.closeSearchIcon.setOnClickListener { closeSearch() }
        binding.clearSearchIcon.setOnClickListener { binding.etSearch.setText("") }
    }

    /**
     * Null text is ignored, and the hide-zero flag picks the source list.
     */
    private fun onSearchTextChanged(text: CharSequence?) {
        text?.let { filterWallets(it.toString(), sessionManager.isHideZeroBalancesEnabled) }
    }

    /**
     * Opens search on finger lift. Returning false lets the field still handle the touch, so it
     * takes focus and places the cursor as usual.
     */
    private fun onSearchTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            showSearch()
        }
        return false
    }
}
