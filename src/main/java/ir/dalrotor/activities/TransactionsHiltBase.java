/*
 * Base class that injects TransactionsActivity from Hilt's activity component. A listener
 * registered at construction runs injectActivity once the activity's context exists during
 * onCreate. componentManager lazily builds and stores a single ActivityComponentManager under a
 * double-checked lock. injectActivity casts the manager's component to
 * TransactionsActivityComponent and calls its inject method with this instance.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import ir.dalrotor.result.BaseActivity;

public abstract class TransactionsHiltBase<B extends androidx.viewbinding.ViewBinding>
    extends BaseActivity<B> implements GeneratedComponentManager<Object> {

  // Generated Component related.

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Without this guard, each context-available dispatch would inject the fields again.
   */
  private boolean injected = false;

  TransactionsHiltBase() {
    registerInjectionCallback();
  }

  // Injects the activity as soon as its context becomes available.
  private void registerInjectionCallback() {
      addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
       public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager cached by componentManager, creating that manager on the first
    // call.
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Invoked at most once per instance, while componentLock is held.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      TransactionsActivityComponent injector = (TransactionsActivityComponent) this.generatedComponent();
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException unless this instance is a TransactionsActivity.
      injector.injectTransactionsActivity((TransactionsActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
  }
}
