/*
 * Holds a payment's destination account details and resolves a bank logo resource id from the
 * destination IBAN.
 */
package ir.dalrotor.models.network

import ir.dalrotor.utils.BankLogoRegistry

data class Payment(
	val id: Int,
	val accountId: Int,
	val bank: String,
	val iban: String,
	val destinationBank: String,
	val destinationOwnerName: String,
	val destinationAccountNumber: String,
	val destinationIban: String,
	val paymentId: String
) {

	// The bank code is taken from characters 5..6 of the destination IBAN.
	fun getIcon(): Int {
		val trimmedIban = this.destinationIban.trim { it <= ' ' }
		// At least seven characters are needed so substring(5, 7) cannot throw; e.g. "IR012170000"
		// yields "17".
		if (trimmedIban.length >= 7) {
			val bankCode = trimmedIban.substring(5, 7)
			if (BankLogoRegistry.logosByCode[bankCode] != null) {
				return BankLogoRegistry.logosByCode[bankCode]!!.toInt()
			}
		}
		// Returned when the IBAN is too short or its code has no logo.
		return 0
	}

}
