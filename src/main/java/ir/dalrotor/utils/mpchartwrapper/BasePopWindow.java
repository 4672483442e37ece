/*
 * Base for popups built on BasePopupWindow. Subclasses get a 200 ms vertical scale animation on
 * show and on dismiss, colour and drawable lookups through the Context passed to the constructor,
 * and a log tag. The tag is computed lazily from the runtime class name.
 */
package ir.dalrotor.utils.mpchartwrapper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import razerdp.basepopup.BasePopupWindow;

public abstract class BasePopWindow extends BasePopupWindow {

    private final Context context;
    /**
     * Filled on the first getTag call from getClass(), so it holds the concrete subclass's simple
     * name rather than BasePopWindow.
     */
    private final Lazy tag;

    public BasePopWindow(Context mContext) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        // Supplies the popup's class name as its log tag
        final class SimpleNameLambda extends Lambda<String> implements Function0<String> {
            SimpleNameLambda() {
                super(0);
            }

            @Override
            public final String invoke() {
                return BasePopWindow.this.getClass().getSimpleName();
            }
        }
        this.tag = LazyKt.lazy(new SimpleNameLambda());
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Width stays at full scale while height grows from 0 to 1 around the default pivot (0,0),
        // so the popup unrolls downward from its top edge.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        scaleAnimation.setDuration(200);
        return scaleAnimation;
    }

    public final int getColor(int colorId) {
        return ContextCompat.getColor(this.context, colorId);
    }

    public final Drawable getDrawable2(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(this.context, drawableId);
        // A missing drawable throws here instead of reaching callers as null.
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(mContext, drawableId)!!");
        return drawable;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getTag() {
        Object value = this.tag.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-TAG>(...)");
        return (String) value;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation: height shrinks to 0 toward the top edge, also over 200 ms.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
        scaleAnimation.setDuration(200);
        return scaleAnimation;
    }
}
