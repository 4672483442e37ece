/*
 * Zero-argument lambda returning the host activity's default ViewModelProvider.Factory, so a
 * ViewModel resolved with it is built by the activity's factory.
 */
package ir.dalrotor.activities.depositactivity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BtcTypeSheet$FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public BtcTypeSheet$FactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // gk.a_2
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke only works after attachment.
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
