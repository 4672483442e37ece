// Stand-in for AnyChart Android (com.github.AnyChart:AnyChart-Android, served only by JitPack): only
// the members the app calls. How the tooltip of a tapped point is written and placed.
package com.anychart.core.ui;

import com.anychart.chart.common.dataentry.DataEntry;

public class Tooltip {
    private Number fontSize;
    private String format;
    private String titleFormat;
    private Number offsetY;
    private Number hideDelay;

    public Tooltip fontSize(Number size) {
        fontSize = size;
        return this;
    }

    public Tooltip format(String format) {
        this.format = format;
        return this;
    }

    public Tooltip titleFormat(String format) {
        titleFormat = format;
        return this;
    }

    public Tooltip offsetY(Number offset) {
        offsetY = offset;
        return this;
    }

    /** Milliseconds the tooltip stays after the pointer leaves. */
    public Tooltip hideDelay(Number delay) {
        hideDelay = delay;
        return this;
    }

    public Number getHideDelay() {
        return hideDelay;
    }

    public Number getFontSize() {
        return fontSize;
    }

    public Number getOffsetY() {
        return offsetY;
    }

    /** Title and content of a row's tooltip; parts whose format is not understood are left out. */
    public String textFor(DataEntry row) {
        String title = LabelsFactory.apply(titleFormat, row);
        String content = LabelsFactory.apply(format, row);
        StringBuilder b = new StringBuilder();
        if (title != null) {
            b.append(title.trim());
        }
        if (content != null) {
            if (b.length() > 0) {
                b.append('\n');
            }
            b.append(content.trim());
        }
        return b.toString();
    }
}
