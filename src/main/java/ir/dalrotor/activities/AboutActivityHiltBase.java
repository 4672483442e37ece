/*
 * Connects AboutActivity to Hilt field injection. The constructor registers a listener that calls
 * injectActivity once the activity has a context. injectActivity gets the component through a
 * lazily built ActivityComponentManager and passes the activity to injectAboutActivity. The base
 * stays generic in its view binding and extends BaseActivity.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import ir.dalrotor.result.BaseActivity;

public abstract class AboutActivityHiltBase<B extends androidx.viewbinding.ViewBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectActivity so members are injected at most once per instance, even if it is called
   * a second time.
   */
  private boolean injected = false;

  AboutActivityHiltBase() {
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
    // Double-checked locking on the volatile field. The unlocked read skips the lock once the
    // manager exists, and the second check stops two threads from each building one.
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
      // Throws ClassCastException if the component does not implement AboutActivityComponent.
      AboutActivityComponent aboutActivityComponent = (AboutActivityComponent) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  aboutActivityComponent.injectAboutActivity((AboutActivity)this);
        }   
  }
}
