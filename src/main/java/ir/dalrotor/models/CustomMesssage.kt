/*
 * Holds a message record; title, text, link and image may be null, while viewd, importance and
 * dismissible can change.
 */
package ir.dalrotor.models

data class CustomMesssage(val id:Long,val form:Int,val title:String?,val text:String?,val link:String?,val image:String?,var viewd:Int,var importance:Int,var dismissible:Boolean) {
}
