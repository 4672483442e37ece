// Stand-in for AnyChart Android (com.github.AnyChart:AnyChart-Android, served only by JitPack): only
// the members the app calls. How labels are written: colour, size, HTML and format. A format is
// either a template with {%key} placeholders or a function; of functions only the form
// "function() { return this.getData('key'); }" is understood here (no JavaScript runs).
package com.anychart.core.ui;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LabelsFactory {
    private static final Pattern GET_DATA = Pattern.compile("return\\s+this\\.getData\\('([^']+)'\\)");
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{%([A-Za-z0-9_]+)\\}");

    String fontColor;
    Number fontSize;
    String format;
    Boolean useHtml;

    public LabelsFactory fontColor(String color) {
        fontColor = color;
        return this;
    }

    public LabelsFactory fontSize(Number size) {
        fontSize = size;
        return this;
    }

    public LabelsFactory format(String format) {
        this.format = format;
        return this;
    }

    public LabelsFactory useHtml(Boolean useHtml) {
        this.useHtml = useHtml;
        return this;
    }

    public String getFontColor() {
        return fontColor;
    }

    public Number getFontSize() {
        return fontSize;
    }

    /** The text of a row under this format, or null when the format is not understood. */
    public String textFor(DataEntry row) {
        return apply(format, row);
    }

    static String apply(String format, DataEntry row) {
        if (format == null) {
            return null;
        }
        if (format.trim().startsWith("function")) {
            Matcher m = GET_DATA.matcher(format);
            if (m.find() && format.replaceAll("\\s+", "").matches("function\\(\\)\\{returnthis\\.getData\\('[^']+'\\);?\\}")) {
                Object v = row.getValue(m.group(1));
                return v == null ? "" : v.toString();
            }
            return null;
        }
        Matcher m = PLACEHOLDER.matcher(format);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Object v = row.getValue(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(v == null ? "" : v.toString()));
        }
        m.appendTail(out);
        return out.toString().replace("\\n", "\n");
    }
}
