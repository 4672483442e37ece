package ir.dalrotor.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One day of the profit report (the ProfitsData table). The server sends the totals as text; the
 * `_d` fields hold them parsed, for the charts. Parcelable for fragment arguments, Serializable
 * for the list PortfolioActivity puts in an intent.
 */
@Parcelize
data class ProfitsData(
    val id: Int,
    val report_date: String,
    val total_profit: String,
    val total_profit_percentage: String,
    val total_balance: String,
    var total_profit_d: Double,
    var total_profit_percentage_d: Double,
    var total_balance_d: Double
) : Parcelable, java.io.Serializable
