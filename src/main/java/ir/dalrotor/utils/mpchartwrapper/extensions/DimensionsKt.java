/*
 * Converts value from dp to pixels through the chart library's Utils.convertDpToPixel; the
 * receiver is only null-checked and plays no other part.
 */
package ir.dalrotor.utils.mpchartwrapper.extensions;

import com.github.mikephil.charting.utils.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionsKt {

    public static final float toDp(Object view, float value) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return Utils.convertDpToPixel(value);
    }
}
