/*
 * Returns the hosting activity's ViewModelStore, so view models kept there are shared with the
 * activity and live as long as its store.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SelectMarginViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
