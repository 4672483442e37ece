/*
 * Wraps a fragment as a no-argument Kotlin function that returns that same fragment, the owner
 * passed to the store and factory suppliers.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthRulesFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {

    final Fragment fragment;
    public AuthRulesFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
