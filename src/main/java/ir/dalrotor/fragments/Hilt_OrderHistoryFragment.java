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
 * Injection base for OrderHistoryFragment; each instance is injected once, on its first attach.
 */
public abstract class Hilt_OrderHistoryFragment extends Fragment implements b {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * A null baseContext means not yet attached. Once it is set, later attach calls skip inject().
     */
    private void injectIfNecessary() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.b(super.T(), this);
            inject();
        }
    }

    Hilt_OrderHistoryFragment() {
    }

    /**
     * Passes on the first attach or a reattach to the same activity. The stored context is never
     * replaced.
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
        // Null before the first attach; super's context is not returned.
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
     * Double-checked locking: the volatile field lets other threads see the finished manager, and
     * at most one is built.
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
        // The flag is set first, so a failed injection is not retried.
        if (!this.injected) {
            this.injected = true;
            ((OrderHistoryFragmentInjector) k()).injectOrderHistoryFragment((OrderHistoryFragment) d.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public x0.b t() {
        return a.b(this, super.t());
    }
}
