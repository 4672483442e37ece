/*
 * Declares one hook that is handed an AuthVideoNoticeFragment instance.
 */
package ir.dalrotor.fragments.authentication;

public interface AuthVideoNoticeCallback {
    public void injectAuthVideoNoticeFragment(AuthVideoNoticeFragment fragment);
}
