package ir.dalrotor.authorize.ui.fragments;

/**
 * Hilt_ForgetPassFragment.inject casts the fragment component to this type.
 */
public interface ForgetPassComponent {
    void injectForgetPassFragment(ForgetPassFragment fragment);
}
