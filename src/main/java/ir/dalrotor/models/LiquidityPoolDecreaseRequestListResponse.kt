package ir.dalrotor.models

/** A page of the user's withdraw (revoke) requests; hasNext when more follow. */
data class LiquidityPoolDecreaseRequestListResponse(
    val status: String,
    val delegationRevokeRequests: List<DelegationRevokeRequestResponse>,
    val hasNext: Boolean
)
