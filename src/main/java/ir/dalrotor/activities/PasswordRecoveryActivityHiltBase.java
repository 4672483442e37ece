package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;

/**
 * ToolbarActivity base that injects PasswordRecoveryActivity's fields once, from the callback
 * registered at construction.
 */
public abstract class PasswordRecoveryActivityHiltBase extends ToolbarActivity implements b {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  PasswordRecoveryActivityHiltBase() {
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
    // Double-checked locking. The volatile read skips the lock once the manager exists, and the
    // locked recheck stops a second one being built.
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
    // The injected flag guards against injecting twice.
    if(!injected) {
      injected = true;
      PasswordRecoveryActivityComponent passwordRecoveryActivityComponent = (PasswordRecoveryActivityComponent) k();
            h.a.c.d.a(this);
                  // This cast fails unless the concrete class is PasswordRecoveryActivity.
                  passwordRecoveryActivityComponent.injectPasswordRecoveryActivity((PasswordRecoveryActivity)this);
        }   
  }
}
