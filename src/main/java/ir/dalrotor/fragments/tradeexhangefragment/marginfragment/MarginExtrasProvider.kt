/*
 * Returns extras from the given producer when there is one, and otherwise the hosting activity's
 * default creation extras. The activity is looked up only in that fallback case.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class MarginExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
