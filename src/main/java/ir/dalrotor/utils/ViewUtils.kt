package ir.dalrotor.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import ir.dalrotor.models.OpenOrder
import ir.dalrotor.models.OpenOrderType
import market.nobitex.testnet.R

/**
 * The view and currency helpers the newer screens call as ViewUtils.x, in their names: each one
 * does what the matching function of ViewUtilsKt.kt does. Add a member here when a caller needs one.
 */
object ViewUtils {

    @JvmStatic
    fun showView(view: View) = view.visible()

    @JvmStatic
    fun hideView(view: View) = view.gone()

    @JvmStatic
    fun showOrHide(view: View, display: Boolean) = view.showOrHide(display)

    /** True for rial and toman currencies ("rls", "irt"). */
    @JvmStatic
    fun isRial(currency: String) = currency.isRialCurrency()

    /** The currency as shown to the user: rial amounts are shown in toman ("rls" -> "irt"). */
    @JvmStatic
    fun currencyName(currency: String) = currency.normalizeCurrency()

    @JvmStatic
    fun getCurrencySymbol(currency: String) = currencyName(currency)

    /** Whether amounts of the currency are rial amounts, shown divided by 10. */
    @JvmStatic
    fun getCurrencyDigits(currency: String) = isRial(currency)

    /**
     * The precision a rate of the currency is shown with: rial keeps its own, the others get
     * three more decimal places (as getAmountCaretPosition counts them), e.g. "0.01" -> "0.00001".
     */
    @JvmStatic
    fun precisionFor(precision: String, currency: String): String =
        if (isRial(currency)) precision
        else precision.toBigDecimalOrNull()?.movePointLeft(currencyDecimalPlaceAddition)?.toPlainString() ?: precision

    @JvmStatic
    fun loadImage(view: ImageView, url: String, context: Context) = view.loadImageUrl(url, context)

    @JvmStatic
    fun showToast(context: Context, text: String) = context.showToast(text)

    @JvmStatic
    fun themeColor(context: Context, @AttrRes attr: Int) = context.getThemeColor(attr)

    /** Marks a percent card (25, 50, 75, 100) reached once the slider is at or past it. */
    @JvmStatic
    fun selectPercentCard(card: MaterialCardView, context: Context, percent: Int, threshold: Int) =
        highlightMarker(card, context, percent, threshold)

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun visible(view: View) = view.visible()

    @JvmStatic
    fun gone(view: View) = view.gone()

    @JvmStatic
    fun invisible(view: View) = view.invisible()

    /** Shows a hidden view and hides a shown one. */
    @JvmStatic
    fun showHide(view: View) = view.showOrHide(view.visibility != View.VISIBLE)

    /** Whole days left until an API date (see DateFormatter.parse); 0 on the last day and after it. */
    @JvmStatic
    fun getRemainDaysToEndDiscount(endDate: String): Long =
        maxOf(0L, java.util.concurrent.TimeUnit.MILLISECONDS.toDays(DateFormatter.parse(endDate).time - System.currentTimeMillis()))

    /** The market selector's search field opened from a chart: outlined in the primary colour. */
    @JvmStatic
    fun applyChartMode(layout: TextInputLayout) =
        layout.setBoxStrokeColor(ContextCompat.getColor(layout.context, R.color.colorPrimary))

    /** The market selector's search field anywhere else: the dimmed outline. */
    @JvmStatic
    fun applyDefaultMode(layout: TextInputLayout) =
        layout.setBoxStrokeColor(ContextCompat.getColor(layout.context, R.color.deadText))

    @JvmStatic
    fun getThemeColor(context: Context, @AttrRes attr: Int) = context.getThemeColor(attr)

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

    @JvmStatic
    fun getColorFromAttr(context: Context, attr: Int, typedValue: TypedValue?, resolveRefs: Boolean, mask: Int, marker: Any?) =
        ir.dalrotor.utils.getColorFromAttr(context, attr, typedValue, resolveRefs, mask, marker)

    @JvmStatic
    fun showSnackbar(view: View, type: SnackbarStyle, message: String) = view.showSnackbar(type, message)

    /** The text of a failed request, or the generic error text. */
    @JvmStatic
    fun getErrorMessage(result: Resource<*>, context: Context): String =
        (result as? Resource.Error)?.message?.takeIf { it.isNotEmpty() }
            ?: context.getString(market.nobitex.testnet.R.string.error_occurred)

    @JvmStatic
    fun showMessage(view: View, type: SnackbarStyle, message: String) = showSnackbar(view, type, message)

    @JvmStatic
    fun setVisibleOrGone(view: View, display: Boolean) = view.showOrHide(display)

    @JvmStatic
    fun setVisible(view: View, display: Boolean) = view.showOrHide(display)

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) = context.copyToClipboard(text)

    /** The currency's name on screen: rial as toman ("rls" -> "irt", as AlertActivity names it), SHIB as "1000SHIB". */
    @JvmStatic
    fun getDisplayCurrency(currency: String) = ir.dalrotor.FormatUtilsKt.toDisplayCurrency(currency.normalizeCurrency())

    @JvmStatic
    fun normalizeCurrency(currency: String) = currency.normalizeCurrency()

    @JvmStatic
    fun normalizeSymbol(currency: String) = currency.normalizeCurrency()

    /** Whether prices in the currency are rial amounts (the last argument of FormatUtilsKt.format). */
    @JvmStatic
    fun getUnit(currency: String) = isRial(currency)

    @JvmStatic
    fun getCoinLabel(currency: String) = isRial(currency)

    @JvmStatic
    fun getDecimalPlaces(currency: String) = isRial(currency)

    @JvmStatic
    fun getPrecision(currency: String) = isRial(currency)

    @JvmStatic
    fun willChangeMargin(currency: String) = isRial(currency)

    @JvmStatic
    fun showSnackBar(view: View, type: SnackbarStyle, message: String) = showSnackbar(view, type, message)

    @JvmStatic
    fun setIconTint(view: ImageView, context: Context, tint: Int) = view.setImageTint(context, tint)

    /** An API date as the screens show the day (DateFormatter.formatDiscountDate). */
    @JvmStatic
    fun formatDate(date: String) = DateFormatter.formatDiscountDate(date)

    /** An API date as AppUtils.formatDate shows it: the day, with its time when withMinute. */
    @JvmStatic
    fun formatDate(date: String, withMinute: Boolean): String = ir.dalrotor.AppUtils.formatDate(date, false, withMinute, false)

    /** An API date as a day: the app's calendar when localized (AppUtils.formatDate), else in pattern. */
    @JvmStatic
    fun formatDate(date: String, localized: Boolean, pattern: String): String = if (localized) formatDate(date, false)
        else java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(DateFormatter.parse(date))

    /** Shows view when visible, else hides it (gone). */
    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean) = view.showOrHide(visible)

    /** Whether an amount is above zero (a join or increase rather than a withdrawal). */
    @JvmStatic
    fun isPositive(amount: Double) = amount > 0

    /** The API date days later, in the API's own form. */
    @JvmStatic
    fun addDays(date: String, days: Int): String = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
        .apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Tehran") }
        .format(java.util.Date(DateFormatter.parse(date).time + days * 86400000L))

    /**
     * Makes start..end of the view's text clickable: it runs onClick, and with isLink it is drawn
     * in color (or the link colour) and underlined.
     */
    @JvmStatic
    fun setClickableSpan(view: android.widget.TextView, start: Int, end: Int, isLink: Boolean = false, color: Int? = null, onClick: () -> Unit) {
        val text = view.text as? android.text.Spannable ?: android.text.SpannableString(view.text)
        text.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: android.text.TextPaint) {
                if (!isLink) return
                super.updateDrawState(ds)
                if (color != null) ds.color = color
            }
        }, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = text
        view.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    /**
     * Open orders as list rows: the two legs of an OCO pair (same market, side and time, both
     * marked "oco") form one row; every other order is a row of its own. The order is kept.
     */
    @JvmStatic
    fun groupOrders(orders: List<OpenOrder>): List<OpenOrderType> {
        val rows = ArrayList<OpenOrderType>()
        val grouped = HashSet<Int>()
        for (order in orders) {
            if (!grouped.add(order.id)) continue
            val peer = if ("oco".equals(order.mode, true)) orders.firstOrNull {
                it.id !in grouped && "oco".equals(it.mode, true) && it.market == order.market &&
                    it.side == order.side && it.date == order.date
            } else null
            if (peer != null) {
                grouped.add(peer.id)
                rows.add(OpenOrderType.OcoOrder(order, peer))
            } else {
                rows.add(OpenOrderType.NormalOrder(order))
            }
        }
        return rows
    }

    /** Digits of a number text in ASCII, e.g. a plan's period for date sums and events. */
    fun formatNumber(value: String): String = ir.dalrotor.AppUtils.englishNumbers(value)

    /** A ratio as a slider's percent, e.g. 0.25 -> 25. */
    fun percentOf(ratio: Double): Float = ratio.toPercent()

    /** The pool decrease sheet's names: its amount format mode (isRial), slider percent and share percent. */
    @JvmStatic
    fun getFormatMode(currency: String) = isRial(currency)

    @JvmStatic
    fun toSliderPercent(ratio: Double): Float = percentOf(ratio)

    /** A number with at most two decimals, e.g. 5.126 -> "5.12". */
    @JvmStatic
    fun formatDecimal(value: Double): String = ir.dalrotor.FormatUtilsKt.formatDecimal(value, 2, ir.dalrotor.OrderFieldType.AMOUNT, false)
}
