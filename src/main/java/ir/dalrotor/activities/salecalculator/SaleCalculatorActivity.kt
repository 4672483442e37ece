/*
 * Hosts three calculator fragments in a tabbed view pager and keeps them on one currency pair. The
 * first pair comes from intent extras and goes to all three fragments after a short delay. Later
 * pairs come from the market view model, and only the fragment on the visible tab is updated and
 * has its inputs cleared. Each fragment is looked up in the fragment manager before a new one is
 * created.
 */
package ir.dalrotor.activities.salecalculator

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ir.dalrotor.binding.ActivitySaleCalculatorBinding
import ir.dalrotor.activities.salecalculator.fragment.CalcLiquidFragment
import ir.dalrotor.activities.salecalculator.fragment.CalcLossProfitFragment
import ir.dalrotor.activities.salecalculator.fragment.CalcTargetPriceFragment
import ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel
import ir.dalrotor.models.Margin
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.TabPagerAdapter
import kotlinx.coroutines.delay
import market.nobitex.testnet.R
import ir.dalrotor.viewmodel.MarketViewModel

class SaleCalculatorActivity : BaseCalculatorActivity<ActivitySaleCalculatorBinding>() {

    private val calculatorViewModel: CalculatorViewModel by viewModels()
    private val margins = arrayListOf<Margin>()
    val priceViewModel: MarketViewModel by viewModels()

    /**
     * Reusing a fragment the fragment manager already restored, as after recreation, means calls
     * reach the attached instance rather than a new, detached one.
     */
    val profitLossFragment by lazy { supportFragmentManager.fragments.filterIsInstance<CalcLossProfitFragment>().firstOrNull() ?: CalcLossProfitFragment() }
    val targetPriceFragment by lazy { supportFragmentManager.fragments.filterIsInstance<CalcTargetPriceFragment>().firstOrNull() ?: CalcTargetPriceFragment() }
    val liquidFragment by lazy { supportFragmentManager.fragments.filterIsInstance<CalcLiquidFragment>().firstOrNull() ?: CalcLiquidFragment() }

    override fun inflateBinding(): ActivitySaleCalculatorBinding {
        return ActivitySaleCalculatorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTabs()
        // Give the pager's fragments time to attach before passing them the initial pair
        lifecycleScope.launchWhenCreated {
            delay(750)
            updateFragments(
                src = intent.getStringExtra(SRC_EXTRA_KEY),
                dst = intent.getStringExtra(DST_EXTRA_KEY)
            )
        }
        val priceData = priceViewModel.marketPair
        priceData.observe(this) {
            // A value like "btc / irt" gives src BTC and dst IRT; a value without " / " has no
            // second element, so split[1] throws.
            val split = it.split(" / ")
            val src = split[0].uppercase()
            val dst = split[1].uppercase()

            // Tabs that are not visible keep the pair they already held.
            if (binding.viewPager.currentItem == 0) {
                profitLossFragment.setCurrencyPair(src, dst)
                profitLossFragment.clearInputs()
            } else if (binding.viewPager.currentItem == 1) {
                targetPriceFragment.updateCurrencies(src, dst)
                targetPriceFragment.clearInputs()
            } else if (binding.viewPager.currentItem == 2) {
                liquidFragment.updateMarketPair(src, dst)
                liquidFragment.clearInputs()
            }
        }
        binding.backButton.setOnClickListener {
            this.onBackPressed()
        }
    }

    private fun updateFragments(src: String?, dst: String?) {
        // Both extras are needed; if either is missing, no fragment is changed.
        if (src != null && dst != null) {
            profitLossFragment.setCurrencyPair(src, dst)
            targetPriceFragment.updateCurrencies(src, dst)
            liquidFragment.updateMarketPair(src, dst)
        }
    }

    private fun setupTabs() {
        val fragments = arrayListOf<TabModel>()
        fragments.add(
            TabModel(
                title = resources.getString(R.string.profits_and_loss),
                fragment = profitLossFragment
            )
        )
        fragments.add(
            TabModel(
                title = resources.getString(R.string.target_price),
                fragment = targetPriceFragment
            )
        )
        fragments.add(
            TabModel(
                title = resources.getString(R.string.liquid_price),
                fragment = liquidFragment
            )
        )
        binding.viewPager.adapter = TabPagerAdapter(this, fragments)
        // With the limit equal to the tab count, all three pages stay created, so calls to
        // fragments on hidden tabs reach attached fragments.
        binding.viewPager.offscreenPageLimit = fragments.size

        // Titles come from the same list given to the adapter, so each tab's label matches its
        // page index.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, i ->
            configureTab(fragments, tab, i)
        }.attach()
    }

    private fun configureTab(fragments: ArrayList<TabModel>, tab: TabLayout.Tab, i: Int) {
        tab.text = fragments[i].title
    }

    override fun getToolbar(): Toolbar?  = null

    /**
     * The constants are private, so callers use these getters to build the intent, and both extras
     * must be set.
     */
    companion object {
        fun getSrcExtraKey() = SRC_EXTRA_KEY
        fun getDstExtraKey() = DST_EXTRA_KEY
        private const val SRC_EXTRA_KEY = "src"
        private const val DST_EXTRA_KEY = "dst"

    }
}
