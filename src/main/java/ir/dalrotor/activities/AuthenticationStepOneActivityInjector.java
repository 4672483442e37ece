package ir.dalrotor.activities;

/**
 * Injection entry point for AuthenticationStepOneActivity; the activity component (HiltActivityBase) implements it.
 */
public interface AuthenticationStepOneActivityInjector {
    void inject(AuthenticationStepOneActivity activity);
}
