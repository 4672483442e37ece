/*
 * Shows the summary of a pending gift card withdrawal and submits the confirmation code the user
 * types. On view creation it reads the withdraw id and cost from navigation arguments and the gift
 * card from the activity-shared GiftViewModel, fills the price, shipping and total views, and
 * starts a two-minute countdown. Pressing continue sends a ConfirmGiftWithdraw to the view model,
 * and results arriving on confirmGiftLiveData drive the loading state, snackbars and the move to
 * the history screen. When the countdown ends, a resend group appears that collects a code from
 * TFABottomSheetFragment, calls createGift again and restarts the timer.
 */
package ir.dalrotor.fragments.gift

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.activities.GiftCardHistoryActivity
import ir.dalrotor.binding.ConfirmGiftWithdrawBinding
import ir.dalrotor.AppUtils.translate as convertToLocale
import ir.dalrotor.fragments.gift.bottomsheet.TFABottomSheetFragment
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import ir.dalrotor.result.Result
import ir.dalrotor.utils.SnackbarHelper
import ir.dalrotor.utils.SnackbarStyle
import ir.dalrotor.utils.resolveThemeAttribute
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import kotlinx.coroutines.delay
import market.nobitex.testnet.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

@AndroidEntryPoint(Fragment::class)
class ConfirmGiftWithdrawFragment : Hilt_ConfirmGiftWithdrawFragment() {
    private lateinit var binding: ConfirmGiftWithdrawBinding

    /**
     * Scoped to the activity, so the giftCard filled in on an earlier screen is the one read here.
     */
    private val viewModel: GiftViewModel by activityViewModels()
    private val navArgs: ConfirmGiftWithdrawFragmentArgs by navArgs()
    /**
     * Reassigned by every startCountdown call, and onDestroyView cancels whichever timer is
     * current so its ticks stop writing to a destroyed binding.
     */
    private lateinit var countDownTimer: CountDownTimer
    private var giftType = ""
    private var redeemType = ""
    private var currency = ""
    private var withdrawId = 0
    private var shippingCost = 0.0
    private var amount = 0.0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = ConfirmGiftWithdrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withdrawId = navArgs.giftWithdrawId
        currency = viewModel.giftCard.currency ?: ""
        // The cost is divided by 10 whatever the currency, e.g. a cost of 50000 becomes 5000.0.
        val cost = navArgs.cost.toDouble().div(10)
        shippingCost = cost
        // The amount must be a numeric string. Rial amounts are divided by 10 to be shown as
        // toman, e.g. "1000000" becomes 100000.0, while other currencies keep their value.
        amount =
            (viewModel.giftCard.amount ?: "").toDouble()
                .div(if (currency == "rls") 10 else 1)
        giftType = viewModel.giftCard.gift_type ?: ""
        redeemType = viewModel.giftCard.redeem_type ?: ""
        // Only the English locale gets the smaller text sizes.
        if (App.getInstance().localeManager.getLanguage() == "en") applyEnglishTextSizes()
        updateGiftTypeText()
        updateRedeemTypeTitle()
        updateAmountViews()
        updateShippingCost()
        updateTotalViews()

        startCountdown()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.confirmGiftLiveData.observe(viewLifecycleOwner) {
            handleWithdrawResult(it)
        }
        binding.btnContinue.setOnClickListener {
            // Clearing the stroke colour first removes a red highlight left by an earlier empty
            // submit.
            resetConfirmInputColor()
            if (binding.etConfirmCode.text.toString().isEmpty()) {
                showStatusSnackbar(getString(R.string.empty_confirm_code), SnackbarStyle.FAILED)
                highlightInputError(binding.textLayoutInputConfirmCode)
                binding.etConfirmCode.requestFocus()
            } else {
                viewModel.confirmWithdraw(
                    ConfirmGiftWithdraw(withdrawId, binding.etConfirmCode.text.toString())
                )
            }
        }
        binding.btnResend.setOnClickListener {
            val dialog = TFABottomSheetFragment.newInstance(getString(R.string.tfa_code))
            dialog.setTfaListener(object : TFABottomSheetFragment.OnCodeEnteredListener {
                override fun onCodeEntered(tfaCode: String) {
                    // The gift is created again with the same giftCard, and the resend group is
                    // hidden until the new countdown finishes.
                    viewModel.createGift(tfaCode, viewModel.giftCard)
                    binding.groupResend.setGone()
                    startCountdown()
                }
            })
            dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    private fun updateGiftTypeText() {
        // Only "physical" gets the packaging text and the larger size. Any other value is shown as
        // digital.
        if (giftType == "physical") {
            binding.tvGiftCardType.text = getString(R.string.physical_packaging)
            binding.tvGiftCardType.setTextSize(15f)
        } else binding.tvGiftCardType.text = getString(R.string.digital)
    }

    private fun updateAmountViews() {
        // Rial is labelled as toman. Other currencies show their code upper-cased, e.g. "usdt"
        // becomes "USDT".
        binding.tvGiftCardCurrency.text =
            if (currency == "rls") getString(R.string.toman) else currency.uppercase(Locale.ROOT)
        // Rial amounts are truncated to Int and grouped with US separators, e.g. 1234567.0 becomes
        // "1,234,567". Others use Double.toString, e.g. "10.0".
        binding.tvGiftCardValue.text =
            if (currency == "rls") DecimalFormat("###,###", DecimalFormatSymbols(Locale.US)).format(
                amount.toInt(),
            ) else amount.toString()
    }

    private fun updateShippingCost() {
        // The normal cost stays struck through so it reads as the pre-discount price beside the
        // final cost.
        binding.tvShippingCostNormal.paintFlags =
            binding.tvShippingCostNormal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvShippingCostFinal.text =
            DecimalFormat("###,###", DecimalFormatSymbols(Locale.US)).format(shippingCost)
        // The normal cost text, with commas removed, must parse as a number. If it equals the
        // final cost (e.g. "5,000" against 5000.0), or the gift is digital, the struck-through
        // price is hidden.
        if ((binding.tvShippingCostNormal.text.toString()
                .replace(",", "").toDouble() == shippingCost) || giftType == "digital"
        ) {
            binding.tvShippingCostNormal.setGone()
        }
    }

    private fun updateTotalViews() {
        // Internal redemption hides the total. Otherwise amount plus shipping is truncated and
        // grouped, e.g. 100000.0 + 5000.0 gives "105,000". The currency label is set in both
        // cases.
        if (redeemType == "internal") binding.groupTotal.setGone() else
            binding.tvTotalAmount.text =
                DecimalFormat(
                    "###,###", DecimalFormatSymbols(
                        Locale.US
                    )
                )
                    .format((amount + shippingCost).toInt())
        binding.tvTotalCurrency.text =
            if (currency == "rls") getString(R.string.toman) else currency.uppercase(Locale.ROOT)
    }

    private fun updateRedeemTypeTitle() {
        if (redeemType == "internal") {
            binding.tvGiftCardPriceType.text = getString(R.string.constant_crypto_value_title)

        } else {
            binding.tvGiftCardPriceType.text = getString(R.string.fixed_rial_value_title)
        }
    }

    private fun startCountdown() {
        // Runs for 120000 ms and ticks once per second.
        countDownTimer = object : CountDownTimer(2 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                // Minutes are taken within the hour and seconds within the minute, so 95000 ms
                // left is shown as "01:35".
                val minutes = String.format(
                    "%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    )
                )
                val seconds = String.format(
                    "%02d",
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )
                binding.time.text = minutes
                binding.time.append(":")
                binding.time.append(seconds)
            }

            override fun onFinish() {
                // Resending is offered only after the full countdown has run out.
                binding.groupResend.setVisible()
            }
        }.start()
    }

    private fun handleWithdrawResult(response: Result<ConfirmGiftWithdraw>) {
        // Idle is treated as the in-flight state and shows the progress bar.
        when (response) {
            is Result.Failure -> {
                resetSubmitState()
                val errorMsg = convertToLocale(requireContext(), response.message)
                showStatusSnackbar(errorMsg, SnackbarStyle.FAILED)
            }

            is Result.Idle -> {
                showLoading()
            }

            is Result.Success -> {
                resetSubmitState()
                val model = response.value
                // A Success whose status is not "ok" is still a rejection and shows an error
                // instead.
                if (model.status == "ok") {
                    showStatusSnackbar(
                        getString(R.string.confirem_gift_successfully),
                        SnackbarStyle.SUCCESS
                    )
                    // The 2000 ms delay keeps the success snackbar visible before the history
                    // activity opens and this activity finishes, so back does not return to the
                    // confirmation screen.
                    lifecycleScope.launchWhenCreated {
                        delay(2000)
                        startActivity(
                            Intent(
                                requireActivity(),
                                GiftCardHistoryActivity::class.java
                            )
                        )
                        requireActivity().finish()
                    }
                } else {
                    // Falls back to the generic invalid-code text when the server sends no
                    // message.
                    if (model.message.isNullOrEmpty()) App.getInstance()
                        .showErrorMessage(getString(R.string.invalid_code))
                    else App.getInstance()
                        .showErrorMessage(
                            convertToLocale(
                                requireContext(),
                                model.message
                            )
                        )
                }
            }
        }
    }

    private fun applyEnglishTextSizes() {
        binding.tvGiftCardPriceType.setTextSize(15f)
        binding.tvTitle4.setTextSize(12f)
        binding.tvNotReceived.setTextSize(12f)
    }

    private fun showStatusSnackbar(message: String, style: SnackbarStyle) {
        // The snackbar is anchored to the activity's content view.
        val rootView = requireActivity().findViewById<View>(android.R.id.content)
        val builder = SnackbarHelper.Builder(rootView, style)
        builder.setMessage(message)
        val snackbar = builder.build()
        snackbar.show()
    }

    /**
     * Both the stroke and the hint turn red via the theme attribute resolved from the layout's
     * context.
     */
    private fun highlightInputError(inputClassification: TextInputLayout) {
        inputClassification.setBoxStrokeColor(
            inputClassification.context.resolveThemeAttribute(
                R.attr.colorRed
            )
        )
        inputClassification.setHintTextColor(
            ColorStateList.valueOf(
                binding.textLayoutInputConfirmCode.context.resolveThemeAttribute(
                    R.attr.colorRed
                )
            )
        )
    }

    private fun resetConfirmInputColor() {
        binding.textLayoutInputConfirmCode.setBoxStrokeColor(
            binding.textLayoutInputConfirmCode.context.resolveThemeAttribute(
                R.attr.deadText
            )
        )
    }

    /**
     * Reverses showLoading by hiding the progress bar and restoring white button text.
     */
    private fun resetSubmitState() {
        binding.progressBarContinue.setGone()
        binding.btnContinue.setTextColor(Color.WHITE)
    }

    /**
     * Shows the progress bar and recolours the button text to purple_app while the request runs.
     */
    private fun showLoading() {
        binding.progressBarContinue.setVisible()
        binding.btnContinue.setTextColor(ContextCompat.getColor(requireActivity(), R.color.purple_app))
    }
}
