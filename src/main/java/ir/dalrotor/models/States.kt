/*
 * Pairs a Long id with a Boolean value; data-class equality compares both fields.
 */
package ir.dalrotor.models

data class States(
    val id:Long,
    val value:Boolean
)
