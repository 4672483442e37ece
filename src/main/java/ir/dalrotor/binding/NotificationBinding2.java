/*
 * Gives typed access to a layout made of an empty-state text view, a RecyclerView and a
 * ShimmerFrameLayout under a FrameLayout root. inflate builds the layout and passes the root to
 * bind. bind requires all three IDs to resolve and throws, naming the first one that is missing.
 * Each view is kept in a final field, so an instance always exposes all three.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class NotificationBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noNotification;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up under the ID shimer_notif, which is spelled differently from this field. Any change
   * to the layout ID must keep the lookup below in sync.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerNotif;

  private NotificationBinding2(@NonNull FrameLayout rootView, @NonNull TextView noNotification,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerNotif) {
    this.rootView = rootView;
    this.noNotification = noNotification;
    this.recyclerView = recyclerView;
    this.shimmerNotif = shimmerNotif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams for the root. Attaching is left to the flag check
    // below, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.no_notification;
      TextView noNotification = (TextView) rootView.findViewById(id);
      if (noNotification == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast to ShimmerFrameLayout. A view of another type under this ID throws ClassCastException
      // rather than the missing-view error.
      id = R.id.shimer_notif;
      ShimmerFrameLayout shimmerNotif = (ShimmerFrameLayout) rootView.findViewById(id);
      if (shimmerNotif == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new NotificationBinding2((FrameLayout) rootView, noNotification, recyclerView,
          shimmerNotif);
    }
    // Only a break reaches here. For example, a missing recycler_view leaves id equal to
    // R.id.recycler_view, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
