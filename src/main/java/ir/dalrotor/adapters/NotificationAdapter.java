/*
 * Lists user notifications from a fixed list, showing the date, the message and a marker for
 * unread ones. onCreateViewHolder inflates a row binding with the adapter's context.
 * onBindViewHolder fills that binding from the notification at the position and styles read and
 * unread rows differently. Tapping the unread marker marks the notification read and restyles the
 * row in place, without notifying the adapter.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.NotificationRowBinding;
import ir.dalrotor.models.UserNotification;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Held by reference and not copied. getItemCount and onBindViewHolder read it directly, so the
     * caller's later changes show only after a notify call.
     */
    private final List<UserNotification> notifications;

    public NotificationAdapter(Context context, List<? extends UserNotification> notifications) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notifications, "notifications");
        this.context = context;
        // The cast only changes the static element type; this class only reads the list, through
        // get and size.
        this.notifications = (List<UserNotification>) notifications;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        UserNotification notification = notifications.get(position);
        holder.getBinding().dateTime.setText(
                AppUtils.formatDate(notification.getCreatedAt(), false, true, false)
        );
        holder.getBinding().notificationText.setText(notification.getMessage());

        // Both branches set all three properties because holders are recycled. INVISIBLE keeps
        // the marker's space so the text does not shift.
        if (notification.isRead()) {
            holder.getBinding().unread.setVisibility(View.INVISIBLE);
            holder.getBinding().notificationText.setTextSize(17.0f);
            holder.getBinding().notificationText.setTextColor(context.getResources().getColor(R.color.deadText));
        } else {
            holder.getBinding().unread.setVisibility(View.VISIBLE);
            holder.getBinding().notificationText.setTextSize(19.0f);
            holder.getBinding().notificationText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        // The listener captures this position's notification. Because bind runs again on each
        // reuse, the listener is replaced each time and acts on the row's current item. It repeats
        // the read styling above so the change shows at once.
        holder.getBinding().unread.setOnClickListener(v->{
            notification.read();
            holder.getBinding().unread.setVisibility(View.INVISIBLE);
            holder.getBinding().notificationText.setTextSize(17.0f);
            holder.getBinding().notificationText.setTextColor(context.getResources().getColor(R.color.deadText));

        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with the adapter's context rather than the parent's.
        NotificationRowBinding inflate = NotificationRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new MyViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public final class MyViewHolder extends RecyclerView.ViewHolder {
        private final NotificationRowBinding binding;
        @BindView(R.id.date_time)
        public TextView dateTimeTV;
        @BindView(R.id.unread)
        public ImageView unreadIV;
        @BindView(R.id.notification_text)
        public TextView notificationTV;

        public MyViewHolder(NotificationRowBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Gives onBindViewHolder access to the row's views.
         */
        public final NotificationRowBinding getBinding() {
            return binding;
        }
    }
}
