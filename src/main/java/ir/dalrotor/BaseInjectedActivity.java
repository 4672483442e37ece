package ir.dalrotor;

import dagger.hilt.android.internal.managers.b;

/**
 * Empty and abstract; a subclass implements all three interfaces, AppInitializer included.
 */
public abstract class BaseInjectedActivity implements b.b_2, h.a.c.a, AppInitializer {

}
