/*
 * Builds the navigation action that moves the change-mobile flow from step one to step two and
 * carries the new mobile number as a bundle argument. Callers go through the static Companion's
 * actionStep1ToStep2. It rejects a null number and wraps the number in a private NavDirections,
 * from which the navigation library reads an action id and an arguments bundle. Two such actions
 * are equal, and hash alike, exactly when their numbers are equal.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class ChangeMobileStep1FragmentDirections {
    public static final Companion Companion;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections actionStep1ToStep2(String str) {
            Intrinsics.checkNotNullParameter(str, "newMobile");
            return new ActionStep1ToStep2(str);
        }
    }

    static {
        // Companion is assigned once when the class is loaded, so the static field is set before
        // any caller can reach it.
        Companion = new Companion(null);

    }

    private static final class ActionStep1ToStep2 implements NavDirections {
        /**
         * Never null, because both the factory method and the constructor throw on a null
         * argument.
         */
        private final String newMobile;

        public ActionStep1ToStep2(String str) {
            Intrinsics.checkNotNullParameter(str, "newMobile");
            this.newMobile = str;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The key "newMobile" must match the key that ChangeMobileStep2FragmentArgs reads, or
            // step two throws for a missing argument.
            bundle.putString("newMobile", this.newMobile);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_step1_to_step2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionStep1ToStep2)) {
                return false;
            }
            ActionStep1ToStep2 actionStep1ToStep2 = (ActionStep1ToStep2) obj;
            if (!Intrinsics.areEqual(this.newMobile, actionStep1ToStep2.newMobile)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // No null guard is needed here, because the constructor already refuses a null number.
            return this.newMobile.hashCode();
        }

        @Override
        public String toString() {
            return "ActionStep1ToStep2(newMobile=" + ((Object) this.newMobile) + ')';
        }

    }
}
