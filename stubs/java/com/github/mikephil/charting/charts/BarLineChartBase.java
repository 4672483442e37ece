// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): only
// the members the app calls. The base of charts with an x axis and two y axes: lays out the
// content area, draws the grid, axis lines and labels, maps values to pixels and finds the value
// nearest a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mPinchZoomEnabled;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mDoubleTapToZoomEnabled = true;
    private boolean mCustomViewPortEnabled;
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        calcMinMax();
        calculateOffsets();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes span the minimum and maximum of all data sets; the library sizes each axis
        // only from the data sets bound to it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            return;
        }
        float left = getExtraLeftOffset();
        float right = getExtraRightOffset();
        float top = getExtraTopOffset();
        float bottom = getExtraBottomOffset();
        if (needsOutsideLabels(mAxisLeft)) {
            left += labelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
        }
        if (needsOutsideLabels(mAxisRight)) {
            right += labelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            float h = Utils.calcTextHeight(mLabelPaint, "Q") + Utils.convertDpToPixel(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += h;
            }
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        // No minimum margin or legend space is added; the library keeps each side at least its 15
        // dp minimum offset and reserves room for the legend.
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private boolean needsOutsideLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float labelWidth(YAxis axis) {
        mLabelPaint.setTypeface(axis.getTypeface());
        mLabelPaint.setTextSize(axis.getTextSize());
        float max = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            max = Math.max(max, Utils.calcTextWidth(mLabelPaint, axis.getFormattedLabel(i)));
        }
        return max;
    }

    /** Pixel x of an x value. */
    protected float pixelX(float x) {
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return mViewPortHandler.contentLeft() + (x - mXAxis.mAxisMinimum) / range * mViewPortHandler.contentWidth();
    }

    /** Pixel y of a y value on the given axis side. */
    protected float pixelY(float y, YAxis.AxisDependency side) {
        YAxis axis = side == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        return mViewPortHandler.contentBottom() - (y - axis.mAxisMinimum) / range * mViewPortHandler.contentHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || isEmpty()) {
            return;
        }
        drawGridAndAxes(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(save);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            mAxisPaint.setStyle(Paint.Style.STROKE);
            mAxisPaint.setPathEffect(null);
            mAxisPaint.setColor(set.getHighLightColor());
            mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            // Every highlight is a 1 dp vertical line here; the library's bar renderer repaints
            // the bar in the highlight colour instead, and its line renderer also draws a
            // horizontal line.
            float x = pixelX(h.getX());
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
    }

    private void drawGridAndAxes(Canvas canvas) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        mAxisPaint.setStyle(Paint.Style.STROKE);
        YAxis[] yAxes = {mAxisLeft, mAxisRight};
        for (YAxis axis : yAxes) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean isLeft = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            if (axis.isDrawGridLinesEnabled()) {
                setLinePaint(axis.getGridColor(), axis.getGridLineWidth(), axis);
                for (int i = 0; i < axis.mEntryCount; i++) {
                    float y = pixelY(axis.mEntries[i], axis.getAxisDependency());
                    canvas.drawLine(left, y, right, y, mAxisPaint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                setLinePaint(axis.getAxisLineColor(), axis.getAxisLineWidth(), null);
                float x = isLeft ? left : right;
                canvas.drawLine(x, top, x, bottom, mAxisPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                setLabelPaint(axis);
                boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
                mLabelPaint.setTextAlign(isLeft != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = isLeft ? (inside ? left + axis.getXOffset() : left - axis.getXOffset())
                        : (inside ? right - axis.getXOffset() : right + axis.getXOffset());
                for (int i = 0; i < axis.mEntryCount; i++) {
                    float y = pixelY(axis.mEntries[i], axis.getAxisDependency());
                    canvas.drawText(axis.getFormattedLabel(i), x, y + Utils.calcTextHeight(mLabelPaint, "A") / 2f, mLabelPaint);
                }
            }
        }
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean atBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
        if (mXAxis.isDrawGridLinesEnabled()) {
            setLinePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis);
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float x = pixelX(mXAxis.mEntries[i]);
                canvas.drawLine(x, top, x, bottom, mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            setLinePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            float y = atBottom ? bottom : top;
            canvas.drawLine(left, y, right, y, mAxisPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            setLabelPaint(mXAxis);
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            float textHeight = Utils.calcTextHeight(mLabelPaint, "Q");
            float y = atBottom ? bottom + textHeight + Utils.convertDpToPixel(mXAxis.getYOffset())
                    : top - Utils.convertDpToPixel(mXAxis.getYOffset());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                canvas.drawText(mXAxis.getFormattedLabel(i), pixelX(mXAxis.mEntries[i]), y, mLabelPaint);
            }
        }
    }

    private void setLinePaint(int color, float width, AxisBase dashed) {
        mAxisPaint.setColor(color);
        mAxisPaint.setStrokeWidth(width);
        mAxisPaint.setPathEffect(dashed == null ? null : dashed.getGridDashPathEffect());
    }

    private void setLabelPaint(AxisBase axis) {
        mLabelPaint.setTypeface(axis.getTypeface());
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
    }

    /** The entry of the first data set nearest the tap along x. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Every data set is searched, only the x distance counts, and ties keep the
                // earlier entry; the library's highlighter, among the values nearest in x, picks
                // the one nearest the tap in both x and y.
                float distance = Math.abs(pixelX(e.getX()) - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), d);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        YAxis.AxisDependency side = set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency();
        return new float[]{pixelX(high.getX()), pixelY(high.getY(), side)};
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /**
     * These flags are only stored, and nothing here zooms or drags the chart; in the library they
     * switch pinch zoom, axis scaling, dragging and double-tap zoom.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Fixed offsets of the content area, in dp; they replace the computed ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mViewPortHandler.restrainViewPort(Utils.convertDpToPixel(left), Utils.convertDpToPixel(top),
                Utils.convertDpToPixel(right), Utils.convertDpToPixel(bottom));
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        calculateOffsets();
    }

    /** Zoom is not kept by this stand-in, so the chart always fits the screen; redraws it. */
    public void fitScreen() {
        invalidate();
    }
}
