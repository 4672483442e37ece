/*
 * Supplies Hilt injection for ConfirmMarginSheet, which is how its AnalyticsLogger field gets
 * filled. Attaching through either onAttach overload creates the context wrapper if it is missing
 * and then calls inject(). inject() runs only once, casting the fragment's component to
 * ConfirmMarginSheet_GeneratedInjector. The FragmentComponentManager is built lazily with
 * double-checked locking. Contexts handed out by getContext and by the layout inflater are wrapped
 * so lookups from this fragment reach its Hilt component.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ConfirmMarginSheet extends BottomSheetDialogFragment
    implements GeneratedComponentManager {
  /**
   * Built at most once per instance and returned by every later getContext call.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Read outside the lock in getComponentManager, so volatile is needed for the unlocked null
   * check to see a complete object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  /**
   * Guards inject(): it flips to true before injection, so repeated attaches leave already
   * injected fields alone.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      // Called to ensure the disableGetContextFix flag is set to the correct
      // value from super's context
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper from an earlier attach must belong to the same activity, otherwise this throws; on
    // the first attach the wrapper is null and the check passes.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-checked under componentManagerLock, so concurrent first callers still end up sharing
        // a single manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment is detached instead of wrapping a missing context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ConfirmMarginSheet_GeneratedInjector) this.generatedComponent())
          .inject(UnsafeCasts.<ConfirmMarginSheet>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper context, so views inflated for this sheet resolve through
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory takes over ViewModel creation, falling back to the superclass
    // factory it is given.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
