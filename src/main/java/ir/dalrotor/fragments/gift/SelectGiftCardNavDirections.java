/*
 * Supplies the two argument-free actions leaving the gift card type screen, to the price type step
 * and to the batch step. SelectGiftCardTypeFragment picks one by the checked option; each call
 * returns a new ActionOnlyNavDirections with only an action id.
 */
package ir.dalrotor.fragments.gift;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import market.nobitex.testnet.R;

public final class SelectGiftCardNavDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections toGiftPriceType() {
            return new ActionOnlyNavDirections(R.id.action_selectGiftCard_to_giftPriceType);
        }

        public final NavDirections toGiftCardBatch() {
            return new ActionOnlyNavDirections(R.id.action_selectGiftCard_to_giftCadBatch);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
