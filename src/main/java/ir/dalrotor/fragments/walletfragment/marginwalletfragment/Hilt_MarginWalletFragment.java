/*
 * Connects the margin wallet fragment to Hilt injection. Attaching wraps the host context through
 * FragmentComponentManager, then injects the fragment once through the component that
 * getComponentManager builds lazily. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups and inflated views reach that same component. ViewModels come from a Hilt-aware
 * factory.
 */
package ir.dalrotor.fragments.walletfragment.marginwalletfragment;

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

public abstract class Hilt_MarginWalletFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean contextFallback;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MarginWalletFragment() {}

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking with the volatile field. The locked recheck stops two threads from
    // each creating a manager, and later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment if it has not already been injected. This method can be called multiple
   * times. This method can be overridden to change the behavior.
   */
  protected void inject() {
    if (!injected) {
      // Set before the injector call, so any later attach callback finds it true and skips
      // injection.
      injected = true;
      ((MarginWalletFragmentInjector) generatedComponent()).injectMarginWalletFragment((MarginWalletFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A wrapper left from an earlier attach must belong to this same activity, since the component
    // stays bound to the first one. If it does not, checkState throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // AndroidX Fragment forwards this call to onAttach(Activity) when the host has an activity, so
    // initContext and inject can run twice. Both are guarded against repeating.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public Context getContext() {
    // While detached this returns null unless contextFallback is set. Otherwise the wrapper is
    // built on first use and then reused.
    if (super.getContext() == null && !contextFallback) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated by this fragment get a context that leads back to its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
