/*
 * Holds the new mobile number that step two of the change-mobile flow receives, and rebuilds it
 * from a navigation bundle. The static fromBundle only forwards to Companion.fromBundle2. That
 * method requires the "newMobile" key to be present with a non-null string and throws
 * IllegalArgumentException otherwise. The resulting object compares, hashes and prints by that
 * number alone. It reads the same key that ChangeMobileStep1FragmentDirections writes.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeMobileStep2FragmentArgs implements NavArgs {
    public static final Companion Companion;
    private final String newMobile;

    public ChangeMobileStep2FragmentArgs(String str) {
        Intrinsics.checkNotNullParameter(str, "newMobile");
        this.newMobile = str;
    }

    public static final ChangeMobileStep2FragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle2(bundle);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeMobileStep2FragmentArgs)) {
            return false;
        }
        ChangeMobileStep2FragmentArgs changeMobileStep2FragmentArgs = (ChangeMobileStep2FragmentArgs) obj;
        if (!Intrinsics.areEqual(this.newMobile, changeMobileStep2FragmentArgs.newMobile)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.newMobile.hashCode();
    }

    @Override
    public String toString() {
        return "ChangeMobileStep2FragmentArgs(newMobile=" + ((Object) this.newMobile) + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * @param bundle bundle containing navigation arguments.
         * @return A new instance of ChangeMobileStep2FragmentArgs containing values extracted from the given bundle.
         */
        public final ChangeMobileStep2FragmentArgs fromBundle2(Bundle bundle) {
            String str;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any read, so values in the bundle are unparcelled
            // with this class's loader.
            bundle.setClassLoader(ChangeMobileStep2FragmentArgs.class.getClassLoader());
            // Two failures are told apart and both throw IllegalArgumentException, since the
            // argument has no default. For example, a bundle mapping "newMobile" to null gets the
            // non-null message, and an empty bundle gets the missing-argument message.
            if (bundle.containsKey("newMobile")) {
                str = bundle.getString("newMobile");
                if (str == null) {
                    throw new IllegalArgumentException("Argument \"newMobile\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"newMobile\" is missing and does not have an android:defaultValue");
            }
            // Reaching this point means str is a non-null string, which the constructor's check
            // also requires.
            return new ChangeMobileStep2FragmentArgs(str);
        }
    }

    static {
        Companion = new Companion(null);

    }
}
