package ir.dalrotor.models

/**
 * One referral link of the user as the links list returns it: the code, the two shares in
 * percent and how many registered with it.
 */
data class ReferralCode(
    val referralCode: String = "",
    val userShare: Int = 0,
    val friendShare: Int = 0,
    val statsRegisters: Int = 0
)
