/*
 * Declares the hook that fills in an AuthSelfieOnePage's injected members.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthSelfieOnePageSubcomponent {
    void injectAuthSelfieOnePage(AuthSelfieOnePage authSelfieOnePage);
}
