/*
 * Holds a redeem result's status, message, gift_id and lnUrl; @Parcelize generates the Parcelable
 * code.
 */
package ir.dalrotor.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedeemRecive(val status:String,val message:String,val gift_id:Int,val lnUrl:String) : Parcelable
