/*
 * Binds one row layout of a list of attempts to six text and layout views. inflate creates the row
 * from its layout resource, optionally adds it to a parent and passes it to bind. bind checks
 * every id in turn and throws naming the first one missing, so a successful result always holds
 * six non-null views.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class AttemptsRowBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView ip;

  /**
   * Found by id linearLayout6 and exposed under this name, so the id and field must be kept in
   * step by hand.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView userAgent;

  @NonNull
  public final TextView version;

  /**
   * Private, so rows are only built through bind after all six lookups succeeded.
   */
  private AttemptsRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView ip, @NonNull LinearLayout detailsLayout, @NonNull TextView status,
      @NonNull TextView userAgent, @NonNull TextView version) {
    this.rootView = rootView;
    this.date = date;
    this.ip = ip;
    this.detailsLayout = detailsLayout;
    this.status = status;
    this.userAgent = userAgent;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttemptsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only a three-argument inflate exists here, so callers such as list adapters must pass the
    // parent that gives the row its layout params.
    View root = inflater.inflate(R.layout.attempts_row, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttemptsRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Checks run in the order date, ip, linearLayout6, status, user_agent, version, and the first
    // missing one decides the error.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ip;
      TextView ip = rootView.findViewById(id);
      if (ip == null) {
        break missingId;
      }

      // Stored as detailsLayout even though the id is linearLayout6.
      id = R.id.linearLayout6;
      LinearLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.user_agent;
      TextView userAgent = rootView.findViewById(id);
      if (userAgent == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // Fails with ClassCastException if the row's root is not a ConstraintLayout.
      return new AttemptsRowBinding((ConstraintLayout) rootView, date, ip, detailsLayout, status,
          userAgent, version);
    }
    // The numeric id becomes a readable package:type/entry name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
