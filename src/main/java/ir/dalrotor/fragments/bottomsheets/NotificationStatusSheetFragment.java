/*
 * Bottom sheet about the app's notification status, with two actions: open the system notification
 * settings for this app, or stop showing the prompt by clearing a flag in the injected
 * preferences. The view binding exists only between onCreateView and onDestroyView. Both button
 * listeners are attached in onViewCreated, after the binding exists, and each action dismisses the
 * sheet when done.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.AndroidEntryPoint;

import databinding.NotificationStatusSheetBinding;

import ir.dalrotor.AppPreferences;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint(BottomSheetDialogFragment.class)
public final class NotificationStatusSheetFragment extends Hilt_NotificationStatusSheetFragment {
    @Inject
    public AppPreferences sessionManager;
    private NotificationStatusSheetBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView, since
     * the binding is null outside that window.
     */
    private final NotificationStatusSheetBinding getBinding() {
        NotificationStatusSheetBinding notificationStatusSheetBinding = this.binding;
        Intrinsics.checkNotNull(notificationStatusSheetBinding);
        return notificationStatusSheetBinding;
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not yet set the field.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences sessionManager = this.sessionManager;
        if (sessionManager != null) {
            return sessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    /**
     * Turns the preference off first, so the choice is stored even though the sheet closes right
     * after.
     */
    private static final void dontShowAgain(NotificationStatusSheetFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getSessionManager().setShowNotificationStatus(false);
        fragment.dismiss();
    }

    /**
     * Builds an intent for the app-notification settings screen, with extras that depend on the
     * platform level, then launches it and closes the sheet.
     */
    private static final void openNotificationSettings(NotificationStatusSheetFragment fragment, View it) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.addFlags(268435456);
        // From API 26 the package name goes under the platform's app-package extra key; older
        // levels get the app_package and app_uid extras instead. If the fragment has no context,
        // these extras are put as null.
        if (Build.VERSION.SDK_INT >= 26) {
            String packageName = null;
            Context context = fragment.getContext();
            if (context != null) {
                packageName = context.getPackageName();
            }
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        } else {
            Serializable serializable = null;
            Context context = fragment.getContext();
            intent.putExtra("app_package", context != null ? context.getPackageName() : null);
            Context contextForUid = fragment.getContext();
            if (contextForUid != null) {
                ApplicationInfo applicationInfo = contextForUid.getApplicationInfo();
                if (applicationInfo != null) {
                    // The int uid is boxed to an Integer, which is Serializable, so putExtra
                    // stores it as a Serializable extra.
                    serializable = applicationInfo.uid;
                }
            }
            intent.putExtra("app_uid", serializable);
        }
        fragment.startActivity(intent);
        fragment.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().openSettingsButton.setOnClickListener(it -> openNotificationSettings(this, it));
        getBinding().dontShowAgainButton.setOnClickListener(it -> dontShowAgain(this, it));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = NotificationStatusSheetBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on; getBinding throws until the next onCreateView.
        this.binding = null;
        clearViewCache();
    }
}
