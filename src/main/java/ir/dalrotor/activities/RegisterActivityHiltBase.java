package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;
import ir.dalrotor.result.BaseActivity;

/**
 * Injects RegisterActivity's fields a single time, from the callback that the constructor
 * registers.
 */
public abstract class RegisterActivityHiltBase<B extends f.a0.a> extends BaseActivity<B> implements b {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  RegisterActivityHiltBase() {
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
    // One manager per activity. The volatile field and the locked recheck prevent duplicate
    // creation.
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
    // Repeat calls do nothing once the injected flag is set.
    if(!injected) {
      injected = true;
      RegisterActivityInjector registerActivityInjector = (RegisterActivityInjector) k();
            h.a.c.d.a(this);
                  // The concrete class must be RegisterActivity, otherwise this cast throws.
                  registerActivityInjector.inject((RegisterActivity)this);
        }   
  }
}
