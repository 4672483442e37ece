/*
 * Supplies a fragment's arguments Bundle when invoked; it reads getArguments() on each call, so a
 * lazy navigation-args holder gets whatever arguments are present at first read.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final /* synthetic */ Fragment $this_navArgs;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // Null arguments raise an error instead of yielding an empty Bundle.
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }
}
