/*
 * Base for BtcTypeSheet that connects it to Hilt. On attach it creates a context wrapped with the
 * fragment component and runs field injection through BtcTypeSheetComponent once. getContext and
 * the layout inflater both hand out component-wrapped contexts, so inflated views can reach the
 * same component. The component manager is built lazily under componentLock, and the default
 * ViewModel factory is wrapped with Hilt's fragment factory.
 */
package ir.dalrotor.activities.depositactivity;

import android.app.Activity;
import ir.dalrotor.activities.deposit_activity.BtcTypeSheetComponent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BtcTypeSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * volatile so a thread reading the field outside the lock sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Both onAttach overloads call injectIfNeeded, so this flag keeps injection to a single run per
   * instance.
   */
  private boolean injected = false;
  private ContextWrapper baseContext;
  /**
   * While false, getContext returns null when the fragment has no base context instead of building
   * a wrapper.
   */
  private boolean disableContextWrapper;

  // Creates the wrapped component context once, on first use.
  private void ensureContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextWrapper = false;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // An existing wrapper must belong to the same activity; attaching a kept instance to a
    // different activity fails this state check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // Before attachment this returns null rather than wrapping a null context.
    if (super.getContext() == null && !disableContextWrapper) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned with a component-wrapped context so views it inflates can reach the
    // fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  protected void injectIfNeeded() {
    // The flag is set before the injector call, so a re-entrant attach during injection does not
    // inject a second time.
    if (!injected) {
      injected = true;
      ((BtcTypeSheetComponent) generatedComponent()).injectBtcTypeSheet((BtcTypeSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the unlocked check avoids taking the lock once the manager exists,
    // and the second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is built over the platform default, which stays as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
