/*
 * Hilt base for the LowBalanceSheetFragment bottom sheet. It gives the sheet a context backed by
 * its component and injects its members. Either onAttach overload calls ensureComponentContext,
 * which wraps the host context once and then runs injectOnce. injectOnce reads the component
 * through generatedComponent, which comes from a lazily built FragmentComponentManager.
 * getContext, onGetLayoutInflater and the default ViewModel factory all go through this component,
 * so injection is finished during attach, before the subclass's onCreate.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_LowBalanceSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {

    // ContextWrapper for this fragment.
    private android.content.ContextWrapper componentContext;

    // The ComponentManager instance.
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Lock for ensuring thread safety of the ComponentManager instance.
    private final Object componentLock = new Object();

    // Boolean flag for whether the fragment has been injected or not.
    private boolean injected = false;

    /**
     * Acts only while componentContext is null, so wrapping and injection happen once even when
     * both onAttach overloads run. super.getContext() is needed because this class's getContext
     * returns the wrapper, which is still null here.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectOnce();
        }
    }

    /**
     * Provides access to the component manager. Creates one if it doesn't exist.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked check see a finished
        // manager, and the second check inside the lock stops two threads from both creating one.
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
     * Creates the FragmentComponentManager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = componentContext;
        // Re-attaching is allowed only to the activity the existing wrapper resolves to. Any other
        // activity throws IllegalStateException, since injection will not run again for the new
        // host.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        ensureComponentContext();
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureComponentContext();
    }

    /**
     * Injects the fragment.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            LowBalanceMembersInjector components = (LowBalanceMembersInjector) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            components.injectLowBalanceSheetFragment((LowBalanceSheetFragment) this);
        }
    }

    @Override
    public android.content.Context getContext() {
        // Null before the first onAttach; afterwards it is the wrapper, not the raw host context.
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }
}
