/*
 * Declares the hook that fills in an AuthSelfieTwoPage's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthSelfieTwoPageSubcomponent {
    void injectAuthSelfieTwoPage(AuthSelfieTwoPage authSelfieTwoPage);
}
