/*
 * Holds a status, plus a code, message and market list that may each be null.
 */
package ir.dalrotor.models

data class FavoriteMarketResponse(
    val status: String,
    val code: String?,
    val message: String?,
    val favoriteMarkets: List<String>?
) {
    fun getDalrotorFavoriteMarket(): List<FavoriteMarket>? {
        // A null list gives null; otherwise each market is paired with the same fixed first
        // argument.
        return favoriteMarkets?.map { FavoriteMarket("Dalrotor", it) }
    }
}
