/*
 * Hooks SelectGiftCardTypeFragment into Hilt's fragment component. The first onAttach wraps the
 * host context with FragmentComponentManager and runs inject. inject fetches the component, casts
 * it to SelectGiftCardTypeInjector and injects this fragment into it. The wrapped context is what
 * getContext returns and what the layout inflater uses, and the default ViewModel factory is
 * routed through Hilt. The manager is built lazily under a lock, and the injected flag allows one
 * injection per instance.
 */
package ir.dalrotor.fragments.gift;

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

public abstract class Hilt_SelectGiftCardTypeFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Stays null until onAttach. getContext returns it directly, so it yields null before the
   * fragment is attached.
   */
  private ContextWrapper contextWrapper;
  /**
   * Volatile so the lock-free first read in getComponentManager sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  Hilt_SelectGiftCardTypeFragment() {
  }

  Hilt_SelectGiftCardTypeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Wraps the base context once and injects the fragment.
   */
  private void injectIfNeeded() {
    // Only the first attach wraps and injects. Later calls, including the second overload of one
    // attach, leave the existing wrapper in place.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment */ this);
      inject();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper tied to another activity means the instance was reattached to a new host.
    // checkState then throws IllegalStateException instead of reusing stale bindings.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater's context is wrapped with this fragment too, matching the context returned by
    // getContext.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Re-checked under the lock so concurrent first callers end up sharing one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the inherited default factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        /* factory */ super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the Fragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      // Fails with ClassCastException unless the component implements SelectGiftCardTypeInjector
      // and this object is a SelectGiftCardTypeFragment.
      SelectGiftCardTypeInjector _injector = (SelectGiftCardTypeInjector) generatedComponent();
      UnsafeCasts.unsafeCast(this);
      SelectGiftCardTypeFragment fragment = (SelectGiftCardTypeFragment) this;
      _injector.inject(fragment);
    }
  }
}
