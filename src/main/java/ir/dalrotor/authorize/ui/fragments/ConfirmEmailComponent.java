package ir.dalrotor.authorize.ui.fragments;

/**
 * Hilt_ConfirmEmailFragment.inject casts the fragment component to this type to inject ConfirmEmailFragment.
 */
public interface ConfirmEmailComponent {
    void injectConfirmEmailFragment(ConfirmEmailFragment fragment);
}
