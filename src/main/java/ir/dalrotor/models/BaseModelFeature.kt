/*
 * Wraps a nullable result of type T with a string status and an optional code and message.
 */
package ir.dalrotor.models

data class BaseModelFeature<T>(
    val status: String,
    val code: String?,
    val message: String?,
    val result: T?
)
