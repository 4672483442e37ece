package ir.dalrotor.utils.mpchartwrapper.extensions;

import g.h.a.a.l.i_2;

import k.e0.d.Intrinsics;

public final class DimensionsKt {

    /**
     * The receiver is only checked; the result depends on value alone.
     */
    public static final float toDp(Object view, float value) {
        Intrinsics.g(view, "<this>");
        return i_2.e(value);
    }
}
