package ir.dalrotor.fragments.gift;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.f_2;
import h.a.b.c.c.a;
import h.a.c.b;
import h.a.c.c;
import h.a.c.d;

/**
 * Only a ReceiveGiftCardFragment can be injected, because inject() casts this instance to that
 * type.
 */
public abstract class Hilt_ReceiveGiftCardFragment extends Fragment implements b {
    private ContextWrapper contextWrapper;
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ReceiveGiftCardFragment() {
    }

    @Override
    public void Q0(Activity activity) {
        super.Q0(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, or when f_2.d of the existing
        // wrapper is this same activity.
        c.c(contextWrapper2 == null || f_2.d(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void R0(Context context) {
        super.R0(context);
        injectIfNeeded();
    }

    private void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // Set before inject(), so T() returns it during injection and any later attach
            // callback skips this block.
            this.contextWrapper = f_2.b(super.T(), this);
            inject();
        }
    }

    @Override
    public Context T() {
        return this.contextWrapper;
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
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check under the lock limits creation to one manager. Volatile lets
                // the unlocked read see it.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public androidx.lifecycle.x0.b t() {
        return a.b(this, super.t());
    }

    protected void inject() {
        // The flag is set first, so repeated inject() calls inject at most once.
        if (!this.injected) {
            this.injected = true;
            ((ReceiveGiftCardFragmentInjector) k()).inject((ReceiveGiftCardFragment) d.a(this));
        }
    }
}
