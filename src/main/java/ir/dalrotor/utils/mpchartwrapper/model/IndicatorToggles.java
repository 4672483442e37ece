/*
 * Two mutable flags describing an indicator's display state, visible and selected; a new instance
 * starts visible and not selected. The companion's create returns an instance in that default
 * state.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IndicatorToggles {

    public static final Companion Companion = new Companion(null);

    private boolean visible = true;

    private boolean selected;

    public final boolean getVisible() {
        return this.visible;
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean value) {
        this.selected = value;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Sets the same defaults the field initializers already give, so the result matches a
         * plain constructor call with visible true and selected false.
         */
        public final IndicatorToggles create() {
            IndicatorToggles toggles = new IndicatorToggles();
            toggles.setVisible(true);
            toggles.setSelected(false);
            return toggles;
        }

        /**
         * Ignores the kotlin DefaultConstructorMarker and delegates to the private constructor so
         * the static Companion field can be built.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
