package ir.dalrotor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import market.nobitex.testnet.R;

public final class NotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {

    /**
     * Assigns the holder's three annotated view fields from the row view by resource id, one call
     * per field.
     */
    public NotificationAdapter$MyViewHolder_ViewBinding(NotificationAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.dateTimeTV = c.b(view, R.id.date_time, "field 'dateTimeTV'", TextView.class);
        myViewHolder.unreadIV = c.b(view, R.id.unread, "field 'unreadIV'", ImageView.class);
        myViewHolder.notificationTV = c.b(view, R.id.notification_text, "field 'notificationTV'", TextView.class);
    }
}
