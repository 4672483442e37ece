/*
 * Provides Hilt wiring for WithdrawalSelectNetworkSheet: it wraps the fragment's context, lazily
 * creates a FragmentComponentManager, and injects the subclass once when the sheet is attached.
 * Both onAttach overloads build the context wrapper before injecting. The layout inflater and the
 * ViewModel factory are also wrapped, so views and view models created by the sheet resolve
 * through this fragment's component.
 */
package ir.dalrotor.activities.withdrawalactivity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalSelectNetworkSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    /**
     * Volatile so that the double-checked locking in getComponentManager never exposes a partly
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * When true, getContext keeps returning the wrapper even after the fragment has lost its own
     * context.
     */
    private boolean hasWrappedParentContext;
    /**
     * Lets injectOnce inject only on the first attach, even though onAttach can run through both
     * overloads.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper only once; later calls do nothing because baseContext stays non-null.
     */
    private void ensureBaseContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasWrappedParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // Fails when an existing wrapper belongs to a different activity, which means the same
        // fragment instance was attached again elsewhere.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureBaseContext();
        injectOnce();
    }

    /**
     * The outer check avoids locking once the manager exists. The inner check, made under the
     * lock, stops two threads from each creating one.
     */
    public final FragmentComponentManager getComponentManager() {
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
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureBaseContext();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // With no underlying context, this returns null unless the context fix flag is disabled;
        // in that case the earlier wrapper is returned.
        if (super.getContext() == null && !hasWrappedParentContext) {
            return null;
        }
        ensureBaseContext();
        return baseContext;
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call cannot inject a second time.
            injected = true;
            ((SelectNetworkSheetComponent) generatedComponent()).injectSheet((WithdrawalSelectNetworkSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context lets views inflated by this sheet reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Invoked only from getComponentManager, inside its lock, so it runs at most once per
     * instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory so that injected view models
        // can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
