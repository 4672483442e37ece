/*
 * Supplies the CreationExtras used when EmergencyCancelViewModel is created. It tries three
 * sources in turn: the optional extrasProducer, then the default extras of the owner held by
 * ownerLazy, then CreationExtras.Empty. The result is therefore never null.
 */
package ir.dalrotor.fragments.bottomsheets;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmergencyCancellationSheetFragment$DefaultExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   /**
    * May be null; the fragment in this document passes null, so the lookup starts at the owner.
    */
   final Function0 extrasProducer;
   final Lazy ownerLazy;

   public EmergencyCancellationSheetFragment$DefaultExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final CreationExtras invoke() {
      CreationExtras extras;
      if (this.extrasProducer != null) {
         extras = (CreationExtras)this.extrasProducer.invoke();
         // A producer that returns null falls through to the owner's defaults instead of being
         // returned.
         if (extras != null) {
            return extras;
         }
      }

      ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.ownerLazy);
      HasDefaultViewModelProviderFactory factoryOwner;
      // Only an owner that implements HasDefaultViewModelProviderFactory can give default extras;
      // any other owner ends in Empty below.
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

      if (extras == null) {
         extras = CreationExtras.Empty.INSTANCE;
      }

      return extras;
   }
}
