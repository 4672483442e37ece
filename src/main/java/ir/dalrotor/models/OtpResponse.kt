/*
 * Holds only the status string that this response carries.
 */
package ir.dalrotor.models

data class OtpResponse(
    val status: String,
)
