package ir.dalrotor;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Empty and abstract; a subclass implements all three interfaces, AppInitializer included.
 */
public abstract class BaseInjectedActivity implements ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, AppInitializer {

}
