/*
 * Base class that wires Hilt injection into a bottom sheet whose concrete type is
 * CreateExChangeSheetFragment. Either onAttach overload first lets the base class attach. It then
 * builds the fragment-scoped ContextWrapper if none exists and injects the fragment once through
 * CreateExChangeMembersInjector. The lazily created FragmentComponentManager is shared by
 * generatedComponent, the cloned layout inflater and injection, so one instance resolves
 * everything from one component.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.fragments.bottom_sheets.CreateExChangeMembersInjector;
import ir.dalrotor.fragments.bottom_sheets.CreateExChangeSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_CreateExChangeSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Not assigned anywhere in this class, so it is always false and getContext returns null while
   * the base fragment has no context.
   */
  private boolean disableRecursive;

  /**
   * Volatile so the first, unlocked check in getComponentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  public Hilt_CreateExChangeSheetFragment() {
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when a wrapper from an earlier attach resolves to a different activity than this one.
    // The first attach passes because the wrapper is still null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under componentLock so concurrent first calls create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableRecursive) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  // Injects this fragment's dependencies only once.
  protected void injectOnce() {
    if (!injected) {
      // Set before the injector call so repeated attaches inject only once.
      injected = true;
      ((CreateExChangeMembersInjector) generatedComponent()).injectMembers((CreateExChangeSheetFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
