// Stand-in for AnyChart Android (com.github.AnyChart:AnyChart-Android, served only by JitPack): only
// the members the app calls. A tree map: rows with id and parent; the leaves are drawn as tiles
// sized by their "size" value.
package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.Chart;
import com.anychart.core.StateSettings;
import com.anychart.core.ui.LabelsFactory;
import com.anychart.core.ui.Tooltip;
import com.anychart.enums.SelectionMode;
import com.anychart.enums.TreeFillingMethod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TreeMap extends Chart {
    private final List<DataEntry> rows = new ArrayList<>();
    private final LabelsFactory labels = new LabelsFactory();
    private final LabelsFactory headers = new LabelsFactory();
    private final Tooltip tooltip = new Tooltip();
    private final StateSettings hovered = new StateSettings();
    private SelectionMode selectionMode = SelectionMode.SINGLE_SELECT;
    private Number maxDepth = 1;
    private final float[] padding = new float[4];
    private Runnable onChange;

    /**
     * The filling method is ignored: rows are always read as a table of id and parent, unlike
     * AnyChart, where AS_TREE reads nested children.
     */
    public void data(List<DataEntry> data, TreeFillingMethod fillingMethod) {
        rows.clear();
        rows.addAll(data);
        if (onChange != null) {
            onChange.run();
        }
    }

    public LabelsFactory headers() {
        return headers;
    }

    public StateSettings hovered() {
        return hovered;
    }

    public LabelsFactory labels() {
        return labels;
    }

    /**
     * Stored but never read, so every leaf is drawn whatever the depth, unlike AnyChart, which
     * limits the levels shown.
     */
    public TreeMap maxDepth(Number depth) {
        maxDepth = depth;
        return this;
    }

    /** Space around the tiles in pixels: top, right, bottom, left. */
    public TreeMap padding(Number top, Number right, Number bottom, Number left) {
        padding[0] = top.floatValue();
        padding[1] = right.floatValue();
        padding[2] = bottom.floatValue();
        padding[3] = left.floatValue();
        return this;
    }

    public TreeMap selectionMode(SelectionMode mode) {
        selectionMode = mode;
        return this;
    }

    public Tooltip tooltip() {
        return tooltip;
    }

    public float[] getPadding() {
        return padding;
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    /** Rows that are no other row's parent. */
    public List<DataEntry> leaves() {
        Set<Object> parents = new HashSet<>();
        for (DataEntry row : rows) {
            parents.add(row.getValue("parent"));
        }
        List<DataEntry> leaves = new ArrayList<>();
        for (DataEntry row : rows) {
            if (!parents.contains(row.getValue("id"))) {
                leaves.add(row);
            }
        }
        return leaves;
    }

    public void setOnChangeListener(Runnable onChange) {
        this.onChange = onChange;
    }
}
