/*
 * Supplies the two navigation actions that leave step three through the static Companion: one back
 * to step one and one to the success destination. Each holds only an action id, so neither passes
 * bundle data to its target.
 */
package ir.dalrotor.changemobile.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import market.nobitex.testnet.R;

public final class ChangeMobileStep3FragmentDirections {
    public static final Companion Companion;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections actionStep3ToStep1() {
            return new ActionOnlyNavDirections(R.id.action_step3_to_step1);
        }

        public final NavDirections actionStep3ToSuccessful() {
            return new ActionOnlyNavDirections(R.id.action_step3_to_successful);
        }
    }

    static {
        Companion = new Companion(null);

    }
}
