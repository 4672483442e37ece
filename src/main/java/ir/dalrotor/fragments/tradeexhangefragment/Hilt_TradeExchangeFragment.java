/*
 * Base fragment that attaches a Hilt fragment component to a TradeExchangeFragment and injects it
 * once. Either onAttach overload leads to initContextWrapper, which wraps the host context with
 * the component and then calls injectIfNeeded. That method gets the component from a lazily built
 * FragmentComponentManager, casts it to TradeExchangeInjector and hands this fragment to
 * injectTradeExchangeFragment. getContext, onGetLayoutInflater and the default ViewModel factory
 * all return Hilt-wrapped objects, so later lookups resolve against the same component.
 */
package ir.dalrotor.fragments.tradeexhangefragment;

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
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TradeExchangeFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Stays null until the first attach; getContext returns it directly, so callers get null before
   * attach.
   */
  private ContextWrapper contextWrapper;
  private boolean injected = false;
  /**
   * volatile, paired with componentLock, so the lazy creation in getComponentManager publishes a
   * complete object to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  /**
   * Package-private constructor, so only subclasses in this package can exist.
   */
  Hilt_TradeExchangeFragment() {
  }

  private void initContextWrapper() {
    // Only the first call wraps and injects; a later call, such as the second onAttach overload
    // during the same attach, skips both.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectIfNeeded();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // If the fragment was already wrapped, the new activity must match the wrapper's activity, or
    // checkState throws an IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Views inflated through this inflater see a context wrapped with this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The lock and the repeated null check make sure only one manager is ever stored, even if
      // several threads race here.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of the
   * component manager, but any overriding class should consider whether it needs to be thread-safe.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment's dependencies once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Marked before the injector runs, so an exception or reentry never causes a second
      // injection.
      injected = true;
      // This cast throws a ClassCastException if the component does not implement
      // TradeExchangeInjector.
      TradeExchangeInjector injector = ((TradeExchangeInjector)(generatedComponent()));
      UnsafeCasts.unsafeCast(this);
      injector.injectTradeExchangeFragment((TradeExchangeFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt's factory create view models for this fragment, with the default factory as its
    // fallback argument.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
