package ir.dalrotor.fragments.gift.model

/**
 * Reply of /gift/create-gift: the withdrawal to confirm and its cost, or an error code.
 */
data class CreateGiftResponse(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val gift_withdraw_id: Int = 0,
    val cost: String? = null
)
