/*
 * Wraps a single Order from ir.dalrotor.models under the field order.
 */
package ir.dalrotor.models.network

import ir.dalrotor.models.Order

data class AddMarginResponse(
    val order: Order
)
