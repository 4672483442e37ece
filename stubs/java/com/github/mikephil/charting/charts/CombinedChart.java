// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): only
// the members the app calls. Draws bars, then candles, then lines of one CombinedData over the
// same x axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public CandleData getCandleData() {
        return mData == null ? null : mData.getCandleData();
    }

    /** Half the x distance taken by one value. */
    private float halfSlot() {
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return mViewPortHandler.contentWidth() / (range + 1f) / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = halfSlot();
        BarData bars = mData.getBarData();
        if (bars != null) {
            mPaint.setStyle(Paint.Style.FILL);
            for (IBarDataSet set : bars.getDataSets()) {
                if (!set.isVisible()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    mPaint.setColor(set.getColor(i));
                    float x = pixelX(e.getX());
                    float w = half * bars.getBarWidth();
                    // Bars run down to the lower of zero and the right axis minimum, whichever
                    // axis the set uses; the library draws each bar from zero on its own axis.
                    canvas.drawRect(x - w, pixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency()),
                            x + w, pixelY(Math.min(0f, mAxisRight.mAxisMinimum), set.getAxisDependency()), mPaint);
                }
            }
        }
        // Candles are drawn after bars and before lines here; the library's default draw order
        // puts candles after lines.
        CandleData candles = mData.getCandleData();
        if (candles != null) {
            for (CandleDataSet set : candles.getDataSets()) {
                if (!set.isVisible()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    CandleEntry e = set.getEntryForIndex(i);
                    boolean rising = e.getClose() > e.getOpen();
                    boolean falling = e.getClose() < e.getOpen();
                    int color = rising ? set.getIncreasingColor() : falling ? set.getDecreasingColor() : set.getNeutralColor();
                    float x = pixelX(e.getX());
                    mPaint.setColor(set.getShadowColorSameAsCandle() ? color : set.getColor());
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getShadowWidth()));
                    canvas.drawLine(x, pixelY(e.getHigh(), set.getAxisDependency()), x, pixelY(e.getLow(), set.getAxisDependency()), mPaint);
                    mPaint.setColor(color);
                    mPaint.setStyle(rising ? set.getIncreasingPaintStyle() : set.getDecreasingPaintStyle());
                    float top = pixelY(Math.max(e.getOpen(), e.getClose()), set.getAxisDependency());
                    float bottom = pixelY(Math.min(e.getOpen(), e.getClose()), set.getAxisDependency());
                    canvas.drawRect(x - half * 0.8f, top, x + half * 0.8f, Math.max(bottom, top + 1f), mPaint);
                }
            }
        }
        LineData lines = mData.getLineData();
        if (lines != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            for (ILineDataSet set : lines.getDataSets()) {
                if (!set.isVisible() || set.getEntryCount() == 0) {
                    continue;
                }
                // Only straight segments are drawn; the circles at points and the value labels the
                // library's line renderer adds by default are not.
                Path path = new Path();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = pixelX(e.getX());
                    float y = pixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                mPaint.setColor(set.getColor());
                mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
                canvas.drawPath(path, mPaint);
            }
        }
    }
}
