/*
 * Hooks PinActivity into Hilt injection on top of ThemedBaseActivity. A listener registered in the
 * constructor calls injectActivity once a context exists. injectActivity gets the component from
 * the on-demand ActivityComponentManager and hands the activity to injectPinActivity.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PinActivityHiltBase extends ThemedBaseActivity implements GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a repeated injectActivity call from injecting members again.
   */
  private boolean injected = false;

  PinActivityHiltBase() {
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
    // Supplies Hilt's activity factory, built around the superclass factory, as the default for
    // ViewModelProvider.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking so only one manager is created and later calls skip the lock.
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
      // Throws if the component does not implement PinActivityComponent.
      PinActivityComponent pinActivityComponent = (PinActivityComponent) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  pinActivityComponent.injectPinActivity((PinActivity)this);
        }   
  }
}
