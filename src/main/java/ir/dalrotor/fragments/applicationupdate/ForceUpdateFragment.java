/*
 * A no-title dialog that asks the user to update the app. onCreateView inflates the binding, hides
 * the later button when the dialog cannot be cancelled, sets the url and wires both buttons.
 * onStart sizes the window, and onDestroyView clears the binding, so getBinding works only between
 * onCreateView and onDestroyView.
 */
package ir.dalrotor.fragments.applicationupdate;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import ir.dalrotor.App;
import ir.dalrotor.binding.ForceUpdateBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Update prompt dialog. The update button opens url, and the later button is offered only when
 * isCancelable() is true.
 */
public final class ForceUpdateFragment extends DialogFragment {
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private ForceUpdateBinding binding;
    private String url = "";

    private final ForceUpdateBinding getBinding() {
        ForceUpdateBinding forceUpdateBinding = this.binding;
        // Throws when called while no view exists.
        Intrinsics.checkNotNull(forceUpdateBinding);
        return forceUpdateBinding;
    }

    private void onUpdateClick(final View it) {
        // The url is read at click time and was set in onCreateView.
        App.getInstance().openUrl(getUrl());
    }

    private void onLaterClick(final View it) {
        dismiss();
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE: the dialog shows no title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        this.binding = ForceUpdateBinding.inflate(inflater, container, false);
        FrameLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Hiding it leaves the update button as the only action.
        if (!isCancelable())
            getBinding().btnNotNow.setVisibility(View.GONE);
        // Set again each time the view is created, replacing the empty default.
        url = "https://trc.metrix.ir/TRACKER_TOKEN/";
        getBinding().btnUpdate.setOnClickListener(view -> onUpdateClick(view));
        getBinding().btnNotNow.setOnClickListener(view -> onLaterClick(view));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not keep a destroyed view hierarchy.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 90% of screen width, e.g. 1080 px gives 972 px.
        final int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        Dialog dialog = getDialog();
        // Each checkNotNull throws if the dialog or its window is missing.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Done in onStart because the dialog's window exists by then; the height still follows the
        // content.
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
