/*
 * Binds margin_history_detail: a ConstraintLayout root holding a toolbar and eleven
 * AppCompatTextView children, each exposed as a final field. inflate builds the view tree and
 * hands its root to bind. bind resolves every child by ID in a fixed order and stops at the first
 * that is absent, throwing with that ID's resource name. Otherwise it passes all twelve views to
 * the private constructor, so holders can set text on the fields directly with no further lookups.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.margin_history_detail.
 */
public final class MarginHistoryDetailBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, the method the ViewBinding interface declares
   * for the layout's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvMarket;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvOpenedAt;

  @NonNull
  public final AppCompatTextView tvClosedAt;

  @NonNull
  public final AppCompatTextView tvEntryPrice;

  @NonNull
  public final AppCompatTextView tvExitPrice;

  @NonNull
  public final AppCompatTextView tvLiquidationPrice;

  @NonNull
  public final AppCompatTextView tvPnl;

  @NonNull
  public final AppCompatTextView tvPnlCurrency;

  @NonNull
  public final AppCompatTextView tvCollateral;

  @NonNull
  public final AppCompatTextView tvPnlPercent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and eleven share the type AppCompatTextView, so swapping two in the
   * call inside bind still compiles but wires the wrong view to a field. Keep that call in the
   * same order as these assignments.
   */
  private MarginHistoryDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvMarket, @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvOpenedAt, @NonNull AppCompatTextView tvClosedAt, @NonNull AppCompatTextView tvEntryPrice, @NonNull AppCompatTextView tvExitPrice, @NonNull AppCompatTextView tvLiquidationPrice, @NonNull AppCompatTextView tvPnl, @NonNull AppCompatTextView tvPnlCurrency, @NonNull AppCompatTextView tvCollateral, @NonNull AppCompatTextView tvPnlPercent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.tvMarket = tvMarket;
    this.tvStatus = tvStatus;
    this.tvOpenedAt = tvOpenedAt;
    this.tvClosedAt = tvClosedAt;
    this.tvEntryPrice = tvEntryPrice;
    this.tvExitPrice = tvExitPrice;
    this.tvLiquidationPrice = tvLiquidationPrice;
    this.tvPnl = tvPnl;
    this.tvPnlCurrency = tvPnlCurrency;
    this.tvCollateral = tvCollateral;
    this.tvPnlPercent = tvPnlPercent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching. With no parent, the root's layout
    // parameters from the layout file are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true, parent must be
    // non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.margin_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so a break leaves id pointing at the absent
    // view. For example, if tv_pnl is missing, the seven earlier lookups succeed, id holds
    // R.id.tv_pnl when the break runs, and the message names that ID; later views are never
    // checked.
    missingId: {
      id = R.id.tv_market;
      AppCompatTextView tvMarket = rootView.findViewById(id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_opened_at;
      AppCompatTextView tvOpenedAt = rootView.findViewById(id);
      if (tvOpenedAt == null) {
        break missingId;
      }

      id = R.id.tv_closed_at;
      AppCompatTextView tvClosedAt = rootView.findViewById(id);
      if (tvClosedAt == null) {
        break missingId;
      }

      id = R.id.tv_entry_price;
      AppCompatTextView tvEntryPrice = rootView.findViewById(id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tv_exit_price;
      AppCompatTextView tvExitPrice = rootView.findViewById(id);
      if (tvExitPrice == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_price;
      AppCompatTextView tvLiquidationPrice = rootView.findViewById(id);
      if (tvLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_pnl;
      AppCompatTextView tvPnl = rootView.findViewById(id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tv_pnl_currency;
      AppCompatTextView tvPnlCurrency = rootView.findViewById(id);
      if (tvPnlCurrency == null) {
        break missingId;
      }

      id = R.id.tv_collateral;
      AppCompatTextView tvCollateral = rootView.findViewById(id);
      if (tvCollateral == null) {
        break missingId;
      }

      id = R.id.tv_pnl_percent;
      AppCompatTextView tvPnlPercent = rootView.findViewById(id);
      if (tvPnlPercent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. Throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MarginHistoryDetailBinding((ConstraintLayout) rootView, tvMarket, tvStatus, tvOpenedAt, tvClosedAt, tvEntryPrice, tvExitPrice, tvLiquidationPrice, tvPnl, tvPnlCurrency, tvCollateral, tvPnlPercent, toolbar);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
