/*
 * Holds one feedback entry; name, mobile and email may be null, while the other fields are
 * required.
 */
package ir.dalrotor.models

data class SuggestionFeedback(
    val id: Int,
    val priority: String,
    val title: String,
    val description: String,
    val name: String?,
    val mobile: String?,
    val email: String?
)
