/*
 * Declares the hook that fills in an AuthOneMobileFragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthOneMobileFragmentSubcomponent {
    void injectAuthOneMobileFragment(AuthOneMobileFragment authOneMobileFragment);
}
