/*
 * Pairs an antiPhishingCode string with a status string in one data class.
 */
package ir.dalrotor.models

data class AntiPhishingResponse (
    var antiPhishingCode : String,
    var status: String
)
