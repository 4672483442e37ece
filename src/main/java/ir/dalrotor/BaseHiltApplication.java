package ir.dalrotor;

import android.app.Application;

import h.a.b.c.d.a;
import h.a.c.b;

abstract class BaseHiltApplication extends Application
        implements b {

    private final dagger.hilt.android.internal.managers.d componentManager =
            new dagger.hilt.android.internal.managers.d(new
                    dagger.hilt.android.internal.managers.e_2() {
                        // Builds the AppComponent with this application passed to its context
                        // module.
                        @Override public Object get() {
                            AppComponent.Builder builder = AppComponent.builder();
                            builder.applicationContextModule(new a(BaseHiltApplication.this));
                            return builder.build();
                        }
                    });

    public final dagger.hilt.android.internal.managers.d getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object k() {
        return getComponentManager().k();
    }

    @Override
    public void onCreate() {
        // The component is fetched and initialize runs before super.onCreate. The casts require
        // the component to implement AppInitializer and the concrete class to be App or a
        // subclass, or a ClassCastException is thrown.
        AppInitializer appInitializer = (AppInitializer) k();
        h.a.c.d.a(this);
        appInitializer.initialize((App) this);
        super.onCreate();
    }
}
