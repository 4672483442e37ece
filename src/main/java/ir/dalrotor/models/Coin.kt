/*
 * Describes a coin by name, display precision and default network, all as strings.
 */
package ir.dalrotor.models

data class Coin (var coin:String, var displayPrecision:String, var defaultNetwork:String) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore id.
     */
    var id:Int? = null
}
