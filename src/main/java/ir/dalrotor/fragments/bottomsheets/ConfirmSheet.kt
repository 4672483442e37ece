/*
 * Shows a confirmation bottom sheet whose icon, tint and four texts all come from resource ids
 * passed through newInstance. onCreate copies the ids from arguments into fields, then
 * onViewCreated binds them to the views and wires both buttons, and onDestroyView releases the
 * binding. Confirm reports true to an optional listener and then closes the sheet, while Cancel
 * only closes it.
 */
package ir.dalrotor.fragments.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.ConfirmResourceSheetBinding as ConfirmSheetBinding
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.callbacks.SheetResultListener

/**
 * Confirmation bottom sheet whose icon and texts are given as resource ids.
 */
@AndroidEntryPoint
class ConfirmSheet : BottomSheetDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that span throws.
     */
    private var _binding: ConfirmSheetBinding? = null
    private val binding: ConfirmSheetBinding
        get() = _binding!!

    /**
     * Zero means no icon, and bindContent then hides the image view.
     */
    private var icon: Int = 0
    private var iconTint: Int = 0
    private var titleRes: Int = 0
    private var messageRes: Int = 0
    private var confirmRes: Int = 0
    private var cancelRes: Int = 0
    /**
     * Optional and not saved in arguments; when it is absent, Confirm only closes the sheet.
     */
    private var sheetResult: SheetResultListener? = null

    companion object {
        fun newInstance(
            icon: Int,
            iconTint: Int,
            titleRes: Int,
            messageRes: Int,
            confirmRes: Int,
            cancelRes: Int,
        ): ConfirmSheet {
            return ConfirmSheet().apply {
                // The ids go into arguments so they survive recreation; onCreate reads them back
                // under the same keys.
                arguments = Bundle().apply {
                    putInt("icon", icon)
                    putInt("icon_tint", iconTint)
                    putInt("title", titleRes)
                    putInt("message", messageRes)
                    putInt("confirm", confirmRes)
                    putInt("cancel", cancelRes)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key reads as 0, which names no string resource, so the getString calls in
        // bindContent need every text id to be supplied.
        arguments?.apply {
            icon = getInt("icon", 0)
            iconTint = getInt("icon_tint", 0)
            titleRes = getInt("title", 0)
            messageRes = getInt("message", 0)
            confirmRes = getInt("confirm", 0)
            cancelRes = getInt("cancel", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ConfirmSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        setupClickListeners()
    }

    private fun bindContent() = with(binding) {
        tvTitle.text = getString(titleRes)
        tvBody.text = getString(messageRes)
        btnConfirm.text = getString(confirmRes)
        btnCancel.text = getString(cancelRes)

        // Handle icon visibility and tinting
        if (icon == 0) {
            ViewUtils.hide(ivIcon)
        }
        // The image and tint are applied whether or not the view was hidden above.
        ivIcon.setImageResource(icon)
        ViewUtils.setIconTint(ivIcon, requireContext(), iconTint)
    }

    private fun setupClickListeners() = with(binding) {
        btnCancel.setOnClickListener(::onCancelClicked)
        btnConfirm.setOnClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        sheetResult?.onResult(true)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy after the view is
        // gone.
        _binding = null
    }

    /**
     * Must be called after newInstance and before the user can tap Confirm, or the confirmation
     * goes unreported.
     */
    fun setSheetResult(sheetResult: SheetResultListener) {
        this.sheetResult = sheetResult
    }
}
