package ir.dalrotor.authorize.ui.fragments;

/**
 * Hilt_SetNewPassFragment.inject casts the fragment component to this type to inject SetNewPassFragment.
 */
public interface SetNewPassComponent {
    void injectSetNewPassFragment(SetNewPassFragment fragment);
}
