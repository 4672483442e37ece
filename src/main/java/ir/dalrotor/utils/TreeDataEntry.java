/*
 * Builds AnyChart data rows linked by id and parent id; the longer constructor also sets size and
 * value.
 */
package ir.dalrotor.utils;

import com.anychart.chart.common.dataentry.DataEntry;

public class TreeDataEntry extends DataEntry {

    public TreeDataEntry(String _id, String _parent) {
        setValue("id", _id);
        setValue("parent", _parent);
    }

    public TreeDataEntry(String _id, String _parent, Number _size, Number _value) {
        setValue("id", _id);
        setValue("parent", _parent);
        setValue("size", _size);
        setValue("value", _value);
    }
}
