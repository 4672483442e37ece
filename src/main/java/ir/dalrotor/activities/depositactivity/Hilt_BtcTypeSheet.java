package ir.dalrotor.activities.depositactivity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_BtcTypeSheet extends BottomSheetDialogFragment implements be.b_2 {
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Both onAttach overloads can run for one attach, so this flag keeps injection to a single time.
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
    // A re-attach must target the same activity the wrapped context was built for. The context is
    // created once, so a retained fragment would keep a stale one.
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
    // With no host context yet and wrapping not disabled, null is returned instead of building a
    // wrapper.
    if (super.l0() == null && !disableContextWrapper) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  @Override
  public LayoutInflater v1(Bundle bundle) {
    LayoutInflater localInflater = super.v1(bundle);
    // The inflater from super is cloned rather than changed.
    return localInflater.cloneInContext(FragmentComponentManager.c(localInflater, this));
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting so a re-entrant call cannot inject twice.
      injected = true;
      ((BtcTypeSheet_GeneratedInjector) k()).inject((BtcTypeSheet) be.d_2.a(this));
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
    // Double-checked creation. volatile lets other threads see the manager only once fully built.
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
