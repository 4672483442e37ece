/*
 * Pairs a status string with the Wallet objects for the source and destination sides.
 */
package ir.dalrotor.models

data class TransferResponse(
    val status: String,
    val srcWallet: Wallet,
    val dstWallet: Wallet,
)
