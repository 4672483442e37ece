/*
 * Hands the fragment's argument Bundle, as a Kotlin Function0, to a caller that reads it lazily.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LiquidityPoolMyPoolFragment$ArgumentsSupplier extends Lambda<Bundle> implements Function0<Bundle> {
    public LiquidityPoolMyPoolFragment$ArgumentsSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // The arguments are read again on every invoke and nothing is cached, so a fragment
        // without arguments throws here instead of yielding null.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
