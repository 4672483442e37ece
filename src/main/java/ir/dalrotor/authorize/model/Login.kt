/*
 * Holds status, key, device, we_id and expires_in; nullable code and message default to empty
 * strings.
 */
package ir.dalrotor.authorize.model

data class Login(
    val status: String,
    val key: String,
    val device: String,
    val we_id: String,
    val expires_in: Int,
    val code: String? = "",
    val message: String? = ""
)
