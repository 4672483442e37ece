/*
 * Rebuilds the details screen's argument from a Bundle; with a private constructor, fromBundle is
 * the only way to make one.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** A delegation's details screen's argument: the delegation's id (named poolId by its callers). */
public final class LiquidityPoolInParticipateDetailsArgs implements NavArgs {
    private final int poolId;

    private LiquidityPoolInParticipateDetailsArgs(int poolId) {
        this.poolId = poolId;
    }

    public static LiquidityPoolInParticipateDetailsArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(LiquidityPoolInParticipateDetailsArgs.class.getClassLoader());
        // A missing "poolId" key gives 0 here, not an exception, since Bundle.getInt defaults to
        // 0.
        return new LiquidityPoolInParticipateDetailsArgs(bundle.getInt("poolId"));
    }

    public int getPoolId() {
        return poolId;
    }
}
