/*
 * Returns the same fragment on every invoke; the step-2 fragment passes it as the owner producer
 * to both view model providers.
 */
package ir.dalrotor.changemobile.ui.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final /* synthetic */ Fragment $this_viewModels;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
