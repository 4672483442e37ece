// Stand-in for AnyChart Android (com.github.AnyChart:AnyChart-Android, served only by JitPack): only
// the members the app calls. The base of charts shown by an AnyChartView.
package com.anychart.core;

public abstract class Chart {
}
