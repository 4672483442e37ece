/*
 * Base for ForgetPassFragment that injects its dependencies when it attaches to a host. onAttach
 * makes one context wrapper and then calls inject, which casts the component to
 * ForgetPassComponent and injects this fragment only the first time. The component manager is
 * built once behind a lock and shared. getContext, the inflater and the view-model factory all
 * route through the same component.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ForgetPassFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean contextFromHilt;

  /**
   * Volatile so a thread skipping the lock in getComponentManager still sees a completely
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Only the first call builds the wrapper; later calls keep it, so getContext always returns
      // the same object.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The lock is taken only while no manager exists, and the value is rechecked inside it so two
    // racing threads don't build two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure this hasn't been created from another activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  // Hands out the component's context wrapper instead of the plain host context.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFromHilt) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through a clone over the wrapper gives inflated views the component-aware context
    // rather than the bare host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    // Set before the inject call so repeated attaches, through either onAttach overload, skip it.
    if (!injected) {
      injected = true;
      ((ForgetPassComponent) generatedComponent()).injectForgetPassFragment(UnsafeCasts.<ForgetPassFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  Hilt_ForgetPassFragment() {
  }

  Hilt_ForgetPassFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
