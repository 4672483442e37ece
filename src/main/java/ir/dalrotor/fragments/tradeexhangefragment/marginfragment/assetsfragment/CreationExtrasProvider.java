/*
 * Supplies view-model creation extras on demand. The optional initializer is tried first, and its
 * result is returned when it is non-null. Otherwise the extras are read through the fragment's own
 * calls.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.assetsfragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    final Fragment fragment;
    final Function0 initializer;

    public CreationExtrasProvider(Function0 extrasFn, Fragment fragment) {
        super(0);
        this.initializer = extrasFn;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras d() {
        CreationExtras defaultViewModelCreationExtras;
        Function0 function0 = this.initializer;
        // A null initializer and an initializer that yields null are handled the same way: both
        // fall through to the fragment-based extras. The initializer is run at most once per call
        // to d().
        if (function0 != null && (defaultViewModelCreationExtras = (CreationExtras) function0.d()) != null) {
            return defaultViewModelCreationExtras;
        }
        defaultViewModelCreationExtras = this.fragment.p2().w();
        Intrinsics.g(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
