package ir.dalrotor.authorize.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of AuthorizeActivity: hosts the activity component its Hilt fragments build on and
 * supplies the Hilt view-model factory (AuthorizeViewModel). The activity has no injected members.
 */
public abstract class BaseActivity<B extends ViewBinding> extends ir.dalrotor.result.BaseActivity<B> implements GeneratedComponentManager<Object> {

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
