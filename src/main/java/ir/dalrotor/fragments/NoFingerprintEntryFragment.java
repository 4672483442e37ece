/*
 * Shows a dialog with two buttons that each report a choice through an optional ActionCallback and
 * then close the dialog. The callback comes only from the one-argument constructor, and the dialog
 * is sized to 90% of the screen width each time it starts.
 */
package ir.dalrotor.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import ir.dalrotor.ActionCallback;
import ir.dalrotor.binding.NoFingerprintEntryBinding;

import java.util.Objects;

public final class NoFingerprintEntryFragment extends DialogFragment {
    /**
     * Null unless the one-argument constructor supplied it.
     */
    private ActionCallback callback;
    public NoFingerprintEntryBinding binding;

    private static final void onSecondaryClicked(NoFingerprintEntryFragment fragment, View view) {
        ActionCallback actionCallback = fragment.callback;
        // Uses the callback given to the one-argument constructor. With the no-argument
        // constructor, a click only dismisses.
        if (actionCallback != null) {
            actionCallback.onSecondaryAction();
        }
        fragment.dismiss();
    }

    /**
     * Same pattern as the secondary handler: the callback, if any, runs before the dismiss.
     */
    private static final void onPrimaryClicked(NoFingerprintEntryFragment fragment, View view) {
        ActionCallback actionCallback = fragment.callback;
        if (actionCallback != null) {
            actionCallback.onPrimaryAction();
        }
        fragment.dismiss();
    }

    public final NoFingerprintEntryBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(NoFingerprintEntryBinding noFingerprintEntryBinding) {
        this.binding = noFingerprintEntryBinding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; theme 0 keeps the default theme.
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NoFingerprintEntryBinding inflate = NoFingerprintEntryBinding.inflate(inflater, container, false);
        setBinding(inflate);
        // okBtn reports the secondary action and cancelBtn the primary one.
        getBinding().okBtn.setOnClickListener(view -> onSecondaryClicked(this, view));
        getBinding().cancelBtn.setOnClickListener(view -> onPrimaryClicked(this, view));
        return getBinding().getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window2;
        // 90% of the screen width; for example, 1080 px gives 972 px.
        int i2 = (int) (getResources().getDisplayMetrics().widthPixels * 0.9d);
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        if (dialog == null) {
            window2 = null;
        } else {
            window2 = dialog.getWindow();
        }
        Objects.requireNonNull(window2);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        window2.setLayout(i2, -2);
    }

    public NoFingerprintEntryFragment() {
    }

    /**
     * Only this constructor stores a callback for the button handlers.
     */
    public NoFingerprintEntryFragment(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }
}
