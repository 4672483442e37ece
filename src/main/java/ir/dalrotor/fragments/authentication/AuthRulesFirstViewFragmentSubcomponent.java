/*
 * Declares the hook that fills in an AuthRulesFirstViewFragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthRulesFirstViewFragmentSubcomponent {
    void injectAuthRulesFirstViewFragment(AuthRulesFirstViewFragment authRulesFirstViewFragment);
}
