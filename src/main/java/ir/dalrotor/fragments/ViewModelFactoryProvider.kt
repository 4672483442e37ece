/*
 * Supplies the activity's default ViewModelProvider.Factory to whoever invokes it, as a
 * GetViewModelFactory function.
 */
package ir.dalrotor.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : GetViewModelFactory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
