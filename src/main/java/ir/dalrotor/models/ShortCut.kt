/*
 * Describes one shortcut: name, name_res, icon and isDeletable are fixed, while its five other
 * flags stay mutable.
 */
package ir.dalrotor.models

data class ShortCut(
    val name: String,
    val name_res: String,
    val icon: String,
    val isDeletable:Boolean,
    var isEmpty:Boolean,
    var is_green:Boolean,
    var needLogin:Boolean,
    var isSelected:Boolean,
    var isNew:Boolean
    )
