/*
 * Declares one hook that is handed an AuthMismatchFragment instance.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthMismatchCallback {
    public void injectAuthMismatchFragment(AuthMismatchFragment mismatchFragment);
}
