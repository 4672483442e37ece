/*
 * Entry screen for staking that sends the user to UserPlansActivity when its button is tapped. Its
 * companion object holds state shared by every instance in the process. That state is a fetched
 * plan response and two flags, which other screens can read or set directly.
 */
package ir.dalrotor.activities.staking

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import ir.dalrotor.binding.ActivityStakingBinding
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel
import ir.dalrotor.models.StakingPlanResponse
import ir.dalrotor.activities.salecalculator.BaseCalculatorActivity as ToolbarBindingActivity

class StakingActivity : ToolbarBindingActivity<ActivityStakingBinding>() {

    private val viewModel: StakingViewModel by lazy {
        ViewModelProvider(this)[StakingViewModel::class.java]
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun inflateBinding(): ActivityStakingBinding {
        return ActivityStakingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Method reference: the click handler gets the tapped view, which it ignores.
        binding.btnUserPlans.setOnClickListener(::navigateToUserPlans)
    }

    private fun navigateToUserPlans(view: View) {
        val intent = Intent(this@StakingActivity, UserPlansActivity::class.java)
        // Passes "Request" as false to UserPlansActivity, which reads it under that exact key.
        intent.putExtra("Request", false)
        startActivity(intent)
    }

    companion object {
        /**
         * Reading this before anything assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var stakingPlanResponse : StakingPlanResponse
        /**
         * Static flag that lasts as long as the process, not the activity, so it survives this
         * screen being recreated.
         */
        var isPlanRequested : Boolean = false
        /** Set by the cancellation sheet (which fetches the plan lists itself); nothing reads it. */
        var refreshPlans : Boolean = false
    }
}
