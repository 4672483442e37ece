/*
 * Forwards a confirmation to the fragment's onMarginConfirmed; a cancel does nothing.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import ir.dalrotor.ActionCallback

class MarginConfirmCallback(
    private val fragment: MarginFragment
) : ActionCallback {
    override fun onConfirm() {
        fragment.onMarginConfirmed()
    }

    override fun onCancel() {}
}
