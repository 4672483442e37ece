/*
 * Connects TicketActivity to Hilt by supplying its activity component, a view model factory and a
 * single field injection. The component manager is created lazily, at most once per instance under
 * a private lock, and both generatedComponent and injectActivity go through it. The first
 * context-available callback casts the component to TicketActivityComponent and injects the
 * activity, and the injected flag makes later calls return at once.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import ir.dalrotor.binding.ActivityTicketBinding;
import ir.dalrotor.result.BaseActivity;

/**
 * Hilt base of TicketActivity: injects its fields once, from the callback that the constructor registers.
 */
public abstract class TicketActivityBase extends BaseActivity<ActivityTicketBinding> implements GeneratedComponentManager<Object> {

  /**
   * Volatile so that threads skipping the lock in getComponentManager see a fully built manager or
   * null.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set to true before the injector is called, so repeat callbacks do nothing and a thrown
   * injection is not tried again.
   */
  private boolean injected = false;

  TicketActivityBase() {
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models that Hilt knows receive their dependencies, while
    // the rest are built by the default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The outer check skips locking once the manager exists, and the inner check keeps two racing
    // threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook that getComponentManager calls at most once per instance.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }


  protected void injectActivity() {
    if(!injected) {
      injected = true;
      TicketActivityComponent injector = (TicketActivityComponent) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  // The concrete class must be TicketActivity, otherwise this cast throws.
                  injector.injectTicketActivity((TicketActivity)this);
        }   
  }
}
