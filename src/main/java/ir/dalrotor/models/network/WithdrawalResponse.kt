/*
 * Pairs a status string with a Withdrawal, and neither may be null.
 */
package ir.dalrotor.models.network

import ir.dalrotor.models.Withdrawal

data class WithdrawalResponse(
        val status: String,
        val withdraw: Withdrawal)
