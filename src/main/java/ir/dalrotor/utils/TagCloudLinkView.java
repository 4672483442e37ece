/*
 * Lays tag chips out left to right and wraps them into rows, like a flow layout. addTag only
 * collects tags, and drawTags rebuilds the chips from that list, so a caller must call drawTags
 * after adding tags before they appear. onMeasure and onLayout walk the children in the same order
 * with the same wrap test, so the rows that are measured are the rows that are placed. A tap
 * reports the chip's tag and index to whatever listener is set at the moment of the tap.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.dalrotor.models.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * A cloud of tappable tags: addTag collects them, drawTags shows each as a text chip, wrapping to a
 * new line when a row is full, and a tap reports the tag and its position to the listener.
 */
public class TagCloudLinkView extends ViewGroup {

    public interface OnTagSelectListener {
        void onTagSelected(Tag tag, int position);
    }

    private final List<Tag> tags = new ArrayList<>();
    private OnTagSelectListener onTagSelectListener;

    public TagCloudLinkView(Context context) {
        this(context, null);
    }

    public TagCloudLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTag(Tag tag) {
        tags.add(tag);
    }

    /**
     * Returns the live list, so changes made through it show up at the next drawTags.
     */
    public List<Tag> getTags() {
        return tags;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public void drawTags() {
        removeAllViews();
        // 8dp in pixels: at density 2 this is 16px, giving chips 16px at the sides and 8px at the
        // top and bottom.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tags.size(); i++) {
            final Tag tag = tags.get(i);
            // A final copy of the index, so each click lambda reports its own chip's position.
            final int position = i;
            TextView chip = new TextView(getContext());
            chip.setText(tag.getText());
            chip.setPadding(padding, padding / 2, padding, padding / 2);
            chip.setOnClickListener(view -> {
                // The listener is read at tap time, so one set after drawTags still receives taps;
                // with none set, taps are ignored.
                if (onTagSelectListener != null) {
                    onTagSelectListener.onTagSelected(tag, position);
                }
            });
            addView(chip);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Wraps only when the row already holds a chip, so a chip wider than the row gets a
            // row of its own instead of leaving an empty row. For example, at 300px with chips of
            // 120, 120 and 100, the third chip wraps because 240 + 100 > 300. When the width is
            // UNSPECIFIED, every chip stays on one row.
            if (bounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is the rows already closed plus the last row; with no children, both sizes
        // are 0 before resolveSize.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Unlike onMeasure, this wraps against the actual width whatever the measure mode was.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
