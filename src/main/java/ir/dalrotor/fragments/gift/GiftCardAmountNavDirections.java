/*
 * Supplies argument-free navigation actions from the gift card amount screen, one to the design
 * screen and one to the price list. Each call returns a new ActionOnlyNavDirections carrying only
 * an action id, reached through the static Companion.
 */
package ir.dalrotor.fragments.gift;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import market.nobitex.testnet.R;

public final class GiftCardAmountNavDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections toGiftCardDesign() {
            return new ActionOnlyNavDirections(R.id.action_giftCardPhysicalAmount_to_giftCardDesignFragment);
        }

        public final NavDirections toGiftPriceList() {
            return new ActionOnlyNavDirections(R.id.action_giftCardAmount_to_giftPriceList);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
