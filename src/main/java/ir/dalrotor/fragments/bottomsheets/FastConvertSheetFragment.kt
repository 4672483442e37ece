/*
 * Shows a bottom sheet of quick-convert choices plus a shortcut to the exchange tab. The
 * small-balance, IRR and USDT rows each open FastConvertActivity with their own "type" extra and
 * log an analytics event. The exchange row dismisses the sheet and switches the host MainActivity
 * to the exchange tab. The exchange row is shown only when one of two session flags allows it.
 */
package ir.dalrotor.fragments.bottomsheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import databinding.FastConvertSheetBinding
import ir.dalrotor.App
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.activities.FastConvertActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.utils.ViewUtils
import javax.inject.Inject
import navigation.MainTab

@AndroidEntryPoint
class FastConvertSheetFragment : Hilt_FastConvertSheetFragment() {

    /**
     * Assigned in onCreateView; onActivityCreated runs later and reads it.
     */
    lateinit var binding: FastConvertSheetBinding

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Shared by the three convert rows; it dismisses the sheet right after starting the activity.
     */
    private fun startFastConvert(type: String)    {
        val intent = Intent(context, FastConvertActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
        dismiss()
    }

    /**
     * Opens the activity first and logs the analytics event after; the other two convert rows
     * follow the same order.
     */
    private fun onSmallBalanceClick(view: View)  {
        startFastConvert("type_convert_small")
        App.getInstance().getAnalytics().logFastConvert("small_balance")
    }

    private fun onIrrClick(view: View)  {
        startFastConvert("type_convert_all_irr")
        App.getInstance().getAnalytics().logFastConvert("IRR")
    }

    private fun onUsdtClick(view: View)   {
        startFastConvert("type_convert_all_usdt")
        App.getInstance().getAnalytics().logFastConvert("USDT")
    }

    /**
     * Requires the host activity to be MainActivity, because the cast throws for any other host.
     */
    private fun onExchangeClick(view: View)    {
        dismiss()
        (requireActivity() as MainActivity).selectTab(MainTab.EXCHANGE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.clSmallBalance.setOnClickListener { onSmallBalanceClick(it) }
        binding.clIrr.setOnClickListener { onIrrClick(it) }
        binding.clUsdt.setOnClickListener { onUsdtClick(it) }
        binding.clExchange.setOnClickListener { onExchangeClick(it) }

        // The row is shown if either preference is true and hidden only when both are false.
        ViewUtils.setVisible(binding.clExchange, sessionManager.isExchangeEnabled() || sessionManager.isExchangeAvailable())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FastConvertSheetBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

}
