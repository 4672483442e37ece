package ir.dalrotor.models

/**
 * Body of /users/tfa/request, which answers with the new device (its id and configUrl).
 */
data class TFAEnabelConfirm(
    val device: String,
    val enable: Boolean
)
