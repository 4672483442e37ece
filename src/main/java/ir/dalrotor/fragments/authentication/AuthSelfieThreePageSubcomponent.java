/*
 * Declares the hook that fills in an AuthSelfieThreePage's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthSelfieThreePageSubcomponent {
    void injectAuthSelfieThreePage(AuthSelfieThreePage authSelfieThreePage);
}
