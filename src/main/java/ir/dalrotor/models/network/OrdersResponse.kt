/*
 * Wraps a list of Order values under the field orders.
 */
package ir.dalrotor.models.network

import ir.dalrotor.models.Order

data class OrdersResponse(
    val orders: List<Order>
)
