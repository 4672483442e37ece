/*
 * Hosts three trade screens (spot trades, margin and exchange) in a ViewPager2 with a TabLayout,
 * and shares an activity-scoped MarketViewModel. onCreate reads the "side" argument and
 * onCreateView inflates the binding. onViewCreated observes favorite events and shows snackbars,
 * and onActivityCreated then builds the child fragments and tabs. Shortcut navigation and swipe
 * callbacks act on the child fragment that matches the selected tab, and checkExChangeIsEnable
 * removes tabs according to the session restriction flags. The binding is nulled in onDestroyView,
 * so getBinding works only between onCreateView and onDestroyView.
 */
package ir.dalrotor.fragments.tradeexhangefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.TradeExchangeFragmentBinding
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.fragments.tradeexhangefragment.exChangeFragment.ExChangeFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment
import ir.dalrotor.models.FavoriteAction
import ir.dalrotor.models.Order
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show
import ir.dalrotor.utils.showSnackbar
import ir.dalrotor.navigation.ShortcutAction
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R
import ir.dalrotor.viewmodel.MarketViewModel
import ir.dalrotor.callbacks.OnSwipeListener

@AndroidEntryPoint
class TradeExchangeFragment : Hilt_TradeExchangeFragment() , OnSwipeListener {

    lateinit var tradeFragment: TradesFragment

    lateinit var exChangeFragment: ExChangeFragment

    lateinit var marginFragment: MarginFragment

    lateinit var adapter: TabPagerAdapter

    companion object {
        /**
         * Stores side under the "side" key, which onCreate reads back into the side field.
         */
        fun newInstance(side: String): TradeExchangeFragment {
            val b = Bundle()
            val f = TradeExchangeFragment()
            b.putString("side", side)
            f.arguments = b
            return f
        }
    }

    private var binding: TradeExchangeFragmentBinding? = null

    /**
     * Starts as the buy side and is replaced in onCreate whenever arguments exist; if the key is
     * missing from those arguments, it becomes the empty string.
     */
    private var side: String = Order.SIDES.buy


    /**
     * Uses the activity as owner, so every fragment that asks the same activity for this view
     * model gets the same instance and its favorite events.
     */
    private val viewModel: MarketViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Passed by reference to the adapter, and later shrunk by checkExChangeIsEnable. Its order
     * (spot, margin, exchange) fixes positions 0, 1 and 2.
     */
    val tabs: java.util.ArrayList<TabModel> = java.util.ArrayList()

    fun getBinding(): TradeExchangeFragmentBinding {

        // Throws a NullPointerException if called before onCreateView or after onDestroyView.
        return binding!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.favoriteEvent.observe(viewLifecycleOwner) {
            if (it == FavoriteAction.ADDED) {
                binding!!.root.showSnackbar(
                    MessageType.SUCCESS,
                    getString(R.string.added_to_favorite)
                )
            }
            if (it == FavoriteAction.REMOVED) {
                binding!!.root.showSnackbar(
                    MessageType.SUCCESS,
                    getString(R.string.remove_from_favourites)
                )
            }
            if (it == FavoriteAction.REMOVED_FAILED) {
                // On failure, favorites are reloaded before the error snackbar is shown.
                viewModel.refreshFavorites()

                binding!!.root.showSnackbar(
                    MessageType.FAILED, getString(R.string.message_favorite_remove_failed)
                )
            }
            if (it == FavoriteAction.ADD_FAILED) {
                viewModel.refreshFavorites()
                binding!!.root.showSnackbar(
                    MessageType.FAILED, getString(R.string.message_favorite_add_failed)
                )
            }

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupTabs()
        // Here, tab removal runs only when the fragment is restored from saved state.
        if (savedInstanceState != null) {
            checkExChangeIsEnable()
        }
    }


    fun setProperNavigation(navigation: ShortcutAction) {
        if (navigation == ShortcutAction.EXCHANGE) {
            // With margin unavailable, tab 2 is selected and the pager moves to page 2 after 100
            // ms. Otherwise tab 1 and page 1 are used. Both pager moves skip the smooth scroll.
            if (sessionManager.isMarginRestricted() || sessionManager.isMarginDisabled()) {
                getBinding().tabs.getTabAt(2)?.select()
                getBinding().viewPager.postDelayed({
                    selectExchangeTab()
                }, 100)
            } else {
                getBinding().tabs.getTabAt(1)?.select()
                getBinding().viewPager.postDelayed({
                    selectMarginTab()
                }, 100)
            }
        } else if (navigation == ShortcutAction.OPEN_ORDER) {
            // Waits 125 ms before calling stopRefresh. This needs setupTabs to have run first,
            // because tradeFragment is lateinit.
            lifecycleScope.launch {
                delay(125)
                tradeFragment.stopRefresh()
            }

        }
    }

    private fun selectExchangeTab() {
        getBinding().viewPager.setCurrentItem(2, false)
    }

    private fun selectMarginTab() {
        getBinding().viewPager.setCurrentItem(1, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            side = it.getString("side", "")
        }
    }

    private fun setupTabs() {
        tradeFragment = TradesFragment()
        val bundle = Bundle()
        bundle.putString("side", side)
        tradeFragment.arguments = bundle
        exChangeFragment = ExChangeFragment()
        marginFragment = MarginFragment()
        // Clearing first keeps a repeated setup from adding the three tabs twice.
        tabs.clear()
        tabs.add(TabModel(getString(R.string.spot), tradeFragment))
        tabs.add(TabModel(getString(R.string.margin), marginFragment))
        tabs.add(TabModel(getString(R.string.dalrotor_exchange), exChangeFragment))


        adapter = TabPagerAdapter(this, tabs)
        getBinding().viewPager.adapter = adapter

        // Tab titles are read from the tabs list at each position.
        TabLayoutMediator(binding!!.tabs, binding!!.viewPager) { tab, position ->
            tab.text = tabs[position].title
        }.attach()
        // Swiping the pager is turned off, so pages change only through tab selection or
        // setCurrentItem.
        getBinding().viewPager.isUserInputEnabled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TradeExchangeFragmentBinding.inflate(layoutInflater, container, false)
        return getBinding().root
    }

    override fun onSwipe() {
        // Position 0 refreshes trades. At position 1, if margin is restricted or disabled, the
        // margin fragment's refresh is reset; otherwise the exchange list scrolls to the top.
        // Position 2 always scrolls the exchange list.
        if (getBinding().tabs.selectedTabPosition == 0) {
            tradeFragment.startRefresh()
        } else if (getBinding().tabs.selectedTabPosition == 1) {
            if (sessionManager.isMarginRestricted() || sessionManager.isMarginDisabled()) {
                marginFragment.resetRefresh()
            } else {
                exChangeFragment.scrollToTop()
            }

        } else if (getBinding().tabs.selectedTabPosition == 2) {
            exChangeFragment.scrollToTop()

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding once the view is gone, which is why getBinding must not be
        // called afterwards.
        binding = null
    }

    /**
     * Guard flag that lets the body of checkExChangeIsEnable run at most once per fragment
     * instance.
     */
    var exChangeEnabled = true
    fun checkExChangeIsEnable() {
        lifecycleScope.launchWhenCreated {
            if (exChangeEnabled) {
                exChangeEnabled = false
                // The top banner is shown if any one of the four restriction or disabled flags is
                // set.
                if (sessionManager.isExchangeRestricted() || sessionManager.isExchangeDisabled() || sessionManager.isMarginRestricted() || sessionManager.isMarginDisabled()) {
                    binding!!.clTopExchange.show()
                } else {
                    binding!!.clTopExchange.hide()
                }
                // Drop the tabs that are not available for this account
                if (sessionManager.isExchangeRestricted() || sessionManager.isExchangeDisabled()) {
                    // Index 2 is removed before index 1 so that index 1 still refers to margin. If
                    // both are unavailable, [spot, margin, exchange] becomes [spot, margin] and
                    // then [spot].
                    tabs.removeAt(2)
                }
                if (sessionManager.isMarginRestricted() || sessionManager.isMarginDisabled()) {
                    tabs.removeAt(1)
                }
                // The adapter holds this same list, so it must be told that the data changed.
                adapter.notifyDataSetChanged()
            }
        }


    }
}
