/*
 * Wraps one scrollable child inside a ViewPager2, sending swipes along the pager's axis to the
 * child while it can still scroll that way and to the pager once it cannot. On each intercepted
 * touch it looks for the nearest ViewPager2 ancestor. If the child can scroll along that axis,
 * ACTION_DOWN asks the parent chain to stop intercepting. On ACTION_MOVE past the touch slop, it
 * keeps or releases that request depending on the gesture's main direction and whether the child
 * can still move. The host only observes events and returns the superclass result.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NestedScrollableHost extends FrameLayout {

    /**
     * Scaled touch slop in pixels; movement within it is not treated as a drag yet.
     */
    private int touchSlop;
    /**
     * Start of the current gesture, set on ACTION_DOWN and read on ACTION_MOVE.
     */
    private float downX;
    private float downY;

    public NestedScrollableHost(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private final boolean canScrollInDirection(int orientation, float delta) {
        // The sign is flipped because a finger moving right or down scrolls content toward its
        // start. For example, a delta of 30 gives direction -1, which checks whether the child can
        // scroll left or up.
        int direction = -((int) Math.signum(delta));
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            View child = getChild();
            if (child != null) {
                return child.canScrollHorizontally(direction);
            }
            return false;
        } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            View child2 = getChild();
            if (child2 != null) {
                return child2.canScrollVertically(direction);
            }
            return false;
        } else {
            // Any value other than the two ViewPager2 orientation constants is rejected.
            throw new IllegalArgumentException();
        }
    }

    private final void handleTouch(MotionEvent motionEvent) {
        Integer num;
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager == null) {
            num = null;
        } else {
            num = Integer.valueOf(parentViewPager.getOrientation());
        }
        // Without a ViewPager2 ancestor, touch handling is left unchanged.
        if (num == null) {
            return;
        }
        int orientation = num.intValue();
        // Both directions are tested. If the child cannot scroll either way along the pager's
        // axis, nothing is requested and the pager handles the gesture normally.
        boolean canScrollInDirection =  canScrollInDirection(orientation, -1.0f);
        if ((canScrollInDirection || canScrollInDirection(orientation, 1.0f))) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                // The request passes up through every ancestor, including the pager, and holds
                // until a move decides otherwise.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = motionEvent.getX() - this.downX;
                float dy = motionEvent.getY() - this.downY;
                boolean isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                // Movement along the pager's axis is halved, so a drag must be clearly along that
                // axis to count for it. For example, with a horizontal pager, dx 40 and dy 25 give
                // 20 and 25, so the drag is treated as vertical.
                float scaledDx = Math.abs(dx) * (isHorizontal ? 0.5f : 1.0f);
                float scaledDy = Math.abs(dy) * (isHorizontal ? 1.0f : 0.5f);
                int i = this.touchSlop;
                // While both scaled values are within the slop, nothing changes and the request
                // from ACTION_DOWN stays in force.
                if (scaledDx <= i && scaledDy <= i) {
                    return;
                }
                // A gesture mainly across the pager's axis is handed back to the ancestors.
                if (isHorizontal == (scaledDy > scaledDx)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return;
                }
                if (isHorizontal) {
                    // From here dy holds the delta along the pager's axis for either orientation.
                    dy = dx;
                }
                // If the child can still move that way it keeps the gesture. At its edge the
                // ancestors may intercept, so the pager can change page.
                if (canScrollInDirection(orientation, dy)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
    }

    /**
     * Only the first child is ever checked for scrollability.
     */
    private final View getChild() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    /**
     * Walks up until it reaches a ViewPager2 or a parent that is not a View, such as the view
     * root, and returns null in the latter case.
     */
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        ViewPager2 viewPager2=null;
        View parent2;
        if (parent instanceof View) {
            parent2 = (View) parent;
        } else {
            parent2 = null;
        }
        while (parent2 != null && !(parent2 instanceof ViewPager2)) {
            ViewParent parent3 = parent2.getParent();
            if (parent3 instanceof View) {
                parent2 = (View) parent3;
            } else {
                parent2 = null;
            }
        }
        if (parent2 instanceof ViewPager2) {
            viewPager2 = (ViewPager2) parent2;
        }
        return viewPager2;
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        handleTouch(motionEvent);
        // Touch decisions are made only through the requests above. The return value is the
        // superclass result.
        return super.onInterceptTouchEvent(motionEvent);
    }
}
