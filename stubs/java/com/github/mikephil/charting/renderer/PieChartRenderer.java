// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): only
// the members the app calls. Draws the slices, the hole with its centre text, the values and the selected slice of a pie.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mValueLinePaint;
    private final Paint mCenterTextPaint;
    private final Paint mEntryLabelsPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    public Paint getPaintCenterText() {
        return mCenterTextPaint;
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || !set.isVisible()) {
            return;
        }
        drawSlices(c, set, -1, 0f);
    }

    /** Draws every slice, or only slice {@code only} pushed out by {@code shift} pixels. */
    private void drawSlices(Canvas c, IPieDataSet set, int only, float shift) {
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseY = mAnimator.getPhaseY();
        float rotation = mChart.getRotationAngle();
        RectF box = mChart.getCircleBox();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius() + shift;
        RectF oval = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        if (shift == 0f) {
            oval.set(box);
        }
        for (int i = 0; i < set.getEntryCount() && i < drawAngles.length; i++) {
            if (only >= 0 && i != only) {
                continue;
            }
            float start = (i == 0 ? 0f : absoluteAngles[i - 1]) * phaseY;
            float sweep = drawAngles[i] * phaseY;
            if (sweep <= 0f || Math.abs(set.getEntryForIndex(i).getY()) <= 0f) {
                continue;
            }
            mRenderPaint.setColor(set.getColor(i));
            float gap = getSliceSpace(set) > 0f ? (float) Math.toDegrees(getSliceSpace(set) / Math.max(1f, radius)) : 0f;
            // Each slice is drawn as a full wedge from the centre, even with the hole on, unlike
            // MPAndroidChart, which cuts the hole out of the slices; here only the hole drawn
            // later covers the middle.
            c.drawArc(oval, rotation + start + gap / 2f, Math.max(0f, sweep - gap), true, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) {
            return;
        }
        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();
        if (!set.isDrawValuesEnabled() && !drawEntryLabels) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float r = mChart.getRadius();
        float labelRadius = mChart.isDrawHoleEnabled() ? r - (r - r * mChart.getHoleRadius() / 100f) / 2f : r * 0.64f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float sum = data.getYValueSum();
        applyValueTextStyle(set);
        float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
        for (int i = 0; i < set.getEntryCount() && i < drawAngles.length; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float angle = (i == 0 ? 0f : absoluteAngles[i - 1]) + drawAngles[i] / 2f;
            double rad = Math.toRadians(mChart.getRotationAngle() + angle * mAnimator.getPhaseY());
            boolean outside = set.getYValuePosition() == com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE;
            // An outside value is only moved outward here, with no value line and no regard for
            // the X position, unlike MPAndroidChart, which draws a line out to such a label.
            float radius = outside ? r * (1f + set.getValueLinePart1Length() / 2f) : labelRadius;
            float x = (float) (radius * Math.cos(rad)) + center.x;
            float y = (float) (radius * Math.sin(rad)) + center.y;
            float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? entry.getY() / sum * 100f : entry.getY();
            if (set.isDrawValuesEnabled()) {
                drawValue(c, set.getValueFormatter().getPieLabel(value, entry), x, y, set.getValueTextColor(i));
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                drawEntryLabel(c, entry.getLabel(), x, y + lineHeight);
            }
        }
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    @Override
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        // No transparent circle is drawn around the hole in this stub, unlike MPAndroidChart.
        if (mChart.isDrawHoleEnabled()) {
            float holeRadius = mChart.getRadius() * mChart.getHoleRadius() / 100f;
            if (Color.alpha(mHolePaint.getColor()) > 0) {
                c.drawCircle(center.x, center.y, holeRadius, mHolePaint);
            }
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null) {
            float y = center.y - (mCenterTextPaint.descent() + mCenterTextPaint.ascent()) / 2f;
            // The centre text is drawn as one unwrapped line, unlike MPAndroidChart, which lays it
            // out over lines inside the hole.
            c.drawText(text.toString(), center.x, y, mCenterTextPaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || indices == null) {
            return;
        }
        for (Highlight h : indices) {
            int index = (int) h.getX();
            if (index >= 0 && index < set.getEntryCount()) {
                drawSlices(c, set, index, set.getSelectionShift());
            }
        }
    }
}
