/*
 * Shows a bottom sheet that explains an exchange amount was outside the allowed range, in either a
 * minimum or a maximum wording. newInstance packs the flag, currency name and amount into
 * arguments, and onCreate unpacks them into fields. onCreateView inflates the binding, then
 * onViewCreated fills the texts and wires the buttons, so both need those fields and the binding
 * already set. Cancel only closes the sheet. Convert opens FastConvertActivity in small-balance
 * mode and then closes the sheet.
 */
package ir.dalrotor.fragments.bottomsheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.ExchangeMinAmountBinding
import ir.dalrotor.activities.FastConvertActivity
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.viewmodel.ExchangeViewModel
import market.nobitex.testnet.R

@AndroidEntryPoint
class ExchangeMinAmountBottomSheet : Hilt_ExchangeMinAmountBottomSheet() {
    private val viewModel: ExchangeViewModel by viewModels()
    private lateinit var binding: ExchangeMinAmountBinding
    /**
     * Set in onCreate from the required "currencyName" argument; if arguments are absent, reading
     * it later throws.
     */
    private lateinit var currencyName: String
    /**
     * Amount shown in both wordings; the max-error texts also take this value.
     */
    private lateinit var minAmount: String
    /**
     * Chooses between the minimum-amount texts (true) and the maximum-amount texts (false); it
     * defaults to false when no arguments are given.
     */
    private var isMinError = false

    /**
     * Runs from onViewCreated, so binding and requireView() are ready; each branch sets the title,
     * the limit line and the description, with the currency name upper-cased after formatting.
     */
    private fun updateTexts() {
        if (isMinError) {
            binding.tvTitle.text = getString(R.string.exchange_min_amount)
            binding.tvValidText.text =
                getString(
                    R.string.exchange_min_valid_text,
                    ViewUtils.formatCurrencyName(currencyName)
                        .uppercase(),
                    minAmount
                )
            binding.tvDescription.text =
                getString(R.string.echange_min_dsc, ViewUtils.formatCurrencyName(currencyName).uppercase())
        } else {
            // Only the max case looks up this view by id in the inflated layout and hides it, so
            // the min case keeps it showing.
            val convertButton = requireView().findViewById<MaterialButton>(ir.dalrotor.R.id.btn_mini_convert)
            ViewUtils.hide(convertButton)
            binding.tvTitle.text = getString(R.string.exchange_max_amount)
            binding.tvValidText.text =
                getString(
                    R.string.exchange_max_valid_text,
                    ViewUtils.formatCurrencyName(currencyName)
                        .uppercase(),
                    minAmount
                )
            binding.tvDescription.text = getString(
                R.string.echange_max_dsc,
                ViewUtils.formatCurrencyName(currencyName).uppercase()
            )
        }
    }

    private fun onCancelClick(view: View)   {
        dismiss()
    }

    /**
     * Passes "type_convert_small" as the "type" extra, the same mode FastConvertSheetFragment uses
     * for small balances, and dismisses only after the activity is started.
     */
    private fun onConvertClick(view: View)    {
        val intent = Intent(context, FastConvertActivity::class.java)
        intent.putExtra("type", "type_convert_small")
        startActivity(intent)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTexts()
        setClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both string arguments are force-unwrapped, so a bundle missing either one throws here
        // instead of showing empty text.
        arguments?.let {
            currencyName = it.getString("currencyName")!!
            minAmount = it.getString("min")!!
            isMinError = it.getBoolean("is_min_error")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExchangeMinAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called from onViewCreated after updateTexts, once the binding exists.
     */
    fun setClickListeners()   {
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        binding.btnConvert.setOnClickListener { onConvertClick(it) }
    }

    companion object {
        /**
         * Builds the only argument keys that onCreate reads; for example, newInstance(true, name,
         * "10") selects the minimum wording with "10" as the amount.
         */
        fun newInstance(
            minError: Boolean,
            currencyName: String,
            min: String
        ): ExchangeMinAmountBottomSheet {
            val args = Bundle()
            args.putBoolean("is_min_error", minError)
            args.putString("currencyName", currencyName)
            args.putString("min", min)
            val fragment = ExchangeMinAmountBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
