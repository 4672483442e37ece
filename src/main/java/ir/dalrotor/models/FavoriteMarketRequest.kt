/*
 * Holds a single market string as its only property.
 */
package ir.dalrotor.models

data class FavoriteMarketRequest(val market: String)
