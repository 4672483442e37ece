/*
 * Parcelable entry with a title, a mutable selected flag and an icon Int that may be null.
 */
package ir.dalrotor.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleItem(
    val title: String,
    var selected: Boolean,
    val icon: Int?

)   : Parcelable
