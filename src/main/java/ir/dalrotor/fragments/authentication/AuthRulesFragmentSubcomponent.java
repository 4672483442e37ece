/*
 * Declares the hook that fills in an AuthRulesFragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthRulesFragmentSubcomponent {
    void injectAuthRulesFragment(AuthRulesFragment authRulesFragment);
}
