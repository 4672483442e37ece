/*
 * Pairs a status string with a Deposit, so the invoice is read as deposit.invoice.
 */
package ir.dalrotor.models.network

data class InvoiceResponse(
        val status: String,
        val deposit: Deposit
)
