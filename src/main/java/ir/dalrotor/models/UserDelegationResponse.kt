/*
 * Holds one user delegation with its embedded pool and moves it through an Android Parcel. The
 * pool is written inline by its own writer, not as a nested Parcelable, so reading must call the
 * pool's creator at the same position, right after the id.
 */
package ir.dalrotor.models

import android.os.Parcel
import android.os.Parcelable

data class UserDelegationResponse (
    val id: Int,
    val pool: UserDelegationPoolResponse,
    val balance: Double,
    val createdAt: String,
    val closedAt: String?,
    val totalProfit: Double,
    val currency: String,
    val revokingBalance: Double,
    val minRevoke: Double
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        pool.writeToParcel(this, flags)
        writeDouble(balance)
        writeString(createdAt)
        // closedAt may be null; writeString accepts null and the matching read leaves it nullable,
        // unlike the other strings.
        writeString(closedAt)
        writeDouble(totalProfit)
        writeString(currency)
        writeDouble(revokingBalance)
        writeDouble(minRevoke)
    }

    companion object CREATOR : Parcelable.Creator<UserDelegationResponse> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UserDelegationResponse(
                readInt(),
                UserDelegationPoolResponse.createFromParcel(this),
                readDouble(),
                readString()!!,
                readString(),
                readDouble(),
                readString()!!,
                readDouble(),
                readDouble()
            )
        }

        override fun newArray(size: Int): Array<UserDelegationResponse?> = arrayOfNulls(size)
    }
}
