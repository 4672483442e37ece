/*
 * Adds Hilt member injection to NotificationActivity over BaseActivity. The constructor hooks a
 * context-available listener to injectActivity. injectActivity fetches the component via the
 * ActivityComponentManager and calls injectNotificationActivity with this activity. The manager is
 * created once, on demand, and the injected flag makes injection happen at most once.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import ir.dalrotor.result.BaseActivity;

public abstract class NotificationActivityHiltBase<B extends androidx.viewbinding.ViewBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Plain field checked and set by injectActivity so injection is not repeated.
   */
  private boolean injected = false;

  NotificationActivityHiltBase() {
    // Must run in the constructor: the listener has to be registered before onCreate dispatches
    // the context, or injection would never happen.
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
    // The first check avoids the lock on the common path. The second, inside the lock, keeps two
    // racing threads from creating separate managers.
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
      // Throws if the component lacks NotificationActivityComponent; the later cast to
      // NotificationActivity throws for any other subclass.
      NotificationActivityComponent notificationActivityComponent = (NotificationActivityComponent) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  notificationActivityComponent.injectNotificationActivity((NotificationActivity)this);
        }   
  }
}
