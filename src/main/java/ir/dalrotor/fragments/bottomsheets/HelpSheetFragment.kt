/*
 * Shows a help bottom sheet whose title and body depend on the "type" argument. newInstance stores
 * the type, onCreate reads it back, and onViewCreated picks the texts. "trade" and "exchange"
 * build the body from three string parts, with the middle part made bold and tinted by a theme
 * color. "otpEnabled" sets plain title and body strings. Any other type, or none, leaves the
 * layout's own texts, and the close button works in every case.
 */
package ir.dalrotor.fragments.bottomsheets

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.HelpSheetBinding
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R

class HelpSheetFragment : BottomSheetDialogFragment() {

    /**
     * Null when no arguments were supplied; onViewCreated then skips all text setup.
     */
    private var type: String? = null
    private var _binding: HelpSheetBinding?=null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws,
     * because _binding is null there.
     */
    val binding get() = _binding!!

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(type != null){
            // The string is matched exactly, so a different case or spelling falls through with no
            // text change.
            if(type == "trade"){
                val helpTex = SpannableStringBuilder(resources.getString(R.string.help_trade1))
                // Reads the deadText theme attribute from the current context, so the tint follows
                // the active theme.
                val color = ViewUtils.resolveColorAttr(
                    requireContext(),
                    R.attr.deadText
                )
                val foregroundColorSpan = ForegroundColorSpan(color)
                // Marks where the second part starts. For example, if part one has 10 characters
                // and part two has 6, both spans cover 10 to 16.
                val start = helpTex.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                helpTex.append(resources.getString(R.string.help_trade2))
                // EXCLUSIVE_EXCLUSIVE keeps the spans from growing over the third part that is
                // appended next, so only the middle part is bold and tinted.
                helpTex.setSpan(boldSpan, start, helpTex.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                helpTex.setSpan(foregroundColorSpan, start, helpTex.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                helpTex.append(resources.getString(R.string.help_trade3))
                binding.tvTitle.text = getString(R.string.dalrotor_market)
                binding.tvDescription.text = helpTex
            }else if(type == "exchange"){
                // Uses the same three-part layout as the trade branch, with the exchange strings
                // and title.
                val helpTex = SpannableStringBuilder(resources.getString(R.string.help_exchange1))
                val color = ViewUtils.resolveColorAttr(
                    requireContext(),
                    R.attr.deadText
                )
                val foregroundColorSpan = ForegroundColorSpan(color)
                val start = helpTex.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                helpTex.append(resources.getString(R.string.help_exchange2))
                helpTex.setSpan(boldSpan, start, helpTex.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                helpTex.setSpan(foregroundColorSpan, start, helpTex.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                helpTex.append(resources.getString(R.string.help_exchange3))
                binding.tvTitle.text = getString(R.string.dalrotor_exchange)
                binding.tvDescription.text = helpTex
            }else if(type == "otpEnabled"){
                binding.tvTitle.text = getString(R.string.tfa)
                binding.tvDescription.text = getString(R.string.otp_enabled_info)
            }
        }
        // Set outside the type checks, so closing works even when no type matched.
        binding.btnClose.setOnClickListener { onCloseClick(it) }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HelpSheetBinding.inflate(inflater, container, false)
        return  binding.root
    }

    /**
     * Clears the binding when the view is destroyed; the fragment can still be alive at that
     * point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        /**
         * "type" is the only argument key that onCreate reads back.
         */
        fun newInstance(type:String) = HelpSheetFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }
}
