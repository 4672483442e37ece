/*
 * Chooses the ViewModelProvider.Factory for a view model. It uses the lazily resolved owner's
 * default factory when the owner offers one, and otherwise the given fragment's own default
 * factory.
 */
package ir.dalrotor.activities.staking.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuccessRequestSheetFragment$FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
  final Fragment fragment;
  final Lazy ownerLazy;

  public SuccessRequestSheetFragment$FactoryProvider(Fragment success_request_sheet_fragment, Lazy success_request_sheet_owner) {
    super(0);
    fragment = success_request_sheet_fragment;
    ownerLazy = success_request_sheet_owner;
  }

  @Override
  public final ViewModelProvider.Factory invoke() {
    ViewModelProvider.Factory factory;
    HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
    // Reading ownerLazy resolves the owner on first use. The StoreOwnerProvider built in
    // SuccessRequestSheetFragment shares this lazy, so both see the same owner.
    ViewModelStoreOwner viewModelStoreOwner = ((ViewModelStoreOwner) ownerLazy.getValue());
    // Only owners that implement HasDefaultViewModelProviderFactory can supply a factory; any
    // other owner leaves factory null and triggers the fragment fallback.
    if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
      hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory)viewModelStoreOwner;
    } else {
      hasDefaultViewModelProviderFactory = null;
    } 
    if (hasDefaultViewModelProviderFactory != null) {
      factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
    } else {
      factory = null;
    } 
    // This covers the case where the owner is not this fragment and has no factory of its own.
    if (factory == null)
      factory = fragment.getDefaultViewModelProviderFactory(); 
    // The result must be non-null; a null factory fails here with the given message instead of
    // failing later inside the view model machinery.
    Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
    return factory;
  }
}
