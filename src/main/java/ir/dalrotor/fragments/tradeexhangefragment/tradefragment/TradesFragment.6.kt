package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTradesBinding
import market.nobitex.testnet.R

@AndroidEntryPoint
class TradesFragment : Hilt_TradesFragment(), AppBarLayout.h_2 {

    private lateinit var binding: FragmentTradesBinding

    /**
     * Picks which set of views clearFormInputs empties: the plain ones or the ones ending in "2".
     */
    private var orientation: String = "vertical"

    // Empties the inputs of the active layout orientation, restores the balance colors and resets both sliders.
    private fun clearFormInputs() {
        // The match ignores case. Any value other than "vertical" or "horizontal" leaves every
        // input untouched, and only the sliders are reset.
        if (orientation.equals("vertical", true)) {
            binding.fifthInput.edittext.setText("")
            binding.thirdInput.edittext.setText("")
            binding.firstInput.edittext.setText("")
            binding.fourthInput.edittext.setText("")
            binding.secondInput.edittext.setText("")
            binding.optionalView.visibility = View.GONE
            binding.extraView.visibility = View.GONE
            applyTextColors(
                binding.textTotalTitle, binding.buyBalanceTV, R.color.colorWhite
            )
            applyTextColors(
                binding.textTotalTitle, binding.sellBalanceTV, R.color.colorWhite
            )
        }
        if (orientation.equals("horizontal", true)) {
            binding.fifthInput2.edittext.setText("")
            binding.thirdInput2.edittext.setText("")
            binding.firstInput2.edittext.setText("")
            binding.fourthInput2.edittext.setText("")
            binding.secondInput2.edittext.setText("")
            binding.optionalView2.visibility = View.GONE
            binding.extraView2.visibility = View.GONE
            applyTextColors(
                binding.textTotalTitle2, binding.buyBalanceTV2, R.color.colorWhite
            )
            applyTextColors(
                binding.textTotalTitle2, binding.sellBalanceTV2, R.color.colorWhite
            )
        }
        // Both sliders return to 0 whatever the orientation, so the slider of the inactive layout
        // is reset too.
        binding.slider.value = 0f
        binding.slider2.value = 0f
    }

}
