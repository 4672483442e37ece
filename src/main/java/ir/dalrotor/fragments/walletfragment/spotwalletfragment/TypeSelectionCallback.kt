/*
 * Receives the list-type sheet's result; an Int is stored on the fragment, persisted to the
 * session and applied, while any other result is ignored.
 */
package ir.dalrotor.fragments.walletfragment.spotwalletfragment

import ir.dalrotor.callbacks.Consumer

class TypeSelectionCallback(private val fragment: FundsFragment) : Consumer {
    override fun <T> accept(result: T) {
        if (result is Int) {
            fragment.listType = result
            fragment.sessionManager.listType = fragment.listType
            fragment.applyListType()
        }
    }
}
