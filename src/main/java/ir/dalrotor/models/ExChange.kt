/*
 * Describes a currency pair with source and destination codes, amount strings, minimum and maximum
 * exchange bounds for each side, and a closed flag. The helpers take flipped and inverted flags to
 * choose which side's code is shown. The pair can pass through an Android Parcel, as long as
 * writeToParcel and CREATOR keep the same field order.
 */
package ir.dalrotor.models

import android.os.Parcel
import android.os.Parcelable

data class ExChange(var src: String, var dest: String, var decimal_amount_src: String, var decimal_amount_dest: String
                    , var min_exchange_src: Double, var min_exchange_dest: Double, var max_exchange_src: Double
                    , var max_exchange_dest: Double, var is_closed: Boolean) : Parcelable {
    /**
     * Neither id nor selected is written to the Parcel or used by the data-class equals and copy,
     * so a rebuilt instance has id null and selected false.
     */
    var id:Int? = null
    var selected = false
    /**
     * Returns src when flipped is true and dest otherwise; properDest always picks the opposite
     * field.
     */
    fun properSrc(flipped: Boolean): String {
        if (flipped)
            return src
        else
            return dest
    }
    fun properDest(flipped: Boolean): String {
        if (flipped)
            return dest
        else
            return src
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeString(dest)
        parcel.writeString(decimal_amount_src)
        parcel.writeString(decimal_amount_dest)
        parcel.writeDouble(min_exchange_src)
        parcel.writeDouble(min_exchange_dest)
        parcel.writeDouble(max_exchange_src)
        parcel.writeDouble(max_exchange_dest)
        // Stored as 1 or 0 and read back with nonzero meaning true.
        parcel.writeInt(if (is_closed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExChange> {
        override fun createFromParcel(parcel: Parcel): ExChange {
            // Reads fields in the order writeToParcel wrote them; the !! throws if any string
            // comes back null.
            return ExChange(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ExChange?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * True only for rls or irt in any letter case, such as RLS or Irt.
     */
    val isDestRial: Boolean get() {
        if(dest.toLowerCase().equals("rls") || dest.toLowerCase().equals("irt"))
            return true
        return false
    }

    /**
     * Returns dest when exactly one flag is true and src otherwise; for example, flipped true and
     * inverted false gives dest, and both true gives src.
     */
    fun getProperSrcForAdapter(flipped: Boolean, inverted: Boolean): String {
        if(flipped)
            if(inverted)
                return src
            else
                return dest
        else
            if(inverted)
                return dest
            else
                return src
    }

    /**
     * Maps rls in any case to IRT and returns other values unchanged, so irt stays lowercase.
     */
    fun destName(): String {
        if(dest.toLowerCase().equals("rls"))
            return "IRT";
        return dest
    }
}
