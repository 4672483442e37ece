// Stand-in for AnyChart Android (com.github.AnyChart:AnyChart-Android, served only by JitPack): only
// the members the app calls. Makes charts.
package com.anychart;

import com.anychart.charts.TreeMap;

public final class AnyChart {
    private AnyChart() {
    }

    public static TreeMap treeMap() {
        return new TreeMap();
    }
}
