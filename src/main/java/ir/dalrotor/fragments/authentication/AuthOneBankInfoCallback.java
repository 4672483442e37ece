/*
 * Declares one hook that is handed an AuthOneBankInfoFragment instance.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthOneBankInfoCallback {
    public void injectAuthOneBankInfoFragment(AuthOneBankInfoFragment fragment);
}
