/*
 * Declares the hook that fills in an AuthAdmotionFragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthAdmotionFragmentSubcomponent {
    void injectAuthAdmotionFragment(AuthAdmotionFragment authAdmotionFragment);
}
