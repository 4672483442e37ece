package ir.dalrotor.authorize.ui.fragments;

/**
 * Hilt_ConfirmMobileFragment.inject casts the fragment component to this type to inject ConfirmMobileFragment.
 */
public interface ConfirmMobileComponent {
    void injectConfirmMobileFragment(ConfirmMobileFragment fragment);
}
