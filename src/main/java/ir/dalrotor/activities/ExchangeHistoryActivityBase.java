/*
 * Injects ExchangeHistoryActivity from the Hilt activity component. The constructor registers the
 * context-available listener inline, and its callback runs injectActivity. The manager is created
 * inline under double-checked locking, with no overridable factory method. The component also
 * backs the Hilt default view-model factory, and a flag makes injection happen at most once.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import ir.dalrotor.binding.ExchangeHistoryBinding;
import ir.dalrotor.result.BaseActivity;

/**
 * Hilt base of ExchangeHistoryActivity: injects it once, when its context becomes available.
 */
public abstract class ExchangeHistoryActivityBase extends BaseActivity<ExchangeHistoryBinding> implements GeneratedComponentManager<Object> {

  /**
   * Assigned once by getComponentManager; volatile, so the unlocked read sees a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Monitor for the one-time manager creation.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection if the context callback fires again.
   */
  private boolean injected = false;

  ExchangeHistoryActivityBase() {
    // Registered at construction, before the context-available event that triggers injection.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles bound view models and delegates the rest to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock, so concurrent first calls share one manager.
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before injecting; the cast that follows needs a component implementing
      // ExchangeHistoryActivityInjector, or it throws ClassCastException.
      injected = true;
      ((ExchangeHistoryActivityInjector) generatedComponent()).injectExchangeHistory((ExchangeHistoryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
