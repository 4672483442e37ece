/*
 * Supplies chart entries as a ChartData list together with a count.
 */
package ir.dalrotor.utils.mpchartwrapper.view.data;

import ir.dalrotor.utils.mpchartwrapper.model.ChartData;

import java.util.List;

public interface EntryDataSource {
    List<ChartData> getEntries();

    int getCount();
}
