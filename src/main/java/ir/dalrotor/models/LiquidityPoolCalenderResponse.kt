package ir.dalrotor.models

/** A delegation's current period: its balance at the start, the period's dates and the joins/withdrawals made in it. */
data class LiquidityPoolCalenderResponse(
    val status: String,
    val balances: Balances,
    val dates: Dates,
    val transactions: List<LiquidityPoolTransactionResponse>
) {
    data class Balances(val initial: Double, val current: Double)

    data class Dates(val start: String, val end: String, val profit: String)
}

/** One change of a delegation in the calendar: positive for a join or increase, negative for a withdrawal. */
data class LiquidityPoolTransactionResponse(val amount: Double, val date: String)
