/*
 * Backs the NavArgsLazy in AuthOneMobileFragment, which calls invoke when the args are first read.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment's arguments to the navigation args lazy.
public final class FragmentArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment opened without an arguments bundle fails here instead of getting default
        // args.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public FragmentArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
