/*
 * Builds the navigation action from the my-pools screen to a delegation's details. It packs the
 * pool id under "poolId" in a fresh bundle and pairs that bundle with the action's id.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import market.nobitex.testnet.R;

/** Actions of the my-pools screen: to one delegation's details (its id). */
public final class LiquidityPoolMyPoolFragmentDirections {
    private LiquidityPoolMyPoolFragmentDirections() {
    }

    /**
     * Each call creates a new bundle, so two returned directions never share arguments.
     */
    public static NavDirections actionToDelegationDetails(int poolId) {
        Bundle args = new Bundle();
        args.putInt("poolId", poolId);
        return new Action(R.id.action_liquidityPoolMyPoolFragment_to_inParticipateDetailsFragment, args);
    }

    /** One action id with its arguments. */
    static final class Action implements NavDirections {
        /**
         * Action keeps the id and bundle as given. getArguments returns that same bundle, not a
         * copy.
         */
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
