/*
 * Pairs a message text with a status string, and neither may be null.
 */
package ir.dalrotor.models.emergencycancel

data class CancelWithdrawsResponse (
        val message: String,
        val status: String)
