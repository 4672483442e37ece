/*
 * Carries a payment account; toBankAccount copies its six fields positionally into a BankAccount.
 */
package ir.dalrotor.models

data class PaymentAccount(
    val account: String,
    val confirmed: Boolean,
    val id: Int,
    val owner: String,
    val service: String,
    val status: String
)

fun PaymentAccount.toBankAccount(): BankAccount =
    BankAccount(id, account, service, owner, confirmed, status)
