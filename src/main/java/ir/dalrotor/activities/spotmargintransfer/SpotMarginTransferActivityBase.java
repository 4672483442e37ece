/*
 * Injects SpotMarginTransferActivity through a lazily created ActivityComponentManager, whose
 * component is cast to SpotMarginTransferActivityInjector. The constructor registers a
 * context-available listener, so injection happens when the activity's context arrives, and the
 * injected flag limits it to one run. View models come from Hilt's activity factory layered over
 * the default one.
 */
package ir.dalrotor.activities.spotmargintransfer;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import ir.dalrotor.binding.ActivitySpotMarginTransferBinding;
import ir.dalrotor.result.BaseActivity;

/**
 * Hilt base of SpotMarginTransferActivity, in the shape of WalletHiltBase. The subclass must be
 * SpotMarginTransferActivity, or the cast in injectActivity throws ClassCastException.
 */
public abstract class SpotMarginTransferActivityBase
    extends BaseActivity<ActivitySpotMarginTransferBinding> implements GeneratedComponentManager<Object> {

  // Generated Component related.

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before the context can become
   * available.
   */
  SpotMarginTransferActivityBase() {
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

  /**
   * The volatile field plus componentLock make concurrent first calls create a single manager.
   */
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
    // Set before injecting, so a repeated call does nothing.
    if (!injected) {
      injected = true;
      SpotMarginTransferActivityInjector injector = (SpotMarginTransferActivityInjector) this.generatedComponent();
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.injectSpotMarginTransfer((SpotMarginTransferActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    // The default factory is wrapped, not replaced, so it still serves view models that Hilt does
    // not create.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
  }
}
