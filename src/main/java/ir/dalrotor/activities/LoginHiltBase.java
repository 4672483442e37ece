package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;

/**
 * Unlike the other bases, this extends ThemedBaseActivity, so its theme and locale handling apply.
 * The subclass must be LoginActivity.
 */
public abstract class LoginHiltBase
    extends ThemedBaseActivity implements b {

  // Generated Component related.

  private volatile dagger.hilt.android.internal.managers.a componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  LoginHiltBase() {
    registerInjectionCallback();
  }

  // Injects the activity as soon as its context becomes available.
  private void registerInjectionCallback() {
    x(new androidx.activity.g.b() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object k() {
    return componentManager().k();
  }

  public final dagger.hilt.android.internal.managers.a componentManager() {
    // Double-checked locking. The volatile read skips the lock once the field is set, and the
    // inner check keeps it to one manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected dagger.hilt.android.internal.managers.a createComponentManager() {
    return new dagger.hilt.android.internal.managers.a(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set first, so a repeat callback never injects twice, even if this attempt
      // throws.
      injected = true;
      LoginActivityInjector loginActivityInjector = (LoginActivityInjector) this.k();
      h.a.c.d.a(this);
      loginActivityInjector.injectLogin((LoginActivity) this);
    }
  }

  @Override
  public x0.b t(){
    return h.a.b.c.c.a.a(this,super.t());
  }
}
