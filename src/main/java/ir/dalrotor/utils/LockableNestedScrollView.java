/*
 * NestedScrollView whose touch scrolling can be switched off. While disabled it neither intercepts
 * nor consumes touch events, so they pass on to other views. Scrolling done from code is not
 * affected.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class LockableNestedScrollView extends NestedScrollView {

    private boolean scrollingEnabled = true;



    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so when disabled the superclass never sees the event.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also means the view stops receiving the rest of a gesture it did
        // not accept.
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }


}
