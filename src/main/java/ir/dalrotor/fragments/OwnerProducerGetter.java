/*
 * Function0 that returns the fragment given to its constructor, fitting the owner-producer
 * parameter of the store and factory getters here.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProducerGetter extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public OwnerProducerGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
