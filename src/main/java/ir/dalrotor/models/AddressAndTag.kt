package ir.dalrotor.models

/**
 * A deposit address of one network, with its memo tag where the network needs one.
 */
data class AddressAndTag(val address: String?, val tag: String?)
