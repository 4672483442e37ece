package ir.dalrotor.fragments.authentication;

/** Injects AuthMobileCorrectionFragment; the app's fragment component implements it. */
public interface AuthMobileCorrectionFragment_GeneratedInjector {
    void injectAuthMobileCorrectionFragment(AuthMobileCorrectionFragment fragment);
}
