/*
 * Groups a list of FeedbackCategory items with one status string.
 */
package ir.dalrotor.models.feedbackform

data class FeedbackResponse(
    val categories: List<FeedbackCategory>,
    val status: String
)
