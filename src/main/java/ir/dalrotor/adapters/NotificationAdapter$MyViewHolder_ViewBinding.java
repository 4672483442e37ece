/*
 * Looks up the three notification row views by id, stores them in the holder's public fields, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has another
 * type.
 */
package ir.dalrotor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import market.nobitex.testnet.R;

public final class NotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and the first unbind; unbind relies on it to detect a
     * second call.
     */
    private NotificationAdapter.MyViewHolder target;

    public NotificationAdapter$MyViewHolder_ViewBinding(NotificationAdapter.MyViewHolder myViewHolder, View view) {
        this.target = myViewHolder;
        myViewHolder.dateTimeTV = Utils.findRequiredViewAsType(view, R.id.date_time, "field 'dateTimeTV'", TextView.class);
        myViewHolder.unreadIV = Utils.findRequiredViewAsType(view, R.id.unread, "field 'unreadIV'", ImageView.class);
        myViewHolder.notificationTV = Utils.findRequiredViewAsType(view, R.id.notification_text, "field 'notificationTV'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.MyViewHolder myViewHolder = this.target;
        if (myViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind hits the null check and
        // throws.
        this.target = null;
        myViewHolder.dateTimeTV = null;
        myViewHolder.unreadIV = null;
        myViewHolder.notificationTV = null;
    }
}
