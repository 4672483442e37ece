/*
 * Declares the hook that fills in an AuthSelfieAuthFragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthSelfieAuthFragmentSubcomponent {
    void injectAuthSelfieAuthFragment(AuthSelfieAuthFragment authSelfieAuthFragment);
}
