/*
 * Supplies the ViewModelStore that the view model is kept in, taken from the lazily resolved
 * owner, so the view model lives as long as that owner's store.
 */
package ir.dalrotor.activities.staking.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuccessRequestSheetFragment$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  final Lazy ownerLazy;

  public SuccessRequestSheetFragment$ViewModelStoreProvider(Lazy success_request_sheet_owner) {
    super(0);
    ownerLazy = success_request_sheet_owner;
  }

  @Override
  public final ViewModelStore invoke() {
    // The owner is resolved on the first read of ownerLazy. The store is read from it again on
    // each invoke, and a null store fails the check that follows.
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
    return viewModelStore;
  }
}
