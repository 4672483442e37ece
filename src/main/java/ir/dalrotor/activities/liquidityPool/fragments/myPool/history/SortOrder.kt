package ir.dalrotor.activities.liquidityPool.fragments.myPool.history

/** Orders of the participation history (joins and withdrawals) as the server takes them. */
enum class DelegationSortOrder(val value: String) {
    NEWEST("-createdAt"),
    OLDEST("createdAt")
}

/** Orders of the profit-deposit history as the server takes them. */
enum class ParticipateSortOrder(val value: String) {
    NEWEST("-settledAt"),
    OLDEST("settledAt")
}
