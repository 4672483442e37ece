/*
 * Describes a currency option with id, title, icon int and mutable selected flag.
 */
package ir.dalrotor.models

data class CurrencyType(val id:Int,val title:String,val icon:Int,var selected:Boolean) {
}
