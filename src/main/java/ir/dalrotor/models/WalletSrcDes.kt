/*
 * Pairs the source and destination wallet balances, both replaceable.
 */
package ir.dalrotor.models

data class WalletSrcDes(var srcBalance: WalletBalance, var desBallance: WalletBalance)
