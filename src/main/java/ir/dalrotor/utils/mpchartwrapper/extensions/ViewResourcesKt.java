/*
 * Resolves color and drawable resource ids against the given View's Context through ContextCompat,
 * so callers need only a view rather than a Context. The color lookup returns an ARGB int
 * directly, while the drawable lookup refuses to return null.
 */
package ir.dalrotor.utils.mpchartwrapper.extensions;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ViewResourcesKt {

    public static final int getColor(View view, int color) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return ContextCompat.getColor(view.getContext(), color);
    }

    public static final Drawable getDrawable(View view, int res) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), res);
        // ContextCompat.getDrawable may return null for a resource it cannot load; that case
        // becomes an IllegalArgumentException, so callers can use the result without a null check.
        if (drawable == null) {
            throw new IllegalArgumentException("getDrawable cannnot not null");
        }
        return drawable;
    }
}
