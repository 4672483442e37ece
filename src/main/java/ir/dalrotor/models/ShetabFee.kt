/*
 * Holds a fee rate together with its minimum and maximum, all as doubles.
 */
package ir.dalrotor.models

data class ShetabFee(
    val max: Double,
    val min: Double,
    val rate: Double
)
