/*
 * Pairs one Coin with the list of its Network entries.
 */
package ir.dalrotor.models

data class CoinWithNetworks (val coin:Coin, val networks: List<Network>){}
