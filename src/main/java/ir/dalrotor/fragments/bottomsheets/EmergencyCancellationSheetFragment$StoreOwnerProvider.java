/*
 * Turns an untyped producer into a ViewModelStoreOwner producer by calling it and casting the
 * result; here it wraps the fragment producer and is the source behind ownerLazy.
 */
package ir.dalrotor.fragments.bottomsheets;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmergencyCancellationSheetFragment$StoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
   final Function0 ownerProducer;

   public EmergencyCancellationSheetFragment$StoreOwnerProvider(final Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      // A result that is not a ViewModelStoreOwner throws ClassCastException. The producer runs on
      // every invoke; ownerLazy is what keeps the first result.
      return (ViewModelStoreOwner)this.ownerProducer.invoke();
   }
}
