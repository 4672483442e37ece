/*
 * A base bottom sheet that connects CancellationSuccessSheetFragment to Hilt dependency injection.
 * Attaching creates a component context around the host context and verifies that the host
 * activity has not changed. It then injects the concrete fragment through a lazily built
 * component, at most once. getContext returns that wrapper while the fragment is attached. The
 * layout inflater is cloned into a component-aware context, and the default view-model factory is
 * replaced with Hilt's.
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

public abstract class Hilt_CancellationSuccessSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once, on the first attach, from the base fragment's context. Later attaches reuse
     * it, and the activity check compares against it.
     */
    private ContextWrapper componentContext;

    /**
     * Assigned only false, so the null branch in getContext applies whenever the base context is
     * missing.
     */
    private boolean disableGetContextFix;

    /**
     * volatile, so readers outside the lock never see a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Prevents a second injection when both onAttach overloads fire for one attach.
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
        // Fails when an existing wrapper points at a different activity, which is the case for a
        // fragment carried across activities.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNecessary();
    }

    public final FragmentComponentManager componentManager() {
        // The first check avoids locking on every call. The second check, inside the lock,
        // prevents two managers from being created under contention.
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
     * Hook for supplying a different manager. It is called at most once through
     * componentManager().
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
        // Returns null only when the base fragment is detached. Otherwise it returns the component
        // wrapper, creating it if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Flipped before the injector call, so repeated attach callbacks skip injection.
            injected = true;
            ((CancellationSuccessSheetInjector) generatedComponent()).injectCancellationSuccessSheetFragment((CancellationSuccessSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component wrapper, so views it creates can look up this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the base default, so injected view models can be built
        // through this fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
