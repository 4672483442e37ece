/*
 * Turns a Material Slider into a percentage picker, inflated from a layout along with five card
 * markers for 0, 25, 50, 75 and 100. The constructor inflates the layout into this view, finds the
 * slider and the markers, and then sets two callbacks: a label formatter that shows the
 * whole-number percent, and a change listener. On each change, the listener passes the truncated
 * percent to a shared helper for the 25, 50, 75 and 100 markers. It then forwards the raw value to
 * the optional ValueChangeListener. disable() stops input and greys the thumb and the zero marker.
 */
package ir.dalrotor.utils.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

import ir.dalrotor.utils.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

public final class CustomSlider
extends ConstraintLayout {
    private final AttributeSet attributes;
    /**
     * Optional callback; while it is null, a change only updates the markers. setChangeListener
     * accepts null, but setSliderChangeListener rejects it.
     */
    private ValueChangeListener changeListener;
    private final Context myContext;
    public Map<Integer, View> viewsById;
    /**
     * These five cards are found by the ids cv_0 to cv_100 in the constructor, before the slider
     * listener is attached, so they are set before any change callback runs.
     */
    private MaterialCardView markerFifty;
    private MaterialCardView markerHundred;
    private MaterialCardView markerSeventyFive;
    private MaterialCardView markerTwentyFive;
    private MaterialCardView markerZero;
    private Slider slider;
    /**
     * Holds what inflate returns. With this as the root, that is this CustomSlider itself, so the
     * findViewById calls search its new children.
     */
    private View view;

    /**
     * Both arguments must be non-null; a null throws before anything is inflated.
     */
    public CustomSlider(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter((Object)context, "myContext");
        Intrinsics.checkNotNullParameter((Object)attributeSet, "attributes");
        this.viewsById = new LinkedHashMap<Integer, View>();
        this.myContext = context;
        this.attributes = attributeSet;
        Context viewContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue((Object)viewContext, "context");
        int[] styleable = R.styleable.CustomTradeInput;
        Intrinsics.checkNotNullExpressionValue((Object)styleable, "CustomTradeInput");
        TypedArray typedArray = viewContext.obtainStyledAttributes(attributeSet, styleable, 0, 0);
        Intrinsics.checkNotNullExpressionValue((Object)typedArray, "obtainStyledAttributes(s\u2026efStyleAttr, defStyleRes)");
        typedArray.recycle();
        // Inflating with this as the parent attaches the layout's children here, and every lookup
        // below depends on that.
        View inflated = LayoutInflater.from(this.getContext()).inflate(R.layout.custom_slider, this);
        Intrinsics.checkNotNullExpressionValue((Object)inflated, "inflater.inflate(R.layout.custom_slider, this)");
        this.view = inflated;
        View found = inflated.findViewById(R.id.slider);
        Intrinsics.checkNotNullExpressionValue((Object)found, "view.findViewById(R.id.slider)");
        this.slider = (Slider)found;
        found = this.view.findViewById(R.id.cv_0);
        Intrinsics.checkNotNullExpressionValue((Object)found, "view.findViewById(R.id.cv_0)");
        this.markerZero = (MaterialCardView)found;
        found = this.view.findViewById(R.id.cv_25);
        Intrinsics.checkNotNullExpressionValue((Object)found, "view.findViewById(R.id.cv_25)");
        this.markerTwentyFive = (MaterialCardView)found;
        found = this.view.findViewById(R.id.cv_50);
        Intrinsics.checkNotNullExpressionValue((Object)found, "view.findViewById(R.id.cv_50)");
        this.markerFifty = (MaterialCardView)found;
        found = this.view.findViewById(R.id.cv_75);
        Intrinsics.checkNotNullExpressionValue((Object)found, "view.findViewById(R.id.cv_75)");
        this.markerSeventyFive = (MaterialCardView)found;
        found = this.view.findViewById(R.id.cv_100);
        Intrinsics.checkNotNullExpressionValue((Object)found, "view.findViewById(R.id.cv_100)");
        this.markerHundred = (MaterialCardView)found;
        CustomSlider customSlider = this;
        // The listener is attached only after all markers are assigned, so it never sees an unset
        // marker field.
        this.slider.addOnChangeListener((changedSlider, value, fromUser) -> onSliderValueChanged(customSlider, changedSlider, value, fromUser));
        this.slider.setLabelFormatter(CustomSlider::formatLabel);
    }

    /**
     * The cast truncates toward zero, so 37.9 shows as "37% ", with a trailing space.
     */
    private static final String formatLabel(float value) {
        int percent = (int)value;
        return "" + percent + "% ";
    }

    /**
     * Example: a value of 60.4 gives a percent of 60, and each highlightMarker call receives 60
     * together with that marker's threshold. The listener still gets 60.4 unchanged, along with
     * the slider's fromUser flag.
     */
    private static final void onSliderValueChanged(CustomSlider customSlider, Slider slider, float value, boolean fromUser) {
        Intrinsics.checkNotNullParameter((Object)customSlider, "this$0");
        Intrinsics.checkNotNullParameter((Object)slider, "slider");
        int percent = (int)value;
        // Update the percentage markers for the current slider position
        ViewUtilsKt.highlightMarker(customSlider.markerTwentyFive, customSlider.myContext, percent, 25);
        ViewUtilsKt.highlightMarker(customSlider.markerFifty, customSlider.myContext, percent, 50);
        ViewUtilsKt.highlightMarker(customSlider.markerSeventyFive, customSlider.myContext, percent, 75);
        ViewUtilsKt.highlightMarker(customSlider.markerHundred, customSlider.myContext, percent, 100);
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        ValueChangeListener listener = customSlider.changeListener;
        if (listener != null) {
            listener.onValueChanged(value, fromUser);
        }
    }

    /**
     * Only the thumb and the zero marker are greyed; the other markers keep whatever the last
     * change left them with.
     */
    public final void disable() {
        this.slider.setEnabled(false);
        this.slider.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(this.myContext, R.color.gray_exchange)));
        this.markerZero.setCardBackgroundColor(ContextCompat.getColor(this.myContext, R.color.gray_exchange));
    }

    public final AttributeSet getAttributes() {
        return this.attributes;
    }

    public final ValueChangeListener getChangeListener() {
        return this.changeListener;
    }

    public final Context getMyContext() {
        return this.myContext;
    }

    public final View getView() {
        return this.view;
    }

    public final void setChangeListener(ValueChangeListener valueChangeListener) {
        this.changeListener = valueChangeListener;
    }

    public final void setSliderChangeListener(ValueChangeListener listener) {
        Intrinsics.checkNotNullParameter((Object)listener, "changeListener");
        this.changeListener = listener;
    }

    /**
     * The value goes through the slider, so the registered change listener also runs, updating the
     * markers and notifying changeListener.
     */
    public final void setValue(float value) {
        this.slider.setValue(value);
    }

    /**
     * Only the stored reference is replaced; the slider and markers found at construction stay as
     * they are.
     */
    public final void setView(View view) {
        Intrinsics.checkNotNullParameter((Object)view, "<set-?>");
        this.view = view;
    }

    /**
     * Called after every slider change. value is the raw float, and fromUser tells whether a touch
     * caused the change.
     */
    public static interface ValueChangeListener {
        public void onValueChanged(float value, boolean fromUser);
    }
}
