// Stand-in for AnyChart Android (com.github.AnyChart:AnyChart-Android, served only by JitPack): only
// the members the app calls. Draws a tree map natively: each leaf is a tile sized by its "size",
// filled with its "fill" colour and labelled by the labels format; a tap shows the tooltip text of
// the tile.
package com.anychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.charts.TreeMap;
import com.anychart.core.Chart;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the tree map itself on a Canvas, unlike AnyChart Android, which renders charts by running
 * AnyChart JavaScript in a WebView. Only leaves become tiles, laid out by recursively halving the
 * rows by size. Headers, hover fill, selection mode, maxDepth and the tooltip hide delay are
 * stored by the chart objects but never read here. A tap toggles the tapped tile's tooltip.
 */
public class AnyChartView extends View {
    private TreeMap chart;
    private final List<DataEntry> tiles = new ArrayList<>();
    private final List<RectF> rects = new ArrayList<>();
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tapped = -1;

    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Casts to TreeMap, so any other chart fails with ClassCastException, unlike AnyChart, where
     * any Chart can be shown.
     */
    public void setChart(Chart chart) {
        this.chart = (TreeMap) chart;
        this.chart.setOnChangeListener(() -> {
            tapped = -1;
            postInvalidate();
        });
        APIlib.getInstance().setActiveAnyChartView(this);
        invalidate();
    }

    private static float size(DataEntry row) {
        Object v = row.getValue("size");
        return v instanceof Number ? Math.abs(((Number) v).floatValue()) : 0f;
    }

    private void layoutTiles() {
        tiles.clear();
        rects.clear();
        if (chart == null) {
            return;
        }
        for (DataEntry row : chart.leaves()) {
            if (size(row) > 0f) {
                tiles.add(row);
            }
        }
        tiles.sort((a, b) -> Float.compare(size(b), size(a)));
        for (int i = 0; i < tiles.size(); i++) {
            rects.add(new RectF());
        }
        float[] p = chart.getPadding();
        split(0, tiles.size(), new RectF(p[3], p[0], getWidth() - p[1], getHeight() - p[2]));
    }

    /** Splits tiles [from, to) into two runs of about equal size along the longer side. */
    private void split(int from, int to, RectF area) {
        if (to - from == 1) {
            rects.get(from).set(area);
            return;
        }
        if (to <= from) {
            return;
        }
        float total = 0f;
        for (int i = from; i < to; i++) {
            total += size(tiles.get(i));
        }
        float half = 0f;
        int mid = from;
        while (mid < to - 1 && half + size(tiles.get(mid)) / 2f < total / 2f) {
            half += size(tiles.get(mid));
            mid++;
        }
        if (mid == from) {
            half = size(tiles.get(from));
            mid = from + 1;
        }
        float ratio = total == 0f ? 0.5f : half / total;
        if (area.width() >= area.height()) {
            float x = area.left + area.width() * ratio;
            split(from, mid, new RectF(area.left, area.top, x, area.bottom));
            split(mid, to, new RectF(x, area.top, area.right, area.bottom));
        } else {
            float y = area.top + area.height() * ratio;
            split(from, mid, new RectF(area.left, area.top, area.right, y));
            split(mid, to, new RectF(area.left, y, area.right, area.bottom));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutTiles();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tiles.size(); i++) {
            DataEntry row = tiles.get(i);
            RectF r = rects.get(i);
            fill.setColor(color(row.getValue("fill"), Color.GRAY));
            canvas.drawRect(r.left + 1, r.top + 1, r.right - 1, r.bottom - 1, fill);
            String label = chart.labels().textFor(row);
            if (label == null) {
                label = String.valueOf(row.getValue("id"));
            }
            text.setColor(color(chart.labels().getFontColor(), Color.WHITE));
            Number size = chart.labels().getFontSize();
            text.setTextSize((size == null ? 12f : size.floatValue()) * density);
            text.setTextAlign(Paint.Align.CENTER);
            if (text.measureText(label) < r.width()) {
                canvas.drawText(label, r.centerX(), r.centerY() - (text.ascent() + text.descent()) / 2f, text);
            }
        }
        if (tapped >= 0 && tapped < tiles.size()) {
            drawTooltip(canvas, tiles.get(tapped), rects.get(tapped), density);
        }
    }

    private void drawTooltip(Canvas canvas, DataEntry row, RectF r, float density) {
        String[] lines = chart.tooltip().textFor(row).split("\n");
        Number size = chart.tooltip().getFontSize();
        text.setTextSize((size == null ? 12f : size.floatValue()) * density);
        text.setTextAlign(Paint.Align.LEFT);
        float lineHeight = text.descent() - text.ascent();
        float width = 0f;
        for (String line : lines) {
            width = Math.max(width, text.measureText(line));
        }
        Number offsetY = chart.tooltip().getOffsetY();
        float left = Math.max(0f, Math.min(getWidth() - width - 16f, r.centerX() - width / 2f));
        float top = Math.max(0f, r.centerY() + (offsetY == null ? 0f : offsetY.floatValue()));
        fill.setColor(Color.argb(230, 33, 33, 33));
        canvas.drawRect(left, top, left + width + 16f, top + lineHeight * lines.length + 16f, fill);
        text.setColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], left + 8f, top + 8f - text.ascent() + i * lineHeight, text);
        }
    }

    private static int color(Object value, int fallback) {
        if (value instanceof String) {
            try {
                return Color.parseColor((String) value);
            } catch (IllegalArgumentException e) {
                return fallback;
            }
        }
        return fallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int hit = -1;
            for (int i = 0; i < rects.size(); i++) {
                if (rects.get(i).contains(event.getX(), event.getY())) {
                    hit = i;
                }
            }
            tapped = hit == tapped ? -1 : hit;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
