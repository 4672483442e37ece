/*
 * Mobile-change result: a numeric code paired with its text.
 */
package ir.dalrotor.changemobile.model

data class ChangMobileResult(val code: Int, val text: String)
