/*
 * Chooses the ViewModelProvider.Factory for the view model. The owner's default factory is used
 * when the owner held by ownerLazy implements HasDefaultViewModelProviderFactory and returns a
 * non-null factory. Otherwise the fragment's own default factory is the last fallback.
 */
package ir.dalrotor.fragments.bottomsheets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmergencyCancellationSheetFragment$FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   /**
    * Fallback source, asked only when the owner offers no default factory.
    */
   final Fragment fragment;
   final Lazy ownerLazy;

   public EmergencyCancellationSheetFragment$FactoryProvider(Fragment fragment, Lazy ownerLazy) {
      super(0);
      this.fragment = fragment;
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      // Reading ownerLazy here reuses the one owner instance that the store and extras providers
      // also resolve.
      ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.ownerLazy);
      HasDefaultViewModelProviderFactory factoryOwner;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)owner;
      } else {
         factoryOwner = null;
      }

      ViewModelProvider.Factory defaultFactory;
      if (factoryOwner != null) {
         defaultFactory = factoryOwner.getDefaultViewModelProviderFactory();
      } else {
         defaultFactory = null;
      }

      ViewModelProvider.Factory factory;
      // In this document the owner is the fragment itself, so this branch and the fallback ask the
      // same object.
      if (defaultFactory != null) {
         factory = defaultFactory;
      } else {
         factory = this.fragment.getDefaultViewModelProviderFactory();
      }

      return factory;
   }
}
