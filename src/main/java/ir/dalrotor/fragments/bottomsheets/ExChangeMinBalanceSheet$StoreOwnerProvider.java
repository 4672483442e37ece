/*
 * Turns an untyped producer into a ViewModelStoreOwner producer by calling it and casting the
 * result; in ExChangeMinBalanceSheet it wraps the fragment producer inside ownerLazy.
 */
package ir.dalrotor.fragments.bottomsheets;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExChangeMinBalanceSheet$StoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
   final Function0 ownerProducer;

   public ExChangeMinBalanceSheet$StoreOwnerProvider(final Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      // The producer is called on each invoke, and ownerLazy is what keeps the result.
      return (ViewModelStoreOwner)this.ownerProducer.invoke();
   }
}
