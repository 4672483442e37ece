package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;

import ir.dalrotor.result.BaseActivity;

/**
 * The subclass must be FeatureRequestActivity, or the cast in injectActivity throws
 * ClassCastException.
 */
public abstract class FeatureRequestHiltBase<B extends f.a0.a>
    extends BaseActivity<B> implements b {

  // Generated Component related.

  private volatile dagger.hilt.android.internal.managers.a componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  FeatureRequestHiltBase() {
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
    // Double-checked locking. The volatile field lets later calls skip the lock, and the inner
    // check keeps it to one manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * This is overridable. It is called at most once per instance, while componentLock is held.
   */
  protected dagger.hilt.android.internal.managers.a createComponentManager() {
    return new dagger.hilt.android.internal.managers.a(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set first, so a second callback or call is a no-op, even if injection fails.
      injected = true;
      FeatureRequestActivityInjector injector = (FeatureRequestActivityInjector) this.k();
      h.a.c.d.a(this);
      injector.injectFeatureRequest((FeatureRequestActivity) this);
    }
  }

  @Override
  public x0.b t(){
    return h.a.b.c.c.a.a(this,super.t());
  }
}
