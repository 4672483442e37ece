package ir.dalrotor.models;

import g.h.a.a.d.b;
import g.h.a.a.d.c;

import java.util.List;

public class MyBarDataSet extends b {
    public MyBarDataSet(List<c> yValueList, String label) {
        super(yValueList, label);
    }

    // Positive entries take the first color, all others the second
    @Override
    public int getColor(int index) {
        // Zero and negative values take the second color, so mColors needs at least two entries.
        if (getEntryForIndex(index).c() > 0.0f) {
            return this.mColors.get(0).intValue();
        }
        return this.mColors.get(1).intValue();
    }
}
