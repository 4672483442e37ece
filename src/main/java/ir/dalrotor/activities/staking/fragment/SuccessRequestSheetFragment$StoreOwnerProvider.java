/*
 * Adapts a producer function into a ViewModelStoreOwner supplier; SuccessRequestSheetFragment
 * wraps it in a lazy so the owner is resolved once.
 */
package ir.dalrotor.activities.staking.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuccessRequestSheetFragment$StoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
  public SuccessRequestSheetFragment$StoreOwnerProvider(Function0 success_request_sheet_owner_producer) {
    super(0);
    ownerProducer = success_request_sheet_owner_producer;
  }

  final Function0 ownerProducer;

  @Override
  public final ViewModelStoreOwner invoke() {
    // The cast fails with ClassCastException if the producer returns something that is not a
    // ViewModelStoreOwner.
    return (ViewModelStoreOwner)ownerProducer.invoke();
  }
}
