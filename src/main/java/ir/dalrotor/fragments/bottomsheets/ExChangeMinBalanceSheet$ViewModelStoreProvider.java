/*
 * Gives the view model machinery the ViewModelStore of the owner that ownerLazy resolves. That
 * owner is the sheet itself, so each sheet instance keeps its own MainViewModel, separate from the
 * activity's store.
 */
package ir.dalrotor.fragments.bottomsheets;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExChangeMinBalanceSheet$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Lazy ownerLazy;

   public ExChangeMinBalanceSheet$ViewModelStoreProvider(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = FragmentViewModelLazyKt.a(this.ownerLazy).getViewModelStore();
      return store;
   }
}
