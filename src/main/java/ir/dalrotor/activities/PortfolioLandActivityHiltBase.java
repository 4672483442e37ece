package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import h.a.c.b;

/**
 * Injects Portfolio_land_activity's fields once, from the callback that the constructor registers.
 */
public abstract class PortfolioLandActivityHiltBase extends androidx.appcompat.app.c implements b {

  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  PortfolioLandActivityHiltBase() {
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
    // One manager per activity. The volatile field and the inner null check stop concurrent first
    // calls from creating two.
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
    // The injected flag prevents a second injection.
    if(!injected) {
      injected = true;
      PortfolioLandActivityInjector portfolioLandActivityInjector = (PortfolioLandActivityInjector) k();
            h.a.c.d.a(this);
                  // The target class is Portfolio_land_activity. Any other subclass fails this
                  // cast.
                  portfolioLandActivityInjector.inject((Portfolio_land_activity)this);
        }   
  }
}
