/*
 * Builds navigation directions for one action id, action_giftCardDesign_to_giftCardDesignPreview,
 * reached through the static companion field. Each toGiftCardDesignPreview() call returns a new
 * ActionOnlyNavDirections that holds only that id and no arguments.
 */
package ir.dalrotor.fragments.gift;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import market.nobitex.testnet.R;

public final class GiftCardDesignDirections {
    public static final Companion companion = new Companion(null);

    public GiftCardDesignDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections toGiftCardDesignPreview() {
            return new ActionOnlyNavDirections(R.id.action_giftCardDesign_to_giftCardDesignPreview);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
