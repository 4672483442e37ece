/*
 * Always returns the fragment it was given. AuthOneBankInfoFragment passes itself, which makes
 * that fragment the owner of the lazy view model.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
