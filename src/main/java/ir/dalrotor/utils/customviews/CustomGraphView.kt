/*
 * Draws a horizontal bar of colored segments along the top of the view, with a legend below it.
 * The legend is either one row of dots and labels or stacked entries that wrap into columns. The
 * layout mode is read from the view's styled attribute at construction. setLegends and
 * setSingleLineLegends supply the text. setLineValuesAnimated turns percentages into pixel widths
 * and runs a 0-to-1 animation that onDraw multiplies into every segment. Nothing is drawn until
 * values are set, and in MULTI_LINE mode setLegends must run before the first measure because
 * measureHeight reads the lateinit legends list.
 */
package ir.dalrotor.utils.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import ir.dalrotor.App
import java.util.Locale
import market.nobitex.testnet.R

class CustomGraphView(context: Context, attrs: AttributeSet) : View(context, attrs)  {
    private var rtl:Boolean
    private var showValues:Boolean
    /**
     * Fixed three-color palette; both legend loops in onDraw run over exactly these indices, so at
     * most three legend entries are ever drawn.
     */
    private val colors = intArrayOf(
        ContextCompat.getColor(context, R.color.green_up),
        ContextCompat.getColor(context, R.color.yellow_shortcut),
        ContextCompat.getColor(context, R.color.blue_new)
    )

    /**
     * Labels for SINGLE_LINE mode; onDraw reads one per color, so this needs at least three
     * elements once values are set.
     */
    private var singleLineLegends: Array<String> = arrayOf()
    val scaledDensity: Float = resources.displayMetrics.scaledDensity
    /**
     * Pixel widths built by setLineValuesAnimated; while this is null or empty, onDraw returns
     * before drawing anything.
     */
    private var scaledValues: FloatArray? = null
    private val linePaint = Paint()
    private val dotPaint = Paint()
    private val percentPaint = TextPaint()
    private val labelPaint = TextPaint()
    private val nameTextPaint = TextPaint()
    private val codeTextPaint = TextPaint()
    val circleRadius = 10f
    val circleSpacing = 35f
    val labelSpacing = 10f
    /**
     * The setter is private and nothing here assigns it, so it stays 0, yet it still enters
     * measureHeight and every starting coordinate in onDraw.
     */
    var padding = 0f
        private set

    /**
     * Holds a color resource id, not a color; the paints resolve it with getColor.
     */
    private var legendTextColor = if (App.getInstance().getSettings().isLightTheme())
        R.color.colorBlack
    else
        R.color.colorWhite
    /**
     * Used as raw pixels, unlike labelTextSize, which init multiplies by scaledDensity.
     */
    private var legendTextSize = 34f
    private var legendFontFamily: Typeface? =
            Typeface.createFromAsset(context.assets, "fonts/vazir_regular.ttf")


    private var titleTextColor = if (!App.getInstance().getSettings().isLightTheme())
        R.color.colorWhite
    else
        R.color.colorBlack
    private var grayColor = R.color.gray_exchange
    private var titleTextSize = 32f
    private var labelTextSize = 9f

    private var titleFontFamily: Typeface? =
            Typeface.createFromAsset(context.assets, "fonts/vazir_regular.ttf")
    private var layoutMode: LayoutMode

    private var percentages: FloatArray? = null
    /**
     * Each entry needs at least five strings; index 2 must be "*****" or a number that may contain
     * commas, because the skip checks call toFloat on it and would throw NumberFormatException on
     * other text.
     */
    private lateinit var legends: ArrayList<Array<String>>
    /**
     * Runs from 0 to 1 during the animation; it scales every bar segment, so the bar grows from
     * zero width.
     */
    private var animatedProgress = 0f


    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomGraphView)
        rtl = true
        showValues = true
        // Attribute index 0 selects the enum ordinal; when it is absent the default 0 gives
        // SINGLE_LINE.
        layoutMode = LayoutMode.values()[typedArray.getInt(0, 0)]

        // The 15 px stroke with round caps makes each segment extend 7.5 px past both of its
        // endpoints.
        linePaint.apply {
            strokeWidth = 15f
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        dotPaint.apply {
            strokeWidth = 1f
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // Every text paint is right-aligned, so each x passed to drawText in onDraw is the right
        // edge of the text, not its start.
        labelPaint.apply {
            strokeWidth = 15f
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.RIGHT
            textSize = labelTextSize * scaledDensity
            color = context.resources.getColor(legendTextColor)
            typeface = legendFontFamily
        }

        percentPaint.apply {
            strokeWidth = 15f
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.RIGHT
            color = context.resources.getColor(legendTextColor)
            typeface = legendFontFamily
            textSize = legendTextSize
        }

        nameTextPaint.apply {
            strokeWidth = 15f
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.RIGHT
            color = context.resources.getColor(legendTextColor)
            typeface = legendFontFamily
            textSize = titleTextSize
        }

        codeTextPaint.apply {
            strokeWidth = 15f
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.RIGHT
            // Gray rather than the legend color, and setLegendTextColor leaves this paint
            // untouched.
            color = context.resources.getColor(grayColor)
            typeface = legendFontFamily
            textSize = titleTextSize
        }
        typedArray.recycle()
    }

    private enum class LayoutMode {
        SINGLE_LINE,
        MULTI_LINE
    }

    /**
     * The result replaces the measured height in onMeasure. SINGLE_LINE needs space for one row,
     * and MULTI_LINE adds a fixed 110 px block per visible entry.
     */
    private fun measureHeight(): Float {
        return when (layoutMode) {

            LayoutMode.SINGLE_LINE -> {
                // For example, with scaledDensity 3 the label size is 27, so the height is 0 + 27
                // + 15 + 30 = 72 px.
                var height = 2 * padding
                height += labelPaint.textSize
                height += linePaint.strokeWidth
                height += 30f
                height
            }
            LayoutMode.MULTI_LINE -> {
                (60f + run {
                    var height = 0f
                    // This loop walks every legend, while onDraw draws only the first three, so
                    // extra entries still add height.
                    for(i in legends.indices){
                            // With values hidden, every entry is counted; this mirrors the skip
                            // rule in onDraw so that drawn entries and reserved space match.
                            if(showValues ){
                                // hidden or zero-valued entries take no space
                                if( legends[i][2] == "*****" ||  ( legends[i][2].replace("," , "").toFloat()) == 0.toFloat()) {
                                    continue
                                }
                            }
                        height += 110f
                        height += paddingTop
                        height += paddingBottom
                    }
                    height
                })
            }
        }
    }

    /**
     * Called on each animation frame; it only redraws, with no relayout, because the animated
     * value changes widths and not the measured height.
     */
    private fun updateAnimatedValue(view: CustomGraphView, animation: ValueAnimator) {
        view.animatedProgress = animation.animatedValue as Float
        view.invalidate()
    }
    /**
     * Relayout is requested because in MULTI_LINE mode this flag decides which entries
     * measureHeight counts.
     */
    fun setShowValues(show: Boolean) {
        showValues = show
        invalidate()
        requestLayout()
    }

    /**
     * Legends are drawn first, then the bar at y = 10.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if ((scaledValues?.size ?: 0) == 0) {
            return
        }
        when (layoutMode) {
            LayoutMode.SINGLE_LINE -> {
                // Right-to-left row: the first dot sits at the right edge, and each label ends 20
                // px left of its dot center.
                if (rtl) {
                    var xCoord = (width.toFloat() - (padding + this.circleRadius))
                    for (i2 in this.colors.size - 1 downTo 0) {
                        this.dotPaint.color = this.colors[i2]
                        canvas.drawCircle(xCoord, padding + this.circleRadius + 45,this.circleRadius  , this.dotPaint)
                        // reversed()[i2] equals singleLineLegends[2 - i2], so colors[2] pairs with
                        // the first label, which matches the color the bar gives the first value.
                        canvas.drawText(this.singleLineLegends.reversed()[i2], xCoord - this.circleRadius - this.labelSpacing, (padding + this.circleRadius+ 50), this.labelPaint)
                        // Moves left by 45 px plus the label width, e.g. 45 + 60 = 105 px for a 60
                        // px label.
                        xCoord -= (((this.circleRadius * 1) + this.circleSpacing) + this.labelPaint.measureText(this.singleLineLegends.reversed()[i2]))
                    }
                } else {
                    var xCoord2 = this.padding + this.circleRadius
                    for (i2 in this.colors.indices) {
                        // Same pairing as the RTL branch, read forward: label i gets colors[2 -
                        // i].
                        this.dotPaint.color = this.colors.reversed()[i2]
                        canvas.drawCircle(xCoord2, padding + this.circleRadius + 45,this.circleRadius  , this.dotPaint)
                        val legend = this.singleLineLegends[i2]
                        // Because the text is right-aligned, adding its width makes the label
                        // start 30 px right of the dot center; the next dot moves 55 px plus the
                        // label width.
                        canvas.drawText(legend, this.labelPaint.measureText(legend) + xCoord2 + 30
                                , (padding + this.circleRadius+ 50), this.labelPaint)
                        xCoord2 += (((this.circleRadius * 2) + this.circleSpacing) + this.labelPaint.measureText(this.singleLineLegends[i2]))
                    }
                }
            }
            LayoutMode.MULTI_LINE -> {
                if (rtl) {
                    // Sums the widths of field 0 across all legends and caps it at the view width;
                    // the result is used as the column width when entries wrap.
                    var xCoord = 0.0f
                    for (str3 in this.legends) {
                        xCoord += this.percentPaint.measureText(str3[0])
                    }
                    val legendsWidth = xCoord.coerceAtMost(width.toFloat())
                    val f = 2.0f
                    var xCoord3 = width.toFloat() - (this.padding + this.circleRadius)
                    // The first row starts at y = 0 + 10 + 50 = 60.
                    var yCoord = this.padding + this.circleRadius + 50
                    for (i2 in this.colors.size - 1 downTo 0) {
                        this.dotPaint.color = this.colors[i2]
                        if (this.showValues) {
                            if (this.legends[i2][2] == "*****" ||
                                this.legends[i2][2].replace(",", "").toFloat() == 0.0f) {
                                continue
                            }
                        }

                        // In MULTI_LINE mode, colors[i2], legends[i2], percentages[i2] and the
                        // bar's values[i2] all share one index.
                        canvas.drawCircle(
                            xCoord3,
                            5 + yCoord,
                            this.circleRadius  ,
                            this.dotPaint
                        )

                        val height = (this.percentPaint.textSize / f) + yCoord
                        // Float text is cut to five characters, so 33.333332 shows as "33.33" and
                        // 100.0 stays "100.0".
                        val percentText = if (this.percentages!![i2].toString().length > 5) {
                            this.percentages!![i2].toString().substring(0, 5)
                        } else {
                            this.percentages!![i2].toString()
                        }
                        canvas.drawText(
                            this.legends[i2][0] + " (" + percentText + "%)",
                            xCoord3 - 30,
                            height,
                            this.percentPaint
                        )
                        // Right edge placed at the text's own width, so field 1 starts at x = 0 on
                        // the far left.
                        canvas.drawText(
                            this.legends[i2][1],
                            this.nameTextPaint.measureText(this.legends[i2][1]),
                            height,
                            this.nameTextPaint
                        )
                        if (this.legends[i2][2] != "*****") {
                            // Field 2 starts 15 px after the end of field 1, and the masked
                            // "*****" text is not drawn.
                            canvas.drawText(
                                this.legends[i2][2],
                                this.nameTextPaint.measureText(this.legends[i2][2]) +
                                        this.nameTextPaint.measureText(this.legends[i2][1]) + 15,
                                height,
                                this.nameTextPaint
                            )
                        }
                        val upperCase = this.legends[i2][3].uppercase(Locale.ROOT)
                        val f3 = this.codeTextPaint.measureText(upperCase) +
                                this.codeTextPaint.measureText(this.legends[i2][4]) + 20
                        canvas.drawText(
                            upperCase,
                            f3,
                            height + 50,
                            this.codeTextPaint
                        )
                        canvas.drawText(
                            this.legends[i2][4], this.codeTextPaint.measureText(
                                this.legends[i2][4]
                            ), height + 50,
                            this.codeTextPaint
                        )
                        // With the default size 34, each entry moves down (34 + 10) * 2 + 35 = 123
                        // px.
                        yCoord += (this.percentPaint.textSize + this.labelSpacing) * f + this.circleSpacing
                        // start a new column when the next entry would not fit
                        if (this.percentPaint.textSize + yCoord > this.height) {
                            // The column moves left by 20 + legendsWidth + 35 px, and y resets to
                            // the first row.
                            xCoord3 -= ((this.circleRadius * f) + legendsWidth) + this.circleSpacing
                            yCoord = this.padding + this.circleRadius + 50
                        }
                    }
                } else {
                    var xCoord2 = 0.0f
                    for (str5 in this.legends) {
                        xCoord2 += this.percentPaint.measureText(str5[0])
                    }
                    val legendsWidth2 = xCoord2.coerceAtMost(width.toFloat())
                    val f = 2.0f
                    xCoord2 = this.padding + this.circleRadius
                    var yCoord = this.padding + this.circleRadius + 50
                    for (i2 in this.colors.size - 1 downTo 0) {
                        this.dotPaint.color = this.colors[i2]
                        if (this.showValues) {
                            if (this.legends[i2][2] == "*****" ||
                                this.legends[i2][2].replace(",", "").toFloat() == 0.0f) {
                                continue
                            }
                        }
                        canvas.drawCircle(
                            xCoord2,
                            5 + yCoord,
                            this.circleRadius   ,
                            this.dotPaint
                        )
                        val height = (this.percentPaint.textSize / f) + yCoord
                        val percentText = if (this.percentages!![i2].toString().length > 5) {
                            this.percentages!![i2].toString().substring(0, 5)
                        } else {
                            this.percentages!![i2].toString()
                        }
                        val percentLabel = this.legends[i2][0] + " (" + percentText + "%)"
                        // The percent label starts 30 px right of the dot center, mirroring the
                        // RTL layout.
                        canvas.drawText(
                            percentLabel,
                            this.percentPaint.measureText(percentLabel) + xCoord2 + 30,
                            height,
                            this.percentPaint
                        )
                        // Fields 1 and 3 end at the right edge of the view, and fields 2 and 4 sit
                        // to their left.
                        canvas.drawText(
                            this.legends[i2][1], width.toFloat(),
                            height,
                            this.nameTextPaint
                        )
                        canvas.drawText(
                            this.legends[i2][2], width.toFloat() - this.nameTextPaint.measureText(
                                this.legends[i2][1]
                            ) - 15,
                            height,
                            this.nameTextPaint
                        )
                        val upperCase2 = this.legends[i2][3].uppercase(Locale.ROOT)
                        canvas.drawText(
                            upperCase2, width.toFloat(),
                            height + 50, this.codeTextPaint
                        )
                        val str3 = this.legends[i2][4]
                        // The offset uses the width of field 3 as given, not uppercased, and
                        // measured with nameTextPaint.
                        canvas.drawText(
                            str3, width.toFloat() - this.nameTextPaint.measureText(
                                this.legends[i2][3]
                            ) - 15, height + 50, this.codeTextPaint
                        )
                        yCoord += (this.percentPaint.textSize + this.labelSpacing) * f + this.circleSpacing
                        // start a new column when the next entry would not fit
                        if (this.percentPaint.textSize + yCoord > this.height) {
                            yCoord = this.padding + this.circleRadius + 50
                            // In this branch columns advance to the right by the same step that
                            // the RTL branch subtracts.
                            xCoord2 += ((this.circleRadius * f) + legendsWidth2) + this.circleSpacing
                        }
                    }
                }
            }
        }
        // The bar keeps 20 px at the left; the scale factor shrinks the segments only when their
        // total exceeds the canvas width minus 40.
        if (this.rtl) {
            val size = this.scaledValues?.size ?: 0
            if (size == 0) {
                return
            }
            var drawWidth = canvas.width - 40
            val totalWidth = this.scaledValues?.sum() ?: 0.0f
            val f5 = (drawWidth).toFloat()
            // Example: canvas 1040 gives drawWidth 1000, and values 60 and 40 at viewWidth 1040
            // become 624 and 416; the total of 1040 exceeds 1000, so the factor is about 0.9615.
            val scaleFactor = if (totalWidth > f5) f5 / totalWidth else 1.0f
            var lineRight = 0.0f
            for (i in 0 until size) {
                this.linePaint.color = this.colors[i]
                // In SINGLE_LINE mode colors[i] takes values[size-1-i], so with three values the
                // first value gets colors[2], matching its legend dot.
                val currentSegmentWidth = if (this.layoutMode == LayoutMode.SINGLE_LINE) {
                    (this.scaledValues?.reversed()?.get(i) ?: 0.0f) * scaleFactor * this.animatedProgress
                } else {
                    (this.scaledValues?.get(i) ?: 0.0f) * scaleFactor * this.animatedProgress
                }
                if (currentSegmentWidth != 0.0f) {
                    // Continuing the example: the first segment is 600 wide and drawn from 20 to
                    // 610, and lineRight becomes 624 + 20 = 644. The second starts at 644 * 0.9615
                    // + 20 ≈ 639.2 and ends near 1029.2.
                    val lineLeft = (lineRight * scaleFactor) + 20
                    canvas.drawLine(lineLeft, 10.0f, lineLeft + currentSegmentWidth - 10.0f, 10.0f, this.linePaint)
                    lineRight += (currentSegmentWidth / scaleFactor) + 20.0f
                }
            }
        } else {
            val size2 = this.scaledValues?.size ?: 0
            if (size2 == 0) {
                return
            }
            var drawWidth2 = canvas.width - 40
            val totalWidth2 = this.scaledValues?.sum() ?: 0.0f
            val f6 = (drawWidth2).toFloat()
            val scaleFactor2 = if (totalWidth2 > f6) f6 / totalWidth2 else 1.0f
            var lineLeft2 = 0.0f
            for (i3 in 0 until size2) {
                val currentSegmentWidth2 = (this.scaledValues?.get(i3) ?: 0.0f) * scaleFactor2 * this.animatedProgress
                // In SINGLE_LINE mode value i gets colors[2 - i], the same pairing as the RTL
                // branch.
                if (this.layoutMode == LayoutMode.SINGLE_LINE) {
                    this.linePaint.color = this.colors.reversed()[i3]
                } else {
                    this.linePaint.color = this.colors[i3]
                }
                // Zero-width segments are skipped and do not advance the position, so they leave
                // no 20 px gap.
                if (currentSegmentWidth2 != 0.0f) {
                    val lineRight2 = (lineLeft2 * scaleFactor2) + 20
                    canvas.drawLine(lineRight2, 10.0f, lineRight2 + currentSegmentWidth2 - 10.0f, 10.0f, this.linePaint)
                    lineLeft2 += (currentSegmentWidth2 / scaleFactor2) + 20.0f

                }
            }
        }
    }

    /**
     * The width is kept from the default measurement, and only the height comes from
     * measureHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = measureHeight().toInt()
        setMeasuredDimension(measuredWidth, height)
    }

    fun setIsRTL(isRTL: Boolean) {
        this.rtl = isRTL
        invalidate()
        requestLayout()
    }

    fun setLegendFontFamily(fontFamily: Typeface?) {
        this.legendFontFamily = fontFamily
        labelPaint.typeface = fontFamily
        percentPaint.typeface = fontFamily
        nameTextPaint.typeface = fontFamily
        codeTextPaint.typeface = fontFamily
        invalidate()
        requestLayout()
    }

    /**
     * Expects a color resource id, because it is resolved through getColor; codeTextPaint keeps
     * its gray.
     */
    fun setLegendTextColor(color: Int) {
        this.legendTextColor = color
        val resolvedColor = context.resources.getColor(legendTextColor)
        labelPaint.color = resolvedColor
        percentPaint.color = resolvedColor
        nameTextPaint.color = resolvedColor
        invalidate()
        requestLayout()
    }

    /**
     * Only the percent text uses this size; the row step in MULTI_LINE mode grows with it, so
     * columns wrap sooner.
     */
    fun setLegendTextSize(textSize: Float) {
        this.legendTextSize = textSize
        percentPaint.textSize = textSize
        invalidate()
        requestLayout()
    }

    fun setLegends(legends: ArrayList<Array<String>>) {
        this.legends = legends
        invalidate()
        requestLayout()
    }

    /**
     * Stores the raw values for the percent text, converts them to pixels and restarts the grow
     * animation. Each call starts a new animator.
     */
    fun setLineValuesAnimated(values: FloatArray) {
        this.percentages = values
        var viewWidth = this.width.toFloat()
        // A view that is not laid out yet has width 0, so the display width stands in for it.
        if ((viewWidth == 0f)) {
            val displayMetrics = DisplayMetrics()
            val windowManager = ContextCompat.getSystemService(this.context, WindowManager::class.java) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            viewWidth = displayMetrics.widthPixels.toFloat()
        }

        val scaledArray = FloatArray(values.size)

        for (index in values.indices) {
            // Each value is treated as a percentage of the width: at 1080 px, values 50, 30 and 20
            // become 540, 324 and 216 px.
            scaledArray[index] = values[index] / 100 * viewWidth

        }
        this.scaledValues = scaledArray

        // 500 ms from 0 to 1, and each frame writes animatedProgress and redraws through
        // updateAnimatedValue.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 500
        animator.addUpdateListener { animation -> updateAnimatedValue(this, animation) }
        animator.start()
    }

    /**
     * Only a redraw is needed, since the SINGLE_LINE height does not depend on the labels.
     */
    fun setSingleLineLegends(legends: Array<String>) {
        this.singleLineLegends = legends
        invalidate()
    }

    /**
     * Only stores the typeface; the paints used in onDraw keep theirs.
     */
    fun setTitleFontFamily(fontFamily: Typeface?) {
        this.titleFontFamily = fontFamily
        invalidate()
        requestLayout()
    }

    fun setTitleTextColor(color: Int) {
        this.titleTextColor = color
        invalidate()
        requestLayout()
    }

    /**
     * Sets the size of both the name line and the code line, while the row spacing in onDraw still
     * follows the percent text size.
     */
    fun setTitleTextSize(textSize: Float) {
        this.titleTextSize = textSize
        nameTextPaint.textSize = textSize
        codeTextPaint.textSize = textSize
        invalidate()
        requestLayout()
    }

}
