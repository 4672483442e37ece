/*
 * Shows a staking plan screen for one currency, taken from the launching intent. It shows the
 * currency's icon and its upper-cased name, and opens a bottom sheet when the FAQ button is
 * tapped. Binding inflation and toolbar setup come from the base activity through the two
 * overrides.
 */
package ir.dalrotor.activities.staking

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import ir.dalrotor.binding.ActivityPlanBinding
import ir.dalrotor.activities.staking.fragment.PlanGeneralSheetFragment
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.utils.loadImageUrl as loadImage
import ir.dalrotor.utils.toSymbolSlug
import ir.dalrotor.activities.salecalculator.BaseCalculatorActivity as ViewBindingActivity

class PlanActivity : ViewBindingActivity<ActivityPlanBinding>() {

    /**
     * Created on first access and kept for this activity; the ViewModelProvider returns the same
     * instance across configuration changes.
     */
    private val viewModel: StakingViewModel by lazy {
        ViewModelProvider(this)[StakingViewModel::class.java]
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun inflateBinding(): ActivityPlanBinding {
        return ActivityPlanBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the "currency" extra is missing, so callers must always put it.
        val currency = intent.getStringExtra("currency") as String

        // The icon URL is built from the currency's symbol slug, e.g. a currency whose slug is
        // "btc" loads ".../crypto/btc.png".
        binding.ivCurrecnyIcon.apply {
            loadImage(
                "https://cdn.exchange.example/crypto/${currency.toSymbolSlug()}.png",
                this@PlanActivity
            )
        }

        binding.tvCurrencyName.text = currency.uppercase()

        // Passes a method reference, so showFaqSheet receives the clicked view, which it does not
        // use.
        binding.btnFaq.setOnClickListener(::showFaqSheet)
    }

    private fun showFaqSheet(view: View) {
        PlanGeneralSheetFragment.newInstance("FAQ").apply {
            // Inside apply, tag refers to the new fragment's own tag property, not an activity
            // value.
            show(this@PlanActivity.supportFragmentManager, tag)
        }
    }
}
