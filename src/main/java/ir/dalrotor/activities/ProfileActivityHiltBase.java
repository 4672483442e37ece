package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;
import ir.dalrotor.result.BaseActivity;

/**
 * Injects ProfileActivity's fields once, from a callback registered when the object is
 * constructed.
 */
public abstract class ProfileActivityHiltBase<B extends f.a0.a> extends BaseActivity<B> implements b {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ProfileActivityHiltBase() {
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
    // Double-checked locking. The volatile field lets the fast path skip the lock, and the locked
    // recheck stops a second manager.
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
    // Later calls return without injecting again.
    if(!injected) {
      injected = true;
      ProfileActivityComponent profileActivityComponent = (ProfileActivityComponent) k();
            h.a.c.d.a(this);
                  // Only ProfileActivity may extend this base. Other subclasses throw
                  // ClassCastException here.
                  profileActivityComponent.injectProfileActivity((ProfileActivity)this);
        }   
  }
}
