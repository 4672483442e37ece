/*
 * Holds one price and amount pair, both kept as strings.
 */
package ir.dalrotor.models

data class BidAsk (val price:String,val amount:String){}
