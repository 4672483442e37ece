/*
 * Feedback category whose selected flag can be changed after construction, which also changes the
 * data-class equality and hash.
 */
package ir.dalrotor.models.feedbackform

data class FeedbackCategory(
    val id: Int,
    val priority: String,
    val title: String,
    var selected: Boolean,
)
