package ir.dalrotor.models

/**
 * The deposit address and tag kept for one coin on one network (the NetworkDetail table).
 */
class NetworkDetail(coinSymbol: String, networkSymbol: String, networkAddress: String?, networkTag: String?) {
    var coin: String = coinSymbol
    var name: String = networkSymbol
    var address: String? = networkAddress
    var tag: String? = networkTag
    var id: Int? = null
}
