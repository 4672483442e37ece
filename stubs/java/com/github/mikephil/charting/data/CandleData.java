// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): only
// the members the app calls. Candle data sets.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CandleData extends ChartData<CandleDataSet> {
    public CandleData() {
        super(new ArrayList<CandleDataSet>());
    }

    public CandleData(List<CandleDataSet> dataSets) {
        super(dataSets);
    }

    public CandleData(CandleDataSet... dataSets) {
        super(dataSets);
    }
}
