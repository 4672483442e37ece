package tour;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the unidentified coach-mark (guided tour) library the margin page calls as
 * tour.TourBuilder: a Builder collects steps (key, target view, title, description, gravity) and
 * start() runs them. This stand-in shows the steps one after another in a full-screen see-through
 * dialog: the screen dims around the step's target (scrolled into view first, an app bar holding
 * it brought back out) and a light card with the step's title, description and number stands just
 * below the target, or above it when there is no room below. A tap goes on to the next step (the
 * last one closes the tour); back closes the tour on a cancelable step. A step whose target is not
 * shown is passed over. The library's styled look and gravity values (their meaning is unknown)
 * are kept but not used: the card takes the side of the target that has room.
 */
public class TourBuilder {
    private final List<Builder> steps;
    private Dialog dialog;
    private Overlay overlay;
    private int current = -1;

    private TourBuilder(List<Builder> steps) {
        this.steps = steps;
    }

    /** Shows the collected steps, the first one now. */
    public TourBuilder start() {
        Activity activity = steps.isEmpty() ? null : steps.get(0).activity;
        if (dialog != null || activity == null || activity.isFinishing()) {
            return this;
        }
        overlay = new Overlay(activity);
        overlay.setOnClickListener(v -> next());
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(overlay);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // the card follows its target when the page lays out again (an app bar coming out)
        ViewTreeObserver page = activity.getWindow().getDecorView().getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener follow = overlay::requestLayout;
        page.addOnGlobalLayoutListener(follow);
        dialog.setOnDismissListener(d -> page.removeOnGlobalLayoutListener(follow));
        next();
        return this;
    }

    /** Shows the next step whose target is shown, or closes the tour after the last. */
    private void next() {
        do {
            current++;
        } while (current < steps.size() && (steps.get(current).target == null || !steps.get(current).target.isShown()));
        if (current >= steps.size()) {
            dialog.dismiss();
            return;
        }
        Builder step = steps.get(current);
        for (ViewParent parent = step.target.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AppBarLayout) {
                ((AppBarLayout) parent).setExpanded(true, false);
            }
        }
        step.target.requestRectangleOnScreen(new Rect(0, 0, step.target.getWidth(), step.target.getHeight()), true);
        overlay.show(step, current + 1, steps.size());
        dialog.setCancelable(step.cancelable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Dims the screen around the target and places the step's card next to it. */
    private static final class Overlay extends FrameLayout {
        private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path shade = new Path();
        private final RectF hole = new RectF();
        private final LinearLayout card;
        private final TextView title;
        private final TextView description;
        private final TextView count;
        private final int gap;
        private View target;

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            dim.setColor(0x99000000);
            float dp = context.getResources().getDisplayMetrics().density;
            gap = Math.round(8 * dp);
            card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            int pad = Math.round(16 * dp);
            card.setPadding(pad, pad, pad, pad);
            GradientDrawable back = new GradientDrawable();
            back.setColor(Color.WHITE);
            back.setCornerRadius(12 * dp);
            card.setBackground(back);
            title = text(context, 16, 0xFF212121);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            description = text(context, 14, 0xFF424242);
            description.setPadding(0, gap / 2, 0, gap / 2);
            count = text(context, 12, 0xFF616161);
            card.addView(title);
            card.addView(description);
            card.addView(count);
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        private static TextView text(Context context, int sp, int colour) {
            TextView view = new TextView(context);
            view.setTextSize(sp);
            view.setTextColor(colour);
            view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            return view;
        }

        void show(Builder step, int number, int of) {
            target = step.target;
            title.setText(step.title);
            title.setVisibility(step.title == null ? GONE : VISIBLE);
            description.setText(step.description);
            count.setText(number + " / " + of);
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(widthSpec, heightSpec);
            int side = 2 * gap;
            card.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - 2 * side), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int[] mine = new int[2];
            int[] its = new int[2];
            getLocationOnScreen(mine);
            target.getLocationOnScreen(its);
            hole.set(its[0] - mine[0], its[1] - mine[1], its[0] - mine[0] + target.getWidth(), its[1] - mine[1] + target.getHeight());
            hole.inset(-gap / 2f, -gap / 2f);
            int height = bottom - top;
            int cardHeight = card.getMeasuredHeight();
            int y = Math.round(hole.bottom) + gap;
            if (y + cardHeight > height - gap) {
                // no room below: above the target, or at the foot of the screen over a tall target
                y = hole.top - gap - cardHeight >= gap ? Math.round(hole.top) - gap - cardHeight : height - gap - cardHeight;
            }
            y = Math.max(gap, Math.min(y, height - gap - cardHeight));
            int x = 2 * gap;
            card.layout(x, y, x + card.getMeasuredWidth(), y + cardHeight);
            shade.reset();
            shade.setFillType(Path.FillType.EVEN_ODD);
            shade.addRect(0, 0, right - left, height, Path.Direction.CW);
            shade.addRoundRect(hole, gap, gap, Path.Direction.CW);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(shade, dim);
        }
    }

    public static class Builder {
        private final List<Builder> steps;
        Activity activity;
        String key;
        View target;
        CharSequence title;
        CharSequence description;
        boolean styled;
        boolean cancelable;
        int gravity;

        public Builder() {
            this(new ArrayList<>());
        }

        private Builder(List<Builder> steps) {
            this.steps = steps;
        }

        public Builder setActivity(Activity activity) { this.activity = activity; return this; }

        /** A new key opens the next step. */
        public Builder setKey(String key) {
            Builder step = this.key == null ? this : new Builder(steps);
            step.activity = activity;
            step.key = key;
            steps.add(step);
            return step;
        }

        public Builder setTarget(View target) { this.target = target; return this; }
        public Builder setStyled() { this.styled = true; return this; }
        public Builder setTitle(CharSequence title) { this.title = title; return this; }
        public Builder setDescription(CharSequence description) { this.description = description; return this; }
        public Builder setCancelable() { this.cancelable = true; return this; }
        public Builder setGravity(int gravity) { this.gravity = gravity; return this; }

        /** The tour of the collected steps; its start() shows them. */
        public TourBuilder start() {
            return new TourBuilder(steps);
        }
    }
}
