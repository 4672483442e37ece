/*
 * Hosts a four-page wallet pager with Spot, Margin, Nobifi and All tabs, and shows or hides the
 * top wallet panel depending on the session. onCreateView inflates the binding, builds the pages
 * and tab titles in setupTabs, then schedules the panel check, and every other member depends on
 * that having run. Swipe and back-press requests are forwarded to the spot or margin page, and the
 * select methods jump to pages by fixed index.
 */
package ir.dalrotor.fragments.walletfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ir.dalrotor.callbacks.OnSwipeListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.FragmentWalletBinding
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.fragments.walletfragment.allWallets.AllWalletsFragment
import ir.dalrotor.fragments.walletfragment.marginwalletfragment.MarginWalletFragment
import ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiWalletFragment
import ir.dalrotor.fragments.walletfragment.spotwalletfragment.FundsFragment
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.ViewUtils
import javax.inject.Inject
import market.nobitex.testnet.R

@AndroidEntryPoint
class WalletFragment : Hilt_WalletFragment(), OnSwipeListener {

    lateinit var binding: FragmentWalletBinding

    /**
     * Each setupTabs call creates these page fragments anew; reading any of them before
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var allWalletsFragment: AllWalletsFragment
    lateinit var fundsFragment: FundsFragment
    lateinit var marginWalletFragment: MarginWalletFragment
    lateinit var nobifiWalletFragment: ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiWalletFragment

    @Inject
    lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setupTabs() {
        val tabs = arrayListOf<TabModel>()
        allWalletsFragment = AllWalletsFragment()
        fundsFragment = FundsFragment()
        marginWalletFragment = MarginWalletFragment()
        nobifiWalletFragment = ir.dalrotor.fragments.walletfragment.nobifiwallet.NobifiWalletFragment()

        // Insertion order fixes page positions: spot 0, margin 1, nobifi 2, all 3, which the
        // select methods and onSwipe hard-code.
        tabs.add(TabModel(getString(R.string.spot), fundsFragment))
        tabs.add(TabModel(getString(R.string.margin), marginWalletFragment))
        tabs.add(TabModel(getString(R.string.nobifi), nobifiWalletFragment))
        tabs.add(TabModel(getString(R.string.all_), allWalletsFragment))

        val adapter = TabPagerAdapter(requireActivity(), tabs)
        binding.viewPager.adapter = adapter

        // Each tab's text comes from the same list as the pages, so title i always matches page i.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTabTitle(tabs, tab, position)
        }.attach()

        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Swiping between pages is turned off, so pages change only through tab taps or the select
        // methods.
        binding.viewPager.isUserInputEnabled = false
    }

    private fun configureTabTitle(fragments: ArrayList<TabModel>, tab: TabLayout.Tab, i: Int) {
        tab.text = fragments[i].title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalletBinding.inflate(layoutInflater, container, false)
        setupTabs()
        checkMarginIsEnabled()
        return binding.root
    }

    override fun onSwipe() {
        // Only position 0 goes to the spot page; any other tab, including nobifi and all, scrolls
        // the margin page to the top.
        if (binding.tabLayout.selectedTabPosition == 0)
            fundsFragment.onSwipe()
        else
            marginWalletFragment.scrollToTop()
    }

    // Shows the top wallet panel only for logged-in or guest sessions
    fun checkMarginIsEnabled() {
        // The block runs once the lifecycle reaches at least CREATED and is tied to the fragment's
        // lifecycleScope.
        lifecycleScope.launchWhenCreated {
            if (sessionManager.isLoggedIn() || sessionManager.isGuest())
                ViewUtils.show(binding.clTopWallet)
            else
                ViewUtils.hide(binding.clTopWallet)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun selectSpotTab() {
        binding.viewPager.setCurrentItem(0, true)
    }

    fun selectMarginTab() {
        binding.viewPager.setCurrentItem(1, true)
    }

    fun selectNobifiTab() {
        binding.viewPager.setCurrentItem(2, true)
    }
    fun hasAnyActiveWallet(): Boolean {
        // The || short-circuits: the margin page is asked to consume the back press only when the
        // spot page returns false.
        return fundsFragment.handleBack() || marginWalletFragment.consumeBackPress()
    }

}
