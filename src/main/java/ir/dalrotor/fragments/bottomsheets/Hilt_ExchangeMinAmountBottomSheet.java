/*
 * Connects Hilt injection to the ExchangeMinAmountBottomSheet bottom sheet. On attach, a
 * ContextWrapper bound to this fragment is made first, and injectIfNeeded then asks
 * generatedComponent, backed by a lazily built FragmentComponentManager, for the component and
 * injects the subclass's members a single time. The wrapped context is what getContext returns and
 * what inflated views receive, and the default ViewModel factory is wrapped by Hilt's fragment
 * factory. Both the wrapper and the manager are created once per instance.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ir.dalrotor.fragments.bottom_sheets.ExchangeMinAmountBottomSheet;
import ir.dalrotor.fragments.bottom_sheets.ExchangeMinAmountMembersInjector;

public abstract class Hilt_ExchangeMinAmountBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Shared by getContext and both attach paths; once set it is reused for every later call.
     */
    private ContextWrapper contextWrapper;
    /**
     * Never assigned in this class, so it keeps its default false and cannot stop getContext from
     * returning null before attach.
     */
    private boolean hasHiltContext;

    /** The Base Fragment's ComponentManager. */
    private volatile FragmentComponentManager componentManager;

    /** A lock for creating the componentManager safely across multiple threads. */
    private final Object componentManagerLock = new Object();

    /** Holds whether or not Hilt's injection for this Fragment has taken place. */
    private boolean injected = false;

    private void createContextWrapper() {
        if (contextWrapper == null) {
            // Runs only while no wrapper exists, so a later base context is never rewrapped; the
            // activity check in onAttach(Activity) depends on this.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        final ContextWrapper wrapper = contextWrapper;
        // Example: the first attach has no wrapper and passes; a second attach to another activity
        // finds the old wrapper's activity differs and the check fails.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        createContextWrapper();
        injectIfNeeded();
    }

    /**
     * Returns an object that manages components for this instance.
     */
    public final FragmentComponentManager getComponentManager() {
        // The unlocked volatile read is the fast path; the recheck under the lock ensures
        // createComponentManager runs once even with racing threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        injectIfNeeded();
    }

    /**
     * Returns the wrapped component context, or null when the base context is missing
     * and hasHiltContext is not set.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        createContextWrapper();
        return contextWrapper;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Flag flips before injecting, so duplicate onAttach calls skip injection, and an
            // injection that throws is not attempted again.
            injected = true;
            ((ExchangeMinAmountMembersInjector) generatedComponent())
                    .injectMembers((ExchangeMinAmountBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone gets a wrapper around the inflater's context, so inflated views see this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is handed the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
