package ir.dalrotor.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Wraps an action so that a burst of calls runs it once, with the last value, after waitMs of quiet. */
object Debouncer {

    fun <T> debounce(waitMs: Long, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
        var job: Job? = null
        return { value ->
            job?.cancel()
            job = scope.launch {
                delay(waitMs)
                action(value)
            }
        }
    }

    fun <T> debounce(waitMs: Long, dispatcher: CoroutineDispatcher, action: (T) -> Unit): (T) -> Unit =
        debounce(waitMs, CoroutineScope(dispatcher), action)

    fun <T> create(waitMs: Long, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit =
        debounce(waitMs, scope, action)
}
