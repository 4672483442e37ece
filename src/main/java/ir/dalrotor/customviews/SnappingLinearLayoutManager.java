/*
 * A LinearLayoutManager whose programmatic smooth scrolls end with the target item aligned to the
 * start edge on vertical lists. Each smoothScrollToPosition call builds a new inner scroller that
 * asks the outer manager for the scroll direction, so the manager's orientation and reverseLayout
 * settings still apply.
 */
package ir.dalrotor.customviews;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {
    private class SnapScroller extends LinearSmoothScroller {
        public SnapScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing manager so the vector reflects its orientation and
            // reverseLayout; the scroller uses this vector to move toward a target that is not
            // laid out yet.
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        // Snap the target item to the start of the list.
        @Override
        protected int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START; only vertical scrolling is affected, and
            // horizontal scrolling keeps the inherited snap preference.
            return -1;
        }
    }

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The state argument is not used; only the target position drives the scroll.
        RecyclerView.SmoothScroller smoothScroller = new SnapScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
