/*
 * Holds a price with an optional token and optional token lifetime.
 */
package ir.dalrotor.models

data class Estimate(var price: Double,val token:String?,val tokenTtl:Double?)
