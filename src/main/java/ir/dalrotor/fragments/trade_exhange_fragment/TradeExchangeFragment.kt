/*
 * Hosts a two-tab screen that pairs a trades page with an exchange page in a ViewPager2 linked to
 * a TabLayout. onCreate reads an optional "side" argument, and setupTabs passes it to the trades
 * page when it builds both child fragments. setupTabs needs the binding from onCreateView, and
 * tradeFragment and exChangeFragment stay uninitialized until it runs. Callers can switch tabs or
 * stop the trades refresh through setProperNavigation, and a swipe either refreshes trades or
 * scrolls the exchange page to the top, depending on the selected tab.
 */
package ir.dalrotor.fragments.trade_exhange_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.binding.FragmentTradeExchangeBinding
import ir.dalrotor.callbacks.OnSwipeListener
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment
import ir.dalrotor.fragments.tradeexhangefragment.exChangeFragment.ExChangeFragment
import ir.dalrotor.models.Order
import ir.dalrotor.models.TabModel
import ir.dalrotor.navigation.ShortcutAction
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R

@AndroidEntryPoint
class TradeExchangeFragment : Fragment(), OnSwipeListener {
    lateinit var binding: FragmentTradeExchangeBinding
    lateinit var tradeFragment: TradesFragment
    lateinit var exChangeFragment: ExChangeFragment
    /**
     * Starts as Order.SIDES.buy, but if arguments exist, onCreate overwrites it with the "side"
     * value, which is null when that key is absent.
     */
    private var side: String? = Order.SIDES.buy

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The exchange banner is checked only when the fragment is restored from saved state; on a
        // fresh start clTopExchange keeps its layout visibility unless someone calls
        // checkExChangeIsEnable.
        if (savedInstanceState != null) {
            checkExChangeIsEnable()
        }
        setupTabs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            setSide(it.getString("side"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTradeExchangeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    fun setProperNavigation(navigation: ShortcutAction) {
        if (navigation == ShortcutAction.EXCHANGE) {
            // The tab is selected at once. The page change to index 1, without smooth scrolling,
            // is posted to run 100 ms later.
            binding.tabLayout.getTabAt(1)?.select()
            binding.viewPager.postDelayed({ binding.viewPager.setCurrentItem(1, false) }, 100)
        } else if (navigation == ShortcutAction.OPEN_ORDER) {
            // This coroutine is bound to the fragment lifecycle and waits 125 ms before calling
            // stopRefresh. It needs setupTabs to have run first, or the lateinit tradeFragment
            // throws.
            lifecycleScope.launch {
                delay(125)
                tradeFragment.stopRefresh()
            }
        }
    }

    fun setupTabs() {
        val tabModels = ArrayList<TabModel>()
        tradeFragment = TradesFragment()
        // Only the trades page gets the side; a later setSide call does not reach an instance that
        // already exists.
        tradeFragment.arguments = Bundle().apply {
            putString("side", side)
        }
        exChangeFragment = ExChangeFragment()
        tabModels.add(TabModel(getString(R.string.dalrotor_market), tradeFragment))
        tabModels.add(TabModel(getString(R.string.dalrotor_exchange), exChangeFragment))
        val tabPagerAdapter = TabPagerAdapter(requireActivity(), tabModels)
        binding.viewPager.setAdapter(tabPagerAdapter)
        // Tab titles come from tabModels by position, so the list order must match the adapter's
        // page order.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.text = tabModels[position].title
            }).attach()

        // set the first tab as selected
        val tabs = binding.tabLayout.getChildAt(0) as ViewGroup
        val firstTab = tabs.getChildAt(0)
        firstTab.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.exchange_selected_tab)

        // to change the TabLayout background on selection mode
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Despite their names, tabHeader and tabContent are the first and second tab
                // views. Each selection gives the chosen one the selected drawable and the other
                // the deselected one, and any other position is ignored.
                val tabHeader = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
                val tabContent = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
                when (position) {
                    0 -> {
                        tabHeader.background = AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.exchange_selected_tab
                        )
                        tabContent.background = AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.exchange_diselected_tab
                        )
                    }

                    1 -> {
                        tabHeader.background = AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.exchange_diselected_tab
                        )
                        tabContent.background = AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.exchange_selected_tab
                        )
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // With swiping off, pages change only through tab taps or setProperNavigation.
        binding.viewPager.setUserInputEnabled(false)
    }

    override fun onSwipe() {
        // Nothing happens for any position other than 0 or 1, such as -1 when no tab is selected.
        if (binding.tabLayout.selectedTabPosition == 0) {
            tradeFragment.startRefresh()
        } else if (binding.tabLayout.selectedTabPosition == 1) {
            exChangeFragment.scrollToTop()
        }
    }

    fun checkExChangeIsEnable() {
        // The block waits until the lifecycle is at least CREATED. The banner shows if the session
        // reports the exchange as either disabled or restricted, and is gone otherwise.
        lifecycleScope.launchWhenCreated {
            if (App.getInstance().userSession.isExchangeDisabled() || App.getInstance().userSession.isExchangeRestricted()) {
                binding.clTopExchange.setVisible()
            } else {
                binding.clTopExchange.setGone()
            }
        }
    }

    fun setSide(side: String?) {
        this.side = side
    }
}
