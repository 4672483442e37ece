/*
 * Shows a chart marker popup with the value and x label of the highlighted chart entry. The
 * constructor inflates the layout given by resourceId and looks up its views once. Each highlight
 * then calls refreshContent, which picks one of three layouts by chartType: a percent badge, a
 * price colored by sign, or a plain white price. It then writes the date label and lets the base
 * class measure the view. getOffset caches one offset on first use, so the popup sits to the left
 * of and above the touched point.
 */
package ir.dalrotor.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.card.MaterialCardView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import ir.dalrotor.OrderFieldType
import ir.dalrotor.FormatUtilsKt.formatAmount
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache

import market.nobitex.testnet.R

import java.util.ArrayList

/**
 * resourceId must inflate a layout that holds every id looked up in init, with matching view
 * types, or the casts there fail while the marker is built.
 */
class ChartMarkerView(
    context: Context,
    resourceId: Int,
    xLables: ArrayList<String?>,
    chartType: Int
) :
    MarkerView(context, resourceId) {
    /**
     * lateinit, unlike the other views, and assigned last in init; refreshContent writes to it on
     * every highlight.
     */
    lateinit var tv_date: TextView
    /**
     * Labels indexed by the entry's integer x value; a null element leaves the date label empty.
     */
    val xLables = xLables
    /**
     * 1 selects the percent badge, 2 the price colored by sign and 3 the plain price; any other
     * value changes no visibility and updates only the date.
     */
    val chartType = chartType

    //profit chart
    private val tv_percent: TextView
    /**
     * Card behind the percent text; only chartType 1 shows it, and its background color follows
     * the sign of the value.
     */
    private val cv_percent: MaterialCardView
    /**
     * Arrow icon, up for gains and down for losses; made invisible rather than gone at zero, so
     * the badge keeps its space.
     */
    private val iv_percent: ImageView

    //price charts
    private val cl_price: ConstraintLayout
    /**
     * Target of the spanned price text built in chartTypes 2 and 3.
     */
    private val tv_pice: TextView

    /**
     * Filled on the first getOffset call and then reused; it is never reset, so later size changes
     * do not move the marker.
     */
    private var mOffset: MPPointF? = null
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The entry's y value drives the text and the sign-based colors; x only selects the date
        // label.
        val value = e.y.toDouble()
        if (chartType == 1) { // profit chart
            cv_percent.setVisible()
            cl_price.setGone()
            // Always gets a trailing percent sign, e.g. a y of 12.5 becomes the formatted amount
            // followed by "%".
            tv_percent.text = formatAmount(
                value,
                "0.01",
                OrderFieldType.AMOUNT,
                false
            ) + "%"

            // Exact comparisons against 0.0. A NaN value matches none of the three branches, so
            // the text changes but the colors and icon keep their state from the last highlight.
            if (value == 0.0) {
                cv_percent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_gray_dashbord))
                tv_percent.setTextColor(context.resolveThemeAttribute(R.attr.colorWhite))
                iv_percent.setInvisible()
            } else if (value > 0.0) {
                tv_percent.setTextColor(ContextCompat.getColor(context, R.color.color_green_dashbord))
                cv_percent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_green_dark))
                // The tint is set in the same branch as the drawable, so reusing the view for
                // another sign never leaves an arrow in the wrong color.
                iv_percent.setImageResource(R.drawable.ic_dropup)
                iv_percent.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.color_green_dashbord
                    ), PorterDuff.Mode.SRC_IN
                )
                iv_percent.setVisible()
            } else if (value < 0.0) {
                tv_percent.setTextColor(ContextCompat.getColor(context, R.color.color_red_dashbord))
                cv_percent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_red_dark))
                iv_percent.setImageResource(R.drawable.ic_dropdown_arrow)
                iv_percent.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.color_red_dashbord
                    ), PorterDuff.Mode.SRC_IN
                )
                iv_percent.setVisible()
            }

        } else if (chartType == 2) { // price chart, colored by sign
            cv_percent.setGone()
            cl_price.setVisible()
            // Only the color of the number differs among the three branches: gray at zero, green
            // above and red below. The currency unit after it is always gray.
            if (value == 0.0) {
                // A fresh builder per call, so spans never pile up across highlights.
                val builder = SpannableStringBuilder()
                val colorRed2 = ContextCompat.getColor(context, R.color.color_gray_dashbord)
                val whiteForegroundColorSpan2 = ForegroundColorSpan(colorRed2)
                // Both starts are 0 because nothing has been appended yet. The bold and color
                // spans therefore cover exactly the formatted number.
                val start2 = builder.length
                val bss2 = StyleSpan(Typeface.BOLD) // Span to make text bold
                val start3 = builder.length
                builder.append(
                    formatAmount(value, CoinInfoCache.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true)
                )
                // SPAN_INCLUSIVE_EXCLUSIVE does not grow the span for text appended at its end.
                // The space and unit added below therefore stay outside the bold and colored
                // range.
                builder.setSpan(
                    bss2,
                    start3,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    whiteForegroundColorSpan2,
                    start2,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The space is not covered by any span; the unit that follows gets its own gray
                // span starting after it.
                builder.append(" ")
                val colorGray2 = ContextCompat.getColor(context, R.color.color_gray_dashbord)
                val greyForegroundColorSpan2 = ForegroundColorSpan(colorGray2)
                val start1 = builder.length
                builder.append(context.getString(R.string.toman))
                builder.setSpan(
                    greyForegroundColorSpan2,
                    start1,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Assigning the builder keeps its spans, because it is a Spannable.
                tv_pice.text = builder
            } else if (value > 0.0) {

                val builder = SpannableStringBuilder()
                val colorRed2 = ContextCompat.getColor(context, R.color.new_green)
                val whiteForegroundColorSpan2 = ForegroundColorSpan(colorRed2)
                val start2 = builder.length
                val bss2 = StyleSpan(Typeface.BOLD) // Span to make text bold
                val start3 = builder.length
                builder.append(
                    formatAmount(value, CoinInfoCache.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true)
                )
                builder.setSpan(
                    bss2,
                    start3,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    whiteForegroundColorSpan2,
                    start2,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.append(" ")
                val colorGray2 = ContextCompat.getColor(context, R.color.color_gray_dashbord)
                val greyForegroundColorSpan2 = ForegroundColorSpan(colorGray2)
                val start1 = builder.length
                builder.append(context.getString(R.string.toman))
                builder.setSpan(
                    greyForegroundColorSpan2,
                    start1,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tv_pice.text = builder

            } else if (value < 0.0) {

                val builder = SpannableStringBuilder()
                val colorRed2 = ContextCompat.getColor(context, R.color.new_red)
                val whiteForegroundColorSpan2 = ForegroundColorSpan(colorRed2)
                val start2 = builder.length
                val bss2 = StyleSpan(Typeface.BOLD) // Span to make text bold
                val start3 = builder.length
                builder.append(
                    formatAmount(value, CoinInfoCache.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true)
                )
                builder.setSpan(
                    bss2,
                    start3,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    whiteForegroundColorSpan2,
                    start2,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.append(" ")
                val colorGray2 = ContextCompat.getColor(context, R.color.color_gray_dashbord)
                val greyForegroundColorSpan2 = ForegroundColorSpan(colorGray2)
                val start1 = builder.length
                builder.append(context.getString(R.string.toman))
                builder.setSpan(
                    greyForegroundColorSpan2,
                    start1,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tv_pice.text = builder

            }


        } else if (chartType == 3) { // price chart
            cv_percent.setGone()
            cl_price.setVisible()
            val builder = SpannableStringBuilder()
            // Same layout as chartType 2 but without checking the sign: the number is always bold
            // and white, followed by the gray unit.
            val colorRed2 = ContextCompat.getColor(context, R.color.colorWhite)
            val whiteForegroundColorSpan2 = ForegroundColorSpan(colorRed2)
            val start2 = builder.length
            val bss2 = StyleSpan(Typeface.BOLD) // Span to make text bold
            val start3 = builder.length
            builder.append(
                formatAmount(value, CoinInfoCache.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true)
            )
            builder.setSpan(
                bss2,
                start3,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                whiteForegroundColorSpan2,
                start2,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(" ")
            val colorGray2 = ContextCompat.getColor(context, R.color.color_gray_dashbord)
            val greyForegroundColorSpan2 = ForegroundColorSpan(colorGray2)
            val start1 = builder.length
            builder.append(context.getString(R.string.toman))
            builder.setSpan(
                greyForegroundColorSpan2,
                start1,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_pice.text = builder

        }

        // toInt truncates toward zero, so an x of 3.7 reads label 3. An x outside the list's range
        // throws.
        val index = e.x.toInt()
        tv_date.text = xLables[index]
        // Must run after the texts are set: the base class measures and lays out the marker, so
        // its size follows the new content.
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // The base class places the marker using getOffset; the point returned by the next call is
        // not kept.
        super.draw(canvas, posX, posY)
        getOffsetForDrawingAtPoint(posX, posY)
    }

    /**
     * Example: a 200 px wide, 80 px tall marker gives (-100 - 130, -(80 + 30)) = (-230, -110), so
     * the view ends 130 px left of center and 30 px above the point. The size is read only on the
     * first call, after the base class has measured the view.
     */
    override fun getOffset(): MPPointF {
        // shift the marker to the left of and above the selected point
        if (mOffset == null) {
            mOffset = MPPointF(
                -(width / 2).toFloat() - 130,
                -(
                    (height).toFloat()
                     + 30)
            )
        }
        // Non-null here, because the branch above fills it when it is missing.
        return mOffset!!
    }

    init {
        // Runs after the property initializers. Each non-lateinit val is assigned exactly once
        // here, as Kotlin requires for vals without an initializer.
        tv_percent = findViewById<View>(R.id.profits_percent_makret_view) as TextView
        cv_percent = findViewById<View>(R.id.cv_profit_percent) as MaterialCardView
        iv_percent = findViewById<View>(R.id.iv_profict_percent) as ImageView
        //price chart

        cl_price = findViewById<View>(R.id.cl_price) as ConstraintLayout
        tv_pice = findViewById<View>(R.id.tv_price_markeer) as TextView

        tv_date = findViewById(R.id.tv_marketview_date)
    }
}
