/*
 * Carries a success flag, a mutable selected number and an optional error message.
 */
package ir.dalrotor.models

data class AplphaRes(
    val result: Boolean,
    var selected: Double,
    var error: String?
)
