/*
 * Function0 that returns the fragment given at construction, used as the view model owner
 * producer.
 */
package ir.dalrotor.activities.notifcenter.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewsFragment$FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    /**
     * Returned as-is on every invoke.
     */
    final Fragment $this_viewModels;

    public NewsFragment$FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
