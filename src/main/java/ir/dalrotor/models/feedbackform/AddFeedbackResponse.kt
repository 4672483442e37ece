/*
 * Holds three non-null string fields: code, message and status.
 */
package ir.dalrotor.models.feedbackform

data class AddFeedbackResponse(
    val code: String,
    val message: String,
    val status: String
)
