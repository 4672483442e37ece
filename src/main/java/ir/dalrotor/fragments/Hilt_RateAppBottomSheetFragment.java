package ir.dalrotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.x0;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import h.a.b.c.c.a;
import h.a.c.c;
import h.a.c.d;

/**
 * Bottom-sheet base for RateAppBottomSheetFragment; injection runs once per instance, on the first
 * attach.
 */
public abstract class Hilt_RateAppBottomSheetFragment extends BottomSheetDialogFragment implements h.a.c.b {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * baseContext is stored only while it is null, so only the first attach reaches inject().
     */
    private void injectIfNecessary() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.b(super.T(), this);
            inject();
        }
    }

    /**
     * Double-checked locking: the volatile field means the manager is built once and seen by all
     * threads.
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

    /**
     * Fails only when an earlier attach stored a context tied to a different activity.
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

    protected void inject() {
        // The flag is set before injecting, so a thrown exception is not followed by a retry.
        if (!this.injected) {
            this.injected = true;
            ((RateAppBottomSheetFragmentInjector) k()).injectRateAppBottomSheetFragment((RateAppBottomSheetFragment) d.a(this));
        }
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

    @Override // androidx.fragment.app.Fragment
    public x0.b t() {
        return a.b(this, super.t());
    }
}
