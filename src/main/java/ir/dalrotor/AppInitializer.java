package ir.dalrotor;

/**
 * Injects the application once its component is built (Hilt's App_GeneratedInjector); the app
 * component implements it and BaseHiltApplication calls it from onCreate.
 */
public interface AppInitializer {
    void initialize(App app);
}
