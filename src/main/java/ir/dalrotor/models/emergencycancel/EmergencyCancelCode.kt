/*
 * Wraps one non-null code string, which EmergencyCancelResponse nests under cancelCode.
 */
package ir.dalrotor.models.emergencycancel

data class EmergencyCancelCode(
        val code: String)
