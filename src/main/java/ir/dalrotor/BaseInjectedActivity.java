/*
 * Bodiless abstract class joining the activity-retained builder entry point, GeneratedComponent
 * and AppInitializer. Subclasses supply their methods.
 */
package ir.dalrotor;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseInjectedActivity implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, AppInitializer {

}
