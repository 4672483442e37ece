// Stand-in for AnyChart Android (com.github.AnyChart:AnyChart-Android, served only by JitPack): only
// the members the app calls. How tree data is given: as a table of rows with id and parent.
package com.anychart.enums;

public enum TreeFillingMethod {
    AS_TABLE, AS_TREE
}
