package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;
import ir.dalrotor.result.BaseActivity;

/**
 * Injects ReferralActivity's fields once, from a callback set up at construction.
 */
public abstract class ReferralActivityHiltBase<B extends f.a0.a> extends BaseActivity<B> implements b {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ReferralActivityHiltBase() {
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
    // The volatile field and the locked second null check stop concurrent first calls from
    // creating two managers.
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
    // Injection runs at most once per instance.
    if(!injected) {
      injected = true;
      ReferralActivityInjector referralActivityInjector = (ReferralActivityInjector) k();
            h.a.c.d.a(this);
                  // Requires the concrete class to be ReferralActivity, otherwise
                  // ClassCastException.
                  referralActivityInjector.inject((ReferralActivity)this);
        }   
  }
}
