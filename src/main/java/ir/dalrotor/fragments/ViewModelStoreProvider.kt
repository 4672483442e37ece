/*
 * Supplies the activity's ViewModelStore to whoever invokes it, as a GetViewModelStore function.
 */
package ir.dalrotor.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : GetViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
