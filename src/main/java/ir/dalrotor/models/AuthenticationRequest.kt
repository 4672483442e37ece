/*
 * Groups the immutable address and contact fields sent for authentication.
 */
package ir.dalrotor.models

data class AuthenticationRequest(
    val province : String,
    val city : String,
    val phone : String,
    val address : String,
    val postalCode : String,
    )
