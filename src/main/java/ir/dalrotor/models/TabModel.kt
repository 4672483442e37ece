/*
 * Pairs a tab title with the Fragment instance kept for it.
 */
package ir.dalrotor.models

import androidx.fragment.app.Fragment

data class TabModel(
    val title: String,
    val fragment: Fragment

)
