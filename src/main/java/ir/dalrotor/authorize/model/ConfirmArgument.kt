/*
 * Holds a source, mobile number and optional password, referrer code and captcha values.
 */
package ir.dalrotor.authorize.model

import java.io.Serializable

/**
 * Serializable; the nullable fields default to an empty string but still accept null.
 */
data class ConfirmArgument(
    val source: String,
    val mobile: String,
    val password: String? = "",
    val referrerCode: String? = "",
    val captcha: String = "",
    val captchaKey: String? = "",
    val captchaType: String = ""
) : Serializable
