package ir.dalrotor.fragments.gift.model

/**
 * Reply of /gift/user-gifts: the cards the user sent and the cards the user received.
 */
data class GiftCardHistory(
    val status: String? = null,
    val sent_gift_cards: List<GiftCard> = emptyList(),
    val received_gift_cards: List<GiftCard> = emptyList()
)
