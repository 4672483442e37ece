/*
 * Supplies the hosting activity's default ViewModel factory, so view models are built by the
 * activity's factory; requireActivity throws when the fragment is detached.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SelectMarginDefaultFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
