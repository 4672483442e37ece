/*
 * Suspends for delayMillis and then runs action; if the coroutine is cancelled during the delay,
 * action never runs.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment

import kotlinx.coroutines.delay

suspend fun delayAndInvoke(
    delayMillis: Long,
    action: () -> Unit
) {
    delay(delayMillis)
    action()
}
