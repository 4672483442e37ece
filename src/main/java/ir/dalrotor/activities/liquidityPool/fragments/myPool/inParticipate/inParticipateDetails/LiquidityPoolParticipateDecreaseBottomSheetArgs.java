/*
 * Rebuilds the decrease sheet's argument from a Bundle; with a private constructor, fromBundle is
 * the only way to make one.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import ir.dalrotor.models.UserDelegationResponse;

/** The decrease sheet's argument: the delegation to withdraw from. */
public final class LiquidityPoolParticipateDecreaseBottomSheetArgs implements NavArgs {
    private final UserDelegationResponse userDelegation;

    private LiquidityPoolParticipateDecreaseBottomSheetArgs(UserDelegationResponse userDelegation) {
        this.userDelegation = userDelegation;
    }

    public static LiquidityPoolParticipateDecreaseBottomSheetArgs fromBundle(Bundle bundle) {
        // The class loader is set first so the bundled UserDelegationResponse can be unparcelled;
        // a missing "userDelegation" key yields null, which is stored as is.
        bundle.setClassLoader(LiquidityPoolParticipateDecreaseBottomSheetArgs.class.getClassLoader());
        return new LiquidityPoolParticipateDecreaseBottomSheetArgs(bundle.getParcelable("userDelegation"));
    }

    public UserDelegationResponse getUserDelegation() {
        return userDelegation;
    }
}
