/*
 * Base activity that injects GiftCardReciveActivity from a Hilt activity component. Construction
 * only registers a context-available callback; the injection itself happens later, when
 * ComponentActivity reports its context during onCreate. componentManager lazily creates and
 * caches one ActivityComponentManager per instance. generatedComponent delegates to that manager,
 * and injectActivity casts the result to GiftCardReceiveActivityComponent before calling its
 * inject method.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import ir.dalrotor.result.BaseActivity;

public abstract class GiftCardReceiveHiltBase<B extends androidx.viewbinding.ViewBinding>
    extends BaseActivity<B> implements GeneratedComponentManager<Object> {

  // Generated Component related.

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;

  /**
   * Lock for building componentManagerInstance; the recheck inside it means only the first thread
   * creates a manager.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  GiftCardReceiveHiltBase() {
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
   * Protected hook, reached at most once per instance from componentManager while the lock is
   * held.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Set first, so a failed cast on the next line still leaves the activity marked as injected.
      injected = true;
      GiftCardReceiveActivityComponent injector = (GiftCardReceiveActivityComponent) this.generatedComponent();
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.injectGiftCardReceiveActivity((GiftCardReciveActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
  }
}
