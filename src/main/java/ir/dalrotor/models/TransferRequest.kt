/*
 * Carries an amount of a currency moving from src to dst, all stored as Strings.
 */
package ir.dalrotor.models

data class TransferRequest(
    val currency: String,
    val amount: String,
    val src: String,
    val dst: String
)
