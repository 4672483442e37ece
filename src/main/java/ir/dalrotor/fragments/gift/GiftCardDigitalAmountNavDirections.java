/*
 * Supplies two argument-free navigation actions from the digital amount screen, to the card design
 * screen and to the assets sheet. The static methods only forward to the Companion, so both call
 * styles give the same action id. Each call builds a new ActionOnlyNavDirections holding just that
 * id.
 */
package ir.dalrotor.fragments.gift;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import market.nobitex.testnet.R;

public final class GiftCardDigitalAmountNavDirections {
    public static final Companion Companion = new Companion(null);

    public static NavDirections toGiftCardDesign() {
        return Companion.toGiftCardDesign();
    }

    public static NavDirections toAssetsSheet() {
        return Companion.toAssetsSheet();
    }

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections toGiftCardDesign() {
            return new ActionOnlyNavDirections(R.id.action_giftCardDigitalAmount_to_giftCardDesignFragment);
        }

        public final NavDirections toAssetsSheet() {
            return new ActionOnlyNavDirections(R.id.action_giftCardDigitalAmount_to_assetsSheetFragment);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
