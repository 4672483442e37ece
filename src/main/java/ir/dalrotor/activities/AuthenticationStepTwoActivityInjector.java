package ir.dalrotor.activities;

/**
 * Injection entry point for AuthenticationStepTwoActivity; the activity component (HiltActivityBase) implements it.
 */
public interface AuthenticationStepTwoActivityInjector {
    void inject(AuthenticationStepTwoActivity activity);
}
