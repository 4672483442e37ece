package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;
import ir.dalrotor.result.BaseActivity;

/**
 * Injects AceptStopRiskActivity's fields once, from the callback registered when the object is
 * constructed.
 */
public abstract class AceptStopRiskActivityHiltBase<B extends f.a0.a> extends BaseActivity<B> implements b {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  AceptStopRiskActivityHiltBase() {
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
    // Double-checked locking. Volatile makes the unlocked read safe, and the inner recheck keeps
    // the manager to a single instance.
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
    // The injected flag makes later calls return without injecting.
    if(!injected) {
      injected = true;
      AceptStopRiskActivityInjector aceptStopRiskActivityInjector = (AceptStopRiskActivityInjector) k();
            h.a.c.d.a(this);
                  // Only AceptStopRiskActivity, spelled as the class is named, may extend this
                  // base. Other subclasses fail this cast.
                  aceptStopRiskActivityInjector.inject((AceptStopRiskActivity)this);
        }   
  }
}
