package ir.dalrotor.models

/**
 * One slice of the portfolio pie and its row in the list: the slice colour, the rial value, the
 * wallet (null for the merged "other" slice) and the share of the total in percent.
 */
data class PieChartItem(
    val color: Int,
    val balance: Double,
    val wallet: Wallet?,
    val percent: Double
)
