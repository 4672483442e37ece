/*
 * Declares the hook that fills in an AuthPhoneConfirmFragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthPhoneConfirmFragmentSubcomponent {
    void injectAuthPhoneConfirmFragment(AuthPhoneConfirmFragment authPhoneConfirmFragment);
}
