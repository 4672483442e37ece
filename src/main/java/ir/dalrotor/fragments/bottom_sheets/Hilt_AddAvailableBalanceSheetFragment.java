/*
 * Hilt base class for AddAvailableBalanceSheetFragment. It builds the fragment's injection
 * component, injects the fragment when it attaches, and routes the context, the layout inflater
 * and the view model factory through Hilt. getComponentManager creates one
 * FragmentComponentManager under a lock. Both onAttach overloads call injectIfNeeded, which wraps
 * the base context the first time and then calls inject. The injected flag lets inject run the
 * generated injector at most once per instance.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddAvailableBalanceSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * volatile, so the double-checked creation in getComponentManager publishes the finished
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    /**
     * Set on the first inject call, so later calls skip injection.
     */
    private boolean injected = false;

    /**
     * The wrap and the injection happen only while componentContext is null, so a second attach
     * reuses the first wrapper and does not inject again.
     */
    private void injectIfNeeded() {
        if (componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Null until the first attach. getContext returns this field, so it gives null before the
     * fragment attaches.
     */
    private ContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked once without the lock and again inside it, so concurrent first callers create
        // only one manager.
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
     * Protected so a subclass can supply another manager. getComponentManager calls it at most
     * once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A repeated attach must come from the same activity that the existing wrapper was built
        // on; a different activity fails this check.
        Preconditions.checkState(
            wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained."
        );
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The generated component is cast to the injector type, which then fills this
            // fragment's injected members.
            AddAvailableBalanceMembersInjector injector = (AddAvailableBalanceMembersInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.injectAddAvailableBalanceSheetFragment((AddAvailableBalanceSheetFragment) this);
        }
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped with this fragment's component, so views inflated for
        // this fragment see the Hilt context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default, so view models requested by this
        // fragment go through Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
