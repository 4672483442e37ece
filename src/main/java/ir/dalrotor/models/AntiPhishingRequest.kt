/*
 * Holds two mutable strings, otpCode and code, together in one data class.
 */
package ir.dalrotor.models

data class AntiPhishingRequest (
    var otpCode : String,
    var code: String
)
