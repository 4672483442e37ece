/*
 * Declares one hook that is handed an AuthFaceScanFragment instance.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthFaceScanCallback {
    public void injectAuthFaceScanFragment(AuthFaceScanFragment fragment);
}
