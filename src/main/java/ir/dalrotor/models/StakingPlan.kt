/*
 * Describes one staking plan, with amounts and capacities kept as Strings, estimatedAPR as a
 * Double and the periods as Ints.
 */
package ir.dalrotor.models

import java.io.Serializable

/**
 * Implements java.io.Serializable so instances can go through Java serialization; id is the only
 * mutable field.
 */
data class StakingPlan (
    var id: Int,
    val currency: String,
    val filledCapacity: String,
    val status: String,
    val totalCapacity: String,
    val estimatedAPR: Double,
    val minStakingAmount: String,
    val stakingPrecision: String,
    val isExtendable: Boolean,
    val rewardAnnouncementPeriod: Int,
    val openedAt: String,
    val requestPeriod: Int,
    val stakedAt: String,
    val stakingPeriod: Int,
    val unstakePeriod: Int

) : Serializable
