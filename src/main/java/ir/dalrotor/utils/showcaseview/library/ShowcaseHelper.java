package ir.dalrotor.utils.showcaseview.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Helpers for the showcase library: dp to px conversion, null and zero checks,
 * and flags stored in SharedPreferences.
 */
public final class ShowcaseHelper {

    /**
     * Conversion and check helpers.
     */
    public static final class HelperCompanion {

        /**
         * Returns {@code true} when the float is non-zero.
         */
        public final boolean isNonZero(float value) {
            // An exact comparison: -0.0f counts as zero, while NaN counts as non-zero.
            return value != 0.0f;
        }

        /**
         * Returns {@code true} when the value is {@code null}.
         */
        public final boolean isNull(Object value) {
            return value == null;
        }

        /**
         * Returns {@code true} when the value is not {@code null}.
         */
        public final boolean isNotNull(Object value) {
            return value != null;
        }

        /**
         * Converts device-independent pixels (dp) to pixels (px) using the system display metrics.
         */
        public final float dpToPx(float dp) {
            // Uses the system display metrics rather than a given context's. At density 2.0, 16dp
            // gives 32px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
        }

        private HelperCompanion() {
        }

        public HelperCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final HelperCompanion Companion = new HelperCompanion(null);

    /**
     * Stores boolean flags in the "intro" SharedPreferences file, keyed by the given keys.
     */
    public static final class IntroPrefs {
        private final String prefsName;
        private final Lazy<IntroPrefs> lazyInstance;

        private final SharedPreferences preferences;
        private final SharedPreferences.Editor editor;

        public static final IntroPrefsCompanion Companion = new IntroPrefsCompanion(null);

        public static final class IntroPrefsCompanion {

            /**
             * Creates an {@link IntroPrefs} for the given context and returns its lazily created instance.
             */
            public final IntroPrefs getIntroPrefs(Context appContext) {
                Intrinsics.checkNotNullParameter(appContext, "appContext");
                // Each call builds an IntroPrefs and returns the second one built by its lazy
                // factory. Nothing is shared between calls.
                return unwrap(new IntroPrefs(appContext, null));
            }

            private IntroPrefsCompanion() {
            }

            public IntroPrefsCompanion(DefaultConstructorMarker marker) {
                this();
            }
        }

        private IntroPrefs(Context context) {
            this.prefsName = "intro";

            // The factory runs only on the first getInstance call. The instance it builds keeps
            // its own unevaluated lazy, so there is no recursion.
            this.lazyInstance = LazyKt.lazy(new InstanceFactory(context));

            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences prefrences = context.getSharedPreferences(this.prefsName, 0);
            Intrinsics.checkNotNullExpressionValue(prefrences, "appContext.getSharedPref\u2026ME, Context.MODE_PRIVATE)");
            this.preferences = prefrences;

            // One editor is kept per instance and reused by every markSeen call.
            SharedPreferences.Editor editor = this.preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
            this.editor = editor;
        }

        public static final IntroPrefs unwrap(IntroPrefs param) {
            return param.getInstance();
        }

        private IntroPrefs getInstance() {
            return this.lazyInstance.getValue();
        }

        /**
         * Returns whether the flag for the given key was set, {@code false} by default.
         */
        public final boolean isSeen(String key) {
            Intrinsics.checkNotNullParameter(key, "key");

            return this.preferences.getBoolean(key, false);
        }

        /**
         * Sets the flag for the given key and commits it.
         */
        public final void markSeen(String key) {
            Intrinsics.checkNotNullParameter(key, "key");

            this.editor.putBoolean(key, true);
            // commit() writes synchronously on the calling thread, and its boolean result is
            // ignored.
            this.editor.commit();
        }

        private static final class InstanceFactory extends Lambda<ir.dalrotor.utils.showcaseview.library.ShowcaseHelper.IntroPrefs> implements Function0<IntroPrefs> {
            private final Context context;

            InstanceFactory(Context context) {
                super(0);
                this.context = context;
            }

            @Override
            public final IntroPrefs invoke() {
                return new IntroPrefs(this.context, null);
            }
        }

        public IntroPrefs(Context context, DefaultConstructorMarker marker) {
            this(context);
        }
    }
}
