/*
 * Injects FeedbackActivity from the Hilt activity component, for any view-binding type B that the
 * subclass chooses. The listener added in the constructor calls injectActivity when the context
 * becomes available, which is before the subclass reads injected fields in onCreate.
 * generatedComponent obtains the component from a single lazily created ActivityComponentManager,
 * and the default view-model factory uses that same component. A flag makes injection happen at
 * most once per instance.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import ir.dalrotor.result.BaseActivity;

/**
 * Injects FeedbackActivity's fields once, from a callback set up at construction.
 */
public abstract class FeedbackActivityHiltBase<B extends androidx.viewbinding.ViewBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {

  /**
   * Null until the first getComponentManager call, then fixed for the activity's lifetime.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Dedicated lock, so creating the manager does not lock on the activity.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Records that injection has run; it is never cleared.
   */
  private boolean injected = false;

  FeedbackActivityHiltBase() {
    // Registering here, in the constructor, ensures the listener exists before the context is
    // first available.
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
    // The component-backed factory serves Hilt view models; the superclass factory passed in
    // serves the rest.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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

  /**
   * Override point; getComponentManager calls it at most once.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }


  protected void injectActivity() {
    // Injection runs at most once per instance.
    if(!injected) {
      // Set before the injector call, so a repeated callback cannot inject twice.
      injected = true;
      // The generated component must implement FeedbackActivityInjector, or this cast throws
      // ClassCastException.
      FeedbackActivityInjector feedbackActivityInjector = (FeedbackActivityInjector) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  // Requires the concrete class to be FeedbackActivity, otherwise
                  // ClassCastException.
                  feedbackActivityInjector.inject((FeedbackActivity) this);
        }   
  }
}
