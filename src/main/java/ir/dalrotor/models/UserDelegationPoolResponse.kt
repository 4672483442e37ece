/*
 * Carries a delegation pool's capacity, balance, profit and date figures and flattens them into an
 * Android Parcel and back. writeToParcel emits the fields in a fixed sequence and CREATOR reads
 * them in that same sequence, so any field added or reordered must be changed in both places
 * together.
 */
package ir.dalrotor.models

import android.os.Parcel
import android.os.Parcelable

data class UserDelegationPoolResponse (
    val id: Int,
    val capacity: Double,
    val filledCapacity: Double,
    val availableBalance: Double,
    val APR: Double?,
    val currentProfit: Double,
    val profitPeriod: Int,
    val startDate: String,
    val endDate: String,
    val profitDate: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeDouble(capacity)
        writeDouble(filledCapacity)
        writeDouble(availableBalance)
        // A leading flag marks whether the nullable APR follows
        if (APR == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(APR)
        }
        writeDouble(currentProfit)
        writeInt(profitPeriod)
        writeString(startDate)
        writeString(endDate)
        writeString(profitDate)
    }

    companion object CREATOR : Parcelable.Creator<UserDelegationPoolResponse> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads each value in the exact order written; the int before APR decides whether a
            // double follows, so 0 gives null and any other value reads one double. The three date
            // strings are asserted non-null, so a parcel holding null there throws.
            UserDelegationPoolResponse(
                readInt(),
                readDouble(),
                readDouble(),
                readDouble(),
                if ( readInt() == 0 ) null else readDouble(),
                readDouble(),
                readInt(),
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserDelegationPoolResponse?> = arrayOfNulls(size)
    }
}
