package ir.dalrotor.utils;

import com.anychart.f.a.a.a;

public class TreeDataEntry extends a {

    /**
     * Sets only id and parent; size and value stay unset.
     */
    public TreeDataEntry(String _id, String _parent) {
        c("id", _id);
        c("parent", _parent);
    }

    public TreeDataEntry(String _id, String _parent, Number _size, Number _value) {
        c("id", _id);
        c("parent", _parent);
        b("size", _size);
        b("value", _value);
    }
}
