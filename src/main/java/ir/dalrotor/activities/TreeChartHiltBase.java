package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;

import ir.dalrotor.result.BaseActivity;

/**
 * The subclass must be TreeChartActivity, or the cast in injectActivity throws ClassCastException.
 */
public abstract class TreeChartHiltBase<B extends f.a0.a>
    extends BaseActivity<B> implements b {

  // Generated Component related.

  private volatile dagger.hilt.android.internal.managers.a componentManagerInstance;

  /**
   * Lock used only for the first creation of the component manager.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  TreeChartHiltBase() {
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
      injected = true;
      // The result of k() must implement TreeChartActivityInjector, or this cast fails.
      TreeChartActivityInjector injector = (TreeChartActivityInjector) this.k();
      h.a.c.d.a(this);
      injector.injectTreeChart((TreeChartActivity) this);
    }
  }

  @Override
  public x0.b t(){
    return h.a.b.c.c.a.a(this,super.t());
  }
}
