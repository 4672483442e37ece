package ir.dalrotor.models;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class MyBarDataSet extends BarDataSet {
    public MyBarDataSet(List<BarEntry> yValueList, String label) {
        super(yValueList, label);
    }

    // Positive entries take the first color, all others the second
    @Override
    public int getColor(int index) {
        // Zero and negative values take the second color, so mColors needs at least two entries.
        if (getEntryForIndex(index).getY() > 0.0f) {
            return this.mColors.get(0).intValue();
        }
        return this.mColors.get(1).intValue();
    }
}
