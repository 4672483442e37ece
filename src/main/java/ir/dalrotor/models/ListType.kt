/*
 * Holds one list option: type code, title, icon value and selected state.
 */
package ir.dalrotor.models

data class ListType(var type: Int, var title: String, var icon: Int, var selected:Boolean)
