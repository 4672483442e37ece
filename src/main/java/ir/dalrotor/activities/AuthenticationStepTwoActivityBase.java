/*
 * Wires AuthenticationStepTwoActivity to the Hilt activity component. A listener added in the
 * constructor triggers injectActivity when the context becomes available, so fields are set before
 * the subclass's onCreate logic reads them. A single ActivityComponentManager, created lazily
 * under double-checked locking, provides the component both for injection and for the default
 * view-model factory. Injection happens at most once per instance.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import ir.dalrotor.binding.ActivityAuthenticationStepTwoBinding;
import ir.dalrotor.result.BaseActivity;

/**
 * Hilt base of AuthenticationStepTwoActivity: injects it once, through its injector
 * interface, from the callback that the constructor registers.
 */
public abstract class AuthenticationStepTwoActivityBase extends BaseActivity<ActivityAuthenticationStepTwoBinding> implements GeneratedComponentManager<Object> {

  /**
   * Lazily assigned and volatile, so the unlocked null check in getComponentManager is sound.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Monitor for the one-time manager creation.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  AuthenticationStepTwoActivityBase() {
    // Registration happens at construction so it precedes the context-available dispatch.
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
    // Hilt's factory wraps the superclass factory, which still serves view models that Hilt does
    // not bind.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked inside the lock; without this, two concurrent first calls could each create a
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override it; getComponentManager calls it at most once per instance.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Marks injection done before it runs, making later calls no-ops.
      injected = true;
      // Throws ClassCastException if the generated component does not implement
      // AuthenticationStepTwoActivityInjector.
      AuthenticationStepTwoActivityInjector injector = (AuthenticationStepTwoActivityInjector) generatedComponent();
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.inject((AuthenticationStepTwoActivity) this);
    }
  }
}
