/*
 * Bundles a User with a status string, TradeStats and a we_id string.
 */
package ir.dalrotor.authorize.model

import ir.dalrotor.models.User

data class BaseProfile(
    val profile: User,
    val status: String,
    val tradeStats: TradeStats,
    val we_id: String
)
