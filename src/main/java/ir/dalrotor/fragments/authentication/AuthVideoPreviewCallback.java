/*
 * Declares one hook that is handed an AuthVideoPreviewFragment instance.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthVideoPreviewCallback {
    public void injectAuthVideoPreviewFragment(AuthVideoPreviewFragment fragment);
}
