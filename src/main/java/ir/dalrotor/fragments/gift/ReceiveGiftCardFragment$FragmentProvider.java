/*
 * A no-argument function that always returns the fragment it was built with. This lets
 * ReceiveGiftCardFragment act as the owner of its own ViewModel.
 */
package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReceiveGiftCardFragment$FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return fragment;
    }

    public ReceiveGiftCardFragment$FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
