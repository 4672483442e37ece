package ir.dalrotor.authorize.ui.fragments;

/**
 * Hilt_RegisterFragment.inject casts the fragment component to this type to inject RegisterFragment.
 */
public interface RegisterComponent {
    void injectRegisterFragment(RegisterFragment fragment);
}
