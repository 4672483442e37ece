/*
 * Returns the fragment it was built with; CalcLiquidFragment uses it as the owner producer, which
 * makes the fragment itself the owner of its calculator view model.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment $this_viewModels;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
