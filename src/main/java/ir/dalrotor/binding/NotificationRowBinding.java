/*
 * Binds one notification_row view, a LinearLayout, to its date, text and unread-marker views.
 * inflate creates the row and passes it to bind, and bind can also take an existing row. bind
 * checks three ids in order and throws naming the first missing one; otherwise it keeps all three
 * views as final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class NotificationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final ImageView unread;

  private NotificationRowBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTime,
      @NonNull TextView notificationText, @NonNull ImageView unread) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.notificationText = notificationText;
    this.unread = unread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. The row is attached, if at
    // all, by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.date_time;
      TextView dateTime = rootView.findViewById(id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = rootView.findViewById(id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.unread;
      ImageView unread = rootView.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      return new NotificationRowBinding((LinearLayout) rootView, dateTime, notificationText,
          unread);
    }
    // With unread absent, date_time and notification_text are found first, so the message names
    // unread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
