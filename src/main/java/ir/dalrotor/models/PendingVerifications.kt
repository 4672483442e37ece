package ir.dalrotor.models

/**
 * The verifications the user has submitted that still wait for review.
 */
data class PendingVerifications(
    val email: Boolean,
    val mobile: Boolean,
    val phone: Boolean,
    val identity: Boolean,
    val selfie: Boolean,
    val auto_kyc: Boolean,
    val bankCard: Boolean,
    val bankAccount: Boolean
)
