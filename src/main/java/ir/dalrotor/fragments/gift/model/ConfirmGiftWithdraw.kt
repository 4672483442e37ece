package ir.dalrotor.fragments.gift.model

/**
 * The withdrawal id and code sent to confirm a gift withdrawal, and the reply of the confirm and
 * batch calls (status, message and the batch id).
 */
data class ConfirmGiftWithdraw(
    val gift_withdraw_id: Int = 0,
    val otp: String? = null,
    val status: String? = null,
    val message: String? = null,
    val batch_id: Int = 0
)
