/*
 * Wraps one non-null invoice string, which InvoiceResponse nests under its deposit field.
 */
package ir.dalrotor.models.network

data class Deposit(
        val invoice: String
)
