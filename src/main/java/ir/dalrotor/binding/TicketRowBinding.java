/*
 * Gives typed access to the views of one row_ticket item, whose root must be a ConstraintLayout.
 * inflate builds the row and hands its root to bind. bind requires each id in turn and throws
 * NullPointerException naming the first one absent. The binding keeps the button, the value text
 * views and the create-time and latest-status labels.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * Fields are final and set once, so each binding belongs to exactly one row tree.
 */
public final class TicketRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnView;

  @NonNull
  public final AppCompatTextView createTimeText;

  @NonNull
  public final AppCompatTextView latestStatusText;

  @NonNull
  public final AppCompatTextView trackAuthenticationText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final AppCompatTextView createTimeLabel;

  @NonNull
  public final AppCompatTextView latestStatusLabel;

  /**
   * rowTicket, the tracking and unit labels and viewLine are accepted only so bind can require them. They are
   * not stored.
   */
  private TicketRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnView,
      @NonNull ConstraintLayout rowTicket, @NonNull AppCompatTextView createTimeText,
      @NonNull AppCompatTextView createTimeLabel, @NonNull AppCompatTextView latestStatusText,
      @NonNull AppCompatTextView latestStatusLabel,
      @NonNull AppCompatTextView trackAuthenticationText,
      @NonNull AppCompatTextView trackingLabel, @NonNull AppCompatTextView unitText,
      @NonNull AppCompatTextView unitLabel, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.createTimeText = createTimeText;
    this.latestStatusText = latestStatusText;
    this.trackAuthenticationText = trackAuthenticationText;
    this.unitText = unitText;
    this.createTimeLabel = createTimeLabel;
    this.latestStatusLabel = latestStatusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the row root that bind needs; a
   * non-null parent only supplies layout params. attachToParent true requires a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static TicketRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants, so the ids may sit at any depth. The
   * checks run in the order below and stop at the first null.
   */
  @NonNull
  public static TicketRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_view;
      AppCompatButton btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      // The root is cast once btn_view has been found and before any text view is checked. A root
      // that is not a ConstraintLayout throws ClassCastException here instead of a missing-view
      // error for later ids.
      ConstraintLayout rowTicket = (ConstraintLayout) rootView;

      id = R.id.tv_create_time;
      AppCompatTextView createTimeText = rootView.findViewById(id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_create_time_label;
      AppCompatTextView createTimeLabel = rootView.findViewById(id);
      if (createTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_latest_status;
      AppCompatTextView latestStatusText = rootView.findViewById(id);
      if (latestStatusText == null) {
        break missingId;
      }

      id = R.id.tv_latest_status_label;
      AppCompatTextView latestStatusLabel = rootView.findViewById(id);
      if (latestStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_track_authentication;
      AppCompatTextView trackAuthenticationText = rootView.findViewById(id);
      if (trackAuthenticationText == null) {
        break missingId;
      }

      id = R.id.tv_tracking_label;
      AppCompatTextView trackingLabel = rootView.findViewById(id);
      if (trackingLabel == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView unitText = rootView.findViewById(id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.tv_unit_label;
      AppCompatTextView unitLabel = rootView.findViewById(id);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rowTicket and the first argument are the same root object, cast twice.
      return new TicketRowBinding((ConstraintLayout) rootView, btnView, rowTicket, createTimeText,
          createTimeLabel, latestStatusText, latestStatusLabel, trackAuthenticationText,
          trackingLabel, unitText, unitLabel, viewLine);
    }
    // The message carries the failed id's package:type/entry name. For example, a row missing
    // tv_unit with all earlier ids present gives a message ending in id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
