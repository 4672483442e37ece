package ir.dalrotor.activities.liquidityPool.fragments.mainFragment;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import market.nobitex.testnet.R;

/**
 * Actions of the pool list: to the user's pools (opening tab, null for the first) and to a pool's
 * detail (its id).
 */
public final class MainLiquidityPoolFragmentDirections {
    private MainLiquidityPoolFragmentDirections() {
    }

    public static NavDirections actionMainLiquidityPoolFragmentToNothingDepositFragment(String tab) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        return new Action(R.id.action_mainLiquidityPoolFragment_to_nothingDepositFragment, args);
    }

    public static NavDirections actionMainLiquidityPoolFragmentToDetailPoolFragment(int poolId) {
        Bundle args = new Bundle();
        args.putInt("poolId", poolId);
        return new Action(R.id.action_mainLiquidityPoolFragment_to_detailPoolFragment, args);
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
