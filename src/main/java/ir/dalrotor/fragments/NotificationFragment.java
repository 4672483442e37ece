/*
 * Lists the user's notifications in a RecyclerView, with a shimmer placeholder while loading, an
 * empty-state text and a filter between all and unread. onCreateView creates a new list and passes
 * that same instance to a new adapter; later steps clear, fill or prune that instance in place and
 * then call notifyDataSetChanged. Loading starts with User.fetchNotifications, whose secondary
 * callback copies User.getNotifications() into the list. The filter sheet records the choice in
 * filter and calls updateList, which reloads for all or drops read items for unread.
 */
package ir.dalrotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.dalrotor.ActionCallback;
import ir.dalrotor.adapters.NotificationAdapter;
import ir.dalrotor.binding.NotificationBinding2;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.fragments.bottom_sheets.SingleSelectSheetFragment;
import ir.dalrotor.models.SingleItem;
import ir.dalrotor.models.User;
import ir.dalrotor.models.UserNotification;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

import market.nobitex.testnet.R;

public final class NotificationFragment extends Fragment {
    public NotificationAdapter adapter;
    public NotificationBinding2 binding;
    private ArrayList<UserNotification> notifications = new ArrayList<>();
    /**
     * Either "all" or "unread"; showFilterSheet marks the sheet's first item selected only when
     * this is "all".
     */
    private String filter = "all";

    public static final void reloadNotifications(NotificationFragment notificationFragment) {
        notificationFragment.loadNotifications();
    }

    public static final ArrayList getNotificationList(NotificationFragment notificationFragment) {
        return notificationFragment.notifications;
    }

    private final void loadNotifications() {
        // Appends without clearing, so callers that want a fresh list clear it first, as
        // updateList(true) does.
        this.notifications.addAll(User.getNotifications());
        getAdapter().notifyDataSetChanged();
    }

    public final NotificationAdapter getAdapter() {
        return adapter;
    }

    public final NotificationBinding2 getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NotificationBinding2 inflate = NotificationBinding2.inflate(inflater, container, false);
        setBinding(inflate);
        this.notifications = new ArrayList<>();
        Context context = requireContext();
        setAdapter(new NotificationAdapter(context, this.notifications));
        getBinding().recyclerView.setAdapter(getAdapter());
        // Both callbacks hide the shimmer. Only onSecondaryAction fills the list and sets the
        // empty-state text, so after onPrimaryAction the list stays as it was.
        User.fetchNotifications(new ActionCallback() {
            @Override
            public void onPrimaryAction() {
                NotificationFragment.this.getBinding().shimmerNotif.setVisibility(View.GONE);
            }

            @Override
            public void onSecondaryAction() {
                NotificationFragment.this.getBinding().shimmerNotif.setVisibility(View.GONE);
                NotificationFragment.reloadNotifications(NotificationFragment.this);
                TextView noNotification;
                int visibility;
                // The empty-state text shows only for an empty list.
                if (!NotificationFragment.getNotificationList(NotificationFragment.this).isEmpty()) {
                    noNotification = NotificationFragment.this.getBinding().noNotification;
                    visibility = View.GONE;
                } else {
                    noNotification = NotificationFragment.this.getBinding().noNotification;
                    visibility = View.VISIBLE;
                }
                noNotification.setVisibility(visibility);
            }
        });
        FrameLayout root = getBinding().getRoot();
        return root;
    }

    public final void setAdapter(NotificationAdapter notificationAdapter) {
        this.adapter = notificationAdapter;
    }

    public final void setBinding(NotificationBinding2 notificationBinding2) {
        this.binding = notificationBinding2;
    }

    public final void setFilter(String filter) {
        this.filter = filter;
    }

    public final void showFilterSheet() {
        SingleItem[] singleItemArr = new SingleItem[2];
        String string = getString(R.string.all_notification);
        // Exactly one item starts selected: item 0 when filter is "all" and item 1 otherwise,
        // since true ^ x negates x.
        singleItemArr[0] = new SingleItem(string, filter.equals("all"), null);
        String string2 = getString(R.string.unread_notification);
        singleItemArr[1] = new SingleItem(string2, true ^ filter.equals("all"), null);
        ArrayList items = kotlin.collections.CollectionsKt.arrayListOf(singleItemArr);
        SingleSelectSheetFragment.Factory factory = SingleSelectSheetFragment.FACTORY;
        String string3 = getString(R.string.notifs_filter);
        SingleSelectSheetFragment singleSelectSheetFragment = factory.newInstance(items, string3, true);
        singleSelectSheetFragment.attachSheetResult(new Consumer() {
            @Override
            public <T> void accept(T t) {
                NotificationFragment notificationFragment = NotificationFragment.this;
                // Results that are not an ArrayList are ignored. Only item 0 is read: if it is not
                // selected, the unread option was chosen. Example: filter is "all", the user taps
                // unread, item 0 comes back unselected, so filter becomes "unread" and read items
                // are removed.
                if (t instanceof ArrayList) {
                    if (!((SingleItem) ((ArrayList) t).get(0)).getSelected()) {
                        notificationFragment.setFilter("unread");
                        notificationFragment.updateList(false);
                    } else {
                        notificationFragment.setFilter("all");
                        notificationFragment.updateList(true);
                    }
                }
            }
        });
        singleSelectSheetFragment.show(getParentFragmentManager(), (String) null);
    }

    public final void updateList(boolean allItems) {
        if (allItems) {
            // Clearing and then reloading brings back read items removed by an earlier unread
            // filter.
            this.notifications.clear();
            loadNotifications();
        } else {
            // Walks from the end so a removal only shifts items already checked. Example: [read,
            // read, unread] keeps index 2, removes 1 and then 0, leaving [unread]; a forward loop
            // would skip the item after each removal.
            for (int index = this.notifications.size() - 1; index > -1; index--) {
                if (this.notifications.get(index).isRead())
                    this.notifications.remove(index);
            }
            getAdapter().notifyDataSetChanged();
        }
        // The empty-state text follows the list size after either branch, e.g. it is shown when
        // every item was read and unread is chosen.
        if (this.notifications.size() == 0) {
            TextView textView = getBinding().noNotification;
            ViewUtilsKt.setVisible(textView);
            return;
        }
        TextView textView2 = getBinding().noNotification;
        ViewUtilsKt.setGone(textView2);
    }
}
