/*
 * Produces the CreationExtras for the MainViewModel that ExChangeMinBalanceSheet creates. The
 * sources are tried in order: extrasProducer, then the default extras of the ViewModelStoreOwner
 * from ownerLazy, and finally CreationExtras.Empty. As a result, invoke always returns a non-null
 * value.
 */
package ir.dalrotor.fragments.bottomsheets;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExChangeMinBalanceSheet$DefaultExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   /**
    * Optional override; ExChangeMinBalanceSheet passes null, so the first branch is skipped.
    */
   final Function0 extrasProducer;
   final Lazy ownerLazy;

   public ExChangeMinBalanceSheet$DefaultExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final CreationExtras invoke() {
      CreationExtras extras;
      if (this.extrasProducer != null) {
         extras = (CreationExtras)this.extrasProducer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.ownerLazy);
      HasDefaultViewModelProviderFactory factoryOwner;
      // The owner is asked for defaults only when it implements
      // HasDefaultViewModelProviderFactory.
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)owner;
      } else {
         factoryOwner = null;
      }

      if (factoryOwner != null) {
         extras = factoryOwner.getDefaultViewModelCreationExtras();
      } else {
         extras = null;
      }

      // Covers both an owner that does not implement the interface and one that returns null.
      if (extras == null) {
         extras = CreationExtras.Empty.INSTANCE;
      }

      return extras;
   }
}
