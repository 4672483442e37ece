/*
 * Wraps one limit held as a Double, with no bounds checked here.
 */
package ir.dalrotor.models

data class DelegationLimit(val limit: Double)
