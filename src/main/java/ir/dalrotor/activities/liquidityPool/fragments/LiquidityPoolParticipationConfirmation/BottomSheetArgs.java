/*
 * Carries the confirmation sheet's two arguments across navigation. toBundle writes them under
 * "liquidityPool" and "amount", and fromBundle reads them back, rejecting a bundle that lacks
 * either key.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import ir.dalrotor.models.LiquidityPoolModel;

/**
 * The confirmation sheet's navigation arguments: the pool to join and the amount as typed.
 */
public final class BottomSheetArgs implements NavArgs {
    private final LiquidityPoolModel liquidityPool;
    private final String amount;

    public BottomSheetArgs(LiquidityPoolModel liquidityPool, String amount) {
        this.liquidityPool = liquidityPool;
        this.amount = amount;
    }

    public LiquidityPoolModel getLiquidityPool() {
        return liquidityPool;
    }

    public String getAmount() {
        return amount;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("liquidityPool", liquidityPool);
        bundle.putString("amount", amount);
        return bundle;
    }

    public static BottomSheetArgs fromBundle(Bundle bundle) {
        // The class loader is set so the parcelable pool can be unmarshalled with the app's own
        // classes.
        bundle.setClassLoader(BottomSheetArgs.class.getClassLoader());
        // Only the keys are checked. A key stored with a null value passes, so either getter can
        // still return null.
        if (!bundle.containsKey("liquidityPool") || !bundle.containsKey("amount")) {
            throw new IllegalArgumentException("Required arguments \"liquidityPool\" and \"amount\" are missing");
        }
        return new BottomSheetArgs(bundle.getParcelable("liquidityPool"), bundle.getString("amount"));
    }
}
