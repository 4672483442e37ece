/*
 * Pairs a Discount with a status string and a message that may be null.
 */
package ir.dalrotor.activities.discount.model

data class ActiveDiscount(
    val discount: Discount,
    val status: String,
    val message: String?
)
