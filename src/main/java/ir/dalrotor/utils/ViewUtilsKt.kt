/*
 * Top-level Android helpers shared by many screens: currency-code tests, digit conversion,
 * visibility toggles, toasts, keyboard and clipboard actions, button styling, theme-attribute
 * lookup, Glide image loading and compact number text. The JvmName keeps the Java-facing class
 * name fixed as ViewUtilsKt. The visibility aliases all end in setVisible, setGone or
 * setInvisible. Every theme lookup ends in Context.resolveThemeAttribute, and the mask-taking
 * overloads decode Java default-argument calls through themeAttribute. isRialCurrency decides how
 * getAmountCaretPosition and decimalsFor treat a currency. No state is shared beyond the one
 * constant.
 */
@file:JvmName("ViewUtilsKt")

package ir.dalrotor.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import ir.dalrotor.OrderFieldType
import ir.dalrotor.FormatUtilsKt.getDecimalPlaces
import market.nobitex.testnet.R

/**
 * Adds 3 value into decimal places count
 */
internal const val currencyDecimalPlaceAddition = 3

/**
 * Any code starting with rls, in any case, is replaced by the whole string irt, not just its
 * prefix: RLS and rlsx both give irt, and other codes come back unchanged.
 */
internal fun String.normalizeCurrency(): String
    {
        return if (startsWith("rls", ignoreCase = true))
            "irt"
        else this
    }

internal inline fun Context.showShortToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
}

internal inline fun Context.showLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
}

/**
 * Starts the target with a bare explicit Intent, with no extras or flags, and does not finish the
 * current activity.
 */
internal fun <A : Activity> Activity.navigateTo(
    dest_activity: Class<A>
) {
    startActivity(Intent(this, dest_activity))
}

/**
 * false means GONE, so the view also gives up its layout space; use setInvisible to keep that
 * space.
 */
internal fun View.showOrHide(display: Boolean) {
    if (display) this.setVisible() else this.setGone()
}

/**
 * Gives the same result as showOrHide, written as a single assignment.
 */
internal inline fun View.setVisibilityFlag(alsoVisible: Boolean) {
    visibility = if (alsoVisible) View.VISIBLE else View.GONE
}

internal inline fun View.setInvisible() {
    visibility = View.INVISIBLE
}

internal fun View.setGone() {
    visibility = View.GONE
}

internal fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * show and visible are aliases of setVisible, hide and gone are aliases of setGone, and invisible
 * is an alias of setInvisible, so changing one of those three changes every alias.
 */
fun View.show() = setVisible()

fun View.visible() = setVisible()

fun View.hide() = setGone()

fun View.gone() = setGone()

fun View.invisible() = setInvisible()

// Sets the same click listener on every view referenced by the group
fun Group.setAllOnClickListener(listener: (View) -> Unit) {
    // Looks up each referenced id from the root of the whole hierarchy, so every id is expected to
    // be present there; the listener receives the clicked view, not the group.
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener { listener(it) }
    }
}

// The same, for callers that pass the group first: onClick(group) { ... }
fun onClick(group: Group, listener: (View) -> Unit) = group.setAllOnClickListener(listener)

/**
 * Alias of showOrHide, so false also means GONE.
 */
fun View.showIf(display: Boolean) = showOrHide(display)

/**
 * Same lookup as Context.getThemeColor, for callers that pass the context as an argument.
 */
fun themeColor(context: Context, @AttrRes attrRes: Int): Int = context.getThemeColor(attrRes)

/** The last argument of the amount formatters: whether the currency's amounts are rial amounts. */
fun decimalsFor(currency: String): Boolean = currency.isRialCurrency()

/** A positive percent text with its plus sign: "2.5%" -> "+2.5%". */
fun String.signedPercent(): String = "+$this"

/** A ratio as a percent, e.g. 0.25 -> 25 (a slider's value). */
fun Double.toPercent(): Float = (this * 100).toFloat()

// Converts Arabic-Indic and Persian digits into ASCII digits
fun String.toEnglishDigits(): String {
    // Each replace scans the whole string. The order does not matter because every output is an
    // ASCII digit that no later pattern matches, and all other characters pass through unchanged.
    return this
        .replace("\u0661", "1")
        .replace("\u0662", "2")
        .replace("\u0663", "3")
        .replace("\u0664", "4")
        .replace("\u0665", "5")
        .replace("\u0666", "6")
        .replace("\u0667", "7")
        .replace("\u0668", "8")
        .replace("\u0669", "9")
        .replace("\u0660", "0")
        .replace("\u06f1", "1")
        .replace("\u06f2", "2")
        .replace("\u06f3", "3")
        .replace("\u06f4", "4")
        .replace("\u06f5", "5")
        .replace("\u06f6", "6")
        .replace("\u06f7", "7")
        .replace("\u06f8", "8")
        .replace("\u06f9", "9")
        .replace("\u06f0", "0")
}

internal fun Context.hideKeyboard(view: View) {
    // The view only supplies its window token, and the 0 flag requests no special hide behaviour.
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

internal fun Fragment.hideFragmentKeyboard() {
    // Does nothing when the fragment has no view yet or is not attached to an activity.
    view?.let { activity?.hideKeyboard(it) }
}

fun String.getAmountCaretPosition(src: String): Int {
    // The receiver is the amount text and src is the currency code. Rial amounts keep their own
    // decimal count, and other currencies get three more: a non-rial value for which
    // getDecimalPlaces returns 2 yields 5.
    return if (src.isRialCurrency())
        getDecimalPlaces(this, OrderFieldType.AMOUNT, true)
    else
        getDecimalPlaces(this, OrderFieldType.AMOUNT, false) + currencyDecimalPlaceAddition
}

/**
 * A case-insensitive prefix test, so IRT, irt and any rls-prefixed code all count as rial.
 */
fun String.isRialCurrency(): Boolean
    = this.startsWith("irt", ignoreCase = true)
            || this.startsWith("rls", ignoreCase = true)

/**
 * Narrower than isRialCurrency: rls codes do not count as toman.
 */
fun String.isToman(): Boolean = startsWith("irt", ignoreCase = true)

internal fun Context.copyToClipboard(text: String) {
    // The service is read as nullable and the clip is set through a safe call, while the success
    // toast below is shown either way.
    val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clipData = ClipData.newPlainText("INVOICE", text)
    clipboard?.setPrimaryClip(clipData)
    Toast.makeText(this, getString(R.string.copy_successful), Toast.LENGTH_SHORT).show()
}

/**
 * Truncates toward zero: 10 dp at density 2.625 gives 26.25, which is returned as 26.
 */
internal fun Int.dpToPx(displayMetrics: DisplayMetrics): Int {
    return (this * displayMetrics.density).toInt()
}

/**
 * Sets gray text and the disabled green tint and turns isEnabled off. styleButtonEnabled sets the
 * same three properties back, so the two should stay in step.
 */
internal fun MaterialButton.styleButtonDisabled(context: Context) {
    val colorGrayDashboard = ContextCompat.getColor(context, R.color.color_gray_dashbord)
    val buttonBackgroundGreenColorDisabled = ContextCompat.getColorStateList(context, R.color.button_background_green_color_disabled)

    this.setTextColor(colorGrayDashboard)
    this.backgroundTintList = buttonBackgroundGreenColorDisabled
    this.isEnabled = false
}

internal fun MaterialButton.styleButtonEnabled(context: Context) {
    val colorWhite = ContextCompat.getColor(context, R.color.colorWhite)
    val buttonBackgroundGreenColor = ContextCompat.getColorStateList(context, R.color.button_background_green_color)

    this.setTextColor(colorWhite)
    this.backgroundTintList = buttonBackgroundGreenColor
    this.isEnabled = true
}

/**
 * General form of showShortToast and showLongToast, with the duration defaulting to
 * Toast.LENGTH_SHORT.
 */
internal inline fun Context.showToast(text: String, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, text, duration).show()

internal fun Context.resolveThemeAttribute(
    @AttrRes attrRes: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // The boolean result of resolveAttribute is ignored, so an attribute missing from the theme
    // returns whatever data the TypedValue already held, which is 0 for a fresh one. A TypedValue
    // passed in by the caller is overwritten.
    theme.resolveAttribute(attrRes, typedValue, resolveRefs)
    return typedValue.data
}

internal fun Context.getThemeAttribute(
    @AttrRes attrRes: Int,
): Int {
    // Shorthand for resolveThemeAttribute with a fresh TypedValue and references followed.
    return resolveThemeAttribute(attrRes)
}

fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int = resolveThemeAttribute(attrColor, typedValue, resolveRefs)

/**
 * Like getColorFromAttr, this returns the raw data int, which is a color only when the attribute
 * resolves to a color value.
 */
fun Context.getThemeColor(@AttrRes attrRes: Int): Int = resolveThemeAttribute(attrRes)

// Kotlin callers that pass the context as the first argument.
fun resolveThemeAttribute(context: Context, @AttrRes attrRes: Int): Int = context.resolveThemeAttribute(attrRes)

// Java callers pass the arguments of Kotlin's default-argument call: bit 2 of mask means a fresh
// TypedValue, bit 4 means resolveRefs = true.
private fun themeAttribute(context: Context, attrRes: Int, typedValue: TypedValue?, resolveRefs: Boolean, mask: Int): Int =
    context.resolveThemeAttribute(attrRes, if ((mask and 2) != 0 || typedValue == null) TypedValue() else typedValue, (mask and 4) != 0 || resolveRefs)

/**
 * This and the five functions below differ only in name and all call themeAttribute; marker is
 * never read. For example, mask 6 with a null typedValue uses a fresh TypedValue and resolveRefs
 * true, while mask 0 with a given TypedValue and resolveRefs false reuses that object without
 * following references. A null typedValue always gets a fresh one, and bit 4 can only turn
 * resolveRefs on.
 */
fun resolveThemeAttribute(context: Context, attrRes: Int, typedValue: TypedValue?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    themeAttribute(context, attrRes, typedValue, resolveRefs, mask)

fun getThemeAttribute(context: Context, attrRes: Int, typedValue: TypedValue?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    themeAttribute(context, attrRes, typedValue, resolveRefs, mask)

fun getColorFromAttr(context: Context, attrRes: Int, typedValue: TypedValue?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    themeAttribute(context, attrRes, typedValue, resolveRefs, mask)

fun resolveColorAttr(context: Context, attrRes: Int, typedValue: TypedValue?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    themeAttribute(context, attrRes, typedValue, resolveRefs, mask)

fun getThemeColor(context: Context, attrRes: Int, typedValue: TypedValue?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    themeAttribute(context, attrRes, typedValue, resolveRefs, mask)

fun resolveThemeColor(context: Context, attrRes: Int, typedValue: TypedValue?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    themeAttribute(context, attrRes, typedValue, resolveRefs, mask)

internal fun View.showSnackbar(
    snackType: SnackbarStyle,
    message: String
) {

    // The builder is tied to this view and style, and the message is set before build so the built
    // snackbar carries it.
    val builder = SnackbarHelper.Builder(this, snackType)
    builder.setMessage(message)
    val snackbar = builder.build()

    snackbar.show()
}

// Marks a slider step card as reached once the value is at or past its threshold.
fun highlightMarker(marker: MaterialCardView, context: Context, value: Int, threshold: Int) {
    // The threshold is inclusive: value 50 against threshold 50 gets green_up, while 49 gets
    // gray_exchange.
    marker.setCardBackgroundColor(ContextCompat.getColor(context, if (value >= threshold) R.color.green_up else R.color.gray_exchange))
}

internal fun ImageView.loadImageResource(@DrawableRes drawable: Int, context: Context) {
    // Glide ties the request to the given context's lifecycle rather than the view's, and this
    // drawable load keeps Glide's default disk caching.
    Glide.with(context)
        .load(drawable)
        .into(this)
}

internal fun ImageView.loadImageUrl(address: String, context: Context) {
    // DiskCacheStrategy.ALL stores both the downloaded data and the decoded, transformed result on
    // disk.
    Glide.with(context)
        .load(address)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

internal inline fun ImageView.setImageTint(context: Context, tint: Int) {
    // tint is a color resource id, resolved here. SRC_IN replaces every drawn color with it while
    // keeping the image's alpha.
    setColorFilter(ContextCompat.getColor(context, tint), PorterDuff.Mode.SRC_IN)
}

fun formatCompactNumber(value: Long): String {
    // Negating Long.MIN_VALUE overflows back to itself, so the next value up is formatted instead.
    if (value == Long.MIN_VALUE) return formatCompactNumber(-9223372036854775807L)
    // Negatives reuse the positive path with a minus sign in front: -1500 formats like 1500.
    if (value < 0) return "-" + formatCompactNumber(-value)
    if (value < 1000) return value.toString()

    // Get suffix
    val (divideBy, suffix) = Constants.INSTANCE.numberSuffixes.floorEntry(value)
    // floorEntry picks the largest suffix key not above value, so such a key must exist and be at
    // least 10. truncated keeps one digit past the suffix unit: with key 1000, 1234 gives 12 and
    // 12000 gives 120.
    val truncated = value / (divideBy / 10) //the number part of the output times 10
    // A decimal is shown only when the integer part has one digit and the tenths digit is not
    // zero. So truncated 12 prints 1.2, 10 prints 1 and 120 prints 12, each followed by the
    // suffix.
    val hasDecimal = truncated < 100 && truncated / 10.0 != (truncated / 10).toDouble()
    return if (hasDecimal) (truncated / 10.0).toString() + suffix else
        (truncated / 10).toString() + suffix
}

/** A stored value as a form field shows it: without surrounding blanks. */
fun String.formatForDisplay(): String = trim()

/** The message of a failed result, or the general error text. */
fun Resource<*>.errorMessage(context: Context): String = ViewUtils.getErrorMessage(this, context)

/** A period in days as the text the staking events log (ASCII digits). */
fun String.toDayText(): String = ir.dalrotor.AppUtils.englishNumbers(this)
