/*
 * Base activity that wires Hilt injection by hand. The constructor registers a context-available
 * listener that calls inject(). inject() gets the generated component from a lazily built
 * ActivityComponentManager and injects the activity through ChangeMobileActivityInjector. The
 * manager is built at most once and is shared by generatedComponent() and injection, and the
 * default ViewModel factory is wrapped with Hilt's activity factory.
 */
package ir.dalrotor.changemobile.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ir.dalrotor.result.BaseActivity;

public abstract class BaseHiltActivity<B extends ViewBinding> extends BaseActivity<B> implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it; the listener must exist
     * before the context does, hence registration here.
     */
    BaseHiltActivity() {
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag makes injection happen once; the cast assumes the runtime class is
     * ChangeMobileActivity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ChangeMobileActivityInjector) generatedComponent()).inject(UnsafeCasts.<ChangeMobileActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
