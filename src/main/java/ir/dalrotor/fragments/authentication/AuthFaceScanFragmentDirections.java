/*
 * Builds the navigation action that moves from the face-scan screen to the video preview screen
 * and carries one file path string. Callers use the static Companion factory, which rejects a null
 * path and wraps it in a private NavDirections object. The navigation library then reads
 * getActionId to pick the graph action and getArguments to build the bundle that the destination
 * receives. Equality and hashing of the action depend on the path alone.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class AuthFaceScanFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Fails fast on a null path, before any direction object exists, so a null can never reach
         * the bundle.
         */
        public static NavDirections actionAuthFaceScanFragmentToAuthVideoPreviewFragment(String FILEPATH) {
            Intrinsics.checkNotNullParameter(FILEPATH, "FILEPATH");
            return new ActionAuthFaceScanFragmentToAuthVideoPreviewFragment(FILEPATH);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class ActionAuthFaceScanFragmentToAuthVideoPreviewFragment implements NavDirections {
        private final String FILEPATH;

        public ActionAuthFaceScanFragmentToAuthVideoPreviewFragment(String FILEPATH) {
            Intrinsics.checkNotNullParameter(FILEPATH, "FILEPATH");
            this.FILEPATH = FILEPATH;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The bundle key is FILE_PATH, with an underscore, unlike the field and parameter
            // name; the destination must read this exact key.
            bundle.putString("FILE_PATH", FILEPATH);
            return bundle;
        }

        @Override
        public int getActionId() {
            // The id names an action in the navigation graph; navigating with it from a
            // destination that does not define this action fails at run time.
            return R.id.action_authFaceScanFragment_to_authVideoPreviewFragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionAuthFaceScanFragmentToAuthVideoPreviewFragment)) {
                return false;
            }
            ActionAuthFaceScanFragmentToAuthVideoPreviewFragment other = (ActionAuthFaceScanFragmentToAuthVideoPreviewFragment) obj;
            // Two actions are equal exactly when their paths are equal, so repeated navigation
            // with the same path yields equal directions.
            if (!Intrinsics.areEqual(FILEPATH, other.FILEPATH)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Calls hashCode on the path without a null guard, which holds because the constructor
            // already rejected null.
            return FILEPATH.hashCode();
        }

        @Override
        public String toString() {
            return "ActionAuthFaceScanFragmentToAuthVideoPreviewFragment(FILEPATH=" + FILEPATH + ")";
        }
    }
}
