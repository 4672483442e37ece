/*
 * Generic list wrapper: result holds the items, and hasNext may be null.
 */
package ir.dalrotor.activities.notifcenter.models

data class Base<T>(
    val hasNext: Boolean?,
    val result: List<T>,
    val status: String
)
