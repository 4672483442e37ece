/*
 * Declares the hook that fills in an AuthSelectAuthTypeFragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthSelectAuthTypeFragmentSubcomponent {
    void injectAuthSelectAuthTypeFragment(AuthSelectAuthTypeFragment authSelectAuthTypeFragment);
}
