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
 * Injection base for MarketsFragment; injection happens once per instance, during the first
 * attach.
 */
public abstract class Hilt_MarketsFragment extends Fragment implements b {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * baseContext doubles as the attach marker: only the first call, while it is null, stores it
     * and runs inject().
     */
    private void injectIfNecessary() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.b(super.T(), this);
            inject();
        }
    }

    Hilt_MarketsFragment() {
    }

    /**
     * The check fails only when a context is already stored and it maps to a different activity
     * than this one.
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

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater d1(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.c(super.d1(bundle), this));
    }

    @Override // h.a.c.b
    public final Object k() {
        return componentManager().k();
    }

    /**
     * Double-checked locking on a private lock. The volatile field keeps the manager built at most
     * once and visible across threads.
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
        // Set before injecting, so a throwing injection is not attempted again.
        if (!this.injected) {
            this.injected = true;
            ((MarketsFragmentInjector) k()).injectMarketsFragment((MarketsFragment) d.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public x0.b t() {
        return a.b(this, super.t());
    }
}
