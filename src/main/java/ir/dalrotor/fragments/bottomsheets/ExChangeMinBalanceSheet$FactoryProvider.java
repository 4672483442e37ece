/*
 * Resolves the ViewModelProvider.Factory for MainViewModel in ExChangeMinBalanceSheet. The owner's
 * default factory wins when the owner implements HasDefaultViewModelProviderFactory and returns a
 * factory. Otherwise the fragment passed in supplies its own default factory.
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

public final class ExChangeMinBalanceSheet$FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   /**
    * Fallback only; asked when the owner gives no factory.
    */
   final Fragment fragment;
   final Lazy ownerLazy;

   public ExChangeMinBalanceSheet$FactoryProvider(Fragment fragment, Lazy ownerLazy) {
      super(0);
      this.fragment = fragment;
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      // Reading ownerLazy here shares the one owner instance that the store and extras providers
      // also use.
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
      // The sheet passes itself both as fragment and, through ownerLazy, as owner, so either
      // branch asks the same fragment.
      if (defaultFactory != null) {
         factory = defaultFactory;
      } else {
         factory = this.fragment.getDefaultViewModelProviderFactory();
      }

      return factory;
   }
}
