/*
 * Adds Hilt field injection to a BottomSheetDialogFragment. The first attach wraps the host
 * context and injects AuthMismatchFragment via AuthMismatchCallback. getContext(), the layout
 * inflater and the default view model factory then all go through Hilt. Unlike the plain Fragment
 * bases, it defines no layout-id constructor. The component manager is created on demand under a
 * lock, and the injected flag limits injection to one run per instance.
 */
package ir.dalrotor.fragments.authentication;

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

public abstract class Hilt_AuthMismatchFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Remains null until the first attach; getContext() returns it, and its presence tells
     * injectIfNeeded that injection already ran.
     */
    private ContextWrapper contextWrapper;
    /**
     * volatile so the double-checked creation below publishes a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // Built from the raw host context before inject(), so injection already sees the
            // wrapped context.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.inject();
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check inside the lock, so threads racing on the first call still end up
                // with one manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        // Overridable hook, called at most once per instance by componentManager().
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching again to a different activity fails with IllegalStateException; a first attach
        // or a repeat with the same activity passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection usually happens in the Activity overload reached through
        // super.onAttach(context); this call then finds the wrapper set and does nothing.
        this.injectIfNeeded();
    }

    protected void inject() {
        if (!this.injected) {
            // Marked before injecting, so any re-entrant inject() returns immediately.
            this.injected = true;
            ((AuthMismatchCallback) this.generatedComponent()).injectAuthMismatchFragment((AuthMismatchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns the Hilt wrapper, so callers get null before attach and the wrapped context
        // afterwards.
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The bottom sheet's content is inflated with the wrapped context, so its views can reach
        // this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), which builds the manager on its first use.
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the dialog fragment's default factory so Hilt view models resolve when this
        // default is used.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
