/*
 * A zero-argument function that returns the fragment it was built with. AuthSelfieOnePage hands
 * one instance to both the store producer and the factory producer, so both resolve the same
 * owner.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthSelfieOnePage$OwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return fragment;
    }

    public AuthSelfieOnePage$OwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
