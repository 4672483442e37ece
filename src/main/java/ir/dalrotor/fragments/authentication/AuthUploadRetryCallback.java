/*
 * Declares one hook that is handed an AuthUploadRetryFragment instance.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthUploadRetryCallback {
    public void injectAuthUploadRetryFragment(AuthUploadRetryFragment infoFragment);
}
