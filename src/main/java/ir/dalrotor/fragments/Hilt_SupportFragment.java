package ir.dalrotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.x0;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import h.a.b.c.c.a;
import h.a.c.b;
import h.a.c.c;
import h.a.c.d;

/**
 * Dialog base for SupportFragment; injection happens once per instance, on the first attach.
 */
public abstract class Hilt_SupportFragment extends DialogFragment implements b {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void injectIfNecessary() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.b(super.T(), this);
            inject();
        }
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_SupportFragment() {
    }

    /**
     * Double-checked locking: the volatile field keeps the single lazily built manager visible to
     * other threads.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Set before injecting, so a failing injection is not attempted again.
        if (!this.injected) {
            this.injected = true;
            ((SupportFragmentInjector) k()).injectSupportFragment((SupportFragment) d.a(this));
        }
    }

    /**
     * Passes unless a context was already stored for a different activity.
     */
    @Override // androidx.fragment.app.Fragment
    public void Q0(Activity activity) {
        super.Q0(activity);
        ContextWrapper contextWrapper = this.baseContext;
        boolean isSameActivity = true;
        if (contextWrapper != null && FragmentComponentManager.d(contextWrapper) != activity) {
            isSameActivity = false;
        }
        c.c(isSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public void R0(Context context) {
        super.R0(context);
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public Context T() {
        return this.baseContext;
    }

    /**
     * Layouts inflated here use a context derived from super's inflater and this fragment, not
     * super's own.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater d1(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.c(super.d1(bundle), this));
    }

    @Override // h.a.c.b
    public final Object k() {
        return componentManager().k();
    }

    @Override // androidx.fragment.app.Fragment
    public x0.b t() {
        return a.b(this, super.t());
    }
}
