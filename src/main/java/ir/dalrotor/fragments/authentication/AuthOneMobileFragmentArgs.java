/*
 * Holds the one boolean navigation argument isEditing for the mobile screen and rebuilds it from a
 * Bundle. The static fromBundle delegates to the Companion, which demands that the key be present
 * and throws otherwise, because no default value exists. Equality, hashing and the text form all
 * rest on that single flag.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthOneMobileFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final boolean isEditing;

    public AuthOneMobileFragmentArgs(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public final boolean getIsEditing() {
        return this.isEditing;
    }

    public static final AuthOneMobileFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AuthOneMobileFragmentArgs) && this.isEditing == ((AuthOneMobileFragmentArgs) obj).isEditing;
    }

    @Override
    public int hashCode() {
        // Yields 1 for true and 0 for false, so equal arguments always hash alike; the second
        // return only ever sees false.
        boolean editing = this.isEditing;
        if (editing) {
            return 1;
        }
        return editing ? 1 : 0;
    }

    @Override
    public String toString() {
        return "AuthOneMobileFragmentArgs(isEditing=" + this.isEditing + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final AuthOneMobileFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Points the bundle at this class's loader before any read, so that unparcelling
            // resolves against the app's classes.
            bundle.setClassLoader(AuthOneMobileFragmentArgs.class.getClassLoader());
            // A missing key counts as an error rather than as false. An empty bundle throws
            // IllegalArgumentException, while a bundle that holds isEditing=false yields false.
            if (bundle.containsKey("isEditing")) {
                boolean isEditing = bundle.getBoolean("isEditing");
                return new AuthOneMobileFragmentArgs(isEditing);
            }
            throw new IllegalArgumentException("Required argument \"isEditing\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
