// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): only
// the members the app calls. Candles with their rising, falling and shadow colours; the y extent is
// that of the shadows.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    /**
     * The width starts at 1.5 and setShadowWidth stores its argument unconverted, whereas
     * MPAndroidChart starts at 3 and converts the argument from dp to pixels.
     */
    private float mShadowWidth = 1.5f;
    private boolean mShadowColorSameAsCandle;
    /**
     * These three start as fixed teal, red and grey; in MPAndroidChart they start as
     * ColorTemplate.COLOR_SKIP, which makes the renderer use the data set colour instead.
     */
    private int mIncreasingColor = 0xFF26A69A;
    private int mDecreasingColor = 0xFFEF5350;
    private int mNeutralColor = 0xFF888888;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    @Override
    public void calcMinMax() {
        super.calcMinMax();
        if (mValues == null || mValues.isEmpty()) {
            return;
        }
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        for (CandleEntry e : mValues) {
            mYMin = Math.min(mYMin, e.getLow());
            mYMax = Math.max(mYMax, e.getHigh());
        }
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    public void setShadowWidth(float width) {
        mShadowWidth = width;
    }

    public boolean getShadowColorSameAsCandle() {
        return mShadowColorSameAsCandle;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        mShadowColorSameAsCandle = same;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getNeutralColor() {
        return mNeutralColor;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }
}
