/*
 * Exposes one factory through the static Companion instance. It wraps the
 * action_giftPriceType_to_giftCardDigitalAmount id in an ActionOnlyNavDirections, so a
 * NavController can run that action with no arguments.
 */
package ir.dalrotor.fragments.gift.bottomsheet;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import market.nobitex.testnet.R;

public final class GiftPriceTypeFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public final NavDirections actionToGiftCardDigitalAmount() {
            return new ActionOnlyNavDirections(R.id.action_giftPriceType_to_giftCardDigitalAmount);
        }

        /**
         * Builds the shared Companion. The marker argument is ignored and may be null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
