package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;

import ir.dalrotor.result.BaseActivity;

/**
 * The subclass must be GiftCardHistoryActivity, or the cast in injectActivity throws
 * ClassCastException.
 */
public abstract class GiftCardHistoryHiltBase<B extends f.a0.a>
    extends BaseActivity<B> implements b {

  // Generated Component related.

  private volatile dagger.hilt.android.internal.managers.a componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Registration happens in the constructor so that it comes before the context becomes available.
   */
  GiftCardHistoryHiltBase() {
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
    // Double-checked locking. The volatile read avoids the lock once the field is set, and the
    // inner check ensures one manager.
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
      // The flag is set before injecting, so injection never runs twice, even if this attempt
      // throws.
      injected = true;
      GiftCardHistoryActivityInjector injector = (GiftCardHistoryActivityInjector) this.k();
      h.a.c.d.a(this);
      injector.injectGiftCardHistory((GiftCardHistoryActivity) this);
    }
  }

  @Override
  public x0.b t(){
    return h.a.b.c.c.a.a(this,super.t());
  }
}
