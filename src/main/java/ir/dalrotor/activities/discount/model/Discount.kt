package ir.dalrotor.activities.discount.model

//اطلاعات یک تخفیف
data class Discount(
    val activationDate: String,
    val amount: String,
    val currency: String,
    val endDate: String,
    val id: Int,
    val isActive: Boolean,
    var isOpen : Boolean = false,
    val name: String,
    //درصد تخفیف /کمیسیون
    val percent: Int,
    val remainAmount: String
)
