package ir.dalrotor.fragments.walletfragment.spotwalletfragment

import ir.dalrotor.callbacks.SheetResultListener

class TypeSelectionCallback(private val fragment: FundsFragment) : SheetResultListener {
    override fun <T> onResult(result: T) {
        // Non-Int results are ignored. The type is stored in the session before the layout is
        // reapplied.
        if (result is Int) {
            fragment.listType = result
            fragment.sessionManager.listType = fragment.listType
            fragment.applyListType()
        }
    }
}
