/*
 * Wraps a nullable payload of type T with an integer status, a message and a failure flag that
 * defaults to false.
 */
package ir.dalrotor.models

data class BaseModel<T>(
    var failure: Boolean = false,
    val status: Int,
    val message: String,
    val data: T?
)
