package ir.dalrotor.models

/**
 * One margin wallet as the server lists it.
 */
data class MarginWallet(
    val currency: String,
    val balance: Double,
    val activeBalance: Double,
    val rialBalance: Double
)
