/*
 * A base bottom sheet that connects CancelQuestionSheetFragment to Hilt dependency injection. On
 * attach, it wraps the host context in a component context and checks that the fragment has not
 * moved to another activity. It then has the lazily built fragment component inject the concrete
 * fragment, at most once per instance. getContext and the layout inflater both use component-aware
 * contexts. The default view-model factory is routed through Hilt's defaults.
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

public abstract class Hilt_CancelQuestionSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach from the host context and kept afterwards. The attach check and
     * getContext both read it.
     */
    private ContextWrapper componentContext;

    /**
     * Only ever set to false in this class. As a result, getContext returns null whenever the base
     * fragment has no context.
     */
    private boolean disableGetContextFix;

    /**
     * volatile, so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads can run in a single attach, because Fragment's onAttach(Context)
     * calls onAttach(Activity). This flag keeps injection to one run.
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
        // A wrapper left from an earlier attach must belong to the same activity. Re-attaching to
        // a different activity fails here, instead of the fragment keeping objects injected for
        // the old one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNecessary();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The unlocked read skips the lock once the manager exists, and
        // the locked re-check stops two threads from each building a manager.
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
     * Overridable factory. componentManager() calls it at most once per instance.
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
        // Example: before attach, super.getContext() is null, so this returns null. After attach,
        // it returns the component wrapper instead of the raw host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so a repeated call during or after injection does
            // nothing.
            injected = true;
            ((CancelQuestionSheetInjector) generatedComponent()).injectCancelQuestionSheetFragment((CancelQuestionSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component wrapper, so views inflated for this sheet can
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory, so view models requested through
        // this fragment can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
