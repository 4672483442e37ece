/*
 * Wraps a list of Payment objects under the paymentIds property.
 */
package ir.dalrotor.models.network

data class PaymentListResponse(
	val paymentIds: List<Payment>
)
