/*
 * Binds the fragment_alert_type_sheet layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the view tree and hands its root to bind. bind looks up each required id in a
 * fixed order and throws on the first one absent; otherwise it builds the instance, which keeps
 * the root and the two alert text views.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class AlertTypeSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvBottomAlert;

  @NonNull
  public final AppCompatTextView tvTopAlert;

  /**
   * bind passes in ivTopLnd, line and tvTitle after confirming they exist, but no field holds
   * them.
   */
  private AlertTypeSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView ivTopLnd, @NonNull View line, @NonNull AppCompatTextView tvBottomAlert,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTopAlert) {
    this.rootView = rootView;
    this.tvBottomAlert = tvBottomAlert;
    this.tvTopAlert = tvTopAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTypeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root LayoutParams from parent while
    // still returning the root itself; attachToParent true needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_alert_type_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTypeSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view; e.g. a layout without tv_title stops there and reports id/tv_title, and tv_top_alert
    // is never tried.
    missingId: {
      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_bottom_alert;
      AppCompatTextView tvBottomAlert = rootView.findViewById(id);
      if (tvBottomAlert == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_alert;
      AppCompatTextView tvTopAlert = rootView.findViewById(id);
      if (tvTopAlert == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new AlertTypeSheetBinding((ConstraintLayout) rootView, ivTopLnd, line, tvBottomAlert,
          tvTitle, tvTopAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
