/*
 * A base bottom sheet that connects PlanGeneralSheetFragment to Hilt dependency injection. On
 * attach, it wraps the host context in a component context and confirms that the activity is the
 * same as at any earlier attach. It then injects the concrete fragment from a lazily created
 * component, at most once per instance. getContext hands out the wrapper and the layout inflater
 * is cloned into a component-aware context. View models go through Hilt's factory.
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

public abstract class Hilt_PlanGeneralSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Component-aware wrapper of the host context. It is read by getContext and by the activity
     * check in onAttach(Activity).
     */
    private ContextWrapper componentContext;

    /**
     * Assigned only false. getContext therefore returns null whenever the base fragment has no
     * context.
     */
    private boolean disableGetContextFix;

    /**
     * volatile, so the double-checked creation in componentManager() never exposes a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Keeps injection to one run when both onAttach overloads fire for one attach.
     */
    private boolean injected = false;


    /**
     * The wrapper is created once and reused. The get-context fix stays on.
     */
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
        // Fails if a wrapper from an earlier attach belongs to a different activity, so the sheet
        // cannot keep objects injected for the old activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNecessary();
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked check skips synchronisation once the manager exists. The check inside the
        // lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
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
        initContextWrapper();
        injectIfNecessary();
    }

    @Override
    public Context getContext() {
        // Example: before attach, or after detach, super.getContext() is null and this returns
        // null. Otherwise it returns the component wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Set before calling the injector, so later calls skip injection.
            injected = true;
            ((PlanGeneralSheetInjector) generatedComponent()).injectPlanGeneralSheetFragment((PlanGeneralSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a component wrapper, so views inflated for this sheet can reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        // Overridable factory. componentManager() calls it at most once per instance.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base default factory with Hilt's, so view models requested through this sheet
        // can be injected.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
