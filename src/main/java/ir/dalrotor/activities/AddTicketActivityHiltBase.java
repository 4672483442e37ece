/*
 * Gives AddTicketActivity its Hilt activity component and fills its fields. The constructor
 * registers a context listener that calls injectActivity. injectActivity asks generatedComponent
 * for the component, which comes from an ActivityComponentManager made on first use. It then casts
 * the component to AddTicketActivityInjector and passes the activity to inject. Any view model
 * this activity gets through ViewModelProvider uses Hilt's activity factory, which wraps the
 * default one.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import ir.dalrotor.result.BaseActivity;

/**
 * Injects AddTicketActivity's fields once, from a callback registered when the object is
 * constructed.
 */
public abstract class AddTicketActivityHiltBase<B extends androidx.viewbinding.ViewBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {

  /**
   * Volatile, so the unlocked check in getComponentManager sees a fully built manager that another
   * thread has set.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before inject runs, so a repeated context callback, or a call made from inside inject,
   * skips the injection.
   */
  private boolean injected = false;

  AddTicketActivityHiltBase() {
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
    // Hilt's factory makes the view models it provides and passes any others to the default
    // factory given here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }


  protected void injectActivity() {
    if(!injected) {
      injected = true;
      // Throws ClassCastException if the built component does not implement
      // AddTicketActivityInjector.
      AddTicketActivityInjector component = (AddTicketActivityInjector) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                  // Only AddTicketActivity may extend this base. Other subclasses throw
                  // ClassCastException here.
                  component.inject((AddTicketActivity)this);
        }   
  }
}
