/*
 * Hilt wiring for LoginActivity, built on ThemedBaseActivity rather than BaseActivity. The
 * constructor adds a context-available listener, so injection happens inside ThemedBaseActivity's
 * super.onCreate call, after the theme has been chosen. The component comes from a lazily created,
 * cached ActivityComponentManager. injectActivity calls injectLogin on it through the
 * LoginActivityInjector interface.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LoginHiltBase
    extends ThemedBaseActivity implements GeneratedComponentManager<Object> {

  // Generated Component related.

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * One-shot flag; it is flipped before the cast, so a failed cast is never retried.
   */
  private boolean injected = false;

  LoginHiltBase() {
    registerInjectionCallback();
  }

  // Injects the activity as soon as its context becomes available.
  private void registerInjectionCallback() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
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
   * Overridable factory; componentManager calls it at most once per instance.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      LoginActivityInjector loginActivityInjector = (LoginActivityInjector) this.generatedComponent();
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      // Fails with ClassCastException if the instance is not a LoginActivity.
      loginActivityInjector.injectLogin((LoginActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    // View models that Hilt does not handle fall through to the superclass factory passed as the
    // second argument.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
  }
}
