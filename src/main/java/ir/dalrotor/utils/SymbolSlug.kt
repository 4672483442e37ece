package ir.dalrotor.utils

/** A currency code as the coin-icon addresses spell it: lower case ("BTC" gives "btc"). */
fun String.toSymbolSlug(): String = lowercase(java.util.Locale.ROOT)
