package ir.dalrotor.activities.depositactivity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_DepositSelectNetworkSheet extends BottomSheetDialogFragment implements be.b_2 {
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Guards against a second injection when both onAttach overloads run during one attach.
   */
  private boolean injected = false;
  private ContextWrapper baseContext;
  private boolean disableContextWrapper;

  // Creates the wrapped component context once, on first use.
  private void ensureContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.b(super.l0(), this);
      disableContextWrapper = wd.a_2.a(super.l0());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // Fails if attached again to a different activity. The wrapped context is built only once and
    // would then point at the old host.
    be.c_2.c(wrapper == null || FragmentComponentManager.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public Context l0() {
    // Returns null while there is no host context, unless wrapping is disabled.
    if (super.l0() == null && !disableContextWrapper) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  @Override
  public LayoutInflater v1(Bundle bundle) {
    LayoutInflater localInflater = super.v1(bundle);
    // Returns a clone of the inflater from super, leaving that one unchanged.
    return localInflater.cloneInContext(FragmentComponentManager.c(localInflater, this));
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag flips before injection, so re-entry during injection cannot repeat it.
      injected = true;
      ((DepositSelectNetworkSheet_GeneratedInjector) k()).inject((DepositSelectNetworkSheet) be.d_2.a(this));
    }
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // Lock-guarded lazy creation. The volatile field keeps a half-built manager from being seen by
    // another thread.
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
  public ViewModelProvider.Factory v() {
    return zd.a_2.b(this, super.v());
  }
}
