package ir.dalrotor.models

/**
 * One deposit/withdrawal network of a coin (the Network table). id, selected, address and tag are
 * declared outside the constructor: they are not compared by equals, and address and tag are not
 * stored in this table (NetworkDetail holds them).
 */
data class Network(
    var beta: Boolean,
    var addressReg: String,
    var coin: String,
    var depositEnable: Boolean,
    var name: String,
    var network: String,
    var withdrawEnable: Boolean,
    var withdrawIntegerMultiple: String,
    var withdrawFee: String,
    var withdrawMax: String,
    var withdrawMin: String,
    var contractAddress: String?,
    var memoRequired: Boolean,
    var isDefault: Boolean,
    var minDeposit: String
) {
    var id: Int? = null
    var selected = false
    var address: String? = null
    var tag: String? = null
}
