/*
 * Sets up Hilt injection for PortfolioActivity. Unlike the generic bases, it fixes the binding
 * type to ActivityPortfolioBinding. Construction registers a context-available listener that runs
 * injectActivity. injectActivity pulls the component from a lazily built ActivityComponentManager
 * and calls injectPortfolioActivity, guarded so it runs once.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import ir.dalrotor.binding.ActivityPortfolioBinding;
import ir.dalrotor.result.BaseActivity;

public abstract class PortfolioActivityHiltBase extends BaseActivity<ActivityPortfolioBinding> implements GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * True after the first injection; checked so injection is never repeated on this instance.
   */
  private boolean injected = false;

  PortfolioActivityHiltBase() {
    // Registered in the constructor because the context event is dispatched during onCreate, after
    // which injected fields are expected to be set.
    registerInjectCallback();
  }

  private void registerInjectCallback() {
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The outer null check skips the lock after creation, and the inner one stops a second manager
    // being built by a racing thread.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }


  protected void injectActivity() {
    if(!injected) {
      injected = true;
      // Both casts are unchecked at compile time. A component without PortfolioActivityComponent,
      // or a subclass other than PortfolioActivity, throws ClassCastException.
      PortfolioActivityComponent portfolioActivityComponent = (PortfolioActivityComponent) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  portfolioActivityComponent.injectPortfolioActivity((PortfolioActivity)this);
        }   
  }
}
