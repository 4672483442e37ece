/*
 * Abstract base giving the AddBankCardSheetFragment bottom sheet Hilt injection. After their super
 * calls, i1 and j1 both ensure the fragment-scoped ContextWrapper exists. They then pass the
 * concrete fragment, once per instance, to the AddBankCardSheetFragmentComponent obtained from k.
 * k, injection and the inflater cloned in v1 all rely on one lazily created
 * FragmentComponentManager.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import be.c_2;
import be.d_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import common.AddBankCardSheetFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import wd.a_2;

public abstract class Hilt_AddBankCardSheetFragment extends BottomSheetDialogFragment implements be.b_2 {
  private ContextWrapper contextWrapper;

  private boolean disableRecursive;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  public Hilt_AddBankCardSheetFragment() {
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.l0(), this);
      // Computed in the same block as the wrapper, so it is fixed the first time a wrapper is made
      // and never recomputed.
      disableRecursive = a_2.a(super.l0());
    }
  }

  @Override
  public void i1(Activity activity) {
    super.i1(activity);
    ContextWrapper wrapper = contextWrapper;
    c_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Rechecked under componentLock so concurrent first calls create only one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    // Protected so a subclass can supply its own manager; getComponentManager calls it at most
    // once per instance.
    return new FragmentComponentManager(this);
  }

  @Override
  public void j1(Context context) {
    super.j1(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public Context l0() {
    if (super.l0() == null && !disableRecursive) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  // Injects this fragment's dependencies only once.
  protected void injectOnce() {
    if (!injected) {
      // Set before the component call so repeated i1 or j1 calls inject only once.
      injected = true;
      ((AddBankCardSheetFragmentComponent) k()).injectAddBankCardSheetFragment((AddBankCardSheetFragment) d_2.a(this));
    }
  }

  @Override
  public LayoutInflater v1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.v1(savedInstanceState);
    // The clone carries a context wrapper tied to this fragment, so views inflated with it are
    // linked to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public ViewModelProvider.Factory v() {
    return zd.a_2.b(this, super.v());
  }
}
