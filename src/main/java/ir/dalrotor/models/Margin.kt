package ir.dalrotor.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A market open to margin (position) trading: its pair and the position fee rate per period.
 */
@Parcelize
data class Margin(
    val src: String,
    val dst: String,
    val positionFeeRate: Double
) : Parcelable
