/*
 * Gives rial deposit activity subclasses member injection through a Hilt generated component. A
 * listener added in the constructor runs injectActivity once a context is available.
 * injectActivity casts the component to RialDepositComponent and passes this activity as a
 * RialDepositActivity. The ActivityComponentManager is created on first use under componentLock,
 * and createComponentManager can be overridden to supply another one.
 */
package ir.dalrotor.activities.rial_deposit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.result.BaseActivity;

public abstract class HiltRialDepositActivity<B extends ViewBinding> extends BaseActivity<B>
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the lock-free read in getComponentManager never sees a half-built manager from
     * another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    protected HiltRialDepositActivity() {
        registerInjectListener();
    }


    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    public final ActivityComponentManager getComponentManager() {
        // The first check avoids locking on every call. The repeat check under the lock makes sure
        // only one manager is ever created.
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
     * Injects this activity's members once, through the generated component.
     */
    protected void injectActivity() {
        // Guarded by the injected flag, so members are injected only once per instance. The cast
        // requires a RialDepositActivity subclass.
        if (!injected) {
            injected = true;
            ((RialDepositComponent) generatedComponent()).injectRialDepositActivity(((RialDepositActivity) UnsafeCasts.unsafeCast(this)));
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory, so Hilt view models resolve first and the default factory
        // handles the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


}
