/*
 * Mobile-change response with status, optional code, message and result.
 */
package ir.dalrotor.changemobile.model

data class BaseModelChangeMobile(
    val status: String,
    val code: String?,
    val message: String?,
    val change_mobile_status: ChangMobileResult?
)
