package ir.dalrotor.models

/** A page of the participation history: the coin searched, increases only (true), decreases only (false) or both (null), the order and the date range. */
data class LiquidityPoolIncreaseDecreaseTransactionsRequest(
    val query: String,
    val isIncrease: Boolean?,
    val sortOrder: String,
    val fromDate: String,
    val toDate: String,
    val page: Int,
    val pageSize: Int
)

/** A page of the participation history; hasNext when more follow. */
data class LiquidityPoolIncreaseDecreaseTransactionsResponse(
    val status: String,
    val delegationTransactions: List<DelegationTransactionResponse>,
    val hasNext: Boolean
)

/** A page of the profit deposits: the pool (cursor, empty for all) and the order. */
data class LiquidityProfitDepositsRequest(val cursor: String, val sortOrder: String, val page: Int, val pageSize: Int)

/** The answer to a withdraw (revoke) request: the request made. */
data class LiquidityPoolParticipationDecreaseResponse(val status: String, val delegationRevokeRequest: DelegationRevokeRequestResponse?)
