package ir.dalrotor.fragments;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

// Closes the captcha dialog on back press.
public final class CaptchaDialog extends Dialog {
    CaptchaDialog(FragmentActivity activity, int theme) {
        super(activity, theme);
    }

    @Override
    public void onBackPressed() {
        // Calls dismiss rather than cancel, so this closes even when the dialog is not cancelable,
        // and no cancel callback fires.
        dismiss();
    }
}
