/*
 * Returns the ViewModelStore that keeps the view model, taken from the owner that ownerLazy
 * resolves. As the fragments in this document build it, that owner is the fragment, so the view
 * model lives in the fragment's own store and not the activity's.
 */
package ir.dalrotor.fragments.bottomsheets;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmergencyCancellationSheetFragment$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Lazy ownerLazy;

   public EmergencyCancellationSheetFragment$ViewModelStoreProvider(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = FragmentViewModelLazyKt.a(this.ownerLazy).getViewModelStore();
      return store;
   }
}
