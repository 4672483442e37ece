/*
 * Shows a bottom sheet with three actions: open the rial deposit type sheet, switch the host
 * MainActivity to its exchange tab, or close. Whether the exchange action is visible is decided
 * once, in onViewCreated, from two preference checks. Each of the three handlers ends by
 * dismissing this sheet. The view binding exists only between onCreateView and onDestroyView.
 */
package ir.dalrotor.fragments.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import hi.AddAvailableBalanceSheetBinding
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.rialdeposit.RialDepositTypeSheet
import javax.inject.Inject
import ki.MainTab

@AndroidEntryPoint
class AddAvailableBalanceSheetFragment : Hilt_AddAvailableBalanceSheetFragment() {

    private var _binding: AddAvailableBalanceSheetBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, because _binding is null
     * then.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var sessionManager: SessionManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AddAvailableBalanceSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The exchange button is shown when either check returns true, and hidden only when
            // both are false.
            val showExchange =
                (sessionManager.isExchangeEnabled() || sessionManager.isExchangeAllowed())
            exchange.isVisible = showExchange
            depositBtn.setOnClickListener { onDepositClick(it) }
            exchange.setOnClickListener { onExchangeClick(it) }
            cancelBtn.setOnClickListener { onCancelClick(it) }
        }
    }

    private fun onDepositClick(it: View) {
        when {
            else -> {
                // This sheet is registered with the parent fragment manager rather than as a child
                // of this sheet, so the dismiss() below does not remove it.
                RialDepositTypeSheet().show(parentFragmentManager, null)
            }
        }
        dismiss()
    }

    private fun onExchangeClick(it: View) {
        (requireActivity() as MainActivity).selectTab(MainTab.EXCHANGE)
        dismiss()
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        _binding = null
        clearViewCache()
    }
    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }
}
