/*
 * A no-argument Kotlin function that always returns the fragment it was built with, used as the
 * owner producer when creating a view model lazily.
 */
package ir.dalrotor.changemobile.ui.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment owner;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        owner = fragment;
    }

    @Override
    public final Fragment invoke() {
        return owner;
    }
}
