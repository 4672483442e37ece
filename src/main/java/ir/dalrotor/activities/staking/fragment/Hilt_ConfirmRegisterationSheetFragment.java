/*
 * A base bottom sheet that connects ConfirmRegisterationSheetFragment to Hilt dependency
 * injection. When the sheet attaches, it creates a component context around the host context and
 * verifies that the activity is unchanged. It then injects the concrete fragment from a lazily
 * created component, once per instance. getContext and the layout inflater hand out
 * component-aware contexts. The default view-model factory is replaced by Hilt's wrapper around
 * the base one.
 */
package ir.dalrotor.activities.staking.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConfirmRegisterationSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context, built on the first attach and then kept. getContext returns
     * it.
     */
    private ContextWrapper componentContext;

    /**
     * Never set to true in this class. getContext therefore returns null whenever the base
     * fragment has no context.
     */
    private boolean disableGetContextFix;

    /**
     * volatile, so the double-checked initialisation in componentManager() is visible to all
     * threads once it is done.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Keeps injection to one run even though both onAttach overloads call injectIfNecessary.
     */
    private boolean injected = false;


    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A fragment attached a second time to a different activity fails here, because its
        // wrapper still refers to the first activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNecessary();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: a lock-free fast path once the manager exists, and a re-check
        // under the lock so only one manager is built.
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
     * Subclasses may override this. componentManager() invokes it at most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNecessary();
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null, so this returns null rather than the
        // stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Set before the injector runs, so any later call returns at once.
            injected = true;
            ((ConfirmRegisterationSheetInjector) generatedComponent()).injectConfirmRegisterationSheetFragment((ConfirmRegisterationSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that can reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view-model creation through Hilt's fragment factory, which falls back to the base
        // default.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
