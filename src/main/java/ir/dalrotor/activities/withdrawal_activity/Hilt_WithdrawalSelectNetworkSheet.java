/*
 * Base bottom sheet that injects WithdrawalSelectNetworkSheet members through a generated fragment
 * component. On attach, initContextWrapper wraps the host context with FragmentComponentManager
 * and then calls injectSheet, which casts the component to WithdrawalSheetInjector. getContext and
 * the layout inflater both hand out wrapped contexts, so code using them reaches the fragment's
 * component. The manager is built lazily under a lock, and view models go through Hilt's fragment
 * factory.
 */
package ir.dalrotor.activities.withdrawal_activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalSelectNetworkSheet extends BottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {

    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private void initContextWrapper() {
        // Only the first attach creates the wrapper and injects. Later calls, including the second
        // onAttach overload within the same attach, leave both unchanged.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectSheet();
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking with the volatile field, so only one FragmentComponentManager
            // is ever created even under concurrent first calls.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeat attach must bring the same activity the existing wrapper was built on. A
        // different one fails the check, because the wrapper and the injected members stay tied to
        // the old activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
    }

    /**
     * Injects this sheet's members once, through the generated component.
     */
    protected void injectSheet() {
        if (!injected) {
            // Set before injecting, so repeated attaches never inject twice. The cast requires a
            // WithdrawalSelectNetworkSheet subclass.
            injected = true;
            ((WithdrawalSheetInjector) generatedComponent()).injectWithdrawalSelectNetworkSheet(((WithdrawalSelectNetworkSheet) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Returns null until the first onAttach has built the wrapper.
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater gets its own wrapper around the inherited inflater, so views inflated
        // through it can reach this fragment's component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
