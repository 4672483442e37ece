package ir.dalrotor.fragments.trade_exhange_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.x0;

import dagger.hilt.android.internal.managers.f_2;

import h.a.b.c.c.a;
import h.a.c.b;
import h.a.c.d;

public abstract class Hilt_TradeExchangeFragment extends Fragment implements b {
  private ContextWrapper contextWrapper;
  private boolean injected = false;
  private volatile f_2 componentManager;
  private final Object componentLock = new Object();

  Hilt_TradeExchangeFragment() {
  }

  /**
   * Runs once per instance. The wrapper is built on the first attach, and injection follows right
   * after it.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.T(), this);
      injectIfNeeded();
    }
  }

  @Override
  public void Q0(Activity activity) {
    super.Q0(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeated attach is accepted only if the existing wrapper resolves to this same activity,
    // as the message requires.
    h.a.c.c.c(
            wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
  }

  @Override
  public void R0(Context context) {
    super.R0(context);
    initContextWrapper();
  }

  @Override
  public Context T() {
    // Null until the first attach has built the wrapper.
    return contextWrapper;
  }

  @Override
  public LayoutInflater d1(Bundle bundle) {
    return LayoutInflater.from(f_2.c(super.d1(bundle), this));
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  public final f_2 getComponentManager() {
    // Double-checked creation. The volatile field lets readers skip the lock once it is set, and
    // the lock stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of the
   * component manager, but any overriding class should consider whether it needs to be thread-safe.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Injects this fragment's dependencies once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a nested call cannot inject twice.
      injected = true;
      // The component object must implement TradeExchangeInjector and this instance must be a
      // TradeExchangeFragment, or these casts throw ClassCastException.
      TradeExchangeInjector injector = ((TradeExchangeInjector)(k()));
      d.a(this);
      injector.inject((TradeExchangeFragment) this);
    }
  }

  @Override
  public x0.b t() {
    return a.b(this, super.t());
  }
}
