/*
 * Holds mutable amount, address and fee, each nullable, so callers must null-check them.
 */
package ir.dalrotor.models.network

data class LightningResponse(
        var amount: Double?,
        var address: String?,
        var fee: Double?)
