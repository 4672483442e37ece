/*
 * Gives typed access to a layout with two buttons and a message text view. inflate builds the
 * layout and hands its root to bind, which requires five child IDs to resolve. The first ID that
 * does not resolve ends the call with an exception naming it. Only the root, the two buttons and
 * the message view stay reachable afterwards, in final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class AlertOrderPriceSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only bind calls this, after all five lookups have succeeded. The card under iv_top_lnd and the
   * tv_title text view are required to exist but are not stored.
   */
  private AlertOrderPriceSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialCardView ivTopLnd, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertOrderPriceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams that fit parent while returning the
    // root itself. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_alert_order_price_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertOrderPriceSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // If a lookup returns null, id keeps that lookup's ID, so the code after the block reports the
    // right view. For example, a missing btnSubmit is reported under R.id.btnSubmit.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = (MaterialButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = (MaterialCardView) rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and each found view must match its cast, or a
      // ClassCastException is thrown instead of the missing-view error.
      return new AlertOrderPriceSheetBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          ivTopLnd, tvMessage, tvTitle);
    }
    // Reached only through a break. It turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
