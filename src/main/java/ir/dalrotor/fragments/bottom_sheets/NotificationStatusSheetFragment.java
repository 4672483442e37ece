/*
 * Bottom sheet with two choices about app notifications: open the system notification settings for
 * this app, or record in sessionManager that notifications are off. The binding exists from
 * onCreateView until onDestroyView, and onViewCreated wires both buttons inside that span. Each
 * action dismisses the sheet afterwards.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.NotificationSheetBinding;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class NotificationStatusSheetFragment extends Hilt_NotificationStatusSheetFragment {
    private NotificationSheetBinding binding;
    public AppPreferences sessionManager;

    /**
     * checkNotNull throws while binding is null, which is outside the span from onCreateView to
     * onDestroyView.
     */
    private final NotificationSheetBinding getBinding() {
        NotificationSheetBinding notificationSheetBinding = this.binding;
        Intrinsics.checkNotNull(notificationSheetBinding);
        return notificationSheetBinding;
    }

    private static final void onOpenSettingsClick(NotificationStatusSheetFragment notificationStatusSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(notificationStatusSheetFragment, "this$0");
        Intent intent = new Intent();
        // Same action string as Settings.ACTION_APP_NOTIFICATION_SETTINGS. FLAG_ACTIVITY_NEW_TASK
        // starts the settings screen in a new task.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int sdkInt = Build.VERSION.SDK_INT;
        // Android 8.0+ expects the package extra; older versions read package and uid
        if (sdkInt >= Build.VERSION_CODES.O) {
            Context context = notificationStatusSheetFragment.getContext();
            String packageName = context == null ? null : context.getPackageName();
            // Same key as Settings.EXTRA_APP_PACKAGE. If getContext() gives null, the extra is
            // still put, with a null value.
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        } else {
            // Each getContext() result is null-checked separately, so on a detached fragment the
            // extras are put with null values.
            Context context = notificationStatusSheetFragment.getContext();
            intent.putExtra("app_package", context == null ? null : context.getPackageName());
            Context uidContext = notificationStatusSheetFragment.getContext();
            ApplicationInfo applicationInfo = uidContext == null ? null : uidContext.getApplicationInfo();
            // Passing a boxed Integer selects the Serializable overload of putExtra, not the int
            // one, and lets a missing ApplicationInfo be stored as null.
            intent.putExtra("app_uid", applicationInfo == null ? null : Integer.valueOf(applicationInfo.uid));
        }

        // startActivity runs before dismiss, so if no activity handles the intent, startActivity
        // throws ActivityNotFoundException and the sheet stays open.
        notificationStatusSheetFragment.startActivity(intent);
        notificationStatusSheetFragment.dismiss();
    }

    private static final void onDisableClick(NotificationStatusSheetFragment notificationStatusSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(notificationStatusSheetFragment, "this$0");
        // Only ever stores false; nothing in this sheet sets the status back to true.
        notificationStatusSheetFragment.getSessionManager().setNotificationStatus(false);
        notificationStatusSheetFragment.dismiss();
    }

    /**
     * Throws UninitializedPropertyAccessException while the field is unset. Only onDisableClick
     * reads it, at tap time.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = NotificationSheetBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding throws until onCreateView inflates a new binding.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        getBinding().activateAlerts.setOnClickListener(view1 -> onOpenSettingsClick(this, view1));
        getBinding().dontShowMessage.setOnClickListener(view1 -> onDisableClick(this, view1));
    }
}
