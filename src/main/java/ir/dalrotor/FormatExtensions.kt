@file:JvmName("FormatExtensions")

package ir.dalrotor

import android.content.Context

/**
 * FormatUtilsKt's helpers in the forms Kotlin callers write: `x.formatAmount(...)` on the value,
 * or a plain call with named arguments. Each one calls the helper of the same name.
 */
fun Double.formatAmount(precision: String, fieldType: OrderFieldType, isIrt: Boolean): String =
    FormatUtilsKt.formatAmount(this, precision, fieldType, isIrt)

@JvmName("formatAmountOf")
fun formatAmount(amount: Double, precision: String, type: OrderFieldType, isUsdm: Boolean): String =
    FormatUtilsKt.formatAmount(amount, precision, type, isUsdm)

fun Double.formatWithDecimals(decimals: Int, fieldType: OrderFieldType, isIrt: Boolean): String =
    FormatUtilsKt.formatWithDecimals(this, decimals, fieldType, isIrt)

fun String.getDecimalPlaces(fieldType: OrderFieldType, isIrt: Boolean): Int =
    FormatUtilsKt.getDecimalPlaces(this, fieldType, isIrt)

@JvmName("getDecimalPlacesOf")
fun getDecimalPlaces(pair: String, fieldType: OrderFieldType, isIrt: Boolean): Int =
    FormatUtilsKt.getDecimalPlaces(pair, fieldType, isIrt)

fun Context.dpToPx(dp: Int): Int = FormatUtilsKt.dpToPx(this, dp)

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Int): Int = FormatUtilsKt.dpToPx(context, dp)

fun String.toDisplayCurrency(): String = FormatUtilsKt.toDisplayCurrency(this)

fun String.localizeDigits(): String = FormatUtilsKt.localizeDigits(this)

@JvmName("localizeDigitsOf")
fun localizeDigits(str: String): String = FormatUtilsKt.localizeDigits(str)

fun String.toPersianDigits(): String = FormatUtilsKt.toPersianDigits(this)

fun String.extractCode(): String? = FormatUtilsKt.extractCode(this)

/** AppUtils.parseAmount on the typed text: locale digits, grouping, toman to rial. */
fun String.toAmount(currency: String?): Double = AppUtils.parseAmount(this, currency)

fun String.toCurrencyDouble(currency: String?): Double = AppUtils.parseAmount(this, currency)
