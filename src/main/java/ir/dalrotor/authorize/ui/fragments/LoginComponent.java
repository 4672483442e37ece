package ir.dalrotor.authorize.ui.fragments;

/**
 * Hilt_LoginFragment.inject casts the fragment component to this type to inject LoginFragment.
 */
public interface LoginComponent {
    void injectLoginFragment(LoginFragment fragment);
}
