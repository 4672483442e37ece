package ir.dalrotor.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A gift card looked up by its redeem code (GET /gift/{redeem-code}), passed to the receive screen
 * under the "redeem" extra.
 */
@Parcelize
data class Redeem(
    val redeem_code: String,
    val currency: String,
    val amount: String,
    val card_design: String?,
    val sentence: String?,
    @SerializedName("internal") val isInternal: Boolean,
    val mobile_provided: Boolean
) : Parcelable
