/*
 * Wraps a list of MarginWallet values under the field wallets.
 */
package ir.dalrotor.models.network

import ir.dalrotor.models.MarginWallet

data class MarginWalletsResponse(
    val wallets: List<MarginWallet>
)
