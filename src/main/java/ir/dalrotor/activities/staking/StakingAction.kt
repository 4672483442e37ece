package ir.dalrotor.activities.staking

/** What a tap on a current plan's row asks for: cancel the plan, or the renewal info sheet. */
enum class StakingAction { Cancellation, Other }
