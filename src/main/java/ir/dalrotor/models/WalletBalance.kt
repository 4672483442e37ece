/*
 * Holds one wallet's balance and blocked amount; the name stays mutable.
 */
package ir.dalrotor.models

data class WalletBalance(
        var name: String, val id: Int, val balance: Double, val blocked: Double)
