/*
 * Pairs a title with a selected flag and lets the pair pass through an Android Parcel.
 */
package ir.dalrotor.models

import android.os.Parcel
import android.os.Parcelable

data class MultiItem (val title: String,var selected:Boolean) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the title, then the flag as 1 or 0; createFromParcel reads them back in this same
        // order.
        parcel.writeString(title)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiItem> {
        override fun createFromParcel(parcel: Parcel): MultiItem {
            // The !! throws if the title reads back null.
            return MultiItem(
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MultiItem?> {
            return arrayOfNulls(size)
        }
    }
}
