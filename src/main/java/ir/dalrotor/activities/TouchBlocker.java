/*
 * Consumes every touch event, so a view it is attached to ignores taps and scrolls.
 */
package ir.dalrotor.activities;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    TouchBlocker() {}

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
