/*
 * Wraps one inflated alert_row view with typed references to its icons, texts, progress bar and
 * nested layouts, for code that fills in or updates a row. inflate creates the view from the
 * layout and passes it to bind. bind can also be called on a view that already exists, such as a
 * row being reused. bind requires twelve child ids to resolve, checked in a fixed order, and
 * throws naming the first absent one; otherwise it builds the object, whose fields never change
 * afterwards.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import market.nobitex.testnet.R;

import androidx.viewbinding.ViewBinding;

public final class AlertRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final AppCompatImageView directionIcon;

  @NonNull
  public final ConstraintLayout marketStatus;

  @NonNull
  public final ProgressBar deleteProgress;

  @NonNull
  public final View spacer;

  @NonNull
  public final ImageView cancelAlertIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView pair;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView changeText;

  /**
   * bind passes the same row view as both rootView and alertRowLayout, so getRoot returns exactly
   * the view that was bound.
   */
  private AlertRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertRowLayout, @NonNull ImageView ivArrow,
      @NonNull AppCompatImageView ivDirection, @NonNull ConstraintLayout marketStatus,
      @NonNull ProgressBar pbDelete, @NonNull View space, @NonNull ImageView tvCancelAlert,
      @NonNull TextView tvDescription, @NonNull TextView tvPair, @NonNull TextView tvPairTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle, @NonNull TextView txtChange) {
    this.rootView = rootView;
    this.arrowIcon = ivArrow;
    this.directionIcon = ivDirection;
    this.marketStatus = marketStatus;
    this.deleteProgress = pbDelete;
    this.spacer = space;
    this.cancelAlertIcon = tvCancelAlert;
    this.description = tvDescription;
    this.pair = tvPair;
    this.price = tvPrice;
    this.changeText = txtChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the row joins parent solely through the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertRowBinding bind(@NonNull View rootView) {
    // Because this cast runs before any lookup, a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing id is reported. The other binders here cast only after
    // all lookups succeed.
    ConstraintLayout alertRowLayout = (ConstraintLayout) rootView;
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_direction;
      AppCompatImageView ivDirection = rootView.findViewById(id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.market_status;
      ConstraintLayout marketStatus = rootView.findViewById(id);
      if (marketStatus == null) {
        break missingId;
      }

      id = R.id.pb_delete;
      ProgressBar pbDelete = rootView.findViewById(id);
      if (pbDelete == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_cancel_alert;
      ImageView tvCancelAlert = rootView.findViewById(id);
      if (tvCancelAlert == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView tvPair = rootView.findViewById(id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tv_pair_title;
      TextView tvPairTitle = rootView.findViewById(id);
      if (tvPairTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = rootView.findViewById(id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.txt_change;
      TextView txtChange = rootView.findViewById(id);
      if (txtChange == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. findViewById searches the root and its
      // descendants, so these ids may sit at any depth inside the row.
      return new AlertRowBinding(alertRowLayout, alertRowLayout, ivArrow, ivDirection,
          marketStatus, pbDelete, space, tvCancelAlert, tvDescription, tvPair, tvPairTitle,
          tvPrice, tvPriceTitle, txtChange);
    }
    // id holds the first missing id in lookup order. If both tv_pair and txt_change are absent,
    // the message names tv_pair, because the lookups stop there and txt_change is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
