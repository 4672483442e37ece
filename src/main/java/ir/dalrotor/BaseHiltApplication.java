/*
 * Abstract Hilt application base that builds AppComponent through its component manager. In
 * onCreate it hands the concrete App to that component's initializer before the framework's own
 * onCreate runs.
 */
package ir.dalrotor;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseHiltApplication extends Application
        implements GeneratedComponentManager<Object> {

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new
                    ComponentSupplier() {
                        @Override public Object get() {
                            AppComponent.Builder builder = AppComponent.builder();
                            // The context module wraps this application, so application-context
                            // bindings resolve to this instance.
                            builder.applicationContextModule(new ApplicationContextModule(BaseHiltApplication.this));
                            return builder.build();
                        }
                    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // The component must implement AppInitializer and this object must be an App; otherwise a
        // ClassCastException stops startup here.
        AppInitializer appInitializer = (AppInitializer) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        appInitializer.initialize((App) this);
        super.onCreate();
    }
}
