/*
 * Connects PasswordRecovery2Activity to Hilt injection. Unlike the BaseActivity-based bases, it
 * extends ToolbarActivity and has no binding type parameter. The constructor registers a listener
 * that runs injectActivity when the context appears, and injectActivity calls
 * injectPasswordRecovery2Activity on the component taken from the lazily built manager.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PasswordRecovery2ActivityHiltBase extends ToolbarActivity implements GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures members are injected only on the first call to injectActivity.
   */
  private boolean injected = false;

  PasswordRecovery2ActivityHiltBase() {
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
    // Hilt's factory receives the inherited default factory as its delegate for view models it
    // does not provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Lazy creation with double-checked locking; volatile publishes the fully constructed manager
    // to threads that skip the lock.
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
      // Throws ClassCastException unless the component implements
      // PasswordRecovery2ActivityComponent.
      PasswordRecovery2ActivityComponent passwordRecovery2ActivityComponent = (PasswordRecovery2ActivityComponent) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  passwordRecovery2ActivityComponent.injectPasswordRecovery2Activity((PasswordRecovery2Activity)this);
        }   
  }
}
