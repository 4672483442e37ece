/*
 * Declares the hook that fills in an AuthPhoneAdderssFragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthPhoneAdderssFragmentSubcomponent {
    void injectAuthPhoneAdderssFragment(AuthPhoneAdderssFragment authPhoneAdderssFragment);
}
