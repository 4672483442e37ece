/*
 * Injection entry point that BaseHiltActivity casts its generated component to.
 */
package ir.dalrotor.changemobile.ui.activities;

public interface ChangeMobileActivityInjector {
    void inject(ChangeMobileActivity activity);
}
