/*
 * Pairs a plan id with an amount kept as text, not a number.
 */
package ir.dalrotor.models

data class CancelStaking( val planId: Int, val amount: String)
