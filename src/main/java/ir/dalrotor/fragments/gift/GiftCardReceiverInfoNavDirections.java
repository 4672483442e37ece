/*
 * Builds the navigation action from the receiver info screen to the withdraw confirmation,
 * carrying a withdraw id and a cost. The Companion is the only way to create it because the action
 * class is private. getArguments writes the keys "giftWithdrawId" and "cost", which
 * ConfirmGiftWithdrawFragmentArgs.createFromBundle requires, so the two must stay in step.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class GiftCardReceiverInfoNavDirections {
    public static final Companion Companion = new Companion(null);

    /**
     * A value type: two actions are equal when id and cost match, and hashCode mixes them as id *
     * 31 plus the cost hash.
     */
    private static final class ActionReceiverInfoToConfirmGiftCardWithdraw implements NavDirections {
        private final int giftWithdrawId;

        private final String cost;

        public ActionReceiverInfoToConfirmGiftCardWithdraw(int giftWithdrawId, String cost) {
            Intrinsics.checkNotNullParameter(cost, "cost");
            this.giftWithdrawId = giftWithdrawId;
            this.cost = cost;
        }

        public boolean equals(Object other) {
            if (this == other)
                return true;
            if (!(other instanceof ActionReceiverInfoToConfirmGiftCardWithdraw))
                return false;
            ActionReceiverInfoToConfirmGiftCardWithdraw actionReceiverInfoToConfirmGiftCardWithdraw = (ActionReceiverInfoToConfirmGiftCardWithdraw) other;
            if (this.giftWithdrawId != actionReceiverInfoToConfirmGiftCardWithdraw.giftWithdrawId)
                return false;
            return Intrinsics.areEqual(this.cost, actionReceiverInfoToConfirmGiftCardWithdraw.cost);
        }

        public int hashCode() {
            return this.giftWithdrawId * 31 + this.cost.hashCode();
        }

        public String toString() {
            return "ActionReceiverInfoToConfirmGiftCardWithdraw(giftWithdrawId=" + this.giftWithdrawId + ", cost="
                    + this.cost + ')';
        }

        @Override
        public int getActionId() {
            return R.id.action_receiverInfo_to_confirmGiftCardWithdraw;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle on each call; the fields it copies are final, so every call writes the
            // same two entries.
            Bundle bundle = new Bundle();
            bundle.putInt("giftWithdrawId", this.giftWithdrawId);
            bundle.putString("cost", this.cost);
            return bundle;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections toConfirmGiftCardWithdraw(int giftWithdrawId, String cost) {
            // Rejects a null cost before construction; the constructor repeats the same check.
            Intrinsics.checkNotNullParameter(cost, "cost");
            return new ActionReceiverInfoToConfirmGiftCardWithdraw(giftWithdrawId, cost);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
