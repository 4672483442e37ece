/*
 * Runs the main dashboard screen. It builds three coin tabs, a grid of shortcuts, social links and
 * a banner fed by server messages. Its top card shows one of three things: login and register
 * buttons, a verification stepper, or the wallet balance. Message lists from DashboardViewModel
 * flow into updateBanner. Wallet balances from MainActivity's walletViewModel are stored in
 * wallets, and then updateTexts redraws the top card. The binding must exist before the other
 * methods run, so onCreateView has to finish first. onCreate builds the shortcut adapter before
 * the coroutine started in onViewCreated attaches it to the list. The stepper button's text is
 * shared state: updateTexts writes it, and onStepperButtonClick and the authentication shortcut
 * compare against it.
 */
package ir.dalrotor.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.OrderFieldType
import market.nobitex.testnet.R.id as ViewIds
import ir.dalrotor.activities.AlertActivity
import ir.dalrotor.activities.AuthenticationStepOneActivity
import ir.dalrotor.activities.AuthenticationStepTwoActivity
import ir.dalrotor.activities.FeatureRequestActivity
import ir.dalrotor.activities.GiftCardActivity
import ir.dalrotor.activities.LoginActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.NotificationActivity
import ir.dalrotor.activities.PortfolioActivity
import ir.dalrotor.activities.ReferralActivity
import ir.dalrotor.activities.RegisterActivity
import ir.dalrotor.activities.SelectWalletActivity
import ir.dalrotor.activities.ShortCutActivity
import ir.dalrotor.activities.TFASettingActivity
import ir.dalrotor.activities.TransactionsActivity
import ir.dalrotor.activities.TreeChartActivity
import ir.dalrotor.activities.UserLevelActivity
import ir.dalrotor.activities.support.LiveChatSupportActivity
import ir.dalrotor.adapters.ShortCutsAdapter
import ir.dalrotor.binding.DashboardBinding2
import ir.dalrotor.callbacks.OnMoreListener
import ir.dalrotor.callbacks.OnSwipeListener
import ir.dalrotor.fragments.authentication.AuthMismatchFragment
import ir.dalrotor.fragments.authentication.AuthSuccessFragment
import ir.dalrotor.fragments.bottom_sheets.PreEnableTFAFragment
import ir.dalrotor.models.CustomMesssage
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.ShortCut
import ir.dalrotor.models.TabModel
import ir.dalrotor.models.Wallet
import ir.dalrotor.navigation.MenuItem2
import ir.dalrotor.navigation.ShortcutAction
import ir.dalrotor.navigation.WidgetState
import ir.dalrotor.result.Result
import ir.dalrotor.TransactionTab
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.OneTimeEvent as Event
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.collapse
import ir.dalrotor.utils.expand
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import ir.dalrotor.FormatUtilsKt.formatAmount
import ir.dalrotor.viewmodel.DashboardViewModel
import ir.dalrotor.viewmodel.WalletViewModel
import ir.dalrotor.viewmodel.MarketViewModel
import market.nobitex.testnet.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * Dashboard fragment that Hilt injects. It also listens for three things: "more" callbacks
 * (handled by redrawing the top card), shortcut clicks, and swipe events (handled by scrolling
 * back to the top).
 */
@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment(), OnMoreListener, ShortCutsAdapter.ShortCutClickListener,OnSwipeListener {

    /**
     * Injected before onCreate runs. It supplies the login state, the saved shortcuts, theme and
     * balance-visibility flags, and, through prefsToken, the user profile that drives the stepper.
     */
    @Inject
    lateinit var sessionManager: AppPreferences

    /**
     * Built in onCreate around the same shortCuts list object. Code that changes shortCuts in
     * place must then call notifyDataSetChanged for the grid to show the change.
     */
    lateinit var shortcutadapter: ShortCutsAdapter
    /**
     * Assigned in onCreateView and used by almost every method here. Any method that can run
     * before the view exists must check isInitialized first, as onSwipe does.
     */
    lateinit var binding: DashboardBinding2
    /**
     * Fragment-scoped view model. It supplies custom messages, messagesState events and the
     * summary LiveData that onResume and reloadDashboard observe.
     */
    val dashboardViewModel: DashboardViewModel by viewModels()
    private val walletViewModel: WalletViewModel by viewModels()

    /**
     * Becomes true the first time a popup dialog is shown and is never reset. Each fragment
     * instance therefore shows at most one popup, whatever later message lists contain.
     */
    var dialogShown = false
    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity share
     * this instance and its cached market stats.
     */
    lateinit var viewmodel_market: MarketViewModel
    /**
     * The form-4 message currently in the banner. Closing the banner marks this message as viewed.
     */
    var currentMessage: CustomMesssage? = null
    /**
     * Holds the last non-empty balance list received in loadWallets. An empty emission leaves the
     * previous list in place. updateTexts reads it for both the step-3 check and the balance text.
     */
    var wallets: List<Wallet> = ArrayList()
    /**
     * Holds the saved shortcuts plus one trailing MORE entry, which the rebuilds below always add
     * last.
     */
    var shortCuts: ArrayList<ShortCut> = arrayListOf()
    /**
     * Rebuilt by setupTabs. TabLayoutMediator reads each title from it by position.
     */
    val tabs: ArrayList<TabModel> = arrayListOf()

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created. Results from ShortCutActivity are routed to handleShortcutResult.
     */
    private val shortcutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleShortcutResult(result)
    }

    // ---------------------------------------------------------------
    // Override: onViewCreated
    // ---------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on lifecycleScope, which uses the main dispatcher, so the view work below stays on
        // the UI thread. The steps run in order: listeners, tabs, observers, then shortcuts. After
        // that the shortcut block is shown, and the coin pager appears about 550 ms later because
        // delay suspends without blocking the thread.
        lifecycleScope.launch {
            setupSocialNetworks()
            setupTabs()
            observeData()
            setupShortcuts()
            binding.dashboardShortcuts.shortcutsRoot.setVisible()
            delay(550)
            binding.dashboardCoins.root.setVisible()
        }

        // The login and register buttons live inside welcomeForm, which onActivityCreated shows
        // only while logged out.
        binding.topCard.welcomeForm.findViewById<MaterialButton>(ViewIds.login)
            .setOnClickListener(::openLogin)
        binding.topCard.welcomeForm.findViewById<MaterialButton>(ViewIds.register)
            .setOnClickListener(::openRegister)
        // The secondary eye icon opens the notifications screen; the balance toggle is on eyeIcon.
        binding.topCard.eyeIconAlt
            .setOnClickListener(::openNotifications)
    }

    // ---------------------------------------------------------------
    // Override: onCreateView
    // ---------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot set to false, because the fragment manager attaches the
        // returned root itself.
        binding = DashboardBinding2.inflate(inflater, container, false)
        return binding.root
    }

    // ---------------------------------------------------------------
    // Override: onCreate
    // ---------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity(), so the stats this call fetches are cached where other
        // screens in the same activity can read them.
        viewmodel_market =
            ViewModelProvider(requireActivity())[MarketViewModel::class.java]
        // The coin pages and the price-alert shortcut read the cached stats, so they load with it.
        viewmodel_market.fetchMarketStats()
        // The adapter receives a reference to shortCuts, not a copy made here. setupShortcuts and
        // handleShortcutResult refill that same list and then notify the adapter.
        shortcutadapter = ShortCutsAdapter(
            requireContext(),
            shortCuts,
            this,
            WidgetState.NORMAL,
            false
        )
    }

    // ---------------------------------------------------------------
    // Override: onActivityCreated
    // ---------------------------------------------------------------
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Logged out: shows the welcome form and hides the stepper and the name initial. Logged
        // in: hides only the welcome form. Whether the top card and stepper are visible is then
        // decided by updateTexts.
        if (!sessionManager.isLoggedIn) {
            binding.topCard.root.setVisible()
            binding.topCard.welcomeForm.setVisible()
            binding.topCard.stepperForm.setGone()
            binding.topCard.nameIcon.setGone()
        } else {
            binding.topCard.welcomeForm.setGone()
            binding.topCard.nameIcon.setVisible()
        }
        // Pull-to-refresh goes to reloadDashboard. That method stops the spinner at once when no
        // one is logged in.
        binding.swipeRefresh.setOnRefreshListener { reloadDashboard() }
        binding.topCard.nameIcon.setOnClickListener(::onNameIconClick)
    }

    // ---------------------------------------------------------------
    // Override: onResume
    // ---------------------------------------------------------------
    override fun onResume() {
        super.onResume()
        // Skipped until the view model reports its first load. When prefsToken() is null, the
        // profile is refreshed first and wallets load once summary emits. Otherwise wallets load
        // straight away. Old summary observers are removed first so that repeated resumes do not
        // stack observers that would each call loadWallets.
        if (dashboardViewModel.isLoaded) {
            if (sessionManager.prefsToken() == null) {
                dashboardViewModel.refreshData()
                dashboardViewModel.summary.removeObservers(viewLifecycleOwner)
                dashboardViewModel.summary.observe(viewLifecycleOwner) { result ->
                    onUserReloaded(result)
                }
            } else {
                loadWallets()
            }
        }
        // Recomputed on every resume, so changing the floating-button setting takes effect when
        // the user comes back. The scroll area gets bottom padding from R.dimen.bottom_padding, or
        // none.
        if (sessionManager.isFloatingButton) {
            binding.nestedScroll.setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.bottom_padding))
        } else {
            binding.nestedScroll.setPadding(0, 0, 0, 0)
        }
    }

    // ---------------------------------------------------------------
    // Override: onSwipe
    // ---------------------------------------------------------------
    override fun onSwipe() {
        // onSwipe can arrive before onCreateView has assigned the binding. Without this check the
        // lateinit access would throw.
        if (this::binding.isInitialized) {
            binding.nestedScroll.smoothScrollTo(0, 0)
        }
    }

    // ---------------------------------------------------------------
    // Override: onShortCutAction
    // ---------------------------------------------------------------
    override fun onShortCutAction(shortCut: ShortCut, adapter: ShortCutsAdapter, id: Int) {
        // The MORE tile opens ShortCutActivity with is_edit set to false and waits for a result.
        // Every other tile goes to onShortcutSelected together with its needLogin flag.
        when (shortCut.name) {
            MenuItem2.MORE.name -> {
                shortcutLauncher.launch(
                    Intent(
                        requireActivity(),
                        ShortCutActivity::class.java
                    ).putExtra("is_edit", false)
                )
            }
            else -> {
                onShortcutSelected(shortCut.needLogin, shortCut.name)
            }
        }
    }

    // ---------------------------------------------------------------
    // Override: onMore
    // ---------------------------------------------------------------
    override fun onMore() = updateTexts()

    // ---------------------------------------------------------------
    // Helper functions
    // ---------------------------------------------------------------

    private fun setupTabs() {
        // Clearing first keeps repeated calls from adding a second set of tabs. The index passed
        // to newInstance (0, 1, 2) matches the tab position that the analytics listener below
        // logs.
        tabs.clear()
        tabs.add(
            TabModel(
                resources.getString(R.string.favorites),
                DashboardCoinsFragment.newInstance(0)
            )
        )
        tabs.add(
            TabModel(
                resources.getString(R.string.max_growth_per_24h),
                DashboardCoinsFragment.newInstance(1)
            )
        )
        tabs.add(
            TabModel(
                resources.getString(R.string.max_drop_per_24h),
                DashboardCoinsFragment.newInstance(2)
            )
        )
        // The adapter must be set on the ViewPager2 before attach(), because
        // TabLayoutMediator.attach throws when the pager has no adapter.
        binding.dashboardCoins.viewPager.adapter = TabPagerAdapter(this, tabs)
        TabLayoutMediator(
            binding.dashboardCoins.tabLayout,
            binding.dashboardCoins.viewPager
        ) { tab, position ->
            tab.text = tabs[position].title
        }.attach()

        // Logs one analytics name for each of the three tab positions. A null tab or any other
        // position logs nothing.
        binding.dashboardCoins.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> App.instance.analytics.logDashboardTab("Favorites")
                    1 -> App.instance.analytics.logDashboardTab("24h-positive")
                    2 -> App.instance.analytics.logDashboardTab("24h-negative")
                }
            }
            // Unselecting or reselecting a tab needs no action.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    fun setupShortcuts() {
        // Rebuilds the grid from the saved shortcuts and appends MORE. For example, three saved
        // shortcuts give four tiles with MORE at index 3. notifyDataSetChanged is used because the
        // whole list is replaced.
        binding.dashboardShortcuts.shortcutsRecycler.adapter = shortcutadapter
        shortCuts.clear()
        shortCuts.addAll(sessionManager.shortCuts)
        // The title and icon are stored as resource entry names (strings), not numeric ids. All
        // six flags are false here, whereas the rebuild in handleShortcutResult passes true as the
        // third one.
        shortCuts.add(
            ShortCut(MenuItem2.MORE.name,
                requireContext().resources.getResourceEntryName(R.string.more),
                requireContext().resources.getResourceEntryName(R.drawable.ic_more_horizontal),
                false,
                false,
                false,
                false,
                false,
                false)
        )
        shortcutadapter.notifyDataSetChanged()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. Custom
     * message lists drive the banner. messagesState results are fed back into the view model as
     * custom messages.
     */
    fun observeData() {
        dashboardViewModel.customMessages.observe(viewLifecycleOwner) { messages ->
            updateBanner(messages)
        }

        binding.dashboardBanner.closeAlert.setOnClickListener(::onBannerCloseClick)
        binding.dashboardBanner.tvTitleAlert.setOnClickListener(::onAlertToggleClick)
        binding.dashboardBanner.expandIcon.setOnClickListener(::onAlertExpandClick)

        dashboardViewModel.messagesState.observe(viewLifecycleOwner) { event ->
            onCoinsLoaded(event)
        }
    }

    /**
     * Only form-4 messages reach the banner, and the last one in the list wins. For example, with
     * forms [4, 1, 4] the banner shows the third message and the form-1 message becomes a popup.
     */
    private fun updateBanner(messages: List<CustomMesssage>) {
        val ad = messages.filter { it.form == 4 }
        if (ad.isNotEmpty()) {
            // setMargins takes pixels. When logged in with the top card visible, the banner is
            // pulled up 40 px to overlap the card; otherwise it sits flush.
            if (sessionManager.isLoggedIn) {
                if (binding.topCard.root.visibility == View.VISIBLE) {
                    setViewMargins(
                        binding.dashboardBanner.bannerOuterCard, 0, -40, 0, 0
                    )
                } else {
                    setViewMargins(
                        binding.dashboardBanner.bannerOuterCard, 0, 0, 0, 0
                    )
                }
            }
            binding.dashboardBanner.bannerOuterCard.setVisible()
            // While the banner shows, the shortcut block gets a 2 px top margin and the drawable
            // without corners. The else branch restores the cornered drawable.
            setViewMargins(
                binding.dashboardShortcuts.shortcutsRoot, 0, 2, 0, 0
            )
            binding.dashboardShortcuts.shortcutsRoot.background = ContextCompat.getDrawable(context!!, R.drawable.dark_without_corner_rect_dashboard)
            // The last form-4 message in the list is taken, as shown in the example above.
            currentMessage = ad[ad.size - 1]
            currentMessage?.let { currentMessage ->
                binding.dashboardBanner.tvTextAlert.text = currentMessage.text
                binding.dashboardBanner.tvTitleAlert.text = currentMessage.title

                // Importance 1 gives blue and importance 2 gives yellow. Any other value,
                // including 0 or 3, gives orange. The icon tint and the card background always use
                // the same color.
                when (currentMessage.importance) {
                    1 -> {
                        binding.dashboardBanner.alertIcon.setImageResource(R.drawable.ic_alert_1)
                        binding.dashboardBanner.alertIcon.setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_alert_blue_title
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding.dashboardBanner.bannerOuterCard.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_alert_blue_title
                            )
                        )
                    }

                    2 -> {
                        binding.dashboardBanner.alertIcon.setImageResource(R.drawable.ic_alert_2)
                        binding.dashboardBanner.alertIcon.setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_alert_yellow_title
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding.dashboardBanner.bannerOuterCard.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_alert_yellow_title
                            )
                        )
                    }
                    else -> {
                        binding.dashboardBanner.alertIcon.setImageResource(R.drawable.ic_alert_3)
                        binding.dashboardBanner.alertIcon.setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_alert_orange_title
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding.dashboardBanner.bannerOuterCard.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_alert_orange_title
                            )
                        )
                    }
                }
            }
        } else {
            // With no form-4 message the banner is hidden, and the shortcut block keeps its
            // rounded drawable.
            binding.dashboardBanner.bannerOuterCard.setGone()
            binding.dashboardShortcuts.shortcutsRoot.background = ContextCompat.getDrawable(context!!, R.drawable.dark_corner_rect_dashboard)
            if (sessionManager.isLoggedIn) {
                if (binding.topCard.root.visibility == View.VISIBLE) {
                    setViewMargins(
                        binding.dashboardBanner.bannerOuterCard, 0, -40, 0, 0
                    )
                } else {
                    setViewMargins(
                        binding.dashboardBanner.bannerOuterCard, 0, 0, 0, 0
                    )
                }
            }
        }

        // Form-3 messages take priority and open the confirm dialog. Forms 1 and 2 are shown only
        // when no form-3 message exists. Both paths check dialogShown, so once any dialog has
        // opened, later lists open nothing.
        val notification = messages.filter { it.form == 3 }
        if (notification.size > 0 && !dialogShown) {
            dialogShown = true
            CustomConfirmFragment().show(parentFragmentManager, null)
        } else {
            val listPopups = messages.filter { it.form == 2 || it.form == 1 }
            if (listPopups.size > 0 && !dialogShown) {
                dialogShown = true
                val bundle = Bundle()
                val gson = App.instance.createGson()
                // Popups are passed as JSON built with the app's Gson, under
                // CustomMessageFragment.getKey().
                bundle.putString(CustomMessageFragment.getKey(), gson.toJson(listPopups))
                val dialog = CustomMessageFragment()
                dialog.arguments = bundle
                dialog.show(parentFragmentManager, null)
            }
        }
    }

    /**
     * Marks the shown message as viewed (viewd = 1) through the view model, then hides the banner.
     * updateTexts runs afterwards so the top card and banner margins are laid out again. With no
     * current message, the banner is only hidden.
     */
    private fun onBannerCloseClick(view: View) {
        currentMessage?.apply {
            viewd = 1
            dashboardViewModel.updateViewCustomMessage(this)
        }
        binding.dashboardBanner.bannerOuterCard.setGone()
        updateTexts()
    }

    /**
     * Tapping the banner title expands or collapses it, the same as tapping the expand icon.
     */
    private fun onAlertToggleClick(view: View) {
        toggleBannerAlert()
    }

    /**
     * The expand icon and the title share toggleBannerAlert, so they always act the same way.
     */
    private fun onAlertExpandClick(view: View) {
        toggleBannerAlert()
    }

    /**
     * Handles messagesState events. Null and non-success results are ignored. A success value is
     * expected to be an ArrayList of CustomMesssage; the casts throw if it is another type. An
     * empty list inserts nothing.
     */
    private fun onCoinsLoaded(event: Event<*>) {
        val result = event.consume() as Result<*>?
        if (result != null && result is Result.Success<*>) {
            if ((result.value as ArrayList<*>).size > 0) {
                dashboardViewModel.insertCustomMessages(result.value as List<CustomMesssage>)
            }
        }
    }

    /**
     * The summary result itself is not inspected. Any emission, success or failure, starts a
     * wallet reload.
     */
    private fun onUserReloaded(result: Result<*>) {
        loadWallets()
    }

    /**
     * The host must be MainActivity, because the cast throws otherwise. The fetch always starts,
     * but the observer is attached only when a profile is present. Each emission stops the refresh
     * spinner. Only a non-empty list received while a profile exists replaces wallets and redraws
     * the top card.
     */
    private fun loadWallets() {
        (activity as MainActivity).walletViewModel.fetchWallets()
        if (sessionManager.prefsToken() != null && !sessionManager.prefsToken().equals("")) {
            (activity as MainActivity).walletViewModel.walletBalances.removeObservers(viewLifecycleOwner)
            (activity as MainActivity).walletViewModel.walletBalances.observe(viewLifecycleOwner) { list ->
                if (list != null && list.isNotEmpty() && sessionManager.prefsToken() != null) {
                    wallets = list
                    updateTexts()
                }
                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    /**
     * Logged-out users get the spinner stopped at once, with nothing fetched. Otherwise messages,
     * market stats and the profile are all refetched. The spinner stops later, in loadWallets'
     * observer, after summary emits and balances arrive.
     */
    private fun reloadDashboard() {
        if (!sessionManager.isLoggedIn) {
            binding.swipeRefresh.isRefreshing = false
            return
        }
        dashboardViewModel.fetchCustomMessages()
        viewmodel_market.fetchMarketStats()
        dashboardViewModel.refreshData()
        dashboardViewModel.summary.removeObservers(viewLifecycleOwner)
        dashboardViewModel.summary.observe(viewLifecycleOwner) { result ->
            onUserReloaded(result)
        }
    }

    /**
     * Opens the navigation drawer of the host MainActivity; this cast also requires that host.
     */
    private fun onNameIconClick(view: View) {
        (activity as MainActivity).openDrawer()
    }

    /**
     * The login and register buttons each start their activity with no extras.
     */
    private fun openLogin(view: View) {
        val intent = Intent(activity, LoginActivity::class.java)
        startActivity(intent)
    }

    private fun openRegister(view: View) {
        val intent = Intent(activity, RegisterActivity::class.java)
        startActivity(intent)
    }

    /**
     * The notifications screen opens without the news extra; the NEWS shortcut sets that extra.
     */
    private fun openNotifications(view: View) {
        val intent = Intent(requireActivity(), NotificationActivity::class.java)
        startActivity(intent)
    }

    /**
     * Only RESULT_OK is handled. A missing code reads as 0 from getInt, and missing extras make
     * the subject null, so neither case matches a branch. Code 1000 rebuilds the grid after the
     * user edits it. Code 1001 opens orders, or goes to login first when logged out.
     */
    private fun handleShortcutResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            when (result.data?.extras?.getInt("code")) {
                1000 -> {
                    shortCuts.clear()
                    shortCuts.addAll(sessionManager.shortCuts)
                    shortCuts.add(
                        ShortCut(
                            MenuItem2.MORE.name,
                            requireContext().resources.getResourceEntryName(R.string.more),
                            requireContext().resources.getResourceEntryName(R.drawable.ic_more_horizontal),
                            false,
                            false,
                            true,
                            false,
                            false,
                            false
                        )
                    )
                    shortcutadapter.notifyDataSetChanged()
                }
                1001 -> {
                    if (!sessionManager.isLoggedIn) {
                        val intent = Intent(requireActivity(), LoginActivity::class.java)
                        startActivity(intent)
                    } else {
                        (requireActivity() as MainActivity).navigateTo(ShortcutAction.OPEN_ORDER)
                    }
                }
            }
        }
    }

    /**
     * Shortcuts that need login send logged-out users to LoginActivity, and nothing is logged.
     * Otherwise the shortcut name goes to analytics and is matched against MenuItem2 names. A name
     * that matches no branch is logged and does nothing else.
     */
    fun onShortcutSelected(login: Boolean, direction: String) {
        if (login && !sessionManager.isLoggedIn) {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent)
        } else {
            App.instance.analytics.logShortcut(direction)
            when (direction) {
                MenuItem2.OPEN_ORDERS.name -> {
                    (requireActivity() as MainActivity).navigateTo(ShortcutAction.OPEN_ORDER)
                }
                MenuItem2.DEPOSIT.name -> {
                    // Deposit and withdrawal share SelectWalletActivity. They differ only in the
                    // TransactionTab passed as type.
                    val intent = Intent(requireActivity(), SelectWalletActivity::class.java)
                    intent.putExtra("type", TransactionTab.DEPOSIT)
                    startActivity(intent)
                }
                MenuItem2.WITHDRAWAL.name -> {
                    val intent = Intent(requireActivity(), SelectWalletActivity::class.java)
                    intent.putExtra("type", TransactionTab.WITHDRAWAL)
                    startActivity(intent)
                }
                MenuItem2.PORTFOLIO.name -> {
                    // Either portfolio flag opens the portfolio. Without one,
                    // FeatureRequestActivity opens with feature_type set to Portfolio.
                    if (sessionManager.isPortfolio || sessionManager.isPortfolioAll) {
                        val intent = Intent(requireActivity(), PortfolioActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(requireActivity(), FeatureRequestActivity::class.java)
                        intent.putExtra("feature_type", "Portfolio")
                        startActivity(intent)
                    }
                }
                MenuItem2.PRICEALERT.name -> {
                    // The btc/irt stat lookup runs on Schedulers.io(). Its result is passed to
                    // openPriceAlert and any error to onError. The returned subscription is not
                    // kept.
                    Single.fromCallable {
                        viewmodel_market.findMarketStat("btc", "irt", "Dalrotor")
                    }.subscribeOn(Schedulers.io()).subscribe(
                        { result ->
                            openPriceAlert(result)
                        },
                        { error ->
                            onError(error)
                        }
                    )
                }
                MenuItem2.AUTHENTICATION.name -> {
                    // Profile levels 99, 92, 90 and 46 open the user-levels web page. For other
                    // levels with all five basic verifications done: no mobile identity gives the
                    // mismatch sheet; a pending selfie or auto KYC gives the success sheet;
                    // neither selfie nor auto KYC verified gives step two; if either is verified,
                    // nothing happens. Without all five, the stepper button's text decides:
                    // pending gives the success sheet, anything else gives step one.
                    if (sessionManager.prefsToken().level != 99 && sessionManager.prefsToken().level != 92 && sessionManager.prefsToken().level != 90 && sessionManager.prefsToken().level != 46) {
                        if (sessionManager.prefsToken().verifications.email && sessionManager.prefsToken().verifications.identity && sessionManager.prefsToken().verifications.mobile && sessionManager.prefsToken().verifications.bankAccount && sessionManager.prefsToken().verifications.bankCard) {
                            if (!sessionManager.prefsToken().verifications.mobileIdentity) {
                                activity?.let { AuthMismatchFragment().show(it.supportFragmentManager, "") }
                            } else if (sessionManager.prefsToken().pendingVerifications.selfie || sessionManager.prefsToken().pendingVerifications.auto_kyc) {
                                activity?.let { AuthSuccessFragment().show(it.supportFragmentManager, "") }
                            } else {
                                if (!sessionManager.prefsToken().verifications.selfie && !sessionManager.prefsToken().verifications.auto_kyc) {
                                    val intent = Intent(requireActivity(), AuthenticationStepTwoActivity::class.java)
                                    startActivity(intent)
                                }
                            }
                        } else {
                            // This reads the UI text as state. The label is written by
                            // updateTexts, so this check depends on updateTexts having run.
                            if ((binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn)).text == getString(R.string.pending)) {
                                activity?.let { AuthSuccessFragment().show(it.supportFragmentManager, "") }
                            } else {
                                val intent = Intent(requireActivity(), AuthenticationStepOneActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    } else {
                        App.instance.openWebView("https://exchange.example/en/policies/user-levels")
                    }
                }
                MenuItem2.GIFTCARD.name -> {
                    val intent = Intent(requireActivity(), GiftCardActivity::class.java)
                    startActivity(intent)
                }
                MenuItem2.SUPPORT.name -> {
                    val intent = Intent(requireActivity(), LiveChatSupportActivity::class.java)
                    startActivity(intent)
                }
                MenuItem2.TRADES_VALUE.name -> {
                    val intent = Intent(requireActivity(), UserLevelActivity::class.java)
                    startActivity(intent)
                }
                MenuItem2.TRANSACTIONS.name -> {
                    val intent = Intent(requireActivity(), TransactionsActivity::class.java)
                    startActivity(intent)
                }
                MenuItem2.FAQ.name -> {
                    App.instance.openWebView("https://exchange.example/en/faq")
                }
                MenuItem2.TRANSACTIONS_FEE.name -> {
                    App.instance.openWebView("https://exchange.example/pricing/")
                }
                MenuItem2.TRADES_FEE.name -> {
                    App.instance.openWebView("https://help.exchange.example/knowledgebase/trading-fees/")
                }
                MenuItem2.USER_LEVEL.name -> {
                    App.instance.openWebView("https://exchange.example/en/policies/user-levels")
                }
                MenuItem2.TERM_AND_CONDITION.name -> {
                    App.instance.openWebView("https://exchange.example/policies/terms/")
                }
                MenuItem2.PRIVACY.name -> {
                    App.instance.openWebView("https://exchange.example/policies/terms/")
                }
                MenuItem2.REFERALL.name -> {
                    val intent = Intent(requireActivity(), ReferralActivity::class.java)
                    startActivity(intent)
                }
                MenuItem2.BLOG.name -> {
                    App.instance.openWebView("https://blog.exchange.example/")
                }
                MenuItem2.NEWS.name -> {
                    // The same notifications screen, opened with news set to true.
                    val intent =
                        Intent(requireActivity(), NotificationActivity::class.java).putExtra("news", true)
                    startActivity(intent)
                }
                MenuItem2.TREE_CHART.name -> {
                    // Logs the tree-chart analytics event with IRT, then passes the IRT key under
                    // the destination key.
                    App.instance.analytics.logTreeChartOpened("IRT")
                    val intent =
                        Intent(requireActivity(), TreeChartActivity::class.java)
                            .putExtra(
                                TreeChartActivity.getDestKey(),
                                TreeChartActivity.getIrtKey()
                            )
                    startActivity(intent)
                }
                MenuItem2.TESTNET.name -> {
                    // The build flavor decides which store listing is opened
                    val appId = if ("direct".contains("google")) "app.sampleexchange.testnet" else "market.sampleexchange.testnet"
                    App.instance.openUrl("https://cafebazaar.ir/app/$appId")
                }
                MenuItem2.TELEGRAM_BOT.name -> {
                    // If no app handles the tg: scheme, startActivity throws
                    // ActivityNotFoundException. The catch then opens the web address in a
                    // browser.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("tg://resolve?domain=sampleexchangebot")
                            )
                        )
                    } catch (e: Exception) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://www.telegram.me/sampleexchangebot")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The stat is serialized with the app's Gson and passed as JSON under the market extra.
     */
    private fun openPriceAlert(result: MarketStat) {
        val intent =
            Intent(requireActivity(), AlertActivity::class.java).putExtra(
                "market",
                App.instance.createGson().toJson(result)
            )
        startActivity(intent)
    }

    private fun onError(error: Throwable) {
    }

    /**
     * Redraws the top card, and runs only when both the profile and its options exist. It works in
     * stages: step 1 (verification), step 2 (two-factor), step 3 (balance), then the final layout,
     * then balance masking, then the name initial. Later stages can overwrite the stepper button's
     * text. For example, all five verified with two-factor on and zero balance ends on deposit;
     * the same profile with two-factor off ends on enabling.
     */
    private fun updateTexts() {
        if (sessionManager.prefsToken() != null && sessionManager.prefsToken().options != null) {
            // When all five verifications are done, step 1 gets a check mark and a green line. The
            // button text is left for the later stages to set.
            if (sessionManager.prefsToken().verifications.bankAccount && sessionManager.prefsToken().verifications.bankCard && sessionManager.prefsToken().verifications.identity && sessionManager.prefsToken().verifications.mobile && sessionManager.prefsToken().verifications.email) {
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.step1)).background = ContextCompat.getDrawable(context!!, R.drawable.ic_ok_white)
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.dash_line1)).background = ContextCompat.getDrawable(context!!, R.drawable.dash_line_green)
            } else if ((sessionManager.prefsToken().verifications.identity || sessionManager.prefsToken().pendingVerifications.identity) && ((sessionManager.prefsToken().pendingVerifications.bankCard && (sessionManager.prefsToken().verifications.bankAccount || sessionManager.prefsToken().pendingVerifications.bankAccount)) || (sessionManager.prefsToken().pendingVerifications.bankAccount && (sessionManager.prefsToken().verifications.bankCard || sessionManager.prefsToken().pendingVerifications.bankCard)))) {
                (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn)).text = getString(R.string.pending)
                // This is the pending case. Identity is verified or pending, and either the bank
                // card is pending while the account is verified or pending, or the account is
                // pending while the card is verified or pending. For example, identity verified,
                // card pending and account verified gives pending.
                binding.topCard.stepper1.background = ContextCompat.getDrawable(context!!, R.drawable.ic_stepper1)
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.dash_line1)).background = ContextCompat.getDrawable(context!!, R.drawable.dash_line)
                (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn_2)).collapse()
                binding.topCard.walletInfo.setGone()
                if (sessionManager.isLightTheme) {
                    binding.topCard.topCardBackImage.setBackgroundColor(
                        resources.getColor(R.color.colorPrimaryLight)
                    )
                } else {
                    binding.topCard.topCardBackImage.setBackgroundColor(
                        resources.getColor(R.color.colorPrimaryDark)
                    )
                }
            } else if (!sessionManager.prefsToken().verifications.bankAccount && !sessionManager.prefsToken().verifications.bankCard && !sessionManager.prefsToken().verifications.identity && !sessionManager.prefsToken().verifications.mobile) {
                (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn)).text = getString(R.string.start_auth)
                // Reached when account, card, identity and mobile are all unverified; email is not
                // checked here. The button then offers to start verification.
                binding.topCard.stepper1.background = ContextCompat.getDrawable(context!!, R.drawable.ic_stepper1)
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.dash_line1)).background = ContextCompat.getDrawable(context!!, R.drawable.dash_line)
                (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn_2)).collapse()
                binding.topCard.walletInfo.setGone()
                if (sessionManager.isLightTheme) {
                    binding.topCard.topCardBackImage.setBackgroundColor(
                        resources.getColor(R.color.colorPrimaryLight)
                    )
                } else {
                    binding.topCard.topCardBackImage.setBackgroundColor(
                        resources.getColor(R.color.colorPrimaryDark)
                    )
                }
            } else {
                (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn)).text = getString(R.string.continue_auth)
                // Covers any other mix. For example, only mobile verified is neither all-false nor
                // pending, so the button reads continue.
                binding.topCard.stepper1.background = ContextCompat.getDrawable(context!!, R.drawable.ic_stepper1)
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.dash_line1)).background = ContextCompat.getDrawable(context!!, R.drawable.dash_line)
                (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn_2)).collapse()
                binding.topCard.walletInfo.setGone()
                if (sessionManager.isLightTheme) {
                    binding.topCard.topCardBackImage.setBackgroundColor(
                        resources.getColor(R.color.colorPrimaryLight)
                    )
                } else {
                    binding.topCard.topCardBackImage.setBackgroundColor(
                        resources.getColor(R.color.colorPrimaryDark)
                    )
                }
            }

            // Two-factor enabled or the ignore preference set marks step 2 done. The two-factor
            // button collapses 400 ms later; Handler() posts to the current main-thread looper.
            if (sessionManager.prefsToken().options.tfa) {
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.step2)).background = ContextCompat.getDrawable(context!!, R.drawable.ic_ok_white)
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.dash_line2)).background = ContextCompat.getDrawable(context!!, R.drawable.dash_line_green)
                Handler().postDelayed({ (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn_2)).collapse() }, 400)
            } else if (sessionManager.ignoreEnablingTFA) {
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.step2)).background = ContextCompat.getDrawable(context!!, R.drawable.ic_ok_white)
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.dash_line2)).background = ContextCompat.getDrawable(context!!, R.drawable.dash_line_green)
                Handler().postDelayed({ (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn_2)).collapse() }, 400)
            } else {
                // Two-factor is still open. With all five verifications done, step 2 uses
                // ic_stepper2 and the button switches to enabling, with the two-factor button
                // expanding after 400 ms. Otherwise step 2 uses ic_stepper21 and the earlier text
                // stays.
                binding.topCard.walletInfo.setGone()
                if (sessionManager.isLightTheme) {
                    binding.topCard.topCardBackImage.setBackgroundColor(
                        resources.getColor(R.color.colorPrimaryLight)
                    )
                } else {
                    binding.topCard.topCardBackImage.setBackgroundColor(
                        resources.getColor(R.color.colorPrimaryDark)
                    )
                }

                if (sessionManager.prefsToken().verifications.bankAccount && sessionManager.prefsToken().verifications.bankCard && sessionManager.prefsToken().verifications.identity && sessionManager.prefsToken().verifications.mobile && sessionManager.prefsToken().verifications.email) {
                    (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.step2)).background = ContextCompat.getDrawable(context!!, R.drawable.ic_stepper2)
                    (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.step3)).background = ContextCompat.getDrawable(context!!, R.drawable.ic_stepper31)
                    (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.dash_line2)).background = ContextCompat.getDrawable(context!!, R.drawable.dash_line)
                } else {
                    (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.step2)).background = ContextCompat.getDrawable(context!!, R.drawable.ic_stepper21)
                    (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.step3)).background = ContextCompat.getDrawable(context!!, R.drawable.ic_stepper31)
                    (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.dash_line2)).background = ContextCompat.getDrawable(context!!, R.drawable.dash_line)
                }

                if (sessionManager.prefsToken().verifications.bankAccount && sessionManager.prefsToken().verifications.bankCard && sessionManager.prefsToken().verifications.identity && sessionManager.prefsToken().verifications.mobile && sessionManager.prefsToken().verifications.email) {
                    (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn)).text = getString(R.string.enabling)
                    Handler().postDelayed({ (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn_2)).expand() }, 400)
                }
            }

            // A positive estimated value marks step 3 done. Otherwise, once verification and
            // two-factor are both settled, the button switches to deposit.
            if (Wallet.getEstimatedValues(wallets) > 0) {
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.step3)).background = ContextCompat.getDrawable(context!!, R.drawable.ic_ok_white)
                (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.dash_line2)).background = ContextCompat.getDrawable(context!!, R.drawable.dash_line_green)
            } else {
                if (sessionManager.prefsToken().verifications.bankAccount && sessionManager.prefsToken().verifications.bankCard && sessionManager.prefsToken().verifications.identity && sessionManager.prefsToken().verifications.mobile && sessionManager.prefsToken().verifications.email && (sessionManager.prefsToken().options.tfa || sessionManager.ignoreEnablingTFA)) {
                    (binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn)).text = getString(R.string.deposit)
                    (binding.topCard.stepperForm.findViewById<ImageView>(ViewIds.step3)).background = ContextCompat.getDrawable(context!!, R.drawable.ic_stepper3)
                }
                binding.topCard.walletInfo.setGone()
                if (sessionManager.isLightTheme) {
                    binding.topCard.topCardBackImage.setBackgroundColor(
                        resources.getColor(R.color.colorPrimaryLight)
                    )
                } else {
                    binding.topCard.topCardBackImage.setBackgroundColor(
                        resources.getColor(R.color.colorPrimaryDark)
                    )
                }
            }

            // Click listeners are attached again on every redraw; setOnClickListener replaces the
            // previous one each time.
            binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn)
                .setOnClickListener(::onStepperButtonClick)

            binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn_2).
                    setOnClickListener(::onEnableTfaClick)

            // Full completion means all five verifications, two-factor settled and a positive
            // estimated value. The stepper then gives way to wallet info and the gradient, and the
            // shortcut block is pulled up 40 px when no banner sits between them. The balance is
            // formatted with the irt precision from the coin cache.
            if (sessionManager.prefsToken().verifications.bankAccount && sessionManager.prefsToken().verifications.bankCard && sessionManager.prefsToken().verifications.identity && sessionManager.prefsToken().verifications.mobile && sessionManager.prefsToken().verifications.email && (sessionManager.prefsToken().options.tfa || sessionManager.ignoreEnablingTFA) && Wallet.getEstimatedValues(wallets) > 0) {
                binding.topCard.stepperForm.setGone()
                binding.topCard.root.setVisible()
                setViewMargins(binding.dashboardBanner.bannerOuterCard, 0, -40, 0, 0)
                binding.topCard.walletInfo.setVisible()
                binding.topCard.topCardBackImage.background = ContextCompat.getDrawable(context!!, R.drawable.dashboard_gradient)
                if (binding.dashboardBanner.bannerOuterCard.visibility != View.VISIBLE)
                    setViewMargins(binding.dashboardShortcuts.root, 0, -40, 0, 0)
                binding.topCard.balanceText.text = formatAmount(
                    Wallet.getEstimatedTotalValue(wallets),
                    CoinInfoCache.getAmountPrecision("irt"),
                    OrderFieldType.AMOUNT,
                    true
                )
            } else {
                // Not complete yet: the top card and stepper stay visible, and the banner overlaps
                // the card by 40 px.
                binding.topCard.root.setVisible()
                setViewMargins(binding.dashboardBanner.bannerOuterCard, 0, -40, 0, 0)
                binding.topCard.stepperForm.setVisible()
            }

            // A hidden balance replaces any formatted text set above with asterisks and shows the
            // struck eye. It fades in the black background and picks text colors by theme.
            if (!sessionManager.isVisibilityBalance) {
                binding.topCard.balanceText.text = "******"
                binding.topCard.eyeIcon.background = ContextCompat.getDrawable(context!!, R.drawable.ic_eye_strike)
                binding.topCard.eyeIcon.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.deadText)
                binding.topCard.eyeIconAlt.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.deadText)
                animateBackground(binding.topCard.topCardBackImage, R.drawable.round_black)
                if (sessionManager.isLightTheme) {
                    binding.topCard.balanceText.setTextColor(resources.getColor(R.color.colorBlack))
                    binding.topCard.balanceLabel.setTextColor(resources.getColor(R.color.colorBlack))
                    binding.topCard.txtDashboeardBalanceToman.setTextColor(resources.getColor(R.color.colorBlack))
                } else {
                    binding.topCard.balanceText.setTextColor(resources.getColor(R.color.colorWhite))
                    binding.topCard.balanceLabel.setTextColor(resources.getColor(R.color.colorWhite))
                    binding.topCard.txtDashboeardBalanceToman.setTextColor(resources.getColor(R.color.colorWhite))
                }
            } else {
                // The secondary eye is white in the dark theme, or in the light theme while wallet
                // info shows. Otherwise it is dimmed so it stays visible on the light stepper
                // card.
                binding.topCard.eyeIcon.background = ContextCompat.getDrawable(context!!, R.drawable.ic_eye)
                binding.topCard.eyeIcon.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.colorWhite)

                if (!sessionManager.isLightTheme) {
                    binding.topCard.eyeIconAlt.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.colorWhite)
                } else if (binding.topCard.walletInfo.visibility == View.VISIBLE) {
                    binding.topCard.eyeIconAlt.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.colorWhite)
                } else {
                    binding.topCard.eyeIconAlt.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.deadText)
                }

                binding.topCard.balanceText.text = formatAmount(
                    Wallet.getEstimatedTotalValue(wallets),
                    CoinInfoCache.getAmountPrecision("irt"),
                    OrderFieldType.AMOUNT,
                    true
                )
                binding.topCard.balanceText.setTextColor(resources.getColor(R.color.colorWhite))
                binding.topCard.balanceLabel.setTextColor(resources.getColor(R.color.colorWhite))
                binding.topCard.txtDashboeardBalanceToman.setTextColor(resources.getColor(R.color.colorWhite))

                // The gradient is applied only in the fully complete state, matching the layout
                // choice made above.
                if (sessionManager.prefsToken().verifications.bankAccount && sessionManager.prefsToken().verifications.bankCard && sessionManager.prefsToken().verifications.identity && sessionManager.prefsToken().verifications.mobile && sessionManager.prefsToken().verifications.email && (sessionManager.prefsToken().options.tfa || sessionManager.ignoreEnablingTFA)) {
                    if (Wallet.getEstimatedValues(wallets) > 0) {
                        binding.topCard.topCardBackImage.background = ContextCompat.getDrawable(context!!, R.drawable.dashboard_gradient)
                    }
                }
            }

            binding.topCard.eyeIcon.setOnClickListener(::onToggleBalanceVisibility)
            // The name icon shows the first character of the profile email, uppercased with the
            // default locale.
            binding.topCard.nameIcon.text = sessionManager.prefsToken().email.toString()
                .substring(0, 1).uppercase(Locale.getDefault())
        }
    }

    /**
     * Acts on the button's current text, compared with the same localized strings updateTexts
     * writes. Any other text does nothing. With no activity, the deposit case returns without
     * showing the notice.
     */
    private fun onStepperButtonClick(view: View) {
        val btnText = binding.topCard.stepperForm.findViewById<MaterialButton>(ViewIds.stepper_btn).text
        when {
            btnText == getString(R.string.deposit) -> {
                PreChargeNoticeFragment().show(activity?.supportFragmentManager ?: return, "")
            }
            btnText == getString(R.string.enabling) -> {
                startActivity(Intent(context, TFASettingActivity::class.java))
            }
            btnText == getString(R.string.start_auth) -> {
                activity?.startActivity(Intent(activity, AuthenticationStepOneActivity::class.java))
            }
            btnText == getString(R.string.continue_auth) -> {
                activity?.startActivity(Intent(activity, AuthenticationStepOneActivity::class.java))
            }
            btnText == getString(R.string.pending) -> {
                activity?.let { AuthSuccessFragment().show(it.supportFragmentManager, "") }
            }
        }
    }

    private fun onEnableTfaClick(view: View) {
        // This fragment is passed in; it implements OnMoreListener, whose onMore redraws the top
        // card.
        activity?.let { PreEnableTFAFragment(this).show(it.supportFragmentManager, "") }
    }

    /**
     * Flips the stored visibility preference and updates the card directly, without calling
     * updateTexts. Hiding also hides the currency label. Showing restores it and fades the
     * background back to the gradient.
     */
    private fun onToggleBalanceVisibility(view: View) {
        if (sessionManager.isVisibilityBalance) {
            sessionManager.isVisibilityBalance = false
            binding.topCard.eyeIcon.background = ContextCompat.getDrawable(context!!, R.drawable.ic_eye_strike)
            binding.topCard.eyeIcon.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.deadText)
            binding.topCard.eyeIconAlt.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.deadText)
            binding.topCard.balanceText.text = "******"
            binding.topCard.balanceText.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.text_anim))
            binding.topCard.txtDashboeardBalanceToman.setGone()
            animateBackground(binding.topCard.topCardBackImage, R.drawable.round_black)
            if (sessionManager.isLightTheme) {
                binding.topCard.balanceText.setTextColor(resources.getColor(R.color.colorBlack))
                binding.topCard.balanceLabel.setTextColor(resources.getColor(R.color.colorBlack))
                binding.topCard.txtDashboeardBalanceToman.setTextColor(resources.getColor(R.color.colorBlack))
            } else {
                binding.topCard.balanceText.setTextColor(resources.getColor(R.color.colorWhite))
                binding.topCard.balanceLabel.setTextColor(resources.getColor(R.color.colorWhite))
                binding.topCard.txtDashboeardBalanceToman.setTextColor(resources.getColor(R.color.colorWhite))
            }
        } else {
            sessionManager.isVisibilityBalance = true
            binding.topCard.eyeIcon.background = ContextCompat.getDrawable(context!!, R.drawable.ic_eye)
            binding.topCard.eyeIcon.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.colorWhite)
            if (!sessionManager.isLightTheme) {
                binding.topCard.eyeIconAlt.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.colorWhite)
            } else if (binding.topCard.walletInfo.visibility == View.VISIBLE) {
                binding.topCard.eyeIconAlt.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.colorWhite)
            } else {
                binding.topCard.eyeIconAlt.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.deadText)
            }
            binding.topCard.balanceText.text = formatAmount(
                Wallet.getEstimatedTotalValue(wallets),
                CoinInfoCache.getAmountPrecision("irt"),
                OrderFieldType.AMOUNT,
                true
            )
            binding.topCard.balanceText.setTextColor(resources.getColor(R.color.colorWhite))
            binding.topCard.balanceLabel.setTextColor(resources.getColor(R.color.colorWhite))
            binding.topCard.txtDashboeardBalanceToman.setTextColor(resources.getColor(R.color.colorWhite))
            binding.topCard.balanceText.startAnimation(AnimationUtils.loadAnimation(context!!, R.anim.text_anim))
            binding.topCard.txtDashboeardBalanceToman.setVisible()
            animateBackground(binding.topCard.topCardBackImage, R.drawable.dashboard_gradient)
        }
    }

    /**
     * Fades the view from alpha 0 to 1 over 1000 ms. The background is swapped when the animation
     * starts, so the new drawable fades in from transparent, not from the old one.
     */
    fun animateBackground(v: View, @DrawableRes res: Int) {
        val animation4 = ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f)
        animation4.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                v.background = ContextCompat.getDrawable(context!!, res)
            }
        })
        animation4.duration = 1000
        animation4.start()
    }

    /**
     * setPackage limits the intent to the Instagram app. If it is not installed,
     * ActivityNotFoundException is thrown and the profile opens through the browser link.
     */
    private fun openInstagram(view: View) {
        val uri = Uri.parse("http://instagram.com/_u/sample_exchange")
        val likeIng = Intent(Intent.ACTION_VIEW, uri)
        likeIng.setPackage("com.instagram.android")
        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/sample_exchange")
                )
            )
        }
    }

    /**
     * Tries the Telegram app scheme first and falls back to the web address when no app handles
     * it.
     */
    private fun openTelegram(view: View) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("tg://resolve?domain=sampleexchange")
                )
            )
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.telegram.me/sampleexchange")
                )
            )
        }
    }

    /**
     * Tries the Twitter app scheme first and falls back to the web profile when starting it
     * throws.
     */
    private fun openTwitter(view: View) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?screen_name=sampleexchange")
                )
            )
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/#!/sampleexchange")
                )
            )
        }
    }

    /**
     * Unlike the other links, this checks for a resolver before starting. queryIntentActivities
     * with MATCH_DEFAULT_ONLY returns only handlers that accept CATEGORY_DEFAULT. An empty result
     * opens the company page in the browser.
     */
    private fun openLinkedIn(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://sampleexchange"))
        val list: List<ResolveInfo> = requireActivity().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (list.isEmpty()) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.linkedin.com/company/sampleexchange/")
                )
            )
        } else {
            startActivity(intent)
        }
    }

    /**
     * Shows the social row and wires each icon. The view named facebook opens Instagram.
     */
    fun setupSocialNetworks() {
        binding.dashboardSocialNetworks.networkRootLayout.setVisible()
        binding.dashboardSocialNetworks.facebook.setOnClickListener(::openInstagram)
        binding.dashboardSocialNetworks.telegram.setOnClickListener(::openTelegram)
        binding.dashboardSocialNetworks.twitter.setOnClickListener(::openTwitter)
        binding.dashboardSocialNetworks.linkedin.setOnClickListener(::openLinkedIn)
    }

    /**
     * closeAlert being GONE is treated as the collapsed state. Expanding rotates the icon by +180°
     * and collapsing by -180°, each over 50 ms, so repeated taps alternate between 0° and 180°.
     */
    fun toggleBannerAlert() {
        if (binding.dashboardBanner.closeAlert.visibility == View.GONE) {
            binding.dashboardBanner.tvTextAlert.expand()
            binding.dashboardBanner.closeAlert.expand()
            binding.dashboardBanner.expandIcon.animate().rotationBy(180f).setDuration(50).start()
        } else {
            binding.dashboardBanner.tvTextAlert.collapse()
            binding.dashboardBanner.closeAlert.collapse()
            binding.dashboardBanner.expandIcon.animate().rotationBy(-180f).setDuration(50).start()
        }
    }

    /**
     * Margins are in pixels. Views whose layout params are not MarginLayoutParams are left
     * unchanged. requestLayout makes the new margins take effect.
     */
    fun setViewMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            v.requestLayout()
        }
    }
}

/**
 * Every prefsToken() call reads profileTestnet again, so each check in updateTexts sees the
 * profile as it is at that moment.
 */
private fun AppPreferences.prefsToken() = profileTestnet
/**
 * Reads the stored preference for skipping two-factor setup. updateTexts treats it the same as
 * two-factor being enabled.
 */
private val AppPreferences.ignoreEnablingTFA get() = ignoreTfa
