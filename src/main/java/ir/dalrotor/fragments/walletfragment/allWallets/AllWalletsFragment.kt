/*
 * Shows one combined wallet balance built from three totals (spot, margin and Nobifi), with a card
 * for each in a view pager. An observer for each source stores its total and calls updateBalance.
 * updateBalance sends the three-entry list to the pager adapter and formats their sum either in
 * rials or, divided by usdRate, in USDT. A loop refreshes all three sources every 30 seconds, and
 * pull-to-refresh runs the same fetches once. The currency spinner and the eye button change
 * isRial and the stored visibility flag, then call updateBalance to redraw.
 */
package ir.dalrotor.fragments.walletfragment.allWallets

import ir.dalrotor.adapters.CurrencyTypeAdapter as CurrencyAdapter
import ir.dalrotor.adapters.WalletTabsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import ir.dalrotor.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.AllWalletsBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.TransactionTab as SelectionMode
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.SelectWalletActivity
import ir.dalrotor.fragments.walletfragment.WalletFragment
import ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiViewModel
import ir.dalrotor.models.CurrencyType
import ir.dalrotor.models.MarginWallet
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.viewmodel.DashboardViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R
import ir.dalrotor.viewmodel.MarketViewModel
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel

@AndroidEntryPoint
class AllWalletsFragment : Hilt_AllWalletsFragment(), WalletTabsAdapter.Callback, AppBarLayout.OnOffsetChangedListener {
    lateinit var currencyAdapter: CurrencyAdapter
    lateinit var adapter: WalletTabsAdapter
    /**
     * The three totals are added together and formatted with the "rls" currency, so each is
     * treated as a rial amount; each stays at its last value until its own observer accepts new
     * data.
     */
    var walletBalance = 0.0
    var marginBalance = 0.0
    var nobifiBalance = 0.0
    @Inject
    lateinit var sessionManager: SessionManager

    lateinit var binding: AllWalletsBinding
    val currencies = arrayListOf<CurrencyType>()
    private val dashboardViewModel: DashboardViewModel by viewModels()
    private val nobifiVM: NobifiViewModel by activityViewModels()
    private val marketViewModel: MarketViewModel by viewModels()
    private val marginVM: MarginViewModel by activityViewModels()
    var spotWallets: List<Wallet> = arrayListOf()
    var marginWallets: List<MarginWallet> = arrayListOf()
    var isRial = true
    /**
     * Rials per USDT, used only as a divisor in updateBalance: a 790,000 total divided by 395,000
     * shows as 2 USDT.
     */
    var usdRate = 395000.0 // fallback until the market stat arrives
    /**
     * Index 0 is spot, 1 is margin and 2 is Nobifi, matching the tab positions handled in
     * onTabSelected.
     */
    var balances: List<Double> = listOf(0.0, 0.0, 0.0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AllWalletsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateBalance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets this initial rate and the zero balances, and is updated later only
        // through its setters, so it must exist before any observer or updateBalance runs.
        adapter = WalletTabsAdapter(requireActivity(), this, usdRate, balances)
        binding.viewPager.adapter = adapter

        // Only the listener is attached here; the spinner gets its adapter below, once the options
        // list is filled.
        setupCurrencySpinner()

        // Currency options shown in the spinner
        currencies.clear()
        val currencyList = listOf(
            CurrencyType(
                id = 1, title = getString(R.string.toman), icon = R.drawable.irt, selected = true
            ), CurrencyType(
                id = 2, title = getString(R.string.tether), icon = R.drawable.usdt, selected = false
            )
        )
        currencies.addAll(currencyList)

        // The adapter holds the same currencies list that the spinner listener later changes, so
        // the selected flags it reads track the user's choice.
        currencyAdapter = CurrencyAdapter(requireContext(), currencies, false)
        binding.currencySelection.adapter = currencyAdapter

        // The spinner is stopped after a fixed 500 ms, whether or not the fetches have finished.
        binding.refreshLayout.setOnRefreshListener {
            nobifiVM.fetchNobifiBalances()
            dashboardViewModel.refreshData()
            (requireActivity() as MainActivity).walletViewModel?.fetchWallets()
            lifecycleScope.launch {
                delay(500L)
                binding.refreshLayout.isRefreshing = false
            }
        }

        // Observe the market stat to keep the USD rate current.
        marketViewModel.latestStat.observe(viewLifecycleOwner) { usdtStat ->
            if (usdtStat != null) {
                // Only a positive parsed price replaces the rate, so the divisor used for the USDT
                // display never becomes zero or negative; a null stat or an unparsable price keeps
                // the previous rate.
                val latest = usdtStat.latest?.toDouble()
                if (latest != null && latest > 0.0) {
                    usdRate = latest
                    adapter.setUsdRate(usdRate)
                }
            }
        }

        // Poll balances every 30 seconds.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The loop stops only when the view's lifecycle scope is cancelled, which happens at
            // onDestroyView.
            while (true) {
                // The first fetch runs at once and each later one runs 30 seconds after the one
                // before.
                nobifiVM.fetchNobifiBalances()
                dashboardViewModel.refreshData()
                (requireActivity() as MainActivity).walletViewModel?.fetchWallets()
                delay(30_000L)
            }
        }

        // A null or empty list, or no signed-in user, leaves the previous spot total in place.
        dashboardViewModel.loadWallets().observe(viewLifecycleOwner) { walletList ->
            if (walletList != null && walletList.isNotEmpty() && sessionManager.user != null) {
                spotWallets = walletList
                walletBalance = Wallet.getEstimatedTotalValue(spotWallets)
                // Update balance with Spot data
                updateBalance()
            }
        }

        marginVM.marginWallets.observe(viewLifecycleOwner) { list ->
            if (list != null && list.isNotEmpty() && sessionManager.user != null) {
                marginWallets = list
                // Each margin wallet's rialBalance is summed; an empty list never reaches this
                // point.
                marginBalance = marginWallets.sumOf { it.rialBalance }
                updateBalance()
            }
        }

        // Nobifi totals tracked separately; update when NobifiViewModel data changes
        nobifiVM.getBalances().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // Each of the three categories adds the rialBalance of only those entries that
                    // have that part, so one entry can count under staking, liquidity pool and
                    // yield farming at the same time.
                    val liveBalances = resource.data.balances.values
                    val stakingRial = liveBalances.filter { it.staking != null }.map { it.staking?.rialBalance }.sumOf { it!! }
                    val lpRial = liveBalances.filter { it.liquidityPool != null }.map { it.liquidityPool?.rialBalance }.sumOf { it!! }
                    val yfRial = liveBalances.filter { it.yieldFarming != null }.map { it.yieldFarming?.rialBalance }.sumOf { it!! }
                    nobifiBalance = stakingRial + lpRial + yfRial
                    updateBalance()
                }
                is Resource.Error -> {}
                Resource.Loading -> {}
            }
        }

        binding.depositBtn.setOnClickListener {
            val intent = Intent(context, SelectWalletActivity::class.java)
            // The "type" extra decides whether SelectWalletActivity opens for a deposit or for a
            // withdrawal.
            intent.putExtra("type", SelectionMode.DEPOSIT)
            startActivity(intent)
        }

        binding.withdrawBtn.setOnClickListener {
            val intent = Intent(context, SelectWalletActivity::class.java)
            intent.putExtra("type", SelectionMode.WITHDRAWAL)
            startActivity(intent)
        }

        binding.visibilityBtn.setOnClickListener {
            // The flag is saved in sessionManager, so the choice outlasts this view. If the total
            // is zero, updateBalance then replaces the "******" set below with "--".
            if (sessionManager.isBalanceVisible) {
                sessionManager.isBalanceVisible = false
                adapter.setVisible(false)
                binding.visibilityBtn.setImageResource(R.drawable.ic_eye_strike)
                binding.balanceText.text = "******"
                updateBalance()
            } else {
                sessionManager.isBalanceVisible = true
                adapter.setVisible(true)
                binding.visibilityBtn.setImageResource(R.drawable.ic_eye)
                updateBalance()
            }
        }
    }

    private fun setupCurrencySpinner() {
        binding.currencySelection.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is toman and position 1 is tether, in the order the list is built in
                // onViewCreated.
                if (position == 0) {
                    isRial = true
                    currencies[0].selected = true
                    currencies[1].selected = false
                    updateBalance()
                    adapter.setIsRial(true)
                } else {
                    isRial = false
                    currencies[0].selected = false
                    currencies[1].selected = true
                    updateBalance()
                    adapter.setIsRial(false)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        })
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Pull-to-refresh is allowed only while the app bar is fully expanded, at offset 0.
        binding.refreshLayout.isEnabled = verticalOffset == 0
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onTabSelected(position: Int) {
        // The wallet screen is found by the tag "4"; if no fragment has that tag, no tab is
        // selected.
        val walletFragment = requireActivity().supportFragmentManager
            .findFragmentByTag("4") as WalletFragment?

        when (position) {
            0 -> {
                // Spot wallet tab
                walletFragment?.let {
                    it.selectSpotTab()
                }
            }

            1 -> {
                // Margin wallet tab
                walletFragment?.let {
                    it.selectMarginTab()
                }
            }

            2 -> {
                // Nobifi wallet tab
                walletFragment?.let {
                    it.selectNobifiTab()
                }
            }
        }
    }

    private fun updateBalance() {
        // The cards follow every total: spot, margin, Nobifi, matching tab positions 0, 1 and 2.
        balances = listOf(walletBalance, marginBalance, nobifiBalance)
        adapter.setBalances(balances)
        // For example, spot 500,000 plus margin 200,000 plus Nobifi 90,000 gives 790,000 shown in
        // rials, or 2 USDT at the default rate.
        val value = walletBalance + marginBalance + nobifiBalance
        // A zero total shows "--" and leaves the adapter's currency and visibility and the eye
        // icon in their previous state.
        if (value == 0.0) {
            binding.balanceText.text = "--"
        } else {
            if (sessionManager.isBalanceVisible) {
                if (isRial) {
                    binding.balanceText.text = AmountFormatter.format(value, CurrencyHelper.getCurrency("rls"), ValueType.AMOUNT, true)
                    adapter.setIsRial(true)
                } else {
                    // The "usdt" amount is the rial total divided by the current rate, and it is
                    // formatted with false as the last argument, where the rial branch passes
                    // true.
                    binding.balanceText.text = AmountFormatter.format(value / usdRate, CurrencyHelper.getCurrency("usdt"), ValueType.AMOUNT, false)
                    adapter.setIsRial(false)
                }
                binding.visibilityBtn.setImageResource(R.drawable.ic_eye)
            } else {
                // Always notify adapter of currency state even when hidden.
                if (isRial) {
                    adapter.setIsRial(true)
                } else {
                    adapter.setIsRial(false)
                }
                binding.balanceText.text = "******"
                binding.visibilityBtn.setImageResource(R.drawable.ic_eye_strike)
            }
            // The adapter is told about visibility only for a non-zero total, which keeps the
            // cards in step with the eye icon set just above.
            adapter.setVisible(sessionManager.isBalanceVisible)
            // A relayout is requested after the balance text, icon and adapter state have changed.
            binding.refreshLayout.requestLayout()
        }
    }

}
