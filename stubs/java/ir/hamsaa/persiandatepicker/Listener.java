// Stand-in for the Persian date picker (com.github.aliab:Persian-Date-Picker-Dialog, served only by
// JitPack): only the members the app calls. Told of the picked date, or that the picker was closed.
package ir.hamsaa.persiandatepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public interface Listener {
    void onDateSelected(PersianCalendar persianCalendar);

    void onDismissed();
}
