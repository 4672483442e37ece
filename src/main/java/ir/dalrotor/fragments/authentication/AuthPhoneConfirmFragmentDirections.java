/*
 * Builds the navigation action that goes from the phone-confirm screen back to the phone-address
 * screen and carries one boolean flag. The Companion factory is the entry point. The private
 * NavDirections object supplies the graph action id and a bundle holding the flag. Its equality,
 * hash and text form depend on that flag alone.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import market.nobitex.testnet.R;

public final class AuthPhoneConfirmFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * A primitive boolean cannot be null, so this factory has no parameter check, unlike the
         * string-based builders.
         */
        public final NavDirections actionPhoneConfirmFragmentToPhoneAdderssFragment(boolean INLINEPHONEEDITING) {
            return new ActionPhoneConfirmFragmentToPhoneAdderssFragment(INLINEPHONEEDITING);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class ActionPhoneConfirmFragmentToPhoneAdderssFragment implements NavDirections {
        private final boolean INLINE_PHONE_EDITING;

        public ActionPhoneConfirmFragmentToPhoneAdderssFragment(boolean INLINEPHONEEDITING) {
            INLINE_PHONE_EDITING = INLINEPHONEEDITING;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The bundle key INLINE_PHONE_EDITING keeps its underscores, while the factory
            // parameter and the toString label drop them; the destination must use the bundle key.
            bundle.putBoolean("INLINE_PHONE_EDITING", INLINE_PHONE_EDITING);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_phoneConfirmFragment_to_phoneAdderssFragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionPhoneConfirmFragmentToPhoneAdderssFragment)) {
                return false;
            }
            ActionPhoneConfirmFragmentToPhoneAdderssFragment other = (ActionPhoneConfirmFragmentToPhoneAdderssFragment) obj;
            return INLINE_PHONE_EDITING == other.INLINE_PHONE_EDITING;
        }

        @Override
        public int hashCode() {
            int editing = INLINE_PHONE_EDITING ? 1 : 0;
            // Maps true to 1 and false to 0; the conditional returns the same value on both
            // branches.
            return editing != 0 ? 1 : editing;
        }

        @Override
        public String toString() {
            // The label reads INLINEPHONEEDITING, so it does not match the bundle key when
            // matching logs against the bundle.
            return "ActionPhoneConfirmFragmentToPhoneAdderssFragment(INLINEPHONEEDITING=" + INLINE_PHONE_EDITING + ")";
        }
    }
}
