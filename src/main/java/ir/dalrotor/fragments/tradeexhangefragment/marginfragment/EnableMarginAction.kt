/*
 * Turns margin on for the fragment's account and only then refreshes its margin state, so the
 * refresh runs after the change.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

class EnableMarginAction(
    private val fragment: MarginFragment
) : () -> Unit {
    override fun invoke() {
        fragment.marginAccount.setMarginEnabled(true)
        fragment.refreshMarginState()
    }
}
