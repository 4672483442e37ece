/*
 * A saved wallet address entry whose editable fields change in place through update, while user_id
 * stays fixed.
 */
package ir.dalrotor.models

data class AddressBook(
    var wallet_src: String,
    var address: String,
    var tag: String?,
    var title: String,
    val user_id: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it stays
     * null until set.
     */
    var id: Int? = null

    fun update(wallet_src: String, address: String, tag: String?, title: String) {
        this.wallet_src = wallet_src
        this.address = address
        this.tag = tag
        this.title = title
    }
}
