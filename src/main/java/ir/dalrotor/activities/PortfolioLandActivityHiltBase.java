/*
 * Adds Hilt injection for Portfolio_land_activity, extending AppCompatActivity directly instead of
 * a project base class. The constructor registers a listener that invokes injectActivity when the
 * context is ready. That method takes the component from the lazily made manager and calls inject
 * on it as a PortfolioLandActivityInjector.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PortfolioLandActivityHiltBase extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injectActivity from injecting more than once per instance.
   */
  private boolean injected = false;

  PortfolioLandActivityHiltBase() {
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
    // Returns Hilt's factory with the AppCompatActivity default as its fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Creates the manager once under the lock; the volatile field lets later readers skip
    // synchronization.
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
      // Fails with ClassCastException unless the component implements
      // PortfolioLandActivityInjector and this is a Portfolio_land_activity.
      PortfolioLandActivityInjector portfolioLandActivityInjector = (PortfolioLandActivityInjector) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  portfolioLandActivityInjector.inject((Portfolio_land_activity)this);
        }   
  }
}
