/*
 * Provides typed handles to the open_orders layout: the orders recycler list, cancel-orders and
 * empty-message texts, content and empty containers, a show-all checkbox and a progress bar.
 * inflate builds the layout and passes its root to bind, which resolves seven ids one after
 * another and stops at the first missing one. Two fields are ConstraintLayouts looked up by id,
 * while the root returned by getRoot is the view passed to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.open_orders.
 */
public final class OpenOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOpenOrders;

  @NonNull
  public final AppCompatTextView tvCancelOrders;

  @NonNull
  public final AppCompatTextView tvEmptyMessage;

  /**
   * Typed as ConstraintLayout, so a differently typed view under layout_content would fail with
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final MaterialCheckBox cbShowAll;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Every argument has already passed a null check in bind, the only caller of this private
   * constructor.
   */
  private OpenOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvOpenOrders, @NonNull AppCompatTextView tvCancelOrders, @NonNull AppCompatTextView tvEmptyMessage, @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutEmpty, @NonNull MaterialCheckBox cbShowAll, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.rvOpenOrders = rvOpenOrders;
    this.tvCancelOrders = tvCancelOrders;
    this.tvEmptyMessage = tvEmptyMessage;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.cbShowAll = cbShowAll;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets this method decide attachment itself, and the same bind
    // step then runs in both cases.
    View root = inflater.inflate(R.layout.open_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order; reordering them changes which id a layout with several
    // missing views reports.
    missingId: {
      id = R.id.rv_open_orders;
      RecyclerView rvOpenOrders = rootView.findViewById(id);
      if (rvOpenOrders == null) {
        break missingId;
      }

      id = R.id.tv_cancel_orders;
      AppCompatTextView tvCancelOrders = rootView.findViewById(id);
      if (tvCancelOrders == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      AppCompatTextView tvEmptyMessage = rootView.findViewById(id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.cb_show_all;
      MaterialCheckBox cbShowAll = rootView.findViewById(id);
      if (cbShowAll == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new OpenOrdersBinding((ConstraintLayout) rootView, rvOpenOrders, tvCancelOrders, tvEmptyMessage, layoutContent, layoutEmpty, cbShowAll, progressBar);
    }
    // Example: rv_open_orders and tv_cancel_orders found but tv_empty_message absent, so id holds
    // R.id.tv_empty_message and that name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
