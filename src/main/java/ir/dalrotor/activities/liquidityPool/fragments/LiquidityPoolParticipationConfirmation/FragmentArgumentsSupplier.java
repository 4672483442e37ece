/*
 * Supplies the fragment's arguments Bundle on demand, for NavArgsLazy to parse into navigation
 * arguments.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentArgumentsSupplier extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;
    public FragmentArgumentsSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @NotNull
    @Override
    public final Bundle invoke() {
        Bundle args = this.fragment.getArguments();
        // Throws rather than returning null, so a sheet opened without arguments stops at its
        // first args access, with the fragment named in the message.
        if (args == null) {
            throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
        }
        return args;
    }
}
