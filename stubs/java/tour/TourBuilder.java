package tour;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the unidentified coach-mark (guided tour) library the margin page calls as
 * tour.TourBuilder: a Builder collects steps (key, target view, title, description, gravity) and
 * start() runs them. This stand-in keeps the steps and shows nothing.
 */
public class TourBuilder {
    private final List<Builder> steps;

    private TourBuilder(List<Builder> steps) {
        this.steps = steps;
    }

    /** Shows the collected steps; the stand-in shows nothing and returns this tour. */
    public TourBuilder start() {
        return this;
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

        public TourBuilder start() {
            return new TourBuilder(steps);
        }
    }
}
