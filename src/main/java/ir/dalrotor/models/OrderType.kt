package ir.dalrotor.models

/**
 * One entry of the order-type spinner: its id (0 limit, 1 market, 2 stop-limit, 3 stop-market,
 * 4 OCO), its title, and whether it is the one chosen.
 */
data class OrderType(val id: Int, val title: String, var selected: Boolean)
