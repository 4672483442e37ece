/*
 * Supplies the navigation action from step two to step three of the change-mobile flow through the
 * static Companion. ActionOnlyNavDirections holds only the action id, so step three gets no
 * arguments along this route.
 */
package ir.dalrotor.changemobile.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import market.nobitex.testnet.R;

public final class ChangeMobileStep2FragmentDirections {
    public static final Companion Companion;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections actionStep2ToStep3() {
            return new ActionOnlyNavDirections(R.id.action_step2_to_step3);
        }
    }

    static {
        Companion = new Companion(null);

    }
}
