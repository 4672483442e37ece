/*
 * Bottom-sheet base that gives the sheet a Hilt component and injects EditCollateralHostSheet
 * through EditCollateralHostSheetComponent.injectSheet when it attaches. Either onAttach overload
 * first wraps the host context once with initContext and then calls inject, which injects once.
 * getContext and onGetLayoutInflater return wrapped contexts, so code that runs or inflates under
 * the sheet reaches this sheet's component. The component manager is created lazily under a lock
 * and shared by generatedComponent and inject.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EditCollateralHostSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContext and returned by getContext from then on, so every caller gets the
     * same wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * volatile together with componentLock makes the lazy creation in getComponentManager
     * double-checked.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Never assigned in this class, so it stays false.
     */
    private boolean hiltContextValid;

    /**
     * Runs only while componentContext is null. hiltContextValid is captured once from that same
     * super.getContext() value.
     */
    private void initContext() {
        if (componentContext == null) {
            // Reads super.getContext() rather than the overridden getContext, since the override
            // itself calls initContext.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The first null check skips the lock once the manager exists. The second one, under
        // componentLock, stops two threads that both saw null from building two managers.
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
     * Overridable hook, reached only through getComponentManager, so it runs once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Setting the flag first means reaching inject from both onAttach overloads injects only
        // once.
        if (!this.injected) {
            this.injected = true;
            ((EditCollateralHostSheetComponent) generatedComponent()).injectSheet((EditCollateralHostSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails when onAttach(Activity) later brings an activity other than the one the stored
        // wrapper was built on. Skipped on the first call, when no wrapper exists yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With hiltContextValid always false, this returns null whenever the fragment has no host
        // context, such as before attach.
        if (super.getContext() == null && !hiltContextValid) {
            return null;
        }
        // Otherwise the wrapper is built on first use, so getContext works even if called before
        // onAttach has run initContext.
        initContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper around the inflater is built on each call, and the cloned inflater
        // carries it into every view it inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from super.getDefaultViewModelProviderFactory() is wrapped, not replaced.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
