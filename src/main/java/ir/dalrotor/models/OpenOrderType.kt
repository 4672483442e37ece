/*
 * An open order is either a single order or an OCO pair; the sealed class limits callers to these
 * two cases.
 */
package ir.dalrotor.models

sealed class OpenOrderType {

    data class NormalOrder(
        val firstOrder: OpenOrder
    ) : OpenOrderType()

    data class OcoOrder(
        val firstOrder: OpenOrder,
        val secondOrder: OpenOrder
    ) : OpenOrderType()
}
