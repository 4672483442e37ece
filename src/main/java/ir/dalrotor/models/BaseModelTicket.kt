/*
 * Generic wrapper that pairs a typed data payload with failure, status, message and error fields.
 */
package ir.dalrotor.models

import ir.dalrotor.models.ticketing.Errors

data class BaseModelTicket<T>(
    var failure: Boolean? = false,
    val status: String? = "",
    val message: String? = "",
    val errors: Errors? = null,
    val error: String? = "",
    val data:T
)
