// Stand-in for AnyChart Android (com.github.AnyChart:AnyChart-Android, served only by JitPack): only
// the members the app calls. How taps select points.
package com.anychart.enums;

public enum SelectionMode {
    NONE, SINGLE_SELECT, MULTI_SELECT
}
