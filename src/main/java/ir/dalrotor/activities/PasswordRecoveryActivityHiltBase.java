/*
 * Brings Hilt field injection to PasswordRecoveryActivity, using ToolbarActivity as the parent.
 * The constructor attaches a listener, and when the context is available it calls injectActivity.
 * That method asks the lazily created manager for the component and calls
 * injectPasswordRecoveryActivity with this activity, once per instance.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PasswordRecoveryActivityHiltBase extends ToolbarActivity implements GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set on the first injectActivity call so any later call is a no-op.
   */
  private boolean injected = false;

  PasswordRecoveryActivityHiltBase() {
    // Installed during construction so the callback is registered before onCreate runs and fires
    // it.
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
    // Checking outside and inside the lock keeps the common path lock-free and still creates only
    // one manager.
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
      // Any component not implementing PasswordRecoveryActivityComponent makes this cast throw.
      PasswordRecoveryActivityComponent passwordRecoveryActivityComponent = (PasswordRecoveryActivityComponent) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  passwordRecoveryActivityComponent.injectPasswordRecoveryActivity((PasswordRecoveryActivity)this);
        }   
  }
}
