/*
 * Shows a general confirm/cancel bottom sheet whose icon, title, message and button labels come
 * from resource ids passed in the arguments. newInstance stores those ids plus a source tag in the
 * Bundle, and onCreate copies them into fields. onViewCreated then attaches the click handlers and
 * binds the texts. Confirming reports true to the SheetResultListener set by assignSheetResult,
 * first turning support off in the injected preferences when the source is "support". Cancelling
 * only dismisses the sheet.
 */
package ir.dalrotor.fragments.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeleteSheetBinding
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.utils.hide
import javax.inject.Inject
import ir.dalrotor.callbacks.SheetResultListener

@AndroidEntryPoint
class DeleteSheetFragment : Hilt_DeleteSheetFragment() {

    /**
     * These are resource ids, left at 0 when the argument is absent. Only iconRes treats 0
     * specially; the others go straight to getString, which needs a real string resource.
     */
    private var iconRes = 0
    private var titleRes = 0
    private var messageRes = 0
    private var confirmRes = 0
    private var cancelRes = 0
    val viewCache = mutableMapOf<Int, View>()
    lateinit var sheetResult: SheetResultListener
    /**
     * Assigned only when arguments exist, with "" as the default for a missing key. onConfirmClick
     * reads it, so a sheet created without arguments throws on confirm.
     */
    lateinit var src: String

    lateinit var binding: DeleteSheetBinding

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Dismisses without calling sheetResult, so the listener only ever receives confirmations from
     * this sheet.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Confirming from the support source turns support off
        if (src == "support")
            // The preference is written before the result is delivered, so the listener already
            // sees support turned off.
            sessionManager.setSupportEnabled(false)
        sheetResult.onResult(true)
        dismiss()
    }

    fun setupClickListeners() {
        binding.apply {
            btnCancel.setOnClickListener(::onCloseClick)
            btnConfirm.setOnClickListener(::onConfirmClick)
        }
    }

    fun bindViews() {
        binding.apply {
            tvTitle.text = getString(titleRes)
            tvMessage.text = getString(messageRes)
            btnConfirm.text = getString(confirmRes)
            btnCancel.text = getString(cancelRes)
            // A 0 id hides the icon view, and setImageResource(0) then clears the image rather
            // than loading one.
            if (iconRes == 0)
                ivIcon.hide()
            ivIcon.setImageResource(iconRes)
        }
    }

    fun assignSheetResult(sheetResult: SheetResultListener) {
        this.sheetResult = sheetResult
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            iconRes = it.getInt(ICON_KEY)
            titleRes = it.getInt(TITLE_KEY)
            messageRes = it.getInt(MESSAGE_KEY)
            confirmRes = it.getInt(CONFIRM_KEY)
            cancelRes = it.getInt(CANCEL_KEY)
            src = it.getString(SRC, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DeleteSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        bindViews()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object DeleteSheetFactory {
        val SRC = "src"
        val ICON_KEY = "icon"
        val TITLE_KEY = "title"
        val MESSAGE_KEY = "message"
        val CONFIRM_KEY = "confirm"
        val CANCEL_KEY = "cancel"

        /**
         * src is only compared against "support"; any other value makes confirm simply report
         * true.
         */
        fun newInstance(
            src: String,
            iconRes: Int,
            titleRes: Int,
            messageRes: Int,
            confirmRes: Int,
            cancelRes: Int,
        ) = DeleteSheetFragment().apply {
            arguments = Bundle().apply {
                putString(SRC, src)
                putInt(ICON_KEY, iconRes)
                putInt(TITLE_KEY, titleRes)
                putInt(MESSAGE_KEY, messageRes)
                putInt(CONFIRM_KEY, confirmRes)
                putInt(CANCEL_KEY, cancelRes)
            }
        }
    }
}
