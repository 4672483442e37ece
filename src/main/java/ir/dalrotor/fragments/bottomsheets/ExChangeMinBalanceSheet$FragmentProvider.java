/*
 * Returns the fragment it captured, unchanged, on each call; ExChangeMinBalanceSheet uses it as
 * the base producer for its ViewModelStoreOwner.
 */
package ir.dalrotor.fragments.bottomsheets;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExChangeMinBalanceSheet$FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
   final Fragment fragment;

   public ExChangeMinBalanceSheet$FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
