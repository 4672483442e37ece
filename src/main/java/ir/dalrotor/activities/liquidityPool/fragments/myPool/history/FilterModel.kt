package ir.dalrotor.activities.liquidityPool.fragments.myPool.history

/**
 * One filter chip of the pool history: an id and the text shown (e.g. a pool's "BTC (Bitcoin)"), with
 * the one criterion it sets: a search query, a sort order, a date range, the kind of change
 * (increase/decrease) or, for profit deposits, the pool (cursor).
 */
data class FilterModel(
    val id: String,
    val text: String,
    val query: String? = null,
    val sortOrder: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val isIncrease: Boolean? = null,
    val isDecrease: Boolean? = null,
    val cursor: String? = null
)
