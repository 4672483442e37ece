/*
 * Builds the NavDirections for each way out of a delegation's details screen: every method packs
 * its arguments into a fresh Bundle, under the keys the target screens read, and pairs it with one
 * action id from the navigation graph. The class holds no state, so one shared INSTANCE serves
 * every caller. Action is the plain carrier the navigator reads the id and arguments from.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import ir.dalrotor.models.UserDelegationResponse;

import market.nobitex.testnet.R;

/** Actions of a delegation's details screen: to the decrease confirmation, my pools on a tab, the decrease sheet and a pool's page. */
public final class ParticipateNavDirections {
    public static final ParticipateNavDirections INSTANCE = new ParticipateNavDirections();

    private ParticipateNavDirections() {
    }

    public NavDirections toDecrease(UserDelegationResponse userDelegation, String amount) {
        Bundle args = new Bundle();
        args.putParcelable("userDelegation", userDelegation);
        args.putString("amount", amount);
        return new Action(R.id.action_inParticipateDetailsFragment_to_decreaseConfirmation, args);
    }

    public NavDirections toDefaultTab(String tab) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        return new Action(R.id.action_inParticipateDetailsFragment_to_liquidityPoolMyPoolFragment, args);
    }

    public NavDirections toParticipate(UserDelegationResponse userDelegation) {
        Bundle args = new Bundle();
        // Same key the decrease sheet's args class reads back with getParcelable.
        args.putParcelable("userDelegation", userDelegation);
        return new Action(R.id.action_inParticipateDetailsFragment_to_participateDecreaseBottomSheet, args);
    }

    public NavDirections toPool(int poolId) {
        Bundle args = new Bundle();
        args.putInt("poolId", poolId);
        return new Action(R.id.action_inParticipateDetailsFragment_to_detailPoolFragment, args);
    }

    /** One action id with its arguments. */
    static final class Action implements NavDirections {
        private final int actionId;
        private final Bundle arguments;

        Action(int actionId, Bundle arguments) {
            this.actionId = actionId;
            this.arguments = arguments;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            return arguments;
        }
    }
}
