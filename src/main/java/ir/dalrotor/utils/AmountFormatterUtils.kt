package ir.dalrotor.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import market.nobitex.testnet.R

/**
 * Texts of the deposit screen built from formatted amounts, with the value part set in bold. The
 * language is the one the context's resources already use.
 */
object AmountFormatterUtils {

    // A Lightning amount is typed in satoshis; the helper text shows it in BTC.
    @JvmStatic
    fun normalizeAmount(satoshis: Double): Double = satoshis / 100_000_000

    @JvmStatic
    fun buildMinDepositText(amount: String, currency: String, context: Context, language: String): CharSequence =
        bold(context.getString(R.string.min_deposit_text, amount, currency), amount)

    @JvmStatic
    fun buildContractDescription(currency: String, contractEnd: String, context: Context, language: String): CharSequence =
        bold(context.getString(R.string.contract_description, currency, contractEnd), contractEnd)

    private fun bold(text: String, part: String): CharSequence {
        val spannable = SpannableString(text)
        val start = text.indexOf(part)
        if (start >= 0)
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
