/*
 * Wraps a list of OpenOrder values under the field orders.
 */
package ir.dalrotor.models.network

import ir.dalrotor.models.OpenOrder

data class MarginOpenOrdersResponse(
    val orders: List<OpenOrder>
)
