package ir.dalrotor.fragments;

/**
 * Hilt_AntiPhisingFragment.injectOnce casts the fragment component to this type to inject
 * AntiPhisingFragment.
 */
public interface FragmentInjector {
    void injectFragment(AntiPhisingFragment fragment);
}
