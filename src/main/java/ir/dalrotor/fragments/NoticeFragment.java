/*
 * Shows a title-less notice dialog whose single button routes the user by verification status and
 * then closes the dialog. onCreateView captures the current user session in a holder that the
 * click handler reads later. On click, if a profile exists, the user is sent to the first
 * authentication step when any of identity, bank card or bank account is neither verified nor
 * pending; otherwise an AuthSuccessFragment dialog is shown. onStart sizes the dialog window once
 * it exists.
 */
package ir.dalrotor.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.binding.FragmentNoticeBinding;
import ir.dalrotor.fragments.authentication.AuthSuccessFragment;

import kotlin.jvm.internal.Ref;

public final class NoticeFragment extends DialogFragment {
    private FragmentNoticeBinding binding;

    /**
     * Reads the session that sessionManager has held since onCreateView. The profile check also
     * asks App for the current session at click time.
     */
    private static final void onActionClicked(Ref.ObjectRef sessionManager, NoticeFragment noticeFragment, View view) {
        if (sessionManager.element != null && App.getInstance().getUserSession().getProfileTestnet() != null) {
            // Starts authentication unless identity and bank details are already verified or pending
            if (!((AppPreferences) sessionManager.element).getProfileTestnet().getVerifications().getIdentity()
                    && !((AppPreferences) sessionManager.element).getProfileTestnet().getPendingVerifications().getIdentity()
                    || (!((AppPreferences) sessionManager.element).getProfileTestnet().getVerifications().getBankCard()
                    && !((AppPreferences) sessionManager.element).getProfileTestnet().getPendingVerifications().getBankCard()
                    || !((AppPreferences) sessionManager.element).getProfileTestnet().getVerifications().getBankAccount()
                    && !((AppPreferences) sessionManager.element).getProfileTestnet().getPendingVerifications().getBankAccount())
                    && (!((AppPreferences) sessionManager.element).getProfileTestnet().getVerifications().getBankAccount()
                    && !((AppPreferences) sessionManager.element).getProfileTestnet().getPendingVerifications().getBankAccount()
                    || !((AppPreferences) sessionManager.element).getProfileTestnet().getVerifications().getBankCard()
                    && !((AppPreferences) sessionManager.element).getProfileTestnet().getPendingVerifications().getBankCard())) {
                // The condition reduces to: identity missing, or bank card missing, or bank
                // account missing, where missing means neither verified nor pending. Example:
                // identity verified, card pending and account neither, so the account check is
                // true and this branch runs.
                noticeFragment.startActivity(new Intent(noticeFragment.getActivity(), AuthenticationStepOneActivity.class));
            } else {
                // Reached only when all three are verified or pending. The success dialog needs
                // the activity's fragment manager, so it is skipped silently if the fragment has
                // no activity.
                AuthSuccessFragment authSuccessFragment = new AuthSuccessFragment();
                androidx.fragment.app.FragmentActivity activity = noticeFragment.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null)
                        authSuccessFragment.show(fragmentManager, "");
                }
            }
        }
        // Runs on every click, including when no session or profile was found and neither branch
        // ran.
        noticeFragment.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title bar; a theme of 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNoticeBinding inflate = FragmentNoticeBinding.inflate(getLayoutInflater(), container, false);
        this.binding = inflate;
        // Ref.ObjectRef holds the session for the click lambda, which captures the holder rather
        // than reading the session again.
        Ref.ObjectRef sessionManager = new Ref.ObjectRef();
        sessionManager.element = App.getInstance().getUserSession();
        FragmentNoticeBinding fragmentNoticeBinding = this.binding;
        fragmentNoticeBinding.extendVerificationButton.setOnClickListener(v -> onActionClicked(sessionManager, NoticeFragment.this, v));
        FragmentNoticeBinding fragmentNoticeBinding2 = this.binding;
        FrameLayout frameLayout = fragmentNoticeBinding2.getRoot();
        return frameLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialog width is 90% of the screen width, e.g. 1080 px gives 972. The height follows the
        // content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9d);
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
