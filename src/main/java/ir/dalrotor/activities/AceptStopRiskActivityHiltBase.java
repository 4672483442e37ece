/*
 * Sets up Hilt injection for AceptStopRiskActivity on top of BaseActivity. A listener added in the
 * constructor runs injectActivity when the context becomes available. That method takes the
 * component from the manager and calls inject on it, treating it as an
 * AceptStopRiskActivityInjector. The manager is built on first use and then reused.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import ir.dalrotor.result.BaseActivity;

public abstract class AceptStopRiskActivityHiltBase<B extends androidx.viewbinding.ViewBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a repeated call returns without injecting twice.
   */
  private boolean injected = false;

  AceptStopRiskActivityHiltBase() {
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
    // Hands the superclass factory to Hilt's activity factory as its fallback, so
    // ViewModelProvider uses the combined factory by default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Only the first caller creates the manager. Because the field is volatile, threads that skip
    // the lock still see the finished object.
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
      AceptStopRiskActivityInjector aceptStopRiskActivityInjector = (AceptStopRiskActivityInjector) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  // The cast to AceptStopRiskActivity fails for any other subclass of this base.
                  aceptStopRiskActivityInjector.inject((AceptStopRiskActivity)this);
        }   
  }
}
