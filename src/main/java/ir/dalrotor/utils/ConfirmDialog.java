/*
 * Builds an AlertDialog from a custom two-button layout inside the constructor, so the dialog
 * exists as soon as the object does and show only has to display it. The confirm button runs the
 * optional callback and then dismisses the dialog. The cancel button only dismisses it. The title
 * is always written into the layout. The button labels replace the layout's own text only when the
 * supplied strings are non-empty.
 */
package ir.dalrotor.utils;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Two-button confirmation dialog built when the object is constructed. Call show to display it.
 */
public final class ConfirmDialog {
    private String confirmText;
    private String cancelText;
    private String title;

    private final AppCompatActivity activity;

    /**
     * Assigned by the constructor through setAlertDialog. Read it through getAlertDialog, which
     * throws instead of returning null.
     */
    public AlertDialog alertDialog;

    /**
     * Throws an uninitialized-property exception while the field is null. The constructor fills it
     * before returning.
     */
    public final AlertDialog getAlertDialog() {
        AlertDialog alertDialog = this.alertDialog;
        if (alertDialog != null) {
            return alertDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        return null;
    }

    public final void setAlertDialog(@NotNull AlertDialog alertDialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "<set-?>");
        this.alertDialog = alertDialog;
    }

    /**
     * May be null, in which case the confirm button only dismisses the dialog.
     */
    private Function0<Unit> callback;
    public final Function0<Unit> getCallback() {
        return this.callback;
    }



    public ConfirmDialog(@NotNull String confrim_text, @NotNull String cancel, @NotNull String title,  AppCompatActivity activity, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(confrim_text, "confrim_text");
        Intrinsics.checkNotNullParameter(cancel, "cancel");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.confirmText = confrim_text;

        this.cancelText = cancel;

        this.title = title;

        this.activity = activity;

        this.callback = callback;

            // The content frame only supplies layout parameters for inflation. With attachToRoot
            // false, the dialog view is not added to the activity.
            ViewGroup contentView = activity.findViewById(android.R.id.content);


            View dialogView = LayoutInflater.from(this.activity).inflate(market.nobitex.testnet.R.layout.dialog_option, contentView, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            ((androidx.appcompat.widget.AppCompatTextView) dialogView.findViewById(market.nobitex.testnet.R.id.tv_title_dialog)).setText(this.title);

            // An empty confirm label leaves the layout's default text on the button instead of
            // blanking it. The cancel label below follows the same rule.
            if (!(confirmText.length() == 0)) {
                ((AppCompatTextView) dialogView.findViewById(market.nobitex.testnet.R.id.tv_ok_dialog)).setText(this.confirmText);
            }
            if (!(cancelText.length() == 0)) {
                ((AppCompatTextView) dialogView.findViewById(market.nobitex.testnet.R.id.tv_cancel_dialog)).setText(this.cancelText);
            }
            ((androidx.appcompat.widget.AppCompatTextView) dialogView.findViewById(market.nobitex.testnet.R.id.tv_ok_dialog)).setOnClickListener(view -> onConfirmClick(this, view));
            ((androidx.appcompat.widget.AppCompatTextView) dialogView.findViewById(market.nobitex.testnet.R.id.tv_cancel_dialog)).setOnClickListener(view -> onCancelClick(this, view));
            builder.setView(dialogView);
            AlertDialog create = builder.create();
            Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
            // This must run before the getAlertDialog call on the next line, or that getter would
            // throw.
            setAlertDialog(create);
            Window window = getAlertDialog().getWindow();
            Intrinsics.checkNotNull(window);
            // Color 0 is fully transparent in Android's ARGB packing. The window frame behind the
            // custom layout therefore does not show, and only the layout's own drawing is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));

    }

    /**
     * The callback runs before the dismiss, so it executes while the dialog is still on screen. A
     * null callback is skipped and the dialog still closes.
     */
    private static final void onConfirmClick(ConfirmDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Function0<Unit> callback = dialog.getCallback();
        if (callback != null) {
            callback.invoke();
        }
        dialog.getAlertDialog().dismiss();
    }

    private static final void onCancelClick(ConfirmDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.getAlertDialog().dismiss();
    }

    /**
     * Each call shows the same dialog instance built in the constructor, so it can be shown again
     * after a dismiss.
     */
    public final void show() {
        getAlertDialog().show();
    }
}
