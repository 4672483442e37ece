/*
 * Supplies GiftCardHistoryActivity with Hilt-provided dependencies. A listener registered in the
 * constructor calls injectActivity once the activity's context is available, which
 * ComponentActivity signals during onCreate. injectActivity fetches the component from
 * componentManager, which builds an ActivityComponentManager on first use behind a double-checked
 * lock and reuses it later. It then casts the component to GiftCardHistoryActivityComponent and
 * itself to GiftCardHistoryActivity.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import ir.dalrotor.result.BaseActivity;

public abstract class GiftCardHistoryHiltBase<B extends androidx.viewbinding.ViewBinding>
    extends BaseActivity<B> implements GeneratedComponentManager<Object> {

  // Generated Component related.

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Makes injection one-shot: a second context-available call, or a direct call to injectActivity,
   * returns without injecting.
   */
  private boolean injected = false;

  GiftCardHistoryHiltBase() {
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

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      GiftCardHistoryActivityComponent injector = (GiftCardHistoryActivityComponent) this.generatedComponent();
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException unless the running instance is a GiftCardHistoryActivity.
      injector.injectGiftCardHistoryActivity((GiftCardHistoryActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    // Hilt's factory serves Hilt view models and hands any other request to the superclass factory
    // passed here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
  }
}
