/*
 * Wraps a fragment as a Kotlin no-argument function that returns that same fragment on every call.
 * TradeHistoryFragment uses it to produce the owner for view-model store and factory lookups.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return fragment;
    }

    public FragmentOwnerProvider(Fragment Fragment) {
        super(0);
        this.fragment = Fragment;
    }
}
