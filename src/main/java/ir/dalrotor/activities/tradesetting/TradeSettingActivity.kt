/*
 * Shows the trading display settings for either the spot or the margin screen and lets the user
 * pick a chart orientation. onCreate reads the required "src" extra, then bindSettings copies
 * stored preferences into the views and attaches listeners that write toggle changes straight back
 * to preferences. setupClickListeners handles the orientation cards: a tap saves the choice under
 * spot or margin keys, depending on source, then returns it to the caller with RESULT_OK and
 * closes the screen. Both methods read sessionManager and source, so onCreate assigns those first.
 */
package ir.dalrotor.activities.tradesetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import ir.dalrotor.binding.ActivityTradeSettingBinding
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.utils.getColorFromAttr as getAttrColor
import ir.dalrotor.App
import ir.dalrotor.result.BaseActivity as BindingActivity
import market.nobitex.testnet.R

class TradeSettingActivity : BindingActivity<ActivityTradeSettingBinding>() {
    /**
     * Set from the "src" extra in onCreate. "spot" selects the spot preferences, and every other
     * value falls through to the margin preferences.
     */
    private var source = ""
    lateinit var sessionManager: SessionManager

    fun bindSettings() {
        // Only the exact string "spot" picks this branch; any other source, such as "margin", is
        // treated as margin.
        if (source == "spot") {
            binding.tvTitle.text = getString(R.string.spot_special_settings)
            // Any stored value other than "vertical", including an unset one, shows as horizontal:
            // that card gets colorPrimary3 and the vertical card gets gray.
            if (sessionManager.getSpotOrientation() == "vertical") {
                binding.chartVertical.strokeColor = ContextCompat.getColor(this, R.color.colorPrimary3)
                binding.chartHorizontal.strokeColor = getAttrColor(R.attr.gray)
                binding.rbVertical.isChecked = true
                binding.rbHorizontal.isChecked = false
            } else {
                binding.chartHorizontal.strokeColor = ContextCompat.getColor(this, R.color.colorPrimary3)
                binding.chartVertical.strokeColor = getAttrColor(R.attr.gray)
                binding.rbVertical.isChecked = false
                binding.rbHorizontal.isChecked = true
            }
        } else {
            binding.tvTitle.text = getString(R.string.margin_special_settings)
            if (sessionManager.getMarginOrientation() == "vertical") {
                binding.chartVertical.strokeColor = ContextCompat.getColor(this, R.color.colorPrimary3)
                binding.chartHorizontal.strokeColor = getAttrColor(R.attr.gray)
                binding.rbVertical.isChecked = true
                binding.rbHorizontal.isChecked = false
            } else {
                binding.chartHorizontal.strokeColor = ContextCompat.getColor(this, R.color.colorPrimary3)
                binding.chartVertical.strokeColor = getAttrColor(R.attr.gray)
                binding.rbVertical.isChecked = false
                binding.rbHorizontal.isChecked = true
            }
        }
        // These three toggles are shared by spot and margin. Their states are set before the
        // listeners are attached, so the initial assignment does not write the same values back to
        // preferences.
        binding.hideBalance.isChecked = sessionManager.isBalanceHidden()
        binding.showChart.isChecked = sessionManager.isChartShown()

        binding.showVwm.isChecked = sessionManager.isVwmShown()

        binding.hideBalance.setOnCheckedChangeListener { compoundButton, b ->
            sessionManager.setBalanceHidden(b)
        }

        binding.showChart.setOnCheckedChangeListener { compoundButton, b ->
            sessionManager.setChartShown(b)
        }

        binding.showVwm.setOnCheckedChangeListener { compoundButton, b ->
            sessionManager.setVwmShown(b)
        }
    }

    fun setupClickListeners() {
        // Both cards follow the same steps: persist the orientation for the current source, return
        // it to the caller, then finish.
        binding.chartVertical.setOnClickListener {
            if (source == "spot") {
                sessionManager.setSpotOrientation("vertical")
            } else {
                sessionManager.setMarginOrientation("vertical")
            }
            // The caller receives both extras. For example, a vertical tap opened with src "spot"
            // returns src=spot and orientation=vertical.
            val resultIntent = Intent().apply {
                putExtra("src", source)
                putExtra("orientation", "vertical")
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        binding.chartHorizontal.setOnClickListener {
            if (source == "spot") {
                sessionManager.setSpotOrientation("horizontal")
            } else {
                sessionManager.setMarginOrientation("horizontal")
            }
            val resultIntent = Intent().apply {
                putExtra("src", source)
                putExtra("orientation", "horizontal")
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun createBinding(): ActivityTradeSettingBinding {
        return ActivityTradeSettingBinding.inflate(
            layoutInflater
        )
    }


    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = App.getInstance().preferences
        // "src" is required. A missing extra throws a NullPointerException here, and the activity
        // fails to start.
        source = intent.getStringExtra("src")!!
        // Must run after sessionManager and source are assigned, because bindSettings reads both.
        bindSettings()
        setupClickListeners()
    }

    companion object
}
