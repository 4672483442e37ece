/*
 * Provides Hilt field injection for PieChartLandFragment. On the first attach, it wraps the host
 * context with the fragment's component manager and injects the fragment once. The component
 * manager is created lazily under a lock. getContext and the layout inflater both use the wrapped
 * context, and view models get Hilt's default factory.
 */
package ir.dalrotor.fragments.land_charts_fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PieChartLandFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * volatile so that the double-checked creation in getComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper contextWrapper;
  /**
   * Guards inject so that a second attach does not inject the fields again.
   */
  private boolean injected = false;

  Hilt_PieChartLandFragment() {
  }

  private void ensureContext() {
    // Only the first attach creates the wrapper and injects; later attaches skip both.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper currentWrapper = this.contextWrapper;
    // Re-attaching to a different activity fails here, because the existing wrapper is tied to the
    // first activity.
    Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
  }

  @Override
  public Context getContext() {
    // Returns null until the first onAttach has created the wrapper.
    return this.contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater's context too, so views inflated by this fragment can reach the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      // The second null check inside the lock stops two threads from each creating a manager.
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      PieChartLandInjector injector = (PieChartLandInjector) generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // The cast requires the concrete subclass to be PieChartLandFragment; any other subclass
      // throws ClassCastException here.
      injector.injectPieChartLandFragment((PieChartLandFragment) this);
    }
  }
}
