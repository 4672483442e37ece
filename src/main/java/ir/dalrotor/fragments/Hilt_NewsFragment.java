package ir.dalrotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.x0;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import h.a.b.c.c.a;
import h.a.c.b;
import h.a.c.c;
import h.a.c.d;

/**
 * Base for NewsFragment that injects its members on first attach and keeps the wrapped context for
 * its lifetime.
 */
public abstract class Hilt_NewsFragment extends Fragment implements b {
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
    Hilt_NewsFragment() {
    }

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

    /**
     * Both attach overloads may run; the null check in injectIfNecessary keeps injection to one
     * pass.
     */
    @Override // androidx.fragment.app.Fragment
    public void R0(Context context) {
        super.R0(context);
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public Context T() {
        // Stays null until the first attach.
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater d1(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.c(super.d1(bundle), this));
    }

    @Override // h.a.c.b
    public final Object k() {
        return componentManager().k();
    }

    /**
     * Built lazily under the lock. The volatile read outside the lock skips locking once the
     * manager exists.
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
        if (!this.injected) {
            // The guard is set before injecting, so an exception here leaves it set and no retry
            // follows.
            this.injected = true;
            ((NewsFragmentInjector) k()).injectNewsFragment((NewsFragment) d.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public x0.b t() {
        return a.b(this, super.t());
    }
}
