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
import androidx.fragment.app.p_2;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.binding.FragmentNoticeBinding;
import ir.dalrotor.fragments.authentication.AuthSuccessFragment;

import k.e0.d.x;

/**
 * Dialog that sends the user either to authentication or to an AuthSuccessFragment, depending on
 * the profile's verification flags.
 */
public final class NoticeFragment extends DialogFragment {
    private FragmentNoticeBinding binding;

    /**
     * Reads the session that sessionManager has held since Y0. The profile check also asks App for
     * the current session at click time.
     */
    private static final void onActionClicked(x sessionManager, NoticeFragment noticeFragment, View view) {
        if (sessionManager.a != null && App.getInstance().getUserSession().getProfileTestnet() != null) {
            // Starts authentication unless identity and bank details are already verified or pending
            if (!((AppPreferences) sessionManager.a).getProfileTestnet().getVerifications().getIdentity()
                    && !((AppPreferences) sessionManager.a).getProfileTestnet().getPendingVerifications().getIdentity()
                    || (!((AppPreferences) sessionManager.a).getProfileTestnet().getPendingVerifications().getBankCard()
                    || !((AppPreferences) sessionManager.a).getProfileTestnet().getVerifications().getBankAccount()
                    && !((AppPreferences) sessionManager.a).getProfileTestnet().getPendingVerifications().getBankAccount())
                    && (!((AppPreferences) sessionManager.a).getProfileTestnet().getPendingVerifications().getBankAccount()
                    || !((AppPreferences) sessionManager.a).getProfileTestnet().getVerifications().getBankCard()
                    && !((AppPreferences) sessionManager.a).getProfileTestnet().getPendingVerifications().getBankCard())) {
                noticeFragment.o2(new Intent(noticeFragment.N(), AuthenticationStepOneActivity.class));
            } else {
                AuthSuccessFragment authSuccessFragment = new AuthSuccessFragment();
                // AuthSuccessFragment is shown only when both the activity and its fragment
                // manager are non-null; otherwise nothing is shown.
                androidx.fragment.app.h_2 activity = noticeFragment.N();
                if (activity != null) {
                    p_2 fragmentManager = activity.K();
                    if (fragmentManager != null)
                        authSuccessFragment.J2(fragmentManager, "");
                }
            }
        }
        // Reached on every click, including when the session or profile is null and neither branch
        // ran.
        noticeFragment.u2();
    }

    @Override
    public void U0(Bundle savedInstanceState) {
        super.U0(savedInstanceState);
        H2(1, 0);
    }

    @Override
    public View Y0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNoticeBinding inflate = FragmentNoticeBinding.inflate(e0(), container, false);
        this.binding = inflate;
        // The holder lets the click lambda read a session taken once, when the view is built.
        x sessionManager = new x();
        sessionManager.a = App.getInstance().getUserSession();
        FragmentNoticeBinding fragmentNoticeBinding = this.binding;
        fragmentNoticeBinding.extendVerificationButton.setOnClickListener(v -> onActionClicked(sessionManager, NoticeFragment.this, v));
        FragmentNoticeBinding fragmentNoticeBinding2 = this.binding;
        FrameLayout frameLayout = fragmentNoticeBinding2.getRoot();
        return frameLayout;
    }

    @Override
    public void r1() {
        super.r1();
        // Dialog width is 90% of the screen width, e.g. 1080 px gives 972. -2 is WRAP_CONTENT, so
        // the height follows the content.
        int i = (int) (p0().getDisplayMetrics().widthPixels * 0.9d);
        Dialog dialog = x2();
        Window window = dialog == null ? null : dialog.getWindow();
        window.setLayout(i, -2);
    }
}
