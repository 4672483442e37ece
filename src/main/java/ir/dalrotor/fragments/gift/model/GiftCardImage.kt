package ir.dalrotor.fragments.gift.model

/**
 * One card design offered on the design screen: its shown title, the name sent as card_design,
 * and the image address.
 */
data class GiftCardImage(
    val title: String,
    val name: String,
    val src: String
)
