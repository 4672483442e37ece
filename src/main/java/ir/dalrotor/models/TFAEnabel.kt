package ir.dalrotor.models

/**
 * Body of /users/tfa/confirm: the device from the request step, the authenticator's OTP and the
 * SMS code.
 */
data class TFAEnabel(
    val device: Int,
    val otp: String,
    val enable: Boolean,
    val code: String
)
