/*
 * Pairs a list of accepted type strings with a status string.
 */
package ir.dalrotor.authorize.model

data class CaptchaType(
    val acceptableTypes: List<String>,
    val status: String
)
