/*
 * Wraps one Payment object under the paymentId property.
 */
package ir.dalrotor.models.network

data class PaymentResponse(
	val paymentId: Payment
)
