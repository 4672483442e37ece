package ir.dalrotor.activities;

/**
 * Injection entry point for AuthenticationStepOneEmailActivity; the activity component (HiltActivityBase) implements it.
 */
public interface AuthenticationStepOneEmailActivityInjector {
    void inject(AuthenticationStepOneEmailActivity activity);
}
