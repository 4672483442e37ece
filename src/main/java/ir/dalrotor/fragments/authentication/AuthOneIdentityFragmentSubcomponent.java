/*
 * Declares the hook that fills in an AuthOneIdentityFragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthOneIdentityFragmentSubcomponent {
    void injectAuthOneIdentityFragment(AuthOneIdentityFragment authOneIdentityFragment);
}
