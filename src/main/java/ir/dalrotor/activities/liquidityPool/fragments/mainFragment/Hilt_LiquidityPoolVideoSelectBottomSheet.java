/*
 * Hooks the video-select bottom sheet into dependency injection. When the sheet attaches, it wraps
 * its host context in a component context, then asks the fragment component for an injector that
 * fills in the concrete LiquidityPoolVideoSelectBottomSheet, at most once per instance. The
 * component manager is built lazily and shared by inject, generatedComponent and the ViewModel
 * factory. getContext and the layout inflater both hand out wrapped contexts, so views and lookups
 * reach the same component.
 */
package ir.dalrotor.activities.liquidityPool.fragments.mainFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiquidityPoolVideoSelectBottomSheet
        extends BottomSheetDialogFragment
        implements GeneratedComponentManager {

    /**
     * Wrapped host context, created on first need and then reused, so repeated getContext calls
     * return the same wrapper object.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so the unlocked null check in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read by getContext together with the base context to decide whether to return null.
     */
    private boolean contextInjected;
    /**
     * Guards inject, because both onAttach overloads call it and members must be injected only
     * once.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = false;
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A null wrapper means first attach and passes; otherwise the existing wrapper still
        // points at the first activity, so attaching to a different one fails here.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer test skips the lock after the first build, and the
        // inner test stops two threads from each creating a manager.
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Nullable
    @Override
    public Context getContext() {
        // Before attach the base context is null, so this returns null rather than wrapping a null
        // context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a nested call during injection returns at once.
            injected = true;
            LiquidityPoolVideoSelectBottomSheet_GeneratedInjector injector =
                    (LiquidityPoolVideoSelectBottomSheet_GeneratedInjector) generatedComponent();
            LiquidityPoolVideoSelectBottomSheet fragment =
                    UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated by this sheet reach the
        // fragment component.
        Context context = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(context);
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the base factory along so ViewModels can be built through the component.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
