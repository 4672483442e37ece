// Stand-in for the ARCaptcha Android SDK (com.arcaptcha.andsdk, not served by Maven Central): only
// the members the app calls. The ARCaptcha service cannot be reached from this host, so the dialog
// says so and a challenge never passes: closing it reports an error to the listener.
package com.arcaptcha.andsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ArcaptchaDialog extends DialogFragment {
    /** Told the token of a passed challenge, or that none was passed. */
    public interface ArcaptchaListener {
        void onSuccess(String token);

        void onError();
    }

    private String domain;
    private ArcaptchaListener listener;

    public static ArcaptchaDialog getInstance(String siteKey, String domain, String theme, String lang,
                                              ArcaptchaListener listener) {
        ArcaptchaDialog dialog = new ArcaptchaDialog();
        dialog.domain = domain;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("ARCaptcha (" + domain + ") cannot be reached.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            ArcaptchaListener l = listener;
            listener = null;
            l.onError();
        }
    }
}
