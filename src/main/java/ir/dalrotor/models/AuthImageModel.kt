/*
 * Pairs a content Uri with a mutable name and total size.
 */
package ir.dalrotor.models

import android.net.Uri

data class AuthImageModel(
    val uri : Uri,
    var name: String,
    var totalSize: Long

)
