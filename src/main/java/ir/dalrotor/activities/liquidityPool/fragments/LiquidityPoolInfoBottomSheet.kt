/*
 * Shows a bottom sheet with a title and body taken from string resource ids, plus a button that
 * dismisses it. newInstance stores the ids in the arguments bundle, onCreate reads them back, and
 * onViewCreated writes the resolved strings into the bound views.
 */
package ir.dalrotor.activities.liquidityPool.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.binding.LiquidityPoolInfoBottomSheetBinding

class LiquidityPoolInfoBottomSheet : BottomSheetDialogFragment() {
    private var _binding: LiquidityPoolInfoBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private var titleRes: Int = 0
    private var bodyRes: Int = 0

    companion object {
        fun newInstance(titleRes: Int, bodyRes: Int): LiquidityPoolInfoBottomSheet {
            val fragment = LiquidityPoolInfoBottomSheet()
            val args = Bundle().apply {
                putInt("title", titleRes)
                putInt("body", bodyRes)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both ids stay 0, and getString(0) in onViewCreated then has no
        // resource to resolve.
        arguments?.let {
            titleRes = it.getInt("title")
            bodyRes = it.getInt("body")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LiquidityPoolInfoBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = getString(titleRes)
        binding.bodyTextView.text = getString(bodyRes)
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment itself may still
        // exist.
        _binding = null
    }
}
