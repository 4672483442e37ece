/*
 * Shows a bottom sheet with a plain title string, a body string and a single confirm button.
 * newInstance stores both strings in arguments, and onCreate reads them back. onActivityCreated
 * then puts them in the views and wires the button. Confirming calls the listener set through
 * assignConfirmResult, if there is one, and then closes the sheet.
 */
package ir.dalrotor.fragments.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.ConfirmSheetFragmentBinding
import listeners.ConfirmResultListener

class ConfirmSheetFragment : BottomSheetDialogFragment() {
    /**
     * Public, and set in onCreateView; reading it any earlier throws.
     */
    lateinit var binding: ConfirmSheetFragmentBinding
    /**
     * Replaced in onCreate by the argument value, which is null if the key is missing.
     */
    private var title: String? = ""
    private var body: String? = ""
    /**
     * Set through assignConfirmResult. A sheet recreated without it only closes on Confirm.
     */
    lateinit var confirmResult: ConfirmResultListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val bundle = arguments
            title = bundle!!.getString("title")
            body = bundle.getString("body")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmSheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after onCreateView, so binding is ready here; only the confirm button gets a click
     * listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.tvTitle.text = title
        binding.tvBody.text = body
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked)
    }

    fun assignConfirmResult(confirmResult: ConfirmResultListener) {
        this.confirmResult = confirmResult
    }

    private fun onConfirmClicked(view: View) {
        // The isInitialized check avoids the exception that reading an unset lateinit would throw.
        if (this::confirmResult.isInitialized) confirmResult.onConfirm()
        dismiss()
    }

    companion object Factory {
        /**
         * Both strings go into arguments under the title and body keys, which are the keys
         * onCreate reads.
         */
        fun newInstance(title: String, body: String): ConfirmSheetFragment =
            ConfirmSheetFragment().apply {
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("body", body)
                arguments = bundle
            }
    }
}
