/*
 * Builds a title-less confirmation dialog from two strings and an OnQueryListener given to the
 * constructor. The texts and button handlers are set when the view is created, and the binding is
 * dropped when the view is destroyed. onStart sizes the window to 90% of the screen width.
 */
package ir.dalrotor.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import ir.dalrotor.binding.ConfirmBinding;
import ir.dalrotor.callbacks.OnQueryListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog with two text lines. OK runs the callback and then dismiss(), while cancel only calls
 * dismiss().
 */
public final class ConfirmFragment extends DialogFragment {
    private ConfirmBinding binding;
    private final String title;
    private final String subtitle;
    private final OnQueryListener callback;

    /**
     * The values are kept in fields and read in onCreateView; they are not placed in fragment
     * arguments.
     */
    public ConfirmFragment(String title, String subtitle, OnQueryListener callback) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
    }

    private final ConfirmBinding getBinding() {
        return this.binding;
    }

    /**
     * The callback runs before dismiss(), so it sees the dialog still in place.
     */
    private final void onConfirmClick(ConfirmFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getCallback().onQuery();
        fragment.dismiss();
    }

    private final void onCancelClick(ConfirmFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }

    public final OnQueryListener getCallback() {
        return this.callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the title bar and theme 0 keeps the default dialog theme, leaving
        // only the inflated layout.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // A new binding is made for each view; onDestroyView clears it, so getBinding returns
        // non-null only between these two calls.
        this.binding = ConfirmBinding.inflate(inflater, container, false);
        FrameLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        FrameLayout rootLayout = root;
        this.getBinding().title1.setText(this.title);
        this.getBinding().title2.setText(this.subtitle);
        this.getBinding().okBtn.setOnClickListener((view) -> {
            onConfirmClick(this, view);
        });
        this.getBinding().cancelBtn.setOnClickListener((view) -> {
            onCancelClick(this, view);
        });
        return (View) rootLayout;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        binding = null;
    }


    @Override
    public void onStart() {
        super.onStart();
        // 90% of the display width, truncated by the cast: 1080 px gives 972, and 1081 px gives
        // 972.9, stored as 972.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);

        Dialog dialog = getDialog();
        // These checks throw if getDialog() returns no dialog or the dialog has no window.
        Intrinsics.checkNotNull(dialog);
        Intrinsics.checkNotNull(dialog.getWindow());
        // The height follows the content.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
