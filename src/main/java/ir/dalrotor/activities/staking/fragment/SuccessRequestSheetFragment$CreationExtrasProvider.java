/*
 * Supplies the CreationExtras for creating a view model. It prefers the extras from an optional
 * producer. When that producer is absent or returns null, it uses the default extras of the owner
 * held in ownerLazy, and falls back to an empty set when that owner has none.
 */
package ir.dalrotor.activities.staking.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuccessRequestSheetFragment$CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
  final Function0 extrasProducer;
  final Lazy ownerLazy;

  public SuccessRequestSheetFragment$CreationExtrasProvider(Function0 success_request_sheet_extras_producer, Lazy success_request_sheet_owner) {
    super(0);
    extrasProducer = success_request_sheet_extras_producer;
    ownerLazy = success_request_sheet_owner;
  }

  @Override
  public final CreationExtras invoke() {
    CreationExtras creationExtras;
    Function0 function0 = extrasProducer;
    // A null producer and a producer that returns null both take the fallback branch; only a
    // non-null produced value reaches the final return.
    if (function0 == null || (creationExtras = (CreationExtras)function0.invoke()) == null) {
      HasDefaultViewModelProviderFactory success_request_sheet;
      // The owner comes from ownerLazy through FragmentViewModelLazyKt.a; the checks below depend
      // only on its type.
      ViewModelStoreOwner viewModelStoreOwner = FragmentViewModelLazyKt.a(ownerLazy);
      // An owner that does not implement HasDefaultViewModelProviderFactory has no default extras,
      // so the chain yields null and ends at CreationExtras.Empty.
      if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
        success_request_sheet = (HasDefaultViewModelProviderFactory)viewModelStoreOwner;
      } else {
        success_request_sheet = null;
      } 
      if (success_request_sheet != null) {
        creationExtras = success_request_sheet.getDefaultViewModelCreationExtras();
      } else {
        creationExtras = null;
      } 
      if (creationExtras == null)
        creationExtras = CreationExtras.Empty.INSTANCE; 
      return creationExtras;
    } 
    return creationExtras;
  }
}
