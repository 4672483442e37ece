package ir.dalrotor.activities.discount.model

//تاریخچه تخفیف ها
data class DiscountHistory(
    val discounts: List<Discount> ,
    val hasNext: Boolean,
    val status: String
)
