package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;

/**
 * ThemedBaseActivity base that injects PinActivity's fields once, from the callback registered in
 * the constructor.
 */
public abstract class PinActivityHiltBase extends ThemedBaseActivity implements b {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  PinActivityHiltBase() {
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
    // The volatile field and the locked recheck give one manager per activity, even under
    // concurrent first calls.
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
    // Calls after the first do nothing.
    if(!injected) {
      injected = true;
      PinActivityComponent pinActivityComponent = (PinActivityComponent) k();
            h.a.c.d.a(this);
                  // Only PinActivity may extend this base. Any other subclass fails the cast.
                  pinActivityComponent.injectPinActivity((PinActivity)this);
        }   
  }
}
