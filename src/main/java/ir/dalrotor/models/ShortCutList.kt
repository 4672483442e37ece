/*
 * Pairs an Int name_res and a mutable ShortCut list with a ShortCutsAdapter instance.
 */
package ir.dalrotor.models

import ir.dalrotor.adapters.ShortCutsAdapter

data class ShortCutList(
    val name_res:Int,
    val shortcuts: MutableList<ShortCut>,
    val adapter: ShortCutsAdapter
    )
