package ir.dalrotor.models

/**
 * One profit card of the portfolio (last day, seven days, thirty days): its date range, title,
 * profit in rials and percent, and the title and text of its info sheet.
 */
data class ProfitItem(
    val report_date: String,
    val title: String,
    val total_value: Double,
    val total_percent: Double,
    val info_tile: String,
    val info_description: String
)
