/*
 * Holds key, we_id and expires_in; nullable status, code and message default to empty strings.
 */
package ir.dalrotor.authorize.model

data class Register(
    val status: String? = "",
    val key: String,
    val we_id: String,
    val expires_in: Int,
    val code: String? = "",
    val message: String? = ""
)
