// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): only
// the members the app calls. A line chart: each data set is drawn as a line through its points,
// optionally filled below and with circles at the points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each visible, non-empty data set through its first phaseX share of entries, as fill,
 * stroke, circles and value labels, all with one shared paint. Unlike the library, only stepped
 * and straight lines are drawn, so cubic and horizontal bezier modes come out as straight
 * segments.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            int count = Math.max(1, (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX()));
            Path line = new Path();
            float firstX = 0f;
            float lastX = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX());
                float y = pixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
                if (i == 0) {
                    line.moveTo(x, y);
                    firstX = x;
                } else {
                    if (set.getMode() == com.github.mikephil.charting.data.LineDataSet.Mode.STEPPED) {
                        Entry prev = set.getEntryForIndex(i - 1);
                        line.lineTo(x, pixelY(prev.getY() * mAnimator.getPhaseY(), set.getAxisDependency()));
                    }
                    line.lineTo(x, y);
                }
                lastX = x;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill always closes at the content bottom, whereas the library closes it at
                // the line that the data set's fill formatter gives.
                float bottom = mViewPortHandler.contentBottom();
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                            (int) mViewPortHandler.contentRight(), (int) bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(set.getFillColor());
                    mLinePaint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, mLinePaint);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(line, mLinePaint);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX());
                float y = pixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
                if (set.isDrawCirclesEnabled()) {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, Utils.convertDpToPixel(set.getCircleRadius()), mLinePaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mLinePaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(x, y, Utils.convertDpToPixel(set.getCircleRadius()) / 2f, mLinePaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(set.getValueTextColor(i));
                    mLinePaint.setTextAlign(Paint.Align.CENTER);
                    mLinePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                    mLinePaint.setTypeface(set.getValueTypeface());
                    canvas.drawText(set.getValueFormatter().getPointLabel(e), x, y - Utils.convertDpToPixel(4f), mLinePaint);
                }
            }
        }
        mLinePaint.setColor(Color.BLACK);
    }
}
