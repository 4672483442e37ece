/*
 * Runs a staking reward calculator for the plans held in StakingActivity.stakingPlanResponse,
 * grouped by currency. onCreate fills the header, the plan grid, the APR and the minimum amount
 * from the first plan of the first currency. Choosing a market in the bottom sheet goes through
 * marketViewModel's selected pair and rebuilds the same views for the new base currency, and
 * onPlanSelected swaps in a single plan's values. The fields currency, apr, stakingPeriod and
 * stakingPlans are shared state that the calculate button reads. stakingPlans must be assigned
 * before observeSelectedPair runs, because the observer indexes it with !!.
 */
package ir.dalrotor.activities.staking

import ir.dalrotor.adapters.StakingPlanAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ir.dalrotor.binding.ActivityStakingCalculateBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.staking.fragment.PlanGeneralSheetFragment
import ir.dalrotor.activities.staking.fragment.StakingSelectedMarketBottomSheet
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.models.StakingPlan
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.utils.hideKeyboard
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R
import ir.dalrotor.viewmodel.MarketViewModel as SelectedMarketViewModel
import ir.dalrotor.activities.salecalculator.BaseCalculatorActivity as BaseBindingActivity

class StakingCalculateActivity : BaseBindingActivity<ActivityStakingCalculateBinding>(),
    StakingPlanAdapter.PlanSelectionListener {
    lateinit var adapter: StakingPlanAdapter
    lateinit var currency: String
    lateinit var apr: String
    lateinit var stakingPeriod: String
    private val stakingViewModel: StakingViewModel by viewModels()
    val marketViewModel: SelectedMarketViewModel by viewModels()
    /**
     * Keyed by each plan's currency value, in the order the currencies first appear in the
     * response. Lookups in this class use the lowercased currency, so a key that is not lowercase
     * makes those !! lookups throw.
     */
    lateinit var stakingPlans: Map<String, List<StakingPlan>>
    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }


    override fun inflateBinding(): ActivityStakingCalculateBinding =
        ActivityStakingCalculateBinding.inflate(layoutInflater)

    private fun observeSelectedPair() {
        marketViewModel.selectedPair().observe(this) { selectedPair ->
            if (selectedPair.isNotEmpty()) {
                // The pair text must contain " / ", otherwise split[1] throws; for example "BTC /
                // RLS" gives ["BTC", "RLS"].
                val split = selectedPair.split(" / ".toRegex()).toTypedArray()

                val baseCurrency = split[0].uppercase()
                var quoteCurrency = split[1].uppercase()
                if (quoteCurrency != "RLS") {
                    quoteCurrency = split[1].uppercase()
                }
                currency = baseCurrency
                binding.tvCurrency.text = baseCurrency.uppercase(Locale.ROOT)
                binding.tvCurrencyUnit.text = baseCurrency.uppercase(Locale.ROOT)
                ViewUtils.loadImage(
                    binding.ivSrcFav,
                    "https://cdn.coinexchange.example/crypto/" + baseCurrency.lowercase(Locale.ROOT) + ".png",
                    this@StakingCalculateActivity
                )
                // The adapter gets two parallel lists built from the same plan list, so position i
                // in the period labels matches position i in the plan ids.
                adapter = StakingPlanAdapter(
                    this@StakingCalculateActivity,
                    stakingPlans[baseCurrency.lowercase(Locale.ROOT)]!!.map { it.stakingPeriod.toString() },
                    stakingPlans[baseCurrency.lowercase(Locale.ROOT)]!!.map { it.id },
                    this@StakingCalculateActivity,
                )
                // Uses three columns when the screen is 720 px wide or less and four otherwise,
                // the same rule onCreate applies.
                binding.rvStakingPeriods.layoutManager = GridLayoutManager(this@StakingCalculateActivity, if (resources.displayMetrics.widthPixels <= 720) 3 else 4)
                binding.rvStakingPeriods.adapter = adapter
                // The first plan of the newly chosen currency becomes the default, until
                // onPlanSelected replaces it.
                apr =
                    "${stakingPlans[baseCurrency.lowercase(Locale.ROOT)]!![0].estimatedAPR}" + getString(
                        R.string.percent
                    )
                stakingPeriod =
                    stakingPlans[baseCurrency.lowercase(Locale.ROOT)]!![0].stakingPeriod.toString()
                binding.tvApr.text = apr



                ViewUtils.hide(binding.tvApproximate)
                ViewUtils.show(binding.tvApproximateAward)
                // Clears the amount so an amount typed for the previous currency is not calculated
                // with the new one.
                binding.inputAmount.edittext.setText("")
                binding.tvMinStakingAmount.text =
                    stakingPlans[baseCurrency.lowercase(Locale.ROOT)]!![0].minStakingAmount
                binding.tvCurrencyName.text = "(" + CoinNameResolver.getName(
                    this@StakingCalculateActivity,
                    baseCurrency.lowercase(Locale.ROOT)
                ) + ")"
                binding.inputAmount.setTypeAndCurrency(baseCurrency.uppercase(Locale.ROOT))
                // Limits the decimal places the amount field accepts, based on the new base
                // currency's precision.
                binding.inputAmount.edittext.setNumberPrecious(
                    AmountFormatter.getDecimalPlaces(
                        CurrencyHelper.amountPrecision(
                            baseCurrency.lowercase()
                        ), ValueType.AMOUNT, ViewUtils.getDecimalPlaces(currency)
                    )
                )
            }
        }
    }

    override fun onPlanSelected(planId: Int) {

        // Searches the plans of every currency, not only the current one, for the tapped id.
        val selectedPlan =
            stakingPlans.values.flatten().find { it.id == planId } // Find the plan by its ID
        binding.tvApr.text =
            "${selectedPlan?.estimatedAPR} ${getString(R.string.percent)}"
        binding.tvMinStakingAmount.text = selectedPlan?.minStakingAmount
        // The calculate button reads this later as the period in days.
        stakingPeriod = selectedPlan?.stakingPeriod.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Reads a static response on StakingActivity, so that response must already hold its
        // result when this activity is created.
        val result = StakingActivity.stakingPlanResponse.result
        stakingPlans = result.groupBy { it.currency }
        // first() throws if the result is empty; otherwise the default is the currency of the
        // first plan in the response.
        currency = stakingPlans.keys.first()
        binding.tvCurrency.text = currency.uppercase(Locale.ROOT)
        binding.tvCurrencyName.text = "(" + CoinNameResolver.getName(
            this@StakingCalculateActivity,
            currency.lowercase(Locale.ROOT)
        ) + ")"
        binding.tvCurrencyUnit.text = currency.uppercase(Locale.ROOT)
        ViewUtils.loadImage(
            binding.ivSrcFav,
            "https://cdn.coinexchange.example/crypto/" + currency.lowercase(Locale.ROOT) + ".png",
            this@StakingCalculateActivity
        )
        binding.inputAmount.setTypeAndCurrency(currency.uppercase(Locale.ROOT))
        binding.inputAmount.edittext.setNumberPrecious(
            AmountFormatter.getDecimalPlaces(
                CurrencyHelper.amountPrecision(
                    currency
                ), ValueType.AMOUNT, ViewUtils.getDecimalPlaces(currency)
            )
        )

        apr =
            stakingPlans[currency.lowercase(Locale.ROOT)]!![0].estimatedAPR.toString() + getString(
                R.string.percent
            )
        stakingPeriod = stakingPlans[currency.lowercase(Locale.ROOT)]!![0].stakingPeriod.toString()
        binding.tvApr.text = apr
        // These lookups use currency as stored, while the lines above use its lowercase form.
        adapter = StakingPlanAdapter(
            this@StakingCalculateActivity,
            stakingPlans[currency]!!.map { it.stakingPeriod.toString() },
            stakingPlans[currency]!!.map { it.id },
            this@StakingCalculateActivity)
        val widthPixels = resources.displayMetrics.widthPixels
        val layoutManager = GridLayoutManager(this@StakingCalculateActivity, 4)
        // Narrow screens show three periods per row
        val gridLayoutManager = if (widthPixels <= 720) {
            GridLayoutManager(this@StakingCalculateActivity, 3)
        } else {
            layoutManager
        }
        binding.rvStakingPeriods.layoutManager = gridLayoutManager
        binding.rvStakingPeriods.adapter = adapter
        ViewUtils.hide(binding.tvApproximate)
        ViewUtils.show(binding.tvApproximateAward)
        binding.tvMinStakingAmount.text =
            stakingPlans[currency.lowercase(Locale.ROOT)]!![0].minStakingAmount
        binding.tvCurrencyUnit.text = currency.uppercase(Locale.ROOT)
        // The selected pair is observed once here, so a market picked in the sheet updates the
        // whole screen.
        observeSelectedPair()
        binding.layoutSelectMarket.setOnClickListener {
            val sheet = StakingSelectedMarketBottomSheet()
            if (sheet.isAdded) return@setOnClickListener
            // Set on the sheet's companion before show(), so the sheet can offer only currencies
            // that have staking plans.
            StakingSelectedMarketBottomSheet.availableCurrencies =
                stakingPlans.keys.toList()
            sheet.show(supportFragmentManager, sheet.tag)


        }
        binding.btnAprInfo.setOnClickListener {
            val generalSheetFragment = PlanGeneralSheetFragment.newInstance("APR")
            generalSheetFragment.show(supportFragmentManager, generalSheetFragment.tag)
        }


        binding.btnCalculate.setOnClickListener {
            hideKeyboard(binding.root)
            // Empty input, and the exact texts "0" and "0.0", end the click without calculating.
            if (binding.inputAmount.edittext.text.toString() == "") return@setOnClickListener
            if (binding.inputAmount.edittext.text.toString() == "0" || binding.inputAmount.edittext.text.toString() == "0.0") return@setOnClickListener
            // Hides the placeholder and the old result and shows a shimmer until the coroutine
            // below replaces it.
            ViewUtils.hide(binding.tvApproximateAward)
            ViewUtils.show(binding.shimmerResult)
            ViewUtils.hide(binding.tvApproximate)
            // lifecycleScope cancels this coroutine if the activity is destroyed during the 800 ms
            // delay.
            lifecycleScope.launch {
                delay(800)
                withContext(Dispatchers.Main) {
                    ViewUtils.hide(binding.tvApproximateAward)
                    ViewUtils.hide(binding.shimmerResult)
                    ViewUtils.show(binding.tvApproximate)
                    // Simple yearly proration. With period "90", APR text "12%" and amount 1000:
                    // years = 90 / 365 ≈ 0.2466, rewardTimes100 ≈ 1000 × 12 × 0.2466 ≈ 2958.9, and
                    // the profit passed on is ≈ 29.59.
                    val years: Double =
                        (stakingPeriod.replace(",", "").toDouble() / 365)
                    // Takes the APR from the text on screen rather than from a plan, so it
                    // reflects the default plan or the last plan tapped. Any % sign is removed
                    // before parsing.
                    val apr = binding.tvApr.text.toString().replace("%", "")
                    val rewardTimes100 =
                        binding.inputAmount.doubleValue * apr.toDouble() * years


                    val profit = AmountFormatter.formatApproximate(
                        rewardTimes100 / 100,
                        10,
                        ValueType.AMOUNT,
                        ViewUtils.getDecimalPlaces(currency)
                    )
                    // Shows the formatted reward followed by the currency in uppercase.
                    binding.tvApproximate.text =
                        """${profit} ${currency.uppercase(Locale.ROOT)}"""
                }
            }
            // Runs as soon as the calculation starts. It does not wait for the delayed result.
            App.getApp().repository.refreshWallets()

        }


    }
}
