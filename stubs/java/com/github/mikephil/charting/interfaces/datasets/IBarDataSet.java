// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): only
// the members the app calls. What the bar chart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
