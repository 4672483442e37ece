/*
 * Lists the user's notifications in a RecyclerView, without Hilt or a view model. Each time the
 * view is created it makes a fresh list, hands it to a new adapter and asks User to fetch
 * notifications. The fetch answers through an ActionCallback: cancel only hides the shimmer, while
 * confirm hides it, copies User's notifications into the list, refreshes the adapter and toggles
 * the empty text.
 */
package ir.dalrotor.activities.notifcenter.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;

import adapters.NotificationAdapter;

import databinding.NotificationBinding;

import ir.dalrotor.ActionCallback;
import ir.dalrotor.models.User;
import ir.dalrotor.models.UserNotification;
import ir.dalrotor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationFragment extends Fragment {
    public NotificationAdapter adapter;
    public NotificationBinding binding;
    /**
     * The same list object goes to the adapter constructor and is later filled by
     * loadNotifications. It must stay the same object from adapter creation until the data is
     * loaded.
     */
    private ArrayList<UserNotification> notifications = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public final NotificationBinding getBinding() {
        NotificationBinding notificationBinding = this.binding;
        if (notificationBinding != null) {
            return notificationBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(NotificationBinding notificationBinding) {
        Intrinsics.checkNotNullParameter(notificationBinding, "<set-?>");
        this.binding = notificationBinding;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        NotificationBinding inflate = NotificationBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A new list per view means a recreated view starts empty instead of appending to the old
        // contents.
        this.notifications = new ArrayList<>();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The adapter has to exist before fetchNotifications, because the confirm callback
        // refreshes it through getAdapter.
        setAdapter(new NotificationAdapter(requireContext, this.notifications));
        // getAdapter throws if setAdapter has not run, so this line must follow it.
        getBinding().recyclerNotifications.setAdapter(getAdapter());
        fetchNotifications();
    }

    public final NotificationAdapter getAdapter() {
        NotificationAdapter notificationAdapter = this.adapter;
        if (notificationAdapter != null) {
            return notificationAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final void setAdapter(NotificationAdapter notificationAdapter) {
        Intrinsics.checkNotNullParameter(notificationAdapter, "<set-?>");
        this.adapter = notificationAdapter;
    }

    private final void loadNotifications() {
        // Appends without clearing, relying on onViewCreated having just made a fresh list.
        this.notifications.addAll(User.getNotifications());
        // Refreshes only after the append, so the adapter sees the whole batch at once.
        getAdapter().refresh();
    }

    private final void fetchNotifications() {
        // Both callbacks use getBinding, so they need the view to still exist when the fetch
        // answers.
        User.fetchNotifications(new ActionCallback() {
            @Override // ir.dalrotor.ConfirmMarginCallback
            public void onCancel() {
                // Cancel leaves the list and the empty text untouched and only stops the shimmer.
                ShimmerFrameLayout shimmerFrameLayout = NotificationFragment.this.getBinding().shimerNotif;
                Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimerNotif");
                ViewUtils.hide(shimmerFrameLayout);
            }

            @Override // ir.dalrotor.ConfirmMarginCallback
            public void onConfirm() {
                ShimmerFrameLayout shimmerFrameLayout = NotificationFragment.this.getBinding().shimerNotif;
                Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimerNotif");
                ViewUtils.hide(shimmerFrameLayout);
                NotificationFragment.this.loadNotifications();
                // Checked after loadNotifications, so the empty text reflects what User returned.
                // A value of 0 is View.VISIBLE.
                if (NotificationFragment.this.notifications.isEmpty()) {
                    NotificationFragment.this.getBinding().noNotification.setVisibility(0);
                    return;
                }
                TextView textView = NotificationFragment.this.getBinding().noNotification;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.noNotification");
                ViewUtils.hide(textView);
            }
        });
    }

    /**
     * Emptied from onDestroyView whenever the view is torn down.
     */
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
