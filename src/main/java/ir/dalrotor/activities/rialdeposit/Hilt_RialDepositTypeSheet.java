/*
 * Bottom-sheet base class that connects the fragment to Hilt dependency injection. Both onAttach
 * overloads build a context wrapper once, then inject the subclass through the generated
 * component. That component comes from a manager created lazily with double-checked locking.
 * getContext and the layout inflater hand out wrapped contexts, so lookups and inflated views can
 * reach the fragment's component. The default ViewModel factory is also routed through Hilt.
 * Injection runs on attach, so injected fields are ready before the subclass's onCreate.
 */
package ir.dalrotor.activities.rialdeposit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RialDepositTypeSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Created lazily by initContext and kept afterwards; onAttach compares its activity against the
   * new one to detect reattachment elsewhere.
   */
  private ContextWrapper contextWrapper;

  private void initContext() {
    // Only the first call builds the wrapper, so repeated onAttach or getContext calls reuse it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isLegacyContext = false;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // On a second attach the existing wrapper must resolve to the same activity, otherwise
    // checkState throws with the message below.
    Preconditions.checkState(contextWrapper == null ||
        FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  /**
   * volatile so the unsynchronized read in getComponentManager sees a fully built manager set by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * The outer null check skips locking once the manager exists; the inner check under the lock
   * stops two threads from both creating one.
   */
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
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  /**
   * getContext uses this flag to decide whether to return null when the host has no context yet.
   */
  private boolean isLegacyContext;

  @Override
  public Context getContext() {
    // Before attach, super has no context, so null is returned instead of wrapping null.
    if (super.getContext() == null && !isLegacyContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  protected void injectIfNeeded() {
    // Both onAttach overloads call this, so the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((RialDepositTypeSheet_GeneratedInjector) this.generatedComponent()).injectRialDepositTypeSheet((RialDepositTypeSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated by this fragment reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Protected so a subclass can supply another manager; getComponentManager calls it at most once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-aware ViewModels receive their dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Set to true before the injector call in injectIfNeeded.
   */
  private boolean injected = false;
}
