/*
 * Base for CalcLiquidFragment that wires Hilt injection. It wraps the fragment's context so
 * lookups reach the fragment component, and creates a FragmentComponentManager on first use. It
 * injects CalcLiquidFragment once when attached and swaps the default ViewModel factory for
 * Hilt's.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CalcLiquidFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built once from the first attached context and reused; getContext returns it instead of the
   * raw context.
   */
  private ContextWrapper contextWrapper;

  private boolean hiltContextWrapped;

  /**
   * volatile so a manager written inside the lock is seen by threads that read it without taking
   * the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CalcLiquidFragment() {
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating a manager.
      synchronized (componentManagerLock) {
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
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeated attach is allowed only to the same activity; a different one fails with
    // IllegalStateException, since the cached wrapper would still point at the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Both onAttach overloads may run for one attach; the injected flag turns any later inject
    // call into a no-op.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no base context, as a detached fragment does; otherwise
    // it returns the wrapper.
    if (super.getContext() == null && !hiltContextWrapped) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a Hilt wrapper so views inflated through it resolve against the
    // fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a reentrant call cannot inject a second time.
      injected = true;
      ((CalcLiquidFragment_GeneratedInjector) generatedComponent()).injectCalcLiquidFragment(UnsafeCasts.<CalcLiquidFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so Hilt-provided ViewModels can be built and others
    // fall back to the fragment's usual factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
