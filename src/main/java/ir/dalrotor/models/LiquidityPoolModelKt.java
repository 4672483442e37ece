/*
 * Builds a LiquidityPoolModel from a LiquidityPoolResponse and a separate key, copying the
 * response fields directly.
 */
package ir.dalrotor.models;

import kotlininternal.Intrinsics;

public final class LiquidityPoolModelKt {

    public static final LiquidityPoolModel mapToLiquidityPoolModel(String key, LiquidityPoolResponse liquidityPool) {
        Intrinsics.h(key, "key");
        Intrinsics.h(liquidityPool, "liquidityPool");
        // The fifth argument is derived as capacity minus filled capacity. For example, capacity
        // 1000 with 250 filled gives 750. The key goes second, after the response's own id.
        return new LiquidityPoolModel(liquidityPool.getId(), key, liquidityPool.getCapacity(), liquidityPool.getFilledCapacity(), liquidityPool.getCapacity() - liquidityPool.getFilledCapacity(), liquidityPool.getMinDelegation(), liquidityPool.getMaxDelegation(), liquidityPool.getAPR(), liquidityPool.getCurrentProfit(), liquidityPool.getHasActiveAlert(), liquidityPool.getProfitPeriod(), liquidityPool.getStartDate(), liquidityPool.getEndDate(), liquidityPool.getProfitDate(), liquidityPool.getHasDelegate(), false, 32768, null);
    }
}
