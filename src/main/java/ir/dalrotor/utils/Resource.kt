package ir.dalrotor.utils

/**
 * The state of one request as the repositories hand it to the view models and screens: Loading
 * while it runs, then Success with its data or Error. An Error carries the text to show, the HTTP
 * status (0 when no answer came), the server's error key (e.g. "NotFound", "InvalidCaptcha") and,
 * when the server sent them, its detail and the first field error.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Error<out T>(
        val message: String,
        val code: Int = 0,
        val error: String? = null,
        val detail: String? = null,
        val fieldError: String? = null
    ) : Resource<T>() {
        /** The fallback text of the pool screens: message, which an Error always carries. */
        val defaultMessage: String get() = message
    }

    object Loading : Resource<Nothing>()
}
