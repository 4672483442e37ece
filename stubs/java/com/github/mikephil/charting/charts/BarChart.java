// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): only
// the members the app calls. A bar chart: each entry is a bar from zero to its value, coloured by
// its data set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Leaves half a bar of room on both sides and keeps zero in the y range. */
    @Override
    protected void calcMinMax() {
        // Half a bar of x padding is always added here; the library adds it only after
        // setFitBars(true), and sizes each y axis from its own data sets.
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = Math.max(0f, mData.getYMax());
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        mBarPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelX(e.getX() - half);
                float right = pixelX(e.getX() + half);
                float zero = pixelY(0f, set.getAxisDependency());
                // Phase X is ignored here, so animateX leaves the bars unchanged.
                float top = pixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(zero, top), right, Math.max(zero, top), mBarPaint);
                if (set.isDrawValuesEnabled()) {
                    mBarPaint.setColor(set.getValueTextColor(i));
                    mBarPaint.setTextAlign(Paint.Align.CENTER);
                    mBarPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                    canvas.drawText(set.getValueFormatter().getBarLabel(e), (left + right) / 2f, top, mBarPaint);
                }
            }
        }
    }
}
