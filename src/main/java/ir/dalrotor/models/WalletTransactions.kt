/*
 * Carries a status string alongside the list of wallet transactions.
 */
package ir.dalrotor.models

import java.util.ArrayList

data class WalletTransactions(
        val status: String,
        val transactions: ArrayList<Transaction>)
