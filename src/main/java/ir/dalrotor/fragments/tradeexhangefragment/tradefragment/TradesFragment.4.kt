package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTradesBinding
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.fragments.bottomsheets.AlertOrderPriceSheetFragment
import ir.dalrotor.fragments.bottomsheets.OrderTypeInfoSheetFragment
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.AppPreferences as SessionManager
import javax.inject.Inject
import kotlin.math.pow
import market.nobitex.testnet.R

/**
 * Trade screen fragment with five tabs, an OCO input group and separate views for guests and
 * logged-in users. It also listens to app bar offset changes.
 */
@AndroidEntryPoint
class TradesFragment : Hilt_TradesFragment(), AppBarLayout.OnOffsetChangedListener {

    private val activityLauncher: ActivityResultLauncher<Intent>? = null
    private var hasPendingOrder = false
    private var dstCurrency: String? = null
    private var baseCurrency: String? = null
    private var orderType = 0
    private lateinit var binding: FragmentTradesBinding

    @JvmField
    @Inject
    var sessionManager: SessionManager? = null

    /**
     * The other four tabs are reset before the selected one is highlighted. Otherwise, resetting
     * would turn the chosen tab gray again. selectedContent should be one of the five tab contents
     * so that exactly one stays visible.
     */
    private fun selectTab(selectedTab: AppCompatTextView, selectedContent: View) {
        // Reset all tabs to gray
        binding.firstTabTitle.setTextColor(
            ViewUtils.resolveColor(
                requireContext(),
                R.attr.gray
            )
        )
        binding.secondTabTitle.setTextColor(
            ViewUtils.resolveColor(
                requireContext(),
                R.attr.gray
            )
        )
        binding.thirdTabTitle.setTextColor(
            ViewUtils.resolveColor(
                requireContext(),
                R.attr.gray
            )
        )
        binding.fourthTabTitle.setTextColor(
            ViewUtils.resolveColor(
                requireContext(),
                R.attr.gray
            )
        )
        binding.fifthTabTitle.setTextColor(
            ViewUtils.resolveColor(
                requireContext(),
                R.attr.gray
            )
        )

        // Highlight selected tab
        selectedTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary3))

        // Hide all content

        binding.firstTabContent.visibility = View.GONE
        binding.secondTabContent.visibility = View.GONE
        binding.thirdTabContent.visibility = View.GONE
        binding.fourthTabContent.visibility = View.GONE
        binding.fifthTabContent.visibility = View.GONE

        // Show selected content
        selectedContent.visibility = View.VISIBLE
    }

    private fun setupClickListeners3() {
        binding.orderTypeInfoButton.setOnClickListener{
            TradesFragment.showOrderTypeInfo(this, it)
        }
        binding.secondOrderTypeInfoButton.setOnClickListener{
            TradesFragment.showOrderTypeInfo2(this, it)
        }
    }

    private fun showAlertPriceSheet(marketPrice: Double, bottomSheetTitle: String) {

        // dstCurrency must already be set when this runs, because the !! throws if it is null.
        val bottomSheet = AlertOrderPriceSheetFragment
            .newInstance(
                title = bottomSheetTitle,
                oneUseName = dstCurrency!!,
            )
        bottomSheet.setAlertResult(
            object : AlertOrderPriceSheetFragment.AlertResult {
                override fun onResult(isConfirmed: Boolean) {
                    // Fields are changed only when the sheet is confirmed. Dismissing it leaves
                    // the inputs as they were.
                    if (isConfirmed) {
                        // Rial markets are looked up by their toman symbol
                        val decimalPoint = AmountFormatter.getScale(
                            CurrencyHelper.normalize(baseCurrency + (if (quoteSymbol == "rls") "irt" else quoteSymbol)),
                            ValueType.AMOUNT,
                            false
                        )
                        // One step of the pair's amount scale. For example, a scale of 2 gives
                        // 0.01, so a market price of 1500.0 becomes a target of 1500.01.
                        val offset = 1 / 10.0.pow(decimalPoint.toDouble())
                        val price = marketPrice + offset
                        // The orientation match ignores case, and any value other than "vertical"
                        // fills the horizontal inputs.
                        val vertical = layoutOrientation.equals("vertical", ignoreCase = true)
                        if(vertical){
                            binding.inputPrice.edittext.setText(binding.inputPrice.edittext.text)
                            binding.inputTargetPrice.edittext.setText(price.toString())
                        }else{
                            binding.inputPriceHorizontal.edittext.setText(binding.inputPrice.edittext.text)
                            binding.inputTargetPriceHorizontal.edittext.setText(price.toString())
                        }

                    }
                }

            }
        )
        // Showing the sheet on childFragmentManager ties it to this fragment's lifecycle.
        bottomSheet.show(childFragmentManager, null)
    }


    private fun hideUnavailableViews() {
        // The !! relies on Hilt having injected sessionManager before this is called.
        val isLoggedIn = sessionManager!!.isLoggedIn()

        //If user is not logged in, hide following views
        if (!isLoggedIn) {
            // Views change only for guests. For logged-in users, the layout's own visibility stays
            // as it is.
            binding.firstUserOnlyView.setVisibility(View.GONE)
            binding.secondUserOnlyView.setVisibility(View.GONE)
            binding.thirdUserOnlyView.setVisibility(View.GONE)
            binding.fourthUserOnlyView.setVisibility(View.GONE)
            binding.fifthUserOnlyView.setVisibility(View.GONE)
            binding.sixthUserOnlyView.setVisibility(View.GONE)
            binding.firstGuestView.setVisibility(View.VISIBLE)

            binding.secondGuestView.setVisibility(View.VISIBLE)
        }
    }

    private fun setOcoVisible(isActive: Boolean) {
        if (isActive) {
            // Inputs are enabled and disabled together with the visibility change, so hidden OCO
            // fields cannot take input.
            ViewUtils.enableInputs(binding.inputOco)
            binding.firstOcoView.visibility = View.VISIBLE
            binding.secondOcoView.visibility = View.VISIBLE
        } else {
            ViewUtils.disableInputs(binding.inputOco)
            binding.firstOcoView.visibility = View.GONE
            binding.secondOcoView.visibility = View.GONE
        }
    }

    companion object {

        private fun showOrderTypeInfo(tradesFragment: TradesFragment, view: View) {
            OrderTypeInfoSheetFragment().apply {
                arguments = Bundle().apply {
                    // The sheet reads the current order type and the "spot" source from its
                    // arguments.
                    putInt("orderType", tradesFragment.orderType)
                    putString("source", "spot")
                }
            }.show(tradesFragment.childFragmentManager, null)
        }
    }
}
