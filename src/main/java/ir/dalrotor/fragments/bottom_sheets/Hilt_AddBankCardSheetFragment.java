/*
 * Base for a bank-card bottom sheet that hands the fragment a context wrapped around its host's,
 * builds its injection component on demand and injects the fragment's members once. Attaching runs
 * ensureContext and then injectIfNeeded, which reaches the component through getComponentManager.
 * getContext, the cloned layout inflater and the view-model factory all give out objects tied to
 * this fragment rather than to the bare host.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.app.Activity;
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

public abstract class Hilt_AddBankCardSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked read in getComponentManager sees a manager that another thread has
   * fully published.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private ContextWrapper baseContext;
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
    // A wrapper left from an earlier attach must belong to this same activity, or checkState
    // throws, since that wrapper would still point at the old host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // androidx's onAttach(Context) calls onAttach(Activity) when the host is an activity, so that
    // overload does the work first and the two calls below then do nothing.
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // With the flag false, a detached fragment gets null instead of a wrapper built around a null
    // base context.
    if (super.getContext() == null && !disableContextWrapper) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so the nested call from the other onAttach overload skips a second
      // injection.
      injected = true;
      ((AddBankCardMembersInjector) generatedComponent()).injectMembers((AddBankCardSheetFragment) UnsafeCasts.unsafeCast(this));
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
