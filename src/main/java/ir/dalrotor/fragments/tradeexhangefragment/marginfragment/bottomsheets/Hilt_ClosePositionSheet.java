/*
 * Adds Hilt member injection to ClosePositionSheet, a BottomSheetDialogFragment subclass. Both
 * onAttach overloads build a context wrapper once and call inject(). inject() casts the fragment's
 * component to ClosePositionSheet_GeneratedInjector and injects the subclass instance, on the
 * first call only. The component manager behind generatedComponent() is created lazily under a
 * lock. getContext and onGetLayoutInflater return wrapped contexts, so views and ViewModels of
 * this fragment resolve through its Hilt component.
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

public abstract class Hilt_ClosePositionSheet extends BottomSheetDialogFragment
    implements GeneratedComponentManager {
  /**
   * Created on the first attach and then reused by getContext for the rest of the fragment's life.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * volatile so that the double-checked creation in getComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  /**
   * Set before the injector runs, so a second onAttach call injects nothing.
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
    // Fails fast if the fragment is attached again to a different activity than the one its
    // wrapper was built for; a first attach has no wrapper yet and passes.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from creating two
        // managers.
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
    // When the fragment has no underlying context, this returns null instead of building a wrapper
    // around nothing.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ClosePositionSheet_GeneratedInjector) this.generatedComponent())
          .inject(UnsafeCasts.<ClosePositionSheet>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper of itself, so views inflated from it see this
    // fragment's component.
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
    // Wraps the superclass factory in Hilt's fragment factory, so ViewModels can be built through
    // Hilt, with the original factory as fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
