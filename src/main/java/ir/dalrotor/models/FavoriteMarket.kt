/*
 * Identifies a favorite market by its type and currency pair, with equality, hashing and text all
 * built by hand from those two strings.
 */
package ir.dalrotor.models

class FavoriteMarket(val marketType: String,val currencyPair: String) {

    override fun equals(other:Any?) : Boolean{
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so a subclass instance never counts as equal.
        if (other?.javaClass != javaClass) {
            return false
        }
        other as FavoriteMarket
        if (marketType != other.marketType) return false
        if (currencyPair != other.currencyPair) return false
        return true
    }

    override fun hashCode(): Int {
        var result = marketType.hashCode()
        result = 31 * result + currencyPair.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavoriteMarket(marketType='$marketType', currencyPair='$currencyPair')"
    }
}
