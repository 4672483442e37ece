package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;
import ir.dalrotor.result.BaseActivity;

/**
 * Injects MarketActivity's fields once, from the callback that the constructor registers.
 */
public abstract class MarketActivityHiltBase<B extends f.a0.a> extends BaseActivity<B> implements b {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  MarketActivityHiltBase() {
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
    // The volatile field plus the second null check under the lock ensure that only one manager is
    // created, even with concurrent first calls.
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
    // The injected flag turns every call after the first into a no-op.
    if(!injected) {
      injected = true;
      MarketActivityComponent marketActivityComponent = (MarketActivityComponent) k();
            h.a.c.d.a(this);
                  // This cast ties the base to MarketActivity. Another subclass would throw
                  // ClassCastException here.
                  marketActivityComponent.injectMarketActivity((MarketActivity)this);
        }   
  }
}
