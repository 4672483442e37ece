/*
 * Supplies a fragment's arguments Bundle on demand, as the zero-argument function that NavArgsLazy
 * calls to build typed navigation arguments. It throws IllegalStateException instead of returning
 * null when the fragment has no arguments.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
