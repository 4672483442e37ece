/*
 * LinearLayoutManager subclass holding two offsets that are reset to zero after every completed
 * layout pass.
 */
package ir.dalrotor.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CustomLinearLayoutManager extends LinearLayoutManager {
    private int offsetEnd;
    private int offsetStart;

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        this.offsetEnd = 0;
        this.offsetStart = 0;
    }

    protected CustomLinearLayoutManager() {
        // Uses the single-argument LinearLayoutManager constructor, which lays items out
        // vertically and not reversed.
        super(null);
    }
}
