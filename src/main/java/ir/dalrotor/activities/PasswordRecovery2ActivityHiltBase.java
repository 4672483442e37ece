package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;

/**
 * ToolbarActivity base that injects PasswordRecovery2Activity's fields once, from the callback
 * registered in the constructor.
 */
public abstract class PasswordRecovery2ActivityHiltBase extends ToolbarActivity implements b {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  PasswordRecovery2ActivityHiltBase() {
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
    // Lazily creates one manager per activity. The volatile field and the inner recheck keep
    // concurrent first callers from building two.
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
    // Injection happens at most once per instance. Later calls are no-ops.
    if(!injected) {
      injected = true;
      PasswordRecovery2ActivityComponent passwordRecovery2ActivityComponent = (PasswordRecovery2ActivityComponent) k();
            h.a.c.d.a(this);
                  // Only PasswordRecovery2Activity may extend this base, otherwise this cast
                  // throws.
                  passwordRecovery2ActivityComponent.injectPasswordRecovery2Activity((PasswordRecovery2Activity)this);
        }   
  }
}
