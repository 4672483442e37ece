/*
 * Collects a card count, a total price and a delivery type, asks for a gift card batch, and then
 * confirms that batch with an SMS code. The OK button checks the inputs and calls createGiftCard.
 * handleBatchResponse, fed by confirmGiftOtpLiveData, stores batch_id on "created" or "ok" and
 * opens TFABottomSheetFragment, whose entered code goes to submitOtp together with that id.
 * handleConfirmResponse, fed by confirmGiftCancelLiveData, dismisses the sheet on "ok". When the
 * dialog is shown it is sized to the screen height minus 180dp and expanded.
 */
package ir.dalrotor.fragments.gift.bottomsheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.AppUtils
import ir.dalrotor.binding.FragmentGiftCardBatchSheetBinding
import ir.dalrotor.dpToPx
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
import ir.dalrotor.result.Result
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import market.nobitex.testnet.R

@AndroidEntryPoint
class GiftCadBatchSheetFragment : Hilt_GiftCadBatchSheetFragment() {
    private val viewModel: GiftViewModel by viewModels()

    lateinit var binding: FragmentGiftCardBatchSheetBinding
    /**
     * This holds the id from the latest successful batch reply and is read later when the OTP is
     * submitted, so it is only meaningful after handleBatchResponse succeeds.
     */
    var batchId: Int = 0
        private set

    /**
     * This stays empty until a radio button is checked, and the OK handler refuses to send while
     * no radio button is checked.
     */
    var deliveryType: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Sizing has to wait for the show listener, because the design_bottom_sheet container
            // is looked up on the dialog only once it is shown.
            setOnShowListener { setupBottomSheet(this as BottomSheetDialog) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentGiftCardBatchSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = getString(R.string.gift_card_batch)

        binding.messageText.text = getString(R.string.gift_card_batch_body)

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed even if
        // the dialog fragment still exists.
        viewModel.confirmGiftOtpLiveData.observe(viewLifecycleOwner) {
            handleBatchResponse(it)
        }
        viewModel.confirmGiftCancelLiveData.observe(viewLifecycleOwner) {
            handleConfirmResponse(it)
        }

        binding.typeGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.physicalRadio.id) {
                deliveryType = "physical"
            } else if (checkedId == binding.digitalRadio.id) {
                deliveryType = "digital"
            }
        }

        // The number-only keyboard still lets an empty string through, and that case is caught in
        // the click handler.
        binding.numberInput.inputType = InputType.TYPE_CLASS_NUMBER
        binding.totalPriceInput.inputType = InputType.TYPE_CLASS_NUMBER

        // The three checks run in order and stop at the first one that fails, so only one error
        // message is shown per tap.
        binding.okButton.setOnClickListener {
            val number = binding.numberInput.text.toString()

            if (number.isEmpty()) {
                App.getInstance()
                    .showErrorMessage(getString(R.string.invalid_input_number))
                return@setOnClickListener
            }

            val totalPrice = binding.totalPriceInput.text.toString()

            if (totalPrice.isEmpty()) {
                App.getInstance()
                    .showErrorMessage(getString(R.string.invalid_input_price))
                return@setOnClickListener
            }

            if (binding.typeGroup.checkedRadioButtonId == -1) {
                App.getInstance()
                    .showErrorMessage(getString(R.string.select_gift_type_sub_title))
                return@setOnClickListener
            }


            // For example, a price input of "1,500,000" becomes 1500000 and is then sent as
            // 15000000.
            lifecycleScope.launchWhenCreated {
                // Thousands separators are stripped and the amount is scaled by 10
                viewModel.createGiftCard(
                    number.toInt(),
                    totalPrice.replace(",", "").toLong() * 10,
                    deliveryType
                )
            }


        }
    }

    /**
     * Idle shows the progress bar, while both Success and Failure hide it before any message is
     * shown.
     */
    private fun handleConfirmResponse(result: Result<ConfirmGiftWithdraw>) {
        when (result) {
            is Result.Idle -> {
                showLoading()
            }

            is Result.Success -> {
                hideLoading()
                // Any status other than "ok" counts as a rejection, and its message is shown
                // through the translation helper, or the invalid-code text is shown when the
                // message is blank.
                if (result.value.status == "ok") {
                    App.getInstance()
                        .showErrorMessage(getString(R.string.confirem_gift_successfully))
                    dismiss()
                } else {
                    if (result.value.message != "") {
                        App.getInstance()
                            .showErrorMessage(AppUtils.translate(requireContext(), result.value.message))
                    } else {
                        App.getInstance().showErrorMessage(getString(R.string.invalid_code))
                    }
                }
            }

            is Result.Failure -> {
                hideLoading()
                App.getInstance().showErrorMessage(AppUtils.translate(requireContext(), result.message))
            }
        }
    }


    /**
     * This handles the reply to the batch creation; a success here starts the SMS confirmation
     * step instead of closing the sheet.
     */
    private fun handleBatchResponse(result: Result<ConfirmGiftWithdraw>) {
        when (result) {
            is Result.Idle -> {
                showLoading()
            }

            is Result.Success -> {
                hideLoading()
                if (result.value.status == "created" || result.value.status == "ok") {
                    // This must be stored before the listener is created, because onCodeEntered
                    // reads the field when the user submits, not when the listener is built.
                    batchId = result.value.batch_id
                    val bottomSheet =
                        TFABottomSheetFragment.newInstance(getString(R.string.sms_confirm_code))
                    bottomSheet.setTfaListener(object :
                        TFABottomSheetFragment.OnCodeEnteredListener {
                        override fun onCodeEntered(tfaCode: String) {
                            viewModel.submitOtp(batchId, tfaCode)
                        }

                    })
                    // The code sheet is shown on the parent fragment manager, so it is not a child
                    // of this sheet.
                    bottomSheet.show(parentFragmentManager, bottomSheet.tag)

                    App.getInstance()
                        .showErrorMessage(getString(R.string.registered_successfully))
                } else {
                    if (result.value.message != "") {
                        App.getInstance()
                            .showErrorMessage(AppUtils.translate(requireContext(), result.value.message))
                    } else {
                        // When the message is blank, the status string itself is translated and
                        // shown as the error.
                        App.getInstance()
                            .showErrorMessage(
                                AppUtils.translate(
                                    requireContext(),
                                    result.value.status
                                )
                            )
                    }

                }
            }

            is Result.Failure -> {
                hideLoading()
                // The failure message is first translated and then compared with one specific
                // exact text, which gets its own price-rejection message; every other failure
                // shows the translated text.
                if (AppUtils.translate(requireContext(), result.message) == "[<class 'decimal.InvalidOperation'>]") {
                    App.getInstance().showErrorMessage(getString(R.string.not_accepted_total_price))
                } else {
                    App.getInstance().showErrorMessage(AppUtils.translate(requireContext(), result.message))
                }
            }
        }
    }


    /**
     * While loading, the button text takes the purple_app color, and hideLoading sets it back to
     * white.
     */
    private fun showLoading() {
        binding.progressBar.setVisible()
        binding.okButton.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.purple_app
            )
        )
    }

    private fun hideLoading() {
        binding.progressBar.setGone()
        binding.okButton.setTextColor(
            Color.WHITE
        )
    }

    private fun setupBottomSheet(dialog: BottomSheetDialog) {
        // This uses the Material dialog's standard container id, and the !! throws if that view is
        // missing.
        val bottomSheet =
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val behavior = BottomSheetBehavior.from(bottomSheet)

        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = calculateSheetHeight()

        bottomSheet.layoutParams = layoutParams

        // The sheet is forced to expanded so the whole fixed height shows at once instead of
        // opening in the peeked state.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED


    }

    /**
     * For example, if the screen is 2400px tall and 180dp converts to 540px, the sheet is 1860px
     * tall.
     */
    private fun calculateSheetHeight(): Int {
        val screenHeight = getScreenHeight()
        return screenHeight - requireContext().dpToPx(180)
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // heightPixels from the default display's metrics is the height of the whole display as
        // these metrics report it.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
}
