package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;
import ir.dalrotor.result.BaseActivity;

/**
 * Injects NotificationActivity's fields a single time, from a callback set up when the object is
 * constructed.
 */
public abstract class NotificationActivityHiltBase<B extends f.a0.a> extends BaseActivity<B> implements b {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  NotificationActivityHiltBase() {
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    x(new androidx.activity.g.b() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public x0.b t() {
    return h.a.b.c.c.a.a(this, super.t());
  }

  public final dagger.hilt.android.internal.managers.a getComponentManager() {
    // Double-checked locking. Volatile makes the first unlocked read see a complete manager, and
    // the locked recheck prevents a second manager from being created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a createComponentManager() {
    return new dagger.hilt.android.internal.managers.a(this);
  }


  protected void injectActivity() {
    // The injected flag makes later calls return without injecting again.
    if(!injected) {
      injected = true;
      NotificationActivityComponent notificationActivityComponent = (NotificationActivityComponent) k();
            h.a.c.d.a(this);
                  // Requires the concrete object to be a NotificationActivity. Other subclasses
                  // throw ClassCastException here.
                  notificationActivityComponent.injectNotificationActivity((NotificationActivity)this);
        }   
  }
}
