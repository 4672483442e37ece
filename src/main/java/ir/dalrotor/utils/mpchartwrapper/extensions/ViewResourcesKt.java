package ir.dalrotor.utils.mpchartwrapper.extensions;

import android.graphics.drawable.Drawable;
import android.view.View;

import f.j.e.a;
import k.e0.d.Intrinsics;

public final class ViewResourcesKt {

    /**
     * The lookup uses this view's context.
     */
    public static final int getColor(View view, int color) {
        Intrinsics.g(view, "<this>");
        return a.d(view.getContext(), color);
    }

    /**
     * Never returns null: a null lookup result becomes an IllegalArgumentException.
     */
    public static final Drawable getDrawable(View view, int res) {
        Intrinsics.g(view, "<this>");
        Drawable drawable = a.f(view.getContext(), res);
        if (drawable == null) {
            throw new IllegalArgumentException("getDrawable cannnot not null");
        }
        return drawable;
    }
}
