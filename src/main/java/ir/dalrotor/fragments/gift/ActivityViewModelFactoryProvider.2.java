/*
 * Supplies the ViewModelProvider.Factory that GiftCardReceiverInfoFragment hands to
 * createViewModelLazy. Each invoke reads the factory from the captured fragment through X1().t()
 * and throws if that yields null, so the factory is looked up only when the view model is first
 * needed.
 */
package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_activityViewModels;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.$this_activityViewModels.X1().t();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
