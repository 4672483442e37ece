/*
 * Converts dp to pixels and decides whether the soft keyboard is open. It compares the activity's
 * content view height with the visible window frame. KeyboardEventListener calls isKeyboardOpen on
 * every global layout pass.
 */
package ir.dalrotor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DisplayUtils {

    /**
     * Scales by the display density, e.g. 50 dp at density 2.0 gives 100.0 px.
     */
    public static final  float dpToPx( Context context,  float dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    @NotNull
    public static final View getContentView(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        View findViewById = activity.findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById<View>(android.R.id.content)");

        return findViewById;
    }


    public static final boolean isKeyboardOpen(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        boolean keyboardOpen = false;

        Rect rect = new Rect();


        getContentView(activity).getWindowVisibleDisplayFrame(rect);

        // This is the part of the content view hidden below the visible frame. For example, a 2000
        // px view with a 1200 px visible frame gives 800, well above 50 dp, so the keyboard counts
        // as open.
        int height = getContentView(activity).getHeight() - rect.height();
        float thresholdPx = dpToPx(activity, 50.0f);

        // The comparison is strict, so a gap exactly equal to the rounded threshold counts as
        // closed.
        if (height > Math.round(thresholdPx)) {

            keyboardOpen = true;
        }
        return keyboardOpen;
    }
}
