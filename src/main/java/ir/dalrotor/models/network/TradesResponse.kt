package ir.dalrotor.models.network

import ir.dalrotor.models.UserTrade

/**
 * Response model for trade history
 */
data class TradesResponse(
    val trades: List<UserTrade>
)
