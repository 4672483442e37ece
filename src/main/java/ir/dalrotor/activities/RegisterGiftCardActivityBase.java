/*
 * Connects RegisterGiftCardActivity to its Hilt activity component. The constructor's context
 * listener triggers injectActivity. injectActivity gets the component through generatedComponent,
 * casts it to HiltActivityBase and calls its inject overload for this activity. The component
 * manager is made on the first generatedComponent call and reused after that.
 * getDefaultViewModelProviderFactory sends ViewModelProvider requests to Hilt's activity factory,
 * layered over the default one.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import ir.dalrotor.HiltActivityBase;
import ir.dalrotor.binding.RegisterGiftCardBinding;
import ir.dalrotor.result.BaseActivity;

/**
 * Injects RegisterGiftCardActivity once (through the activity component, whose view-model factory
 * also serves the activity-scoped GiftViewModel of the gift graph), from the callback that the
 * constructor registers.
 */
public abstract class RegisterGiftCardActivityBase extends BaseActivity<RegisterGiftCardBinding> implements GeneratedComponentManager<Object> {

  /**
   * Null until the first getComponentManager call. It is volatile because of the unlocked check
   * there.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection, so a repeated callback does not inject the fields a second time.
   */
  private boolean injected = false;

  RegisterGiftCardActivityBase() {
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs injectActivity on the context-available event. The context argument is not used.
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

  /**
   * Protected, so a subclass can return a different manager. In the shown code it is called only
   * from getComponentManager's locked block.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      HiltActivityBase injector = (HiltActivityBase) generatedComponent();
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException if the concrete class is not RegisterGiftCardActivity.
      injector.inject((RegisterGiftCardActivity)this);
    }
  }
}
