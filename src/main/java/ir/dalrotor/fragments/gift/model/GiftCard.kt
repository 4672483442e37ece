package ir.dalrotor.fragments.gift.model

/**
 * One gift card: the draft the gift screens fill in before createGift, and a row of the history.
 */
data class GiftCard(
    var amount: String? = null,
    var balance: String? = null,
    var currency: String? = null,
    var card_design: String? = null,
    var package_type: String? = null,
    var redeem_type: String? = null,
    var gift_sentence: String? = null,
    var gift_type: String? = null,
    var receiver_address: String? = null,
    var email: String? = null,
    var receiver_full_name: String? = null,
    var mobile: String? = null,
    var password: String? = null,
    var receiver_postal_code: String? = null,
    var redeem_date: String? = null,
    var created_at: String? = null,
    var otp_enabled: Boolean = false,
    var gift_status: String? = null
)
