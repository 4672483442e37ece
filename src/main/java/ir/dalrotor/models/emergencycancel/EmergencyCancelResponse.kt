/*
 * Pairs a status string with a nested EmergencyCancelCode, and neither may be null.
 */
package ir.dalrotor.models.emergencycancel

data class EmergencyCancelResponse(
        val status: String,
        val cancelCode: EmergencyCancelCode)
