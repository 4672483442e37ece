/*
 * A zero-argument function that returns the fragment it was built with on every call; it is the
 * innermost producer in the chain that yields the ViewModelStoreOwner.
 */
package ir.dalrotor.fragments.bottomsheets;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmergencyCancellationSheetFragment$FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
   final Fragment fragment;

   public EmergencyCancellationSheetFragment$FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
