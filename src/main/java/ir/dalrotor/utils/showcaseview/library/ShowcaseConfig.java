/*
 * Holds one showcase step's texts, geometry, colors, shape and flags in final fields that the
 * constructor sets once and getters read. Three constructors chain into the main one. The no-arg
 * constructor passes a mask with all 22 low bits set, and the mask constructor swaps each flagged
 * argument for its default before delegating. writeToParcel and CREATOR.createFromParcel form a
 * pair that must write and read the 22 values in the same order and with the same encodings. A
 * field added to one must be added to the other at the same position.
 */
package ir.dalrotor.utils.showcaseview.library;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable configuration of a single showcase step.
 */
public final class ShowcaseConfig implements Parcelable {

    /**
     * Title text; may be null, since writeString and readString carry null through the parcel.
     */
    private final String title;

    private final String description;

    private final String buttonText;

    private final String skipText;

    private final String nextText;

    /**
     * Becomes true, not false, when the mask constructor's 0x20 bit is set.
     */
    private final boolean dismissible;

    private final int offsetX;

    private final int offsetY;

    private final int width;

    private final int height;

    private final int radius;

    private final int backgroundColor;

    private final int verticalOffset;

    private final int radiusAdditionalOffset;

    private final int maskRadius;

    private final int margin;

    private final float cornerRadius;

    private final float scale;

    private final float strokeWidth;

    private final Rect bounds;

    /**
     * Never null once constructed, because the main constructor checks it before storing anything.
     */
    private final Shape shape;

    private final boolean fullscreen;

    /**
     * Main constructor, where every other constructor ends up. Each value is stored as passed, so
     * null strings and a null bounds rect are kept. A null shape is rejected by the Kotlin check
     * on the first line, before any field is assigned.
     */
    public ShowcaseConfig(String title, String description, String buttonText, String skipText, String nextText, boolean dismissible, int offsetX, int offsetY, int width, int height, int radius, int backgroundColor, int verticalOffset, int radiusAdditionalOffset, int maskRadius, int margin, float cornerRadius, float scale, float strokeWidth, Rect bounds, Shape shape, boolean fullscreen) {
        Intrinsics.checkNotNullParameter(shape, "type");
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.skipText = skipText;
        this.nextText = nextText;
        this.dismissible = dismissible;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.backgroundColor = backgroundColor;
        this.verticalOffset = verticalOffset;
        this.radiusAdditionalOffset = radiusAdditionalOffset;
        this.maskRadius = maskRadius;
        this.margin = margin;
        this.cornerRadius = cornerRadius;
        this.scale = scale;
        this.strokeWidth = strokeWidth;
        this.bounds = bounds;
        this.shape = shape;
        this.fullscreen = fullscreen;
    }

    public final int getRadius() {
        return maskRadius;
    }

    public final String getSkipText() {
        return skipText;
    }

    public final String getNextText() {
        return nextText;
    }

    public final String getButtonText() {
        return buttonText;
    }

    public final boolean getDismissible() {
        return dismissible;
    }

    public final int getRadiusAdditionalOffset() {
        return radiusAdditionalOffset;
    }

    public final int getHeight() {
        return height;
    }

    public final int getVerticalOffset() {
        return verticalOffset;
    }

    public final int getHorizontalMargin() {
        return height;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getWidth() {
        return width;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final int getMargin() {
        return margin;
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean getShowFade() {
        return fullscreen;
    }

    public final float getAnimationStubs() {
        return strokeWidth;
    }

    public final Rect getBounds() {
        return bounds;
    }

    public final Shape getType() {
        return shape;
    }

    public final void setAnimated(boolean animated) {

    }

    public final void setCancelable(boolean cancelable) {
    }

    /**
     * Every bit set in {@code defaultsMask} replaces the matching argument with its default value.
     */
    public ShowcaseConfig(String title, String description, String buttonText, String skipText, String nextText, boolean dismissible, int offsetX, int offsetY, int width, int height, int radius, int backgroundColor, int verticalOffset, int radiusAdditionalOffset, int maskRadius, int margin, float cornerRadius, float scale, float strokeWidth, Rect bounds, Shape shape, boolean fullscreen, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit n, counting from 0, matches the n-th argument: title is 0x1 and fullscreen is
        // 0x200000. Defaults are null for strings and bounds, 0 for numbers, true for dismissible,
        // CIRCLE for shape and false for fullscreen. For example, mask 0x100020 keeps every passed
        // value except dismissible, which becomes true, and shape, which becomes CIRCLE. The
        // marker argument only sets this signature apart and is never read.
        this((defaultsMask & 1) != 0 ? null : title,
                (defaultsMask & 2) != 0 ? null : description,
                (defaultsMask & 4) != 0 ? null : buttonText,
                (defaultsMask & 8) != 0 ? null : skipText,
                (defaultsMask & 0x10) != 0 ? null : nextText,
                (defaultsMask & 0x20) != 0 ? true : dismissible,
                (defaultsMask & 0x40) != 0 ? 0 : offsetX,
                (defaultsMask & 0x80) != 0 ? 0 : offsetY,
                (defaultsMask & 0x100) != 0 ? 0 : width,
                (defaultsMask & 0x200) != 0 ? 0 : height,
                (defaultsMask & 0x400) != 0 ? 0 : radius,
                (defaultsMask & 0x800) != 0 ? 0 : backgroundColor,
                (defaultsMask & 0x1000) != 0 ? 0 : verticalOffset,
                (defaultsMask & 0x2000) != 0 ? 0 : radiusAdditionalOffset,
                (defaultsMask & 0x4000) != 0 ? 0 : maskRadius,
                (defaultsMask & 0x8000) != 0 ? 0 : margin,
                (defaultsMask & 0x10000) != 0 ? 0.0F : cornerRadius,
                (defaultsMask & 0x20000) != 0 ? 0.0F : scale,
                (defaultsMask & 0x40000) != 0 ? 0.0F : strokeWidth,
                (defaultsMask & 0x80000) != 0 ? null : bounds,
                (defaultsMask & 0x100000) != 0 ? Shape.CIRCLE : shape,
                (defaultsMask & 0x200000) != 0 ? false : fullscreen);
    }

    public ShowcaseConfig() {
        // 0x3FFFFF sets bits 0 through 21, one per argument, so every value passed here is
        // replaced by its default. That is why the null shape does not trip the main constructor's
        // null check.
        this(null, null, null, null, null, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, null, null, false, 0x3FFFFF, null);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Rejects a null parcel via the Kotlin check, then writes every field in constructor order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(buttonText);
        parcel.writeString(skipText);
        parcel.writeString(nextText);
        // Booleans go out as 1 or 0; createFromParcel reads any non-zero int back as true.
        parcel.writeInt(dismissible ? 1 : 0);
        parcel.writeInt(offsetX);
        parcel.writeInt(offsetY);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(radius);
        parcel.writeInt(backgroundColor);
        parcel.writeInt(verticalOffset);
        parcel.writeInt(radiusAdditionalOffset);
        parcel.writeInt(maskRadius);
        parcel.writeInt(margin);
        parcel.writeFloat(cornerRadius);
        parcel.writeFloat(scale);
        parcel.writeFloat(strokeWidth);
        // The rect is written with its class name so readParcelable can rebuild it, and a null
        // bounds round-trips as null.
        parcel.writeParcelable(bounds, flags);
        // The shape travels as its constant name, so Shape.valueOf on the reading side throws
        // IllegalArgumentException when the name matches no constant.
        parcel.writeString(shape.name());
        parcel.writeInt(fullscreen ? 1 : 0);
    }

    /**
     * Android finds this factory by its public static name CREATOR when rebuilding configs from a
     * Parcel.
     */
    public static final Creator<ShowcaseConfig> CREATOR = new Creator<ShowcaseConfig>() {
        @Override
        public ShowcaseConfig createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Java evaluates arguments left to right, so the reads run in constructor order, which
            // matches writeToParcel's write order.
            return new ShowcaseConfig(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readFloat(),
                    in.readFloat(),
                    in.readFloat(),
                    (Rect) in.readParcelable(ShowcaseConfig.class.getClassLoader()),
                    Shape.valueOf(in.readString()),
                    in.readInt() != 0);
        }

        @Override
        public ShowcaseConfig[] newArray(int size) {
            // Array of the requested size with every slot still null.
            return new ShowcaseConfig[size];
        }
    };

}
